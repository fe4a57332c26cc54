/*
 * Shows payment records as rows with the customer name, a signed amount, a payment type icon, a
 * relative pay time and, for one channel, a pay status label. The constructor fixes whether rows
 * use receive_pay_item or receive_pay_item2; only the second binds a status view, so the status
 * code runs only in that mode. getView caches the views in a ViewHolder stored as the view's tag,
 * and uses the title field to show a group title only on rows whose title differs from the row
 * before. The pay time goes through TimeUtil.getDate4 and is then split by hyphens and a space and
 * compared with the current date.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.ReceivePayBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;
import com.zenvanor.zenvanor.android.util.TimeUtil;

import java.util.Calendar;
import java.util.List;

public class ReceivePayAdapter extends BaseAdapter {
	List<ReceivePayBean.ResultListBean.DataListBean> mList;

	/**
	 * Holds the title of the row before the one being bound; getView rewrites it on each call, so
	 * its value between calls has no meaning.
	 */
	private String title="";

	private String type;

	/**
	 * Fixed at construction, so every row of one adapter uses the same layout and recycled views
	 * always have the expected child views.
	 */
	private boolean isNcChannel;
	public ReceivePayAdapter(List<ReceivePayBean.ResultListBean.DataListBean> mList,String type,boolean isNcChannel) {
		this.type = type;
		this.mList = mList;
		this.isNcChannel = isNcChannel;
	}

	@Override
	public int getCount() {

		return mList == null ? 0 : mList.size();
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

			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.receive_pay_item, null);
			// In the status mode the first inflated view is replaced, and the second layout is the
			// one whose views are looked up below.
			if (isNcChannel) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.receive_pay_item2, null);
			}
			mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.receive_pay_item_method);
			mViewHolder.mTextViewName = (TextView) convertView.findViewById(R.id.receive_pay_item_name);
			mViewHolder.mTextViewMonth = (TextView) convertView.findViewById(R.id.receive_pay_item_month);
			mViewHolder.mTextViewMoney = (TextView) convertView.findViewById(R.id.receive_pay_item_money);
			mViewHolder.mTextViewTime = (TextView) convertView.findViewById(R.id.receive_pay_item_time);
			if (isNcChannel) {
				mViewHolder.mTextViewStatus = (TextView) convertView.findViewById(R.id.receive_pay_item_status);
			}
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		ReceivePayBean.ResultListBean.DataListBean mPriceCalcuBean = mList.get(position);

		// The stored title is taken from the previous row in the list, so a header shows wherever
		// the title changes, whatever order rows are drawn in. The first group's title is shown
		// by the screen's header view, so the first row gets none.
		if (position==0) {
			title = mPriceCalcuBean.getTitle();
		} else {
			title = mList.get(position-1).getTitle();
		}

		String name = mPriceCalcuBean.getCustomerName();
		if (!TextUtils.isEmpty(name)) {
			mViewHolder.mTextViewName.setText(name);
		} else {
			// An empty name is shown as a single space instead of being left blank.
			mViewHolder.mTextViewName.setText(" ");
		}
		float num = mPriceCalcuBean.getPayMoney();
		String sum = TextDouUtil.getStr(String.valueOf(num));

		// Only positive amounts get a "+" prefix; zero is shown with no sign.
		if (num>0) {
			sum = "+"+sum;
		}
		mViewHolder.mTextViewMoney.setText(sum);
		String paymentType = mPriceCalcuBean.getPaymentType();////支付类型
		// Three payment type codes each pick an icon; a missing or other code sets no icon here.
		if (!TextUtils.isEmpty(paymentType)&&paymentType.equals("030")){////转账
			mViewHolder.mImageView.setImageResource(R.mipmap.icons_tranfer);
		} else if (!TextUtils.isEmpty(paymentType)&&paymentType.equals("010")){////现金
			mViewHolder.mImageView.setImageResource(R.mipmap.icons_money);
		}else if (!TextUtils.isEmpty(paymentType)&&paymentType.equals("020")){////刷卡
			mViewHolder.mImageView.setImageResource(R.mipmap.icons_card);
		} 

		mViewHolder.mTextViewMonth.setVisibility(View.VISIBLE);
		mViewHolder.mTextViewMonth.setText(mPriceCalcuBean.getTitle());
		
		
		// With titles A, A, B the first row compares its title with itself and hides the header,
		// the second matches A and hides it, and the third differs and shows B; an empty title
		// never shows one.
		if (!TextUtils.isEmpty(mPriceCalcuBean.getTitle())&&!mPriceCalcuBean.getTitle().equals(title)) {
			title = mPriceCalcuBean.getTitle();
			mViewHolder.mTextViewMonth.setVisibility(View.VISIBLE);
			mViewHolder.mTextViewMonth.setText(mPriceCalcuBean.getTitle());
		} else {
				mViewHolder.mTextViewMonth.setVisibility(View.GONE);
		}
		
		// The code expects getDate4 to return text shaped like YYYY-MM-DD followed by a space and
		// the time; the year, month and day are cut at the first hyphen, the last hyphen and that
		// space.
		String date = TimeUtil.getDate4(mPriceCalcuBean.getPayTime());
		String year = date.substring(0, date.indexOf("-"));
		String month = date.substring(date.indexOf("-")+1, date.lastIndexOf("-"));
		String day = date.substring(date.lastIndexOf("-")+1, date.indexOf(" "));

		
		Calendar cal = Calendar.getInstance();
		int c_year = cal.get(Calendar.YEAR);
		// Calendar months count from zero, so one is added to compare with the parsed month.
		int c_month = cal.get(Calendar.MONTH)+1;
		
		int c_day = cal.get(Calendar.DAY_OF_MONTH);
		
		String time = "";
		
		
		if (year.equals(String.valueOf(c_year))) {
			// Month and day parts are compared to the current date as numbers, so a zero-padded
			// "03" equals 3.
			if (Integer.parseInt(month) != c_month) {
				// The time part is taken from the space onward, so it keeps its leading space
				// after the separating space added here, and "今天" and "昨天" rows get the same
				// double space.
				time = month+"/"+day+" "+date.substring(date.indexOf(" "));
			} else {
				if (Integer.parseInt(month) == c_month&&Integer.parseInt(day) == c_day) {
					time = "今天 "+date.substring(date.indexOf(" "));
				}else if (Integer.parseInt(month) == c_month&&(c_day-Integer.parseInt(day)==1)) {
					time = "昨天 "+date.substring(date.indexOf(" "));
				} else {
					time = month+"/"+day+" "+date.substring(date.indexOf(" "));
				}
			}

		} else {
			// Payments from another year get the full year/month/day form.
			time = year+"/"+month+"/"+day+" "+date.substring(date.indexOf(" "));
		}
		mViewHolder.mTextViewTime.setText(time);
		if (isNcChannel) {
			int payStatus = mPriceCalcuBean.getPayStatus();
			// Only status 1 uses the orange #F25328 colour; every other status is grey.
			if (payStatus == 1) {
				mViewHolder.mTextViewStatus.setTextColor(Color.parseColor("#F25328"));
			} else {
				mViewHolder.mTextViewStatus.setTextColor(Color.parseColor("#A5A5A8"));
			}
			// Status 3 makes the label INVISIBLE, so it keeps its space in the row, and its text
			// also falls to the empty branch below.
			if (payStatus == 3) {
				mViewHolder.mTextViewStatus.setVisibility(View.INVISIBLE);
			} else {
				mViewHolder.mTextViewStatus.setVisibility(View.VISIBLE);
			}
			if (payStatus == 0) {
				mViewHolder.mTextViewStatus.setText("未支付");
			} else if (payStatus == 1) {
				mViewHolder.mTextViewStatus.setText("支付中");
			} else if (payStatus == 2) {
				mViewHolder.mTextViewStatus.setText("支付失败");
			} else if (payStatus == 4) {
				mViewHolder.mTextViewStatus.setText("支付超时");
			} else if (payStatus == 5) {
				mViewHolder.mTextViewStatus.setText("手动成功");
			} else {
				mViewHolder.mTextViewStatus.setText("");
			}
		}
		return convertView;
	}
	
	public class ViewHolder{
		ImageView mImageView;
		TextView mTextViewName;
		TextView mTextViewMonth;
		TextView mTextViewMoney;
		TextView mTextViewTime;
		TextView mTextViewStatus;
	}

}
