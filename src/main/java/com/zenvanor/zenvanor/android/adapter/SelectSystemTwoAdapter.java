/*
 * Shows each category relation entry's category name as one list row. The row whose position
 * equals selectItem gets a different text colour, so at most one row is highlighted at a time.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.SelectSystemBean;

import java.util.List;

public class SelectSystemTwoAdapter extends BaseAdapter {

    public Context context;
    public List<SelectSystemBean.DataBean.CategoryRelListBean> categoryRelListBeanList;
    /**
     * -1 matches no position, so no row is highlighted until setSelectItem is called. After
     * setSelectItem(2), for example, only row 2 takes the highlight colour.
     */
    public int selectItem = -1;

    public SelectSystemTwoAdapter(Context context, List<SelectSystemBean.DataBean.CategoryRelListBean> categoryRelListBeanList) {
        this.context = context;
        this.categoryRelListBeanList = categoryRelListBeanList;
    }

    @Override
    public int getCount() {
        return categoryRelListBeanList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return categoryRelListBeanList.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are recycled. The holder stored in the tag skips findViewById for rows that were
        // already inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_selectsystem_two, null);
            holder.text_system = view.findViewById(R.id.text_system);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String categoryName = categoryRelListBeanList.get(i).getCategoryName();
        holder.text_system.setText(categoryName);

        // The colour is set in both branches because a recycled view still carries the colour of
        // the row it showed before.
        if (selectItem == i) {
            holder.text_system.setTextColor(Color.parseColor("#FF9E2E"));
        } else {
            holder.text_system.setTextColor(Color.parseColor("#333333"));
        }

        return view;
    }

    /**
     * Only stores the index. Rows pick up the new highlight when they are next bound, for example
     * after the caller calls notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    static class ViewHolder {
        public TextView text_system;
    }

}
