/*
 * Shows a list of strings as pop-up rows, recycled through a ViewHolder kept in the view tag. Each
 * row whose text equals the string given at construction gets a tinted background, and the others
 * get white.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;

import java.util.List;

public class CaculAdapter extends BaseAdapter {
    private List<String> list;
    /**
     * Set only in the constructor, so moving the highlight takes a new adapter.
     */
    private String currentString;
    public CaculAdapter(List<String> list,String currentString){
        this.list=list;
        this.currentString=currentString;
    }

    public class ViewHolder {
        TextView textView;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.manager_pop_list_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.pop_list_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String string=list.get(position);
        // Compared with equals, so every entry equal to currentString is highlighted, duplicates
        // included; both branches set the colour so a recycled row loses an old highlight.
        if(string.equals(currentString)){
            holder.textView.setBackgroundColor(Color.parseColor("#FFF7E8"));
        }else{
            holder.textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        holder.textView.setText(string);

        return convertView;
    }
}
