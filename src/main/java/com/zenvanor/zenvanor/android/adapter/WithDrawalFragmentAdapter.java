/*
 * Lists cash entries from one of two sources, chosen by fromType. When fromType is null or empty,
 * rows come from dataListBeanList (payments); otherwise they come from
 * withdrawDepositRecordBeanList (withdrawal records). Each adapter method branches the same way.
 * getView fills icon, title, time and amount, and shows the month header only on the first row of
 * each month. getFirstPositionTime gives a row's month key, and getPosition scans from the top for
 * the first row with that key.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.WithdrawDepositRecordBean;
import com.zenvanor.zenvanor.android.model.WithdrawalBean;
import com.zenvanor.zenvanor.android.util.MoneyUtil;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.zenvanor.zenvanor.android.util.TransformPaymentCodeToPaymentType;

import java.util.List;

public class WithDrawalFragmentAdapter extends BaseAdapter {
    public Context context;
    /**
     * Payment-mode rows, read only when fromType is empty; may be null, in which case getCount
     * reports zero.
     */
    public List<WithdrawalBean.DataBean.ResultListBean.DataListBean> dataListBeanList;
    public List<WithdrawDepositRecordBean> withdrawDepositRecordBeanList;
    /**
     * Mode switch: null or empty selects payment mode, any other value selects record mode; the
     * first constructor leaves it null.
     */
    public String fromType;
    private boolean mIsNC;//是否是 NC的

    public WithDrawalFragmentAdapter(Context context, List<WithdrawalBean.DataBean.ResultListBean.DataListBean> dataListBeanList) {
        this.context = context;
        this.dataListBeanList = dataListBeanList;

    }

    /**
     * Record mode with the NC status mapping turned off.
     */
    public WithDrawalFragmentAdapter(Context context, List<WithdrawDepositRecordBean> withdrawDepositRecordBeanList, String fromType) {
        this(context, withdrawDepositRecordBeanList, fromType, false);
    }

    public WithDrawalFragmentAdapter(Context context, List<WithdrawDepositRecordBean> withdrawDepositRecordBeanList, String fromType, boolean isNc) {
        this.context = context;
        this.withdrawDepositRecordBeanList = withdrawDepositRecordBeanList;
        this.fromType = fromType;
        this.mIsNC = isNc;
    }

    /**
     * Counts only the active mode's list, so rows in the other list are never shown.
     */
    @Override
    public int getCount() {
        if (TextUtils.isEmpty(fromType)) {
            if (dataListBeanList != null) {
                return dataListBeanList.size();
            } else {
                return 0;
            }
        } else {
            if (withdrawDepositRecordBeanList != null) {
                return withdrawDepositRecordBeanList.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Returns the bean from the active list; it is only reached for positions below getCount,
     * which is zero when that list is null.
     */
    @Override
    public Object getItem(int position) {
        if (TextUtils.isEmpty(fromType)) {
            return dataListBeanList.get(position);
        }
        return withdrawDepositRecordBeanList.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cashdetail, null);
            holder.month_tv = convertView.findViewById(R.id.month_tv);
            holder.result_iv = convertView.findViewById(R.id.result_iv);
            holder.result_tv = convertView.findViewById(R.id.result_tv);
            holder.withdraw_deposit_time = convertView.findViewById(R.id.withdraw_deposit_time);
            holder.withdraw_deposit_money = convertView.findViewById(R.id.withdraw_deposit_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //当前年月
        String currentYear = TimeUtil.getCurentYear();
        String currentMonth = TimeUtil.getCurentMonth();
        if (TextUtils.isEmpty(fromType)) {
            WithdrawalBean.DataBean.ResultListBean.DataListBean bean = dataListBeanList.get(position);
            long payTime = bean.getPayTime();
            // Parsing the month as an int drops a leading zero, so "03" becomes "3". The key is
            // then compared with the current year and month below to label this month's group 本月.
            String paymentTime = TimeUtil.parseLongTimeGetYear(payTime) + "年" + Integer.parseInt(TimeUtil.parseLongTimeGetMonth(payTime)) + "月";
            String payTimes = currentYear + "年" + currentMonth + "月";
            // The header shows only on the first row with its month: for month keys A, A, B it
            // shows at positions 0 and 2. Rows of one month must be adjacent, or a later run of
            // that month gets no header. The lookup scans from the top, so each bind costs time in
            // proportion to the list length.
            if (position == getPosition(getFirstPositionTime(position))) {
                holder.month_tv.setVisibility(View.VISIBLE);
            } else {
                holder.month_tv.setVisibility(View.GONE);
            }
            // The text is set on every bind so a recycled view never keeps another month's label.
            if (payTimes.equals(paymentTime)) {
                holder.month_tv.setText("本月");
            } else {
                holder.month_tv.setText(paymentTime);
            }
            //图片
            String paymentType = bean.getPaymentType();
            int resourceId = TransformPaymentCodeToPaymentType.transPayIcon(paymentType);
            holder.result_iv.setImageResource(resourceId);
            //支付详细
            String customerName = bean.getCustomerName();
            holder.result_tv.setText(customerName);
            holder.withdraw_deposit_time.setText(TimeUtil.getYearMonthDayHourMin(payTime));
            String balance = bean.getBalance();
            // Amount gets a "+" prefix and the pattern ",###,##0.00" through MoneyUtil; an empty
            // balance leaves the text unchanged.
            if (!TextUtils.isEmpty(balance)) {
                holder.withdraw_deposit_money.setText("+" + MoneyUtil.parseMoney(",###,##0.00", balance));
            }

        } else {
            // With a null or empty record list the row is returned unbound.
            if (withdrawDepositRecordBeanList != null && withdrawDepositRecordBeanList.size() > 0) {
                WithdrawDepositRecordBean bean = withdrawDepositRecordBeanList.get(position);
                String paymentTime = bean.getMonth();
                if (position == getPosition(getFirstPositionTime(position))) {
                    holder.month_tv.setVisibility(View.VISIBLE);
                } else {
                    holder.month_tv.setVisibility(View.GONE);
                }
                // Record mode shows the month string as given, with no 本月 substitution.
                holder.month_tv.setText(paymentTime);
                // Status 2 means arrived in both mappings. Only the NC mapping shows 3 as a failed
                // withdrawal; the other treats every non-2 status, 3 included, as still with the
                // bank.
                if (mIsNC) {
                    if (bean.getWithdrawDepositStatus() == 2) {
                        holder.result_iv.setImageResource(R.drawable.withdraw_deposit_record_success_pic);
                        holder.result_tv.setText("到账成功");
                    } else if (bean.getWithdrawDepositStatus() == 3) {
                        holder.result_iv.setImageResource(R.drawable.withdraw_deposit_record_bank_dealwith_pic);
                        holder.result_tv.setText("提现失败");
                    } else {
                        holder.result_iv.setImageResource(R.drawable.withdraw_deposit_record_bank_dealwith_pic);
                        holder.result_tv.setText("银行处理中");
                    }
                } else {
                    if (bean.getWithdrawDepositStatus() == 2) {
                        holder.result_iv.setImageResource(R.drawable.withdraw_deposit_record_success_pic);
                        holder.result_tv.setText("到账成功");
                    } else {
                        holder.result_iv.setImageResource(R.drawable.withdraw_deposit_record_bank_dealwith_pic);
                        holder.result_tv.setText("银行处理中");
                    }
                }
                // Dashes become slashes, so "a-b-c" shows as "a/b/c"; the time string must be
                // non-null.
                String withdrawDepositTime = bean.getWithdrawDepositTime().replaceAll("-", "/");
                String withdrawDepositMoney = bean.getWithdrawDepositMoney();
                if (!TextUtils.isEmpty(withdrawDepositMoney)) {
                    holder.withdraw_deposit_money.setText("+" + MoneyUtil.parseMoney(",###,##0.00", withdrawDepositMoney));
                }
                holder.withdraw_deposit_time.setText(withdrawDepositTime);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        public TextView month_tv;
        public ImageView result_iv;
        public TextView result_tv;
        public TextView withdraw_deposit_time;
        public TextView withdraw_deposit_money;
    }

    /**
     * 得到该条目所属月份
     */
    public String getFirstPositionTime(int position) {
        String firstPositionTime;
        // The key must be computed exactly as getPosition computes it for the same row, or the
        // header lookup misses this row's group.
        if (TextUtils.isEmpty(fromType)) {
            firstPositionTime = TimeUtil.parseLongTimeGetYearAndMonth(dataListBeanList.get(position).getPayTime());
        } else {
            firstPositionTime = withdrawDepositRecordBeanList.get(position).getMonth();
        }
        // A null or empty key becomes "", matching how getPosition normalizes a null month.
        if (TextUtils.isEmpty(firstPositionTime)) {
            firstPositionTime = "";
        }
        return firstPositionTime;
    }

    /**
     * Returns the index of the first row whose month equals time, or -1 if none matches. A row
     * whose month is null in record mode is compared as an empty month.
     */
    public int getPosition(String time) {
        //查找该月份的第一条位置
        int pos = -1;
        // The scan stops at the first match, so for a row's own key it returns at most that row's
        // index.
        for (int i = 0; i < getCount(); i++) {
            String firstTime = "";
            if (TextUtils.isEmpty(fromType)) {
                firstTime = TimeUtil.parseLongTimeGetYearAndMonth(dataListBeanList.get(i).getPayTime());
            } else {
                firstTime = withdrawDepositRecordBeanList.get(i).getMonth();
                if (TextUtils.isEmpty(firstTime)) {
                    firstTime = "";
                }
            }
            if (firstTime.equals(time)) {
                return i;
            }

        }
        return pos;
    }

}
