/*
 * Lists the sub-orders of a collection record. Each row gives the system and subsystem names
 * joined by a hyphen, the contract amount, and the amount already paid. Both amounts pass through
 * BigDecimal.valueOf(...).toPlainString() before TextDouUtil formats them. The paid amount's
 * colour and sign depend on whether it is above zero.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.CollectionDetailSubBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;

import java.math.BigDecimal;
import java.util.List;

public class CollectionDetailSubAdapter extends BaseAdapter {

    /**
     * A null list gives zero rows through getCount, so getView is not asked to read from it.
     */
    private List<CollectionDetailSubBean.SubOrderListBean> mList;

    public CollectionDetailSubAdapter(List<CollectionDetailSubBean.SubOrderListBean> data){
        this.mList=data;
    }


    public class ViewHolder {
        TextView mTextViewSystemName;
        TextView mTextViewCenterPrice;
        TextView mTextViewRightPrice;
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_detail_sub_item, null);
            holder = new ViewHolder();
            holder.mTextViewSystemName = (TextView) convertView.findViewById(R.id.collection_detail_sub_item_systemname);
            holder.mTextViewCenterPrice = (TextView) convertView.findViewById(R.id.collection_detail_sub_item_centerPrice);
            holder.mTextViewRightPrice = (TextView) convertView.findViewById(R.id.collection_detail_sub_item_rightPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CollectionDetailSubBean.SubOrderListBean bean=mList.get(position);

        //系统名字
        String systemNameFrom = bean.getSystemName();
        String systemNameProvice = bean.getSubSystemName();
        holder.mTextViewSystemName.setText(systemNameFrom+"-"+systemNameProvice);

        //中间合同金额
        double money = bean.getSubTotalMoney();
        // toPlainString keeps large doubles out of exponent form: 1.0E7 becomes "10000000" rather
        // than "1.0E7", so the formatter receives plain digits.
        holder.mTextViewCenterPrice.setText(TextDouUtil.getStr(BigDecimal.valueOf(money).toPlainString()));

        //右边已付金额：正数为橙色并加+号，其余为黑色
        double money1 = bean.getSubAlreadyMoney();
        String moneyFinal;
        // The float zero widens to 0.0 for the comparison, so only strictly positive amounts take
        // this branch; both branches set the colour because a recycled row would otherwise keep
        // the orange.
        if (money1>0.0f){
            holder.mTextViewRightPrice.setTextColor(Color.parseColor("#FFFF9E2E"));
            moneyFinal="+"+TextDouUtil.getStr(BigDecimal.valueOf(money1).toPlainString());
           holder.mTextViewRightPrice.setText(moneyFinal);
        }else{//零或负数
            holder.mTextViewRightPrice.setTextColor(Color.parseColor("#FF333333"));
            moneyFinal=TextDouUtil.getStr(BigDecimal.valueOf(money1).toPlainString());
            holder.mTextViewRightPrice.setText(moneyFinal);
        }

        return convertView;
    }
}
