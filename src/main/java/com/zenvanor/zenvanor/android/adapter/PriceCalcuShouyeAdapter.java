/*
 * Fills price_calcu_item rows from SettlementinfolistBean entries, the per-month items nested in
 * PriceCalcuBean, and adds a year header above rows that start a new year. Rows are inflated once,
 * their views cached in a ViewHolder kept as the view's tag, and read back from the tag when a
 * view is reused. The sign label and colours follow each entry's status, the month label comes
 * from getMonth with a leading zero dropped, and the double amount goes through
 * TextDouUtil.getStr. The year header compares each row with the row before it, so an unsorted
 * list shows a header at every change of year, not one per year.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.PriceCalcuBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;

import java.util.List;

public class PriceCalcuShouyeAdapter extends BaseAdapter{
	private List<PriceCalcuBean.SettlementinfolistBean> mlist;

	
	public PriceCalcuShouyeAdapter(List<PriceCalcuBean.SettlementinfolistBean> mlist) {
		this.mlist = mlist;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn and getView is never reached.
		return mlist==null?0:mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder mViewHolder = null;
		if (convertView == null) {
			mViewHolder = new ViewHolder();

			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.price_calcu_item, null);
			mViewHolder.mTextViewPendingSign = (TextView)convertView.findViewById(R.id.price_calcu_item_textview);
			mViewHolder.mTextViewMonth = (TextView)convertView.findViewById(R.id.price_calcu_item_month);
			mViewHolder.mTextViewPrice = (TextView)convertView.findViewById(R.id.price_calcu_item_price);

			mViewHolder.jiesuan_nian = (TextView) convertView.findViewById(R.id.jiesuan_nian);

			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		PriceCalcuBean.SettlementinfolistBean mPriceCalcuBean = mlist.get(position);
		// Status 2 shows 已签 on pendnosigb with grey #FF676767 text, status 1 shows 待签 on
		// pendingsign_bg with darker #FF333333 text; other statuses set none of these.
		if (mPriceCalcuBean.getStatus()==2) {
			mViewHolder.mTextViewPendingSign.setText("已签");
			mViewHolder.mTextViewPendingSign.setBackgroundResource(R.drawable.pendnosigb);
			mViewHolder.mTextViewMonth.setTextColor(Color.parseColor("#FF676767"));
			mViewHolder.mTextViewPrice.setTextColor(Color.parseColor("#FF676767"));
		} else if(mPriceCalcuBean.getStatus()==1){
			mViewHolder.mTextViewPendingSign.setText("待签");
			mViewHolder.mTextViewPendingSign.setBackgroundResource(R.drawable.pendingsign_bg);
			mViewHolder.mTextViewMonth.setTextColor(Color.parseColor("#FF333333"));
			mViewHolder.mTextViewPrice.setTextColor(Color.parseColor("#FF333333"));
		}
		String month = mPriceCalcuBean.getMonth();
		// The part after the first hyphen is the month; a value without a hyphen is used as it
		// stands.
		if (month.contains("-")) {
			month = month.substring(month.indexOf("-")+1);
		}
		String mmmonth =month;
		// A month such as "05" parses to 5, is below 10 and contains "0", so it is shown as "5";
		// "11" is left alone. The text must be numeric, or parseFloat throws.
		if (Float.parseFloat(month)<10&&month.contains("0")) {
			mmmonth = month.substring(1);
		}
		mViewHolder.mTextViewMonth.setText(mmmonth+"月份提成");
		double mMoney = mPriceCalcuBean.getCommissionMoney();
		// The amount is read as a double here, so its String form may carry more digits than the
		// float used in PriceCalcuAdapter before TextDouUtil.getStr formats it.
		mViewHolder.mTextViewPrice.setText(TextDouUtil.getStr(String.valueOf(mMoney)));
		// A header is shown when this row's year differs from the previous row's year, and on the
		// first row.
		if (!TextUtils.isEmpty(mPriceCalcuBean.getYear())) {
			// The first row has no previous row, so it always gets a header.
			String prevYear = position > 0 ? mlist.get(position - 1).getYear() : null;
			// With years Y1, Y1, Y2 the first and third rows show their year and the second hides
			// it, because equals is called on this row's year and a null previous year never
			// matches.
			if(!mPriceCalcuBean.getYear().equals(prevYear)) {
				mViewHolder.jiesuan_nian.setVisibility(View.VISIBLE);
				mViewHolder.jiesuan_nian.setText(mPriceCalcuBean.getYear());
			}else{
				mViewHolder.jiesuan_nian.setVisibility(View.GONE);
			}
		}else{
			// An entry with no year never gets a header; hiding it here matters because a recycled
			// view may still show one from an earlier row.
			mViewHolder.jiesuan_nian.setVisibility(View.GONE);
		}
		return convertView;
	}
	public class ViewHolder{
		private TextView mTextViewPendingSign;//待签,已签
		private TextView mTextViewMonth;
		private TextView mTextViewPrice;

		private TextView jiesuan_nian;
	}

}
