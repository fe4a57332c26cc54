/*
 * Shows system categories as rows with a picture and a name, colouring the name of the row at
 * selectItem. Recycled rows keep their child views in a ViewHolder in the tag, and each bind
 * reloads the picture and resets the name and its colour so nothing carries over from an earlier
 * row.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.SelectSystemBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectSystemAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount calls size on it directly, so it must not be null.
     */
    public List<SelectSystemBean.DataBean> dataBeanList;//系统数据
    public Context context;
    /**
     * -1 matches no position, so every name starts in #333333.
     */
    public int selectItem = -1;

    public SelectSystemAdapter(Context context, List<SelectSystemBean.DataBean> dataBean) {
        this.context = context;
        this.dataBeanList = dataBean;
    }

    @Override
    public int getCount() {
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Child views are looked up once on inflation and taken from the tag when a row is
        // recycled.
        if (convertview == null) {
            viewHolder = new ViewHolder();
            convertview = LayoutInflater.from(context).inflate(R.layout.item_selectsystem_one, null);
            viewHolder.img_system = (ImageView) convertview.findViewById(R.id.img_system);
            viewHolder.text_system = (TextView) convertview.findViewById(R.id.text_system);
            convertview.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertview.getTag();
        }

        SelectSystemBean.DataBean dataBean = dataBeanList.get(position);
        String picture = dataBean.getPicture();
        String categoryName = dataBean.getCategoryName();

        // The picture is loaded on every bind; an empty value is passed as null so Picasso
        // clears the recycled image instead of rejecting the path.
        if (picture != null && picture.length() == 0) {
            picture = null;
        }
        Picasso.with(context).load(picture).into(viewHolder.img_system);
        viewHolder.text_system.setText(categoryName);

        // Example: after setSelectItem(0) the first row's name is #FF9E2E and every other row's
        // #333333; both branches set the colour because row views are reused.
        if (selectItem == position) {
            viewHolder.text_system.setTextColor(Color.parseColor("#FF9E2E"));
        } else {
            viewHolder.text_system.setTextColor(Color.parseColor("#333333"));
        }

        return convertview;
    }

    /**
     * Only stores the index; the colours change when the list next calls getView for its rows.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    static class ViewHolder {
        public ImageView img_system;
        public TextView text_system;
    }
}
