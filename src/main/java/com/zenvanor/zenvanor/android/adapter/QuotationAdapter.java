/*
 * Lists quotation entries, each row showing the brand line, the retail price and a selection
 * control whose look and clickability depend on the entry's sign flag and state. getView inflates
 * item_quotation once, caches its views in a ViewHolder kept as the view's tag, and binds them
 * from the QuoteRelationListBean at that position. Clicks are passed out by row position through
 * two OnMyImgItemListener fields: the first fires from the select image of selectable rows, the
 * second from the detail area of every row. Both listeners must be set before rows can be clicked,
 * since the click handlers call them without a null check.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.QuotationBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;

import java.util.List;

public class QuotationAdapter extends BaseAdapter {
    public Context context;
    public List<QuotationBean.DataBean.QuoteRelationListBean> quoteRelationListBeanList;

    public QuotationAdapter(Context context, List<QuotationBean.DataBean.QuoteRelationListBean> quoteRelationListBeanList) {
        this.context = context;
        this.quoteRelationListBeanList = quoteRelationListBeanList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not reached.
        return null==quoteRelationListBeanList?0:quoteRelationListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return quoteRelationListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they identify places in the list rather than particular
        // quotations.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quotation, null);
            holder.system = (TextView) convertView.findViewById(R.id.system);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.text_select = (TextView) convertView.findViewById(R.id.text_select);
            holder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
            holder.lin_detail = (LinearLayout) convertView.findViewById(R.id.lin_detail);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        QuotationBean.DataBean.QuoteRelationListBean quoteRelationListBean = quoteRelationListBeanList.get(position);
        //体系
        String brand = quoteRelationListBean.getBrand();
        // A missing brand goes through IsEmptyAndGetStr, so the 报价单/ prefix is always shown.
        holder.system.setText("报价单/"+TextDouUtil.IsEmptyAndGetStr(brand));//体系
        String retailPrice = quoteRelationListBean.getRetailPrice();//零售总价
        // The price is shown only when present; an empty price clears the text of a recycled view.
        if (!TextUtils.isEmpty(retailPrice)){
            holder.price.setText(retailPrice + "元");
        }else {
            holder.price.setText("");
        }
        int state = quoteRelationListBean.getState();//状态
        int isSign = quoteRelationListBean.getIsSign();
        holder.img_select.setOnClickListener(null);
        // The sign flag is checked before the state, so a signed entry shows select_bjd_yes and
        // gets no click listener even when its state is 5.
        if (isSign==1){
            holder.img_select.setImageResource(R.mipmap.select_bjd_yes);
            holder.text_select.setText("选择此报价单");
            holder.text_select.setTextColor(Color.parseColor("#3B3B3B"));
        }else if (state==5){//可以选择
            holder.img_select.setImageResource(R.mipmap.select_bjd_able);
            holder.text_select.setText("选择此报价单");
            holder.text_select.setTextColor(Color.parseColor("#3B3B3B"));
            // The listener is cleared before the branches, so a recycled view does not keep the
            // listener of an earlier state-5 row.
            holder.img_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMyImgItemListener.onMyClick(position);
                }
            });
        }else {
            holder.img_select.setImageResource(R.mipmap.select_bjd_no);
            holder.text_select.setText("此报价单未确认，无法选择");
            holder.text_select.setTextColor(Color.parseColor("#A3A3A3"));
        }

        // The detail area gets a new listener on every bind, so it always reports the current
        // position even in a recycled row.
        holder.lin_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyImgItemListener2.onMyClick(position);
            }
        });
        return convertView;
    }

    static class ViewHolder{
        public TextView system;
        public TextView price;
        public TextView text_select;
        public ImageView img_select;
        public LinearLayout lin_detail;
    }

    /**
     * Receives the position of a row whose select image is tapped; only rows that are unsigned and
     * in state 5 call it.
     */
    public OnMyImgItemListener onMyImgItemListener;
    public void setOnMyImgItemListener(OnMyImgItemListener onMyImgItemListener) {
        this.onMyImgItemListener = onMyImgItemListener;
    }
    /**
     * One callback type serves both click sources, so a caller tells them apart only by which
     * setter it used.
     */
    public interface OnMyImgItemListener{
        void onMyClick(int position);
    }
    /**
     * Receives the position of any row whose detail area is tapped.
     */
    public OnMyImgItemListener onMyImgItemListener2;
    public void setOnMyImgItemListener2(OnMyImgItemListener onMyImgItemListener2) {
        this.onMyImgItemListener2 = onMyImgItemListener2;
    }

}
