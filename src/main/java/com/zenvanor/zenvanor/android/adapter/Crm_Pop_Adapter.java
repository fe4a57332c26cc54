package com.zenvanor.zenvanor.android.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.util.Utils;

import java.util.ArrayList;

/**
 * Rows of the bottom pop-up menus (crm_pop), built in code. The row at highlightIndex (the
 * callers pass the "取消" row) is set apart from the actions by grey text.
 */
public class Crm_Pop_Adapter extends BaseAdapter {
    private ArrayList<String> list;
    private int highlightIndex;

    /**
     * The list is kept as passed. A highlightIndex outside the list, e.g. -1, greys no row.
     */
    public Crm_Pop_Adapter(ArrayList<String> list, int highlightIndex) {
        this.list = list;
        this.highlightIndex = highlightIndex;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = new TextView(parent.getContext());
            // Rows are 50dp tall. The dp value is converted once, when the row view is first
            // created.
            int height = (int) Utils.dp2px(parent.getResources(), 50);
            // AbsListView params are used because the row is a direct child of a ListView.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setBackgroundColor(Color.WHITE);
            convertView = textView;
        } else {
            textView = (TextView) convertView;
        }
        // Text and colour are set on every call, so recycled rows show the current item.
        textView.setText(list.get(position));
        // Both branches set the colour, so a recycled row never keeps the other style.
        if (position == highlightIndex) {
            textView.setTextColor(Color.parseColor("#FF999999"));
        } else {
            textView.setTextColor(Color.parseColor("#FF333333"));
        }
        return convertView;
    }
}
