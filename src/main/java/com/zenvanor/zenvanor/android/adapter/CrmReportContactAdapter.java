/*
 * Binds a list of ReposeContractBean rows to a ListView, one report_contact_item row per bean,
 * showing a thumbnail, saler name, organization name, an opportunity count and a forecast money
 * sum. getView inflates a row only when none is offered for reuse and caches its five views in a
 * ViewHolder stored as the view tag. A recycled row reuses that holder, so every view is filled
 * again from the bean at the current position.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.supervisor.superwidget.Circle;
import com.zenvanor.zenvanor.android.model.ReposeContractBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CrmReportContactAdapter extends BaseAdapter{

    /**
     * Kept by reference as passed in; a null list shows zero rows through getCount.
     */
    List<ReposeContractBean> list;
    String type;

    public CrmReportContactAdapter(List<ReposeContractBean> list, String type){
        this.list=list;
        this.type=type;
    }
    @Override
    public int getCount() {
        return list==null?0:list.size();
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
        // A null convertView means a new row, so it is inflated and its views are looked up once;
        // otherwise the holder from the tag is used and findViewById is skipped.
        if (convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.report_contact_item,null);
            holder=new ViewHolder();
            holder.mImagePro=convertView.findViewById(R.id.report_contact_item_pro);
            holder.mTextName=convertView.findViewById(R.id.report_contact_item_Name);
            holder.mTextDepart=convertView.findViewById(R.id.report_contact_item_department);
            holder.mTextNum=convertView.findViewById(R.id.report_contact_item_Num);
            holder.mTextPrice=convertView.findViewById(R.id.report_contact_item_price);

            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        ReposeContractBean bean=list.get(position);
        String imgUrl=bean.getThumbnail();
        int numInt;
        String priceString;

        // Rows without a thumbnail get the default drawable set directly; rows with one load it
        // through Picasso with the Circle transform, falling back to the same default on error.
        if (TextDouUtil.IsEmpty(imgUrl)){
            holder.mImagePro.setImageResource(R.mipmap.default_g);
        }else {
            Picasso.with(parent.getContext())
                    .load(imgUrl)
                    .error(R.mipmap.default_g)
                    .transform(new Circle())
                    .into(holder.mImagePro);
        }

        String name=bean.getSalerName();
        holder.mTextName.setText(TextDouUtil.IsEmptyAndGetStr(name));

        String depart=bean.getOrganizationName();
        holder.mTextDepart.setText(TextDouUtil.IsEmptyAndGetStr(depart));

        if (type.equals("jihui")){
            numInt=bean.getSalesOpportunities();
            priceString=bean.getForecastMoneySum();
        }else {
            numInt=bean.getSalesOpportunities();
            priceString=bean.getForecastMoneySum();
        }
        // The count is an int, so it is made into text by concatenating an empty string before the
        // empty-check helper sees it.
        holder.mTextNum.setText(TextDouUtil.IsEmptyAndGetStr(numInt+""));

        // A price with no decimal point gets ".00" appended before formatting, e.g. "1200" becomes
        // "1200.00", while "1200.5" is passed on unchanged.
        if (!priceString.contains(".")){
            priceString=priceString+".00";
        }
        holder.mTextPrice.setText(TextDouUtil.getStr(priceString));


        return convertView;
    }


    /**
     * Holds the five views of one inflated row so the lookups run only when the row is first
     * created.
     */
    public class ViewHolder{
        ImageView mImagePro;
        TextView mTextName;
        TextView mTextDepart;
        TextView mTextNum;
        TextView mTextPrice;
    }
}
