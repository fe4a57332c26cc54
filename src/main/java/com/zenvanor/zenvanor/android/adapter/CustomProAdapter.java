/*
 * Shows a customer's product entries in item_custompro rows: image, category path, brand, goods
 * name with model, model text and face price. getView recycles rows through a ViewHolder tag and
 * hides each optional line when its source text is empty, setting it visible again otherwise so
 * that a reused row does not keep a hidden state. Images are loaded by setImg through Picasso,
 * resized and passed through the Circle transform, only when a URL is present.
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
import com.zenvanor.zenvanor.android.activity.supervisor.superwidget.Circle;
import com.zenvanor.zenvanor.android.model.CustomerDetailBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomProAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and as the Picasso context.
     */
    public Context context;

    /**
     * getCount reads its size with no null check, so this list must be set before the adapter is
     * attached.
     */
    public List<CustomerDetailBean.DataBean.AddressListBean.ProductJsonListBean> productJsonListBeanList;

    public CustomProAdapter(Context context, List<CustomerDetailBean.DataBean.AddressListBean.ProductJsonListBean> productJsonListBeanList){

        this.context = context;
        this.productJsonListBeanList = productJsonListBeanList;
    }


    @Override
    public int getCount() {
        return productJsonListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, unlike the position-only item ids.
        return productJsonListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_custompro,null);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.system = (TextView) convertView.findViewById(R.id.system);
            holder.brandname = (TextView) convertView.findViewById(R.id.brandname);
            holder.brandguige = (TextView) convertView.findViewById(R.id.brandguige);
            holder.brandmodel = (TextView) convertView.findViewById(R.id.brandmodel);
            holder.brandprice = (TextView) convertView.findViewById(R.id.brandprice);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        CustomerDetailBean.DataBean.AddressListBean.ProductJsonListBean productJsonListBean = productJsonListBeanList.get(position);
        //图片
        String setImg =  productJsonListBean.getPictureUrl();
        //品类
        String system = productJsonListBean.getSystemName()+"/"+productJsonListBean.getSubSystemName();
        //品牌
        String brandname = productJsonListBean.getBrand();
        //货品名称
        String brandguige = productJsonListBean.getGoodsName();
        //规格
        String brandmodel = productJsonListBean.getModel();
        //类型
        String branddetails = productJsonListBean.getModelText();
        //面价
        String brandprice = productJsonListBean.getFaceMomeyStr();

        //图片
        setImg(setImg,holder.img);
        //品类
        holder.system.setText(system);
        //品牌
        holder.brandname.setText(brandname);
        //货品名称
        if (TextUtils.isEmpty(brandguige)&&TextUtils.isEmpty(brandmodel)){
            // Goods name and model share the brandguige view; when both are empty the line is
            // hidden.
            holder.brandguige.setVisibility(View.GONE);
        }else {
            holder.brandguige.setVisibility(View.VISIBLE);
            // One empty value shows the other alone; both present are joined, e.g. "Valve" and
            // "DN20" give "Valve/DN20".
            if (TextUtils.isEmpty(brandmodel)){
                holder.brandguige.setText(brandguige);
            }else if (TextUtils.isEmpty(brandguige)){
                holder.brandguige.setText(brandmodel);
            }else {
                holder.brandguige.setText(brandguige+"/"+brandmodel);
            }

        }

        //类型
        if (TextUtils.isEmpty(branddetails)){
            // The brandmodel view shows getModelText, while getModel goes into brandguige above.
            holder.brandmodel.setVisibility(View.GONE);
        }else {
            holder.brandmodel.setVisibility(View.VISIBLE);
            holder.brandmodel.setText(branddetails);
        }
        //面价
        if (TextUtils.isEmpty(brandprice)){
            holder.brandprice.setVisibility(View.GONE);
        }else {
            holder.brandprice.setVisibility(View.VISIBLE);
            // The price follows a fixed label and ￥ sign, e.g. "1200" shows as "面价￥1200".
            holder.brandprice.setText("面价￥" + brandprice);
        }

        return convertView;
    }

    static class ViewHolder{
        public ImageView img;
        public TextView system;
        public TextView brandmodel;
        public TextView brandname;
        public TextView brandguige;
        public TextView brandprice;


    }
    /**
     * An empty URL returns without touching the view, so the row keeps whatever image the view
     * already holds; otherwise the picture is resized to 250 by 250 before the Circle transform.
     */
    private void setImg(String url, ImageView img) {
        if (!TextUtils.isEmpty(url)){
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.mipmap.dingdan_chanpin_xinfeng)
                    .error(R.mipmap.dingdan_chanpin_xinfeng)
                    .transform(new Circle())
                    .resize(250, 250)
                    .into(img);
        }
    }
}
