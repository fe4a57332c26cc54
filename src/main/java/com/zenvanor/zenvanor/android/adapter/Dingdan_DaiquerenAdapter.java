/*
 * Lists transferred orders awaiting a decision: each item_dingdanzhuanjie row shows the order
 * code, customer name, transfer source, masked phone and requirement, with accept and decline
 * buttons. Button taps are forwarded with that row's order code to the Shuaxin listener the host
 * registers through refresh. Rows are recycled through a ViewHolder tag, so every text and both
 * click listeners are set again on each bind.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.DingdanBean;

import java.util.List;

public class Dingdan_DaiquerenAdapter extends BaseAdapter {

    private Context context;
    private List<DingdanBean.ContentBean> contentBeanList ;
    /**
     * Null until refresh is called; taps before that do nothing because both listeners check it.
     */
    public Shuaxin shuaxin = null;

    public Dingdan_DaiquerenAdapter(Context context,List<DingdanBean.ContentBean> contentBeanList){
        this.context = context;
        this.contentBeanList = contentBeanList;
    }

    @Override
    public int getCount() {
        // No null check, so the list must be non-null before the adapter is attached.
        return contentBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the ContentBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dingdanzhuanjie,null);
            holder.zhuanjie_dingdanhao = (TextView) convertView.findViewById(R.id.zhuanjie_dingdanhao);
            holder.zhuanjie_jindu= (TextView) convertView.findViewById(R.id.zhuanjie_jindu);
            holder.zhuanjie_name = (TextView) convertView.findViewById(R.id.zhuanjie_name);
            holder.zhuanjie_phone = (TextView) convertView.findViewById(R.id.zhuanjie_phone);
            holder.zhuanjie_kefuxuqiu = (TextView) convertView.findViewById(R.id.zhuanjie_kefuxuqiu);
            holder.zhuanjie_bujieshou = (TextView) convertView.findViewById(R.id.zhuanjie_bujieshou);
            holder.zhuanjie_jieshou = (TextView) convertView.findViewById(R.id.zhuanjie_jieshou);
            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        DingdanBean.ContentBean contentBean = contentBeanList.get(position);
        //订单号
        final String zhuanjiedingdanhao = contentBean.getOrderCode();
        holder.zhuanjie_dingdanhao.setText(zhuanjiedingdanhao);
        //客户名称

        String zhuanjiename = contentBean.getCustomerName();
        holder.zhuanjie_name.setText(zhuanjiename);

        //转接来源
        String dingdanjindu = contentBean.getTransferName();
        // The source name follows the fixed prefix "来自"; a null name shows as "来自null".
        holder.zhuanjie_jindu.setText("来自"+ dingdanjindu);

        // Set on every bind, so the source line always uses this orange whatever colour the layout
        // gives it.
        holder.zhuanjie_jindu.setTextColor(Color.parseColor("#FF9E2E"));
        //客户电话
        String zhuanjiephone = contentBean.getCustomerPhone();

        String setPhone = "";
        // The phone is masked as first 3 + "****" + from index 7 on, so 13812345678 shows
        // 138****5678; numbers shorter than 7 characters are shown as they are.
        if (!TextUtils.isEmpty(zhuanjiephone) && zhuanjiephone.length() >= 7) {
            // A number of exactly 7 characters keeps only its first three, e.g. 1234567 shows
            // 123****.
            setPhone = zhuanjiephone.substring(0, 3)
                    + "****" + zhuanjiephone.substring(7, zhuanjiephone.length());
        } else if (zhuanjiephone != null) {
            setPhone = zhuanjiephone;
        }
        // An empty phone clears the text, so a recycled row shows no other customer's number.
        holder.zhuanjie_phone.setText(setPhone);

        //客服需求
        final String zhuanjiekefu = contentBean.getCustomerRequirement();
        holder.zhuanjie_kefuxuqiu.setText(zhuanjiekefu);

        //不接受的点击
        holder.zhuanjie_bujieshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shuaxin != null ){
                    shuaxin.updateNojieshou(zhuanjiedingdanhao);
                }
            }
        });

        //接受的点击
        holder.zhuanjie_jieshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shuaxin != null ){
                    shuaxin.updateJieshou(zhuanjiedingdanhao);
                }
            }
        });


        return convertView;
    }

    /**
     * Callbacks for the two buttons, each given the order code of the tapped row.
     */
    public interface Shuaxin{
         void updateJieshou(String zhuanjiedingdanhao);
         void updateNojieshou(String zhuanjiedingdanhao);
    }

    /**
     * Only stores the listener; it neither reloads data nor redraws the list.
     */
    public void refresh(Shuaxin shuaxin){
        this.shuaxin = shuaxin;
    }

    static class ViewHolder {
        public TextView zhuanjie_dingdanhao;
        public TextView  zhuanjie_name;
        public TextView zhuanjie_jindu;
        public TextView zhuanjie_phone;
        public TextView zhuanjie_kefuxuqiu;
        public TextView zhuanjie_bujieshou;
        public TextView zhuanjie_jieshou;


    }



}
