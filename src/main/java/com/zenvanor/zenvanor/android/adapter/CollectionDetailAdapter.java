/*
 * Shows payment records, each row with the customer name, the amount (with "+" when positive), a
 * payment-method icon and a payment time shown relative to today. The time string from
 * TimeUtil.getDate4 is cut at its first and last '-' and its first space. The code therefore
 * relies on that string holding year, month and day separated by two hyphens, then a space and the
 * time of day.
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
import com.zenvanor.zenvanor.android.model.CollectionDetailBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;
import com.zenvanor.zenvanor.android.util.TimeUtil;

import java.util.Calendar;
import java.util.List;

public class CollectionDetailAdapter extends BaseAdapter {

    private String title = "本月";
    private String type;
    List<CollectionDetailBean> mList;

    public CollectionDetailAdapter(List<CollectionDetailBean> data, String type) {
        this.type=type;
        mList=data;
    }

    public class ViewHolder {
        ImageView mImageView;
        TextView mTextViewMonth;
        TextView mTextViewName;
        TextView mTextViewMoney;
        TextView mTextViewTime;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.receive_pay_item, null);
            holder = new ViewHolder();
            holder.mImageView = (ImageView) convertView.findViewById(R.id.receive_pay_item_method);
            holder.mTextViewName = (TextView) convertView.findViewById(R.id.receive_pay_item_name);
            holder.mTextViewMonth = (TextView) convertView.findViewById(R.id.receive_pay_item_month);
            holder.mTextViewMoney = (TextView) convertView.findViewById(R.id.receive_pay_item_money);
            holder.mTextViewTime = (TextView) convertView.findViewById(R.id.receive_pay_item_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The month header in the shared row layout is hidden for every row of this list.
        holder.mTextViewMonth.setVisibility(View.GONE);


        CollectionDetailBean bean = mList.get(position);

        String hostName = bean.getCustomerName();
        String nameStr = "";
        // An empty name is set to a single space rather than left alone, so a recycled row does
        // not keep the previous customer's name.
        if (!TextUtils.isEmpty(hostName)) {
            nameStr = hostName;
            holder.mTextViewName.setText(nameStr);
        } else {
            holder.mTextViewName.setText(" ");
        }

        float payMoney = bean.getPayMoney();
        String moneyStr;
        // The float is turned into its default string form first, and TextDouUtil formats that
        // text.
        String moneyStrReal = TextDouUtil.getStr(String.valueOf(payMoney));
        // Only amounts strictly above zero get a sign added; zero and negative amounts are shown
        // as formatted.
        if (payMoney > 0.0f) {//正数加+
            moneyStr = "+" + moneyStrReal;
        } else {

            moneyStr = moneyStrReal;
        }
        holder.mTextViewMoney.setText(moneyStr);

        String paymentType = bean.getPaymentType();
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("030")) {//转账
            holder.mImageView.setImageResource(R.mipmap.icons_tranfer);
        } else if (!TextUtils.isEmpty(paymentType) && paymentType.equals("010")) {//现金
            holder.mImageView.setImageResource(R.mipmap.icons_money);
        } else if (!TextUtils.isEmpty(paymentType) && paymentType.equals("020")) {//POS抵扣
            holder.mImageView.setImageResource(R.mipmap.icons_card);
        }


            long payTimeFrom = bean.getPayTime();
            String payTime = TimeUtil.getDate4(payTimeFrom);

            // yearReal is the text before the first hyphen, monthReal the text between the first
            // and last hyphen, and dayReal the text from the last hyphen up to the first space;
            // the time part kept by substring starts with that space.
            String yearReal = payTime.substring(0, payTime.indexOf("-"));
            String monthReal = payTime.substring(payTime.indexOf("-") + 1, payTime.lastIndexOf("-"));
            String dayReal = payTime.substring(payTime.lastIndexOf("-") + 1, payTime.indexOf(" "));

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            String timeshow = "";
            // The year is compared as text against the current year; payments from any other year
            // skip the today and yesterday tests and show the full year.
            if (yearReal.equals(String.valueOf(year))) {
                // "Today" requires the month and day to match today's, compared as numbers so
                // that a zero-padded "05" equals 5.
                if (Integer.parseInt(monthReal) == calendar.get(Calendar.MONTH) + 1 && Integer.parseInt(dayReal) == day) {
                    timeshow = "今天" + " " + payTime.substring(payTime.indexOf(" "));
                } else {
                    // "Yesterday" requires the month and day to match the day before today.
                    Calendar yesterday = Calendar.getInstance();
                    yesterday.add(Calendar.DAY_OF_MONTH, -1);
                    // On the first day of a year, yesterday lies in the previous year. Checking
                    // month and day alone would then label a same-year payment dated the year's
                    // final day as yesterday; the year test sends it to the month/day format
                    // instead.
                    if (yesterday.get(Calendar.YEAR) == year
                            && Integer.parseInt(monthReal) == yesterday.get(Calendar.MONTH) + 1
                            && Integer.parseInt(dayReal) == yesterday.get(Calendar.DAY_OF_MONTH)) {
                        timeshow = "昨天" + " " + payTime.substring(payTime.indexOf(" "));
                    } else {
                        // Same-year payments that are neither today nor yesterday show month/day
                        // and the time, without the year.
                        timeshow = monthReal + "/" + dayReal + " " + payTime.substring(payTime.indexOf(" "));
                    }
                }
            } else {
                timeshow = yearReal + "/" + monthReal + "/" + dayReal + " " + payTime.substring(payTime.indexOf(" "));
            }
            holder.mTextViewTime.setText(timeshow);


        return convertView;
    }
}
