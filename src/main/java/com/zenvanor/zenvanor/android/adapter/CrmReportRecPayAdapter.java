/*
 * Shows payment records as receive_pay_item rows: customer name, a signed amount, a payment-method
 * icon and a time label relative to today. getView reuses a recycled row's ViewHolder from its
 * tag, hides the month view on every bind, then fills each view from the ResultListBean at that
 * position. The time label is built by cutting the formatted pay time into year, month and day
 * text and comparing those with the current date from Calendar.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.CrmReportRecPayBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;
import com.zenvanor.zenvanor.android.util.TimeUtil;

import java.util.Calendar;
import java.util.List;

public class CrmReportRecPayAdapter extends BaseAdapter {
    /**
     * Kept by reference; a null list shows zero rows through getCount.
     */
    List<CrmReportRecPayBean.ResultListBean> mList ;

    public CrmReportRecPayAdapter(List<CrmReportRecPayBean.ResultListBean> list){
        this.mList=list;
    }

    @Override
    public int getCount() {
        return mList==null?0:mList.size();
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
        ViewHolder holder;
        if (convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.receive_pay_item,null);

            holder=new ViewHolder();
            holder.mImageView=convertView.findViewById(R.id.receive_pay_item_method);
            holder.mTextViewName=convertView.findViewById(R.id.receive_pay_item_name);
            holder.mTextViewMonth=convertView.findViewById(R.id.receive_pay_item_month);
            holder.mTextViewMoney=convertView.findViewById(R.id.receive_pay_item_money);
            holder.mTextViewTime=convertView.findViewById(R.id.receive_pay_item_time);

            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        // Hidden on every bind, so no row shows a month whether it is new or recycled.
        holder.mTextViewMonth.setVisibility(View.GONE);

        CrmReportRecPayBean.ResultListBean bean=mList.get(position);
        String customerNameStr=bean.getCustomerName();
        // An empty name writes a single space, so a recycled row does not keep the previous
        // customer's name.
        if (!TextUtils.isEmpty(customerNameStr)){
            holder.mTextViewName.setText(customerNameStr);
        }else {
            holder.mTextViewName.setText(" ");
        }

        //金额
        float fMoney=bean.getPayMoney();
        // Positive amounts get a leading "+", e.g. 25.5 shows as "+" before the formatted text of
        // 25.5; zero and negative amounts keep the text as getStr returns it.
        String sMoney= TextDouUtil.getStr(String.valueOf(fMoney));
        if (fMoney>0){
            sMoney="+"+sMoney;
        }
        holder.mTextViewMoney.setText(sMoney);

        //支付方式
        String payType=bean.getPaymentType();
        // Codes "030", "010" and "020" select the transfer, money and card icons; any other or
        // empty code leaves the image view as it is.
        if (!TextUtils.isEmpty(payType)&&payType.equals("030")){
            holder.mImageView.setImageResource(R.mipmap.icons_tranfer);

        }else if (!TextUtils.isEmpty(payType)&&payType.equals("010")){
            holder.mImageView.setImageResource(R.mipmap.icons_money);

        }else if (!TextUtils.isEmpty(payType)&&payType.equals("020")){
            holder.mImageView.setImageResource(R.mipmap.icons_card);
        }

        //时间
        String time= TimeUtil.getDate4(bean.getPayTime());
        // The substrings expect year, month and day joined by '-', then a space and a clock part:
        // year is before the first '-', month between the first and last '-', and day between the
        // last '-' and the first space.
        String year=time.substring(0,time.indexOf("-"));
        String month=time.substring(time.indexOf("-")+1,time.lastIndexOf("-"));
        String day=time.substring(time.lastIndexOf("-")+1,time.indexOf(" "));
        Calendar calendar=Calendar.getInstance();
        int nowYear=calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added before comparing it with the month text;
        // year, month and day decide the label.
        int nowMonth=calendar.get(Calendar.MONTH);
        int nowDay=calendar.get(Calendar.DAY_OF_MONTH);
        String timeString="";
        // Only a matching year allows the today and yesterday labels; any other year goes to the
        // branch that puts the year in front.
        if (year.equals(String.valueOf(nowYear))){
            // Days are compared as numbers, so a zero-padded "05" matches 5.
            if (Integer.parseInt(month)==nowMonth+1&&Integer.parseInt(day)==nowDay){
                // The substring starts at the space itself, so the clock part keeps its leading
                // space after the label.
                timeString="今天 "+time.substring(time.indexOf(" "));

            }else {
                // "Yesterday" is based only on the day-of-month difference within the same month,
                // e.g. day 14 when today is 15.
                if (Integer.parseInt(month)==nowMonth+1&&nowDay-Integer.parseInt(day)==1){
                    timeString="昨天"+" "+time.substring(time.indexOf(" "));

                }else {
                    // Other days of the current year show the month and day text as parsed, so any
                    // zero padding stays, followed by the clock part.
                    timeString=month+"/"+day+" "+time.substring(time.indexOf(" "));

                }
            }
        }else {
            // The year text is placed directly before the month with no separator, followed by
            // "/", the day and the clock part.
            timeString=year+month+"/"+day+" "+time.substring(time.indexOf(" "));
        }
        holder.mTextViewTime.setText(timeString);

        return convertView;
    }

    public class ViewHolder{
        ImageView mImageView;
        TextView mTextViewName;
        TextView mTextViewMonth;
        TextView mTextViewTime;
        TextView mTextViewMoney;

    }
}
