/*
 * Shows a customer's addresses as list rows, each with a region line, a building and room line, a
 * room type and size line, and a nested list of that address's products. getView inflates
 * item_customaddress once, caches its views in a ViewHolder stored as the view's tag, and fills
 * them from the AddressListBean at that position. Each text line is built from
 * TextDouUtil.IsEmptyAndGetStr or IsEmptyAndGetStr2 results and is hidden when the joined text is
 * empty. The product list gets a new CustomProAdapter on every bind, and is hidden when the
 * address has no products.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.CustomerDetailBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;
import com.zenvanor.zenvanor.android.widget.MyListView;

import java.util.List;

public class ProAndAddressAdapter extends BaseAdapter {
    /**
     * The context is used to inflate rows and is handed on to each nested CustomProAdapter.
     */
    public Context context;
    public List<CustomerDetailBean.DataBean.AddressListBean> addressList;

    public ProAndAddressAdapter(Context context, List<CustomerDetailBean.DataBean.AddressListBean> addressList) {
        this.context = context;
        this.addressList = addressList;
    }

    @Override
    public int getCount() {
        // The list must not be null here, since size is called on it directly.
        return addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow an address when the list changes
        // order.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customaddress, null);
            holder.address_lin = (LinearLayout) convertView.findViewById(R.id.address_lin);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.addressdetail = (TextView) convertView.findViewById(R.id.addressdetail);
            holder.housesize = (TextView) convertView.findViewById(R.id.housesize);
            holder.prolistview = (MyListView) convertView.findViewById(R.id.prolistview);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        CustomerDetailBean.DataBean.AddressListBean addressListBean = addressList.get(position);
        //地址信息显示
        if (addressListBean != null){
            holder.address_lin.setVisibility(View.VISIBLE);
            // Province and city go through IsEmptyAndGetStr2 while the area uses IsEmptyAndGetStr,
            // and the three results are joined with no separator added here.
            String add = TextDouUtil.IsEmptyAndGetStr2(addressListBean.getProvinceName()) +
                    TextDouUtil.IsEmptyAndGetStr2(addressListBean.getCityName()) +
                    TextDouUtil.IsEmptyAndGetStr(addressListBean.getAreaName());
            // Each line sets its visibility on both branches, because a recycled row may have
            // hidden or shown it for an earlier address.
            if (TextUtils.isEmpty(add)){
                holder.address.setVisibility(View.GONE);
            }else {
                holder.address.setVisibility(View.VISIBLE);
                holder.address.setText(add);
            }
            String addshow = TextDouUtil.IsEmptyAndGetStr2(addressListBean.getCommunityName());
            String addshow2 = TextDouUtil.IsEmptyAndGetStr(addressListBean.getRidgepole());
            String addshow3 = TextDouUtil.IsEmptyAndGetStr(addressListBean.getUnit());
            String addshow4 = TextDouUtil.IsEmptyAndGetStr(addressListBean.getRoom());
            // Each unit word is added only to a non-empty part, so building "3", unit "2" and room
            // "501" join as "3栋2单元501室" after the community text, and a missing unit leaves out 单元
            // as well.
            if (!TextUtils.isEmpty(addshow2)){
                addshow2 = addshow2 + "栋";
            }
            if (!TextUtils.isEmpty(addshow3)){
                addshow3 = addshow3 + "单元";
            }
            if (!TextUtils.isEmpty(addshow4)){
                addshow4 = addshow4 + "室";
            }
            String addressdetail = addshow + addshow2 + addshow3 + addshow4;
            if (TextUtils.isEmpty(addressdetail)){
                holder.addressdetail.setVisibility(View.GONE);
            }else {
                holder.addressdetail.setVisibility(View.VISIBLE);
                holder.addressdetail.setText(addressdetail);
            }
            String aa = TextDouUtil.IsEmptyAndGetStr(addressListBean.getRoomTypeName());
            String bb = TextDouUtil.IsEmptyAndGetStr(addressListBean.getRoomSize());
            // The slash goes in only when both type and size are present: type "T" with size "89"
            // gives "T/89㎡", while an empty type with size "89" gives just "89㎡".
            if (!TextUtils.isEmpty(aa)&&!TextUtils.isEmpty(bb)){
                aa = aa +"/";
            }
            if (!TextUtils.isEmpty(bb)){
                bb = bb + "㎡";
            }
            String housesize = aa+bb;
            if (TextUtils.isEmpty(housesize)){
                holder.housesize.setVisibility(View.GONE);
            }else {
                holder.housesize.setVisibility(View.VISIBLE);
                holder.housesize.setText(housesize);
            }

        }else{
            // Only the address block is hidden here. The product lookup below treats a null bean
            // as having no products.
            holder.address_lin.setVisibility(View.GONE);
        }

        //产品列表
        List<CustomerDetailBean.DataBean.AddressListBean.ProductJsonListBean> productJsonList = addressListBean == null ? null : addressListBean.getProductJsonList();
        // instanceof is false for null, so a missing product list or a null address bean goes to
        // the hidden branch without calling size.
        boolean listboolean = productJsonList instanceof List<?>;
        boolean size_boolean = listboolean && productJsonList.size()>0;
        boolean ishave = listboolean&size_boolean;
        if (ishave){
            holder.prolistview.setVisibility(View.VISIBLE);
            // A fresh adapter is created for each bind, so the nested list always shows the
            // products of the address now at this position, even in a recycled row.
            CustomProAdapter adapter = new CustomProAdapter(context, productJsonList);
            holder.prolistview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            holder.prolistview.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's views so that findViewById runs only when a row is first inflated.
     */
    static class ViewHolder{
        public LinearLayout address_lin;
        public TextView address;
        public TextView addressdetail;
        public TextView housesize;
        public MyListView prolistview;


    }
}
