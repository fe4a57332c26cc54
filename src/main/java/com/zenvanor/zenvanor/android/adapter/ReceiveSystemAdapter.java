/*
 * Turns a list of payment detail records into list rows that show a system name, a signed amount
 * and a system image. getView reuses recycled rows through a ViewHolder kept in the row's tag,
 * then rewrites every field from the record at that position, so nothing from a row's previous
 * record survives. A null list is shown as an empty list.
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
import com.zenvanor.zenvanor.android.http.model.ReceivePayDetailBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReceiveSystemAdapter extends BaseAdapter {
    /**
     * Held by reference as passed in, so changes the caller makes to this list appear the next
     * time rows are drawn.
     */
    List<ReceivePayDetailBean.DetailsBean> detailsList;

    public ReceiveSystemAdapter(List<ReceivePayDetailBean.DetailsBean> detailsBeanList) {
        this.detailsList = detailsBeanList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never reaches getView and
        // detailsList.get is not called on null.
        return detailsList == null ? 0 : detailsList.size();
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
        // A new row is inflated and its three child views are looked up once and kept in the tag;
        // a recycled row takes them back from the tag instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.system_itme, null);
            holder = new ViewHolder();

            holder.mImageView = (ImageView) convertView.findViewById(R.id.system_item_iamgeview);
            holder.mTextViewSystemName = (TextView) convertView.findViewById(R.id.system_item_systemname);
            holder.mTextViewPrice = (TextView) convertView.findViewById(R.id.system_item_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReceivePayDetailBean.DetailsBean detailsBean = detailsList.get(position);
        String systemName = detailsBean.getSystemName();
        String subSystemName = detailsBean.getSubSystemName();
        String name;

        // A non-empty sub-system name is joined with a slash, e.g. "Water" and "Pipes" give
        // "Water/Pipes"; with a null or empty sub-name only the system name is shown.
        if (!TextUtils.isEmpty(subSystemName)) {
            name = systemName + "/" + subSystemName;
        } else {
            name = systemName;
        }


        holder.mTextViewSystemName.setText(name);
        float money = detailsBean.getPayMoney();
        // Only amounts above zero get a leading "+"; zero and negatives are shown as
        // TextDouUtil.getStr returns them. The float is first made text with + "", e.g. 12.5f
        // gives "12.5", shown as "+" followed by getStr("12.5").
        if (money > 0) {
            holder.mTextViewPrice.setText("+" + TextDouUtil.getStr(money + ""));
        } else {
            holder.mTextViewPrice.setText(TextDouUtil.getStr(money + ""));
        }

        String systemImage = detailsBean.getSystemImage();
        // With no image URL, any pending load is cancelled and the image is cleared, so a recycled
        // row does not keep the image of the row it showed before.
        if (!TextUtils.isEmpty(systemImage)){
            Picasso.with(parent.getContext()).load(""+detailsBean.getSystemImage()).into(holder.mImageView);
        } else {
            Picasso.with(parent.getContext()).cancelRequest(holder.mImageView);
            holder.mImageView.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * Keeps the row's image, name and price views between binds.
     */
    public class ViewHolder {
        ImageView mImageView;
        TextView mTextViewSystemName, mTextViewPrice;

    }
}
