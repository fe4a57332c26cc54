/*
 * Shows a customer's follow-up records, styling each row by its completion flag. Unfinished rows
 * are also styled by how TimeUtil compares the current time with the row's remind time. Completed
 * rows get a light grey background, grey text and the grey icon.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.OneCustomFollowBean;
import com.zenvanor.zenvanor.android.util.TimeUtil;

import java.util.List;

public class OneCustomFollowAdapter extends BaseAdapter {
	
	public List<OneCustomFollowBean.DataBean.CustomerFollowListBean> customerFollowList;
    public Context context;

	public OneCustomFollowAdapter(Context context, List<OneCustomFollowBean.DataBean.CustomerFollowListBean> customerFollowList) {
		this.context = context;
		this.customerFollowList = customerFollowList;
	}

	@Override
	public int getCount() {
		// The list must be non-null, since size() is called on it directly.
		return customerFollowList.size();
	}

	@Override
	public Object getItem(int position) {
		return customerFollowList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_follow, null);
			holder.remindTime = (TextView) convertView.findViewById(R.id.remindTime);
			holder.followName = (TextView) convertView.findViewById(R.id.followName);
			holder.customerName = (TextView) convertView.findViewById(R.id.customerName);
			holder.completeFlag = (ImageView) convertView.findViewById(R.id.completeFlag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OneCustomFollowBean.DataBean.CustomerFollowListBean customerFollowListBean = customerFollowList.get(position);
		//计划提醒时间
		String remindTime = customerFollowListBean.getRemindTime();
		//跟进记录
		String followName = customerFollowListBean.getFollowName();
		//完成标识，0 未完成，1完成
		String completeFlag = customerFollowListBean.getCompleteFlag();
		// The customer name view is hidden on every row.
		holder.customerName.setVisibility(View.GONE);
		// completeFlag must be non-null. Any value other than "0" is styled as complete.
		if (completeFlag.equals("0")){
			// The white background is set explicitly because a recycled completed row would still
			// carry its grey background.
			convertView.setBackgroundColor(Color.WHITE);
			holder.followName.setTextColor(Color.parseColor("#333333"));
			// Formats the current time with TimeUtil.getDate4 and compares it with remindTime. A
			// true result gives the grey icon and dark time text; false gives the state_r icon and
			// red time text.
			String date4 = TimeUtil.getDate4(System.currentTimeMillis());
			if (TimeUtil.getTimeCompareSize(date4,remindTime)){
				holder.completeFlag.setImageResource(R.mipmap.state_gray);
				holder.remindTime.setTextColor(Color.parseColor("#333333"));
			}else {
				holder.completeFlag.setImageResource(R.mipmap.state_r);
				holder.remindTime.setTextColor(Color.parseColor("#EF4C21"));
			}
		}else {
			holder.completeFlag.setImageResource(R.mipmap.state_gray);
			convertView.setBackgroundColor(Color.parseColor("#F8F9FA"));
			holder.remindTime.setTextColor(Color.parseColor("#808799"));
			holder.followName.setTextColor(Color.parseColor("#808799"));
		}
		holder.remindTime.setText(remindTime);
		holder.followName.setText(followName);
		holder.remindTime.setText(remindTime);
		return convertView;
	}

	static class ViewHolder {
		public TextView remindTime;
		public TextView customerName;
		public TextView followName;
		public ImageView completeFlag;
	}

}
