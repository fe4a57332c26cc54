/*
 * Backs a list of saved addresses, with each row showing three lines of text built from an
 * AddressListBean and a check icon. getView reuses rows through ViewHolder tags and fills each
 * line from the bean at that position. It picks the selected or unselected icon by comparing the
 * position with selectItem. setSelectItem only records the index, so rows show the new icon when
 * the list view next binds them, for example after notifyDataSetChanged.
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
import com.zenvanor.zenvanor.android.model.AddressListBean;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    /**
     * Read on every bind, so a null list gives zero rows and the list view never asks getView for
     * a position.
     */
    private List<AddressListBean> customeraddressList;

    public AddressAdapter(List<AddressListBean> data) {
        customeraddressList = data;
    }

    public class ViewHolder {
        TextView mTextViewProvice;
        TextView mTextViewBuild;
        TextView mTextViewRoom;
        ImageView mImageView;
    }

    @Override
    public int getCount() {
        return customeraddressList == null ? 0 : customeraddressList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Position of the row drawn with the selected icon; -1 matches no position, so every row
     * starts unselected.
     */
    public int selectItem = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_listo_item, null);
            holder = new ViewHolder();
            holder.mTextViewProvice = (TextView) convertView.findViewById(R.id.address_list_item_pro);
            holder.mTextViewBuild = (TextView) convertView.findViewById(R.id.address_list_item_build);
            holder.mTextViewRoom = (TextView) convertView.findViewById(R.id.address_list_item_room);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.address_list_item_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mImageView.setVisibility(View.VISIBLE);


        AddressListBean bean = customeraddressList.get(position);

        String proStr = "";
        String cityStr = "";
        String countryStr = "";
        // A missing part becomes an empty string but keeps its separating space, so province "A",
        // no city and area "C" give "A  C" with two spaces.
        if (TextUtils.isEmpty(bean.getProvinceName()))
            proStr = "";
        else
            proStr = bean.getProvinceName();
        if (TextUtils.isEmpty(bean.getCityName()))
            cityStr = "";
        else
            cityStr = bean.getCityName();
        if (TextUtils.isEmpty(bean.getAreaName()))
            countryStr = "";
        else
            countryStr = bean.getAreaName();

        String prociontry = proStr + " " + cityStr + " " + countryStr;
        holder.mTextViewProvice.setText(prociontry);

        String buildStr = "";
        String loudongStr = "";
        String dymcStr = "";
        String roomStr = "";
        String buildRoom = "";
        if (TextUtils.isEmpty(bean.getCommunityName()))
            buildStr = "";
        else
            buildStr = bean.getCommunityName();

        // Building, unit and room values get their Chinese suffixes only when present, so an empty
        // value adds no stray suffix.
        if (TextUtils.isEmpty(bean.getRidgepole()))
            loudongStr = "";
        else
            loudongStr = bean.getRidgepole() + "栋";

        if (TextUtils.isEmpty(bean.getUnit()))
            dymcStr = "";
        else
            dymcStr = bean.getUnit() + "单元";

        if (TextUtils.isEmpty(bean.getRoom()))
            roomStr = "";
        else
            roomStr = bean.getRoom() + "室";


        buildRoom = buildStr + " " + loudongStr + " " + dymcStr + " " + roomStr;
        // The test looks at the parts and not at buildRoom, because the joined string always holds
        // three spaces and is never empty; when every part is empty a dash is shown instead.
        if (TextUtils.isEmpty(buildStr) && TextUtils.isEmpty(loudongStr)
                && TextUtils.isEmpty(dymcStr) && TextUtils.isEmpty(roomStr)) {
            buildRoom = "—";
        }
        holder.mTextViewBuild.setText(buildRoom);

        String roomTypeNameProvice = "";
        String roomSize = "";
        if (TextUtils.isEmpty(bean.getRoomTypeName())) {
            roomTypeNameProvice = "";
        } else {
            roomTypeNameProvice = bean.getRoomTypeName();
        }
        // Size gets the square-metre sign, plus a leading slash when a room type comes before it:
        // type "T" with size "90" shows "T/90㎡", and size alone shows "90㎡".
        if (TextUtils.isEmpty(bean.getRoomSize())) {
            roomSize = "";
        } else {
            roomSize = bean.getRoomSize();
            if (!TextUtils.isEmpty(roomTypeNameProvice)

                    ) {

                if (!TextUtils.isEmpty(roomSize)) {
                    roomSize = "/" + bean.getRoomSize() + "㎡";
                } else {
                    roomSize = "";
                }
            } else {
                if (!TextUtils.isEmpty(roomSize)) {
                    roomSize = bean.getRoomSize() + "㎡";
                } else {
                    roomSize = "";
                }
            }
        }

        String roomtypeNameProviceRoom = roomTypeNameProvice + roomSize;
        // With neither type nor size, the empty result is replaced by a "no room type yet"
        // placeholder.
        if (TextUtils.isEmpty(roomtypeNameProviceRoom)) {
            roomtypeNameProviceRoom = "暂无房型";
        }
        holder.mTextViewRoom.setText(roomtypeNameProviceRoom);


        // Both branches set the image because a recycled row may still show the previous row's
        // selection state.
        if (selectItem == position) {
            holder.mImageView.setImageResource(R.mipmap.select_bjd_yes);
        } else {
            holder.mImageView.setImageResource(R.mipmap.select_bjd_no);
        }
        return convertView;
    }

    /**
     * Stores the index without refreshing; the caller must trigger a redraw for the icons to
     * change.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem=selectItem;
    }


}
