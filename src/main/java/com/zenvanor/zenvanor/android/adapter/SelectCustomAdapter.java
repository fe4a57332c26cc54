/*
 * Shows customers in an alphabetic list with a letter header over the first row of each letter,
 * plus a name and a tag line. getView decides on the header by comparing a row's position with the
 * first position whose sort letter matches, using getSectionForPosition and getPositionForSection.
 * Row clicks are forwarded as positions to the listener set through setOnMyItemListener.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.CustomListModel;
import com.zenvanor.zenvanor.android.util.TextDouUtil;

import java.util.List;

public class SelectCustomAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<CustomListModel> data;

    /**
     * Receives the position of a clicked row; it is set through setOnMyItemListener and called
     * from the click handler attached in getView.
     */
    public onMyItemListtener onMyItemListener;

    public SelectCustomAdapter(Context context, List<CustomListModel> list) {
        mContext = context;
        data = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        ViewHolder viewHolder = null;
        CustomListModel customListModel = data.get(position);
        if (convertview == null) {
            viewHolder = new ViewHolder();
            convertview = mInflater.inflate(R.layout.item_selectcustom, null);
            viewHolder.tv_lv_item_tag = (TextView) convertview.findViewById(R.id.tv_lv_item_tag);
            viewHolder.tvName = (TextView) convertview.findViewById(R.id.tvName);
            viewHolder.tvFrom = (TextView) convertview.findViewById(R.id.tvFrom);
            viewHolder.linear = (LinearLayout) convertview.findViewById(R.id.linear);
            convertview.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertview.getTag();
        }

        // Example with sort letters "A", "A", "B": row 2 has section 66 and the first "B" is at 2,
        // so its header shows "B"; row 1 has section 65 but the first "A" is at 0, so its header
        // is hidden.
        int sectionForPosition = position;
        int position1 = getPositionForSection(getSectionForPosition(position));
        if (sectionForPosition == position1) {
            viewHolder.tv_lv_item_tag.setVisibility(View.VISIBLE);

            viewHolder.tv_lv_item_tag.setText(customListModel.getSortLetters());
        } else {
            viewHolder.tv_lv_item_tag.setVisibility(View.GONE);
        }


        viewHolder.tvName.setText(customListModel.getName());
        viewHolder.tvFrom.setText(TextDouUtil.IsEmptyAndGetStr(customListModel.getTagName()));

        // A new listener is attached on every bind so a recycled row reports its current position,
        // not the one it was first built for.
        viewHolder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyItemListener.onMyClick(position);
            }
        });


        return convertview;
    }


    /**
     * Returns the first character of the sort string as its char code, e.g. "B" gives 66; each
     * item needs a non-empty sort string.
     */
    public int getSectionForPosition(int position) {
        return data.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans from the top and returns the first index whose uppercased first character equals the
     * section, or -1 when none does; the scan runs once for every row bound.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = data.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


    static class ViewHolder {
        TextView tvName;
        TextView tvFrom;
        TextView tv_lv_item_tag;
        LinearLayout linear;
    }

    public void setOnMyItemListener(onMyItemListtener onMyItemListener) {
        this.onMyItemListener = onMyItemListener;
    }

    public interface onMyItemListtener {
        void onMyClick(int position);
    }

}
