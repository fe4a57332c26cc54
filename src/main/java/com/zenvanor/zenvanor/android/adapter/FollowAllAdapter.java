/*
 * Binds customer follow-up records to rows of a ListView, reusing each inflated row through a
 * ViewHolder stored in the row's tag. For each position, getView reads the record's remind time,
 * sex, follow name and customer name. It picks a status icon and a time color by passing the
 * current time, formatted by TimeUtil.getDate4, and the record's remind time to
 * TimeUtil.getTimeCompareSize. It also builds a customer label from the name and sex. The adapter
 * keeps a reference to the list it was given, not a copy.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.FollowAllBean;
import com.zenvanor.zenvanor.android.util.TimeUtil;

import java.util.List;

public  class FollowAllAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater when a new row has to be inflated.
     */
    public Context context;
    public List<FollowAllBean.DataBean.PageContentBean> pageContentBeanList;

    public FollowAllAdapter(Context context, List<FollowAllBean.DataBean.PageContentBean> pageContentBeanList) {
        this.context = context;
        this.pageContentBeanList = pageContentBeanList;
    }

    @Override
    public int getCount() {
        // The list must not be null, because size() is called on it directly.
        return pageContentBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return pageContentBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder=new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_customer_follow, null);
            viewHolder.remindTime= (TextView) convertView.findViewById(R.id.remindTime);
            viewHolder.followName= (TextView) convertView.findViewById(R.id.followName);
            viewHolder.customerName= (TextView) convertView.findViewById(R.id.customerName);
            viewHolder.completeFlag= (ImageView) convertView.findViewById(R.id.completeFlag);
            // The holder goes in the tag so that recycled rows skip the findViewById lookups
            // above.
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        FollowAllBean.DataBean.PageContentBean pageContentBean=pageContentBeanList.get(position);
        String remindTime = pageContentBean.getRemindTime();  //跟进时间
        String sex = pageContentBean.getSex();
        String followName = pageContentBean.getFollowName();
        String customerName = pageContentBean.getCustomerName();

        // The background is reset on every bind, so a recycled row always starts white.
        convertView.setBackgroundColor(Color.WHITE);

        // The current time is turned into a string with getDate4 so that it can be compared with
        // the record's remind-time string.
        String currentTime = TimeUtil.getDate4(System.currentTimeMillis());
        if (TimeUtil.getTimeCompareSize(currentTime,remindTime)){
            //若跟进时间比较早，跟进将会过期
            viewHolder.completeFlag.setImageResource(R.mipmap.state_gray);
            viewHolder.remindTime.setTextColor(Color.parseColor("#333333"));

        }else {
            //跟进未过期
            viewHolder.completeFlag.setImageResource(R.mipmap.state_r);
            viewHolder.remindTime.setTextColor(Color.parseColor("#EF4C21"));


        }
        // A sex of "0" adds the male honorific, and any other non-empty value adds the female one.
        // For example, sex "1" with name X gives "客户：X 女士". A null or empty sex shows the name
        // alone.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("0")){
                viewHolder.customerName.setText("客户："+customerName+" 男士");
            }else {
                viewHolder.customerName.setText("客户："+customerName+" 女士");
            }
        }else {
            viewHolder.customerName.setText("客户："+customerName);
        }

        viewHolder.remindTime.setText(remindTime);
        viewHolder.followName.setText(followName);
        viewHolder.remindTime.setText(remindTime);
        return convertView;
    }
    /**
     * Caches the four row views found once per inflated row.
     */
    static class ViewHolder{
        public TextView remindTime;
        public TextView followName;
        public TextView customerName;
        public ImageView completeFlag;
    }
}
