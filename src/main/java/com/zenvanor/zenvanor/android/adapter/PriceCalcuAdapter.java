/*
 * Binds a list of PriceCalcuBean commission records to rows of the price_calcu_item layout.
 * getView inflates a row only when no recycled view is given, stores its text views in a
 * ViewHolder kept as the view's tag, and reads that holder back when a view is reused. Each row
 * gets a sign label and text colours from the record's status, a month label cut out of the
 * settlement date, and the commission amount formatted by TextDouUtil.getStr.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.PriceCalcuBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;

import java.util.List;

public class PriceCalcuAdapter extends BaseAdapter{
	private List<PriceCalcuBean> mlist;
	
	public PriceCalcuAdapter(List<PriceCalcuBean> mlist) {
		this.mlist = mlist;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows and getView is never asked for
		// one.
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
		
		PriceCalcuBean mPriceCalcuBean = mlist.get(position);
		// Status 2 gives the 已签 label on the pendnosigb background with grey #FF676767 text, and
		// status 1 gives the 待签 label on pendingsign_bg with darker #FF333333 text; any other
		// status sets none of these here.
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
		String month = mPriceCalcuBean.getSettlementDate();
		// Only the text after the first hyphen is kept, so a year-month value ending in "-03"
		// becomes "03"; a value with no hyphen is used whole.
		if (month.contains("-")) {
			month = month.substring(month.indexOf("-")+1);
		}
		String mmmonth =month;
		// One leading zero is dropped for months below 10: "03" parses to 3, which is under 10 and
		// contains "0", so it becomes "3"; "10" is kept because it is not below 10. The remaining
		// text must parse as a number, or parseFloat throws.
		if (Float.parseFloat(month)<10&&month.contains("0")) {
			mmmonth = month.substring(1);
		}
		mViewHolder.mTextViewMonth.setText(mmmonth+"月份提成");
		float mMoney = mPriceCalcuBean.getCommissionMoney();
		// The float amount is turned into its String form first, and TextDouUtil.getStr decides
		// the shown format.
		mViewHolder.mTextViewPrice.setText(TextDouUtil.getStr(String.valueOf(mMoney)));
		return convertView;
	}
	
	public class ViewHolder{
		private TextView mTextViewPendingSign;//待签,已签
		private TextView mTextViewMonth;
		private TextView mTextViewPrice;

		private TextView jiesuan_nian;
	}

}
