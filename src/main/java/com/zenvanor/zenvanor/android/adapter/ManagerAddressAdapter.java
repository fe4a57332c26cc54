/*
 * Lists a customer's saved addresses. Each row shows a region line, a building line, a room type
 * and size line, and a marker that is selected when the row's address code equals the code given
 * to the constructor. Each row also has an edit icon whose click reports the row's customer uid
 * and address code to a DeleteAddress listener, registered through setClick. The ViewHolder is
 * kept in each row's tag and is also copied into an adapter field on every getView call.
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

public class ManagerAddressAdapter extends BaseAdapter {
    /**
     * Overwritten on every getView, so it only refers to the row being bound during that call.
     */
    ViewHolder viewHolder = null;
    /**
     * Stays null until setClick is called, and edit clicks before that do nothing.
     */
    DeleteAddress deleteAddress = null;

    List<AddressListBean> addressList;

    /**
     * Fixed at construction. Only the row whose address code equals this value gets the selected
     * image.
     */
    private String addressCode;

    public ManagerAddressAdapter(List<AddressListBean> addressList,String addressCode) {
        this.addressList = addressList;
        this.addressCode = addressCode;
    }
    public void setClick(DeleteAddress deleteAddress) {
        this.deleteAddress = deleteAddress;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero rows instead of throwing.
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null and every id is 0, so callers cannot use these to tell rows
        // apart.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without a parent, and the ListView attaches the returned view
            // itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.manager_address_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mTextViewProvice = (TextView) convertView.findViewById(R.id.manager_address_itme_provice);
            viewHolder.mTextViewBuild = (TextView) convertView.findViewById(R.id.manager_address_itme_build);
            viewHolder.mTextViewRoom = (TextView) convertView.findViewById(R.id.manager_address_itme_room);
            viewHolder.mRadioSelect = (ImageView) convertView.findViewById(R.id.manager_address_itme_select);
            viewHolder.mImageViewEdit = (ImageView) convertView.findViewById(R.id.manager_address_itme_edit);
            convertView.setTag(viewHolder);//绑定ViewHolder对象
        } else {
            viewHolder = (ViewHolder) convertView.getTag();//取出ViewHolder对象
        }
        final AddressListBean addressListBean = addressList.get(position);

        String provice = "";
        String provinceName;
        if (TextUtils.isEmpty(addressListBean.getProvinceName())) {
            provinceName = "";
        } else {
            provinceName = addressListBean.getProvinceName();
        }

        String cityName;
        if (TextUtils.isEmpty(addressListBean.getCityName())) {
            cityName = "";
        } else {
            cityName = addressListBean.getCityName();
        }

        String areaName;
        if (TextUtils.isEmpty(addressListBean.getAreaName())) {
            areaName = "";
        } else {
            areaName = addressListBean.getAreaName();
        }
        // Empty parts become "" but the separating spaces stay. For example, province "A", no city
        // and area "C" give "A  C".
        provice = provinceName + " " + cityName + " " + areaName;
        viewHolder.mTextViewProvice.setText(provice);


        String buidl = "";

        String communityName;
        if (TextUtils.isEmpty(addressListBean.getCommunityName())) {
            communityName = "";
        } else {
            communityName = addressListBean.getCommunityName();
        }
        String ridgepole;
        if (TextUtils.isEmpty(addressListBean.getRidgepole())) {
            ridgepole = "";
        } else {
            // Suffixes are added only when a value exists. For example, ridgepole "3" becomes
            // "3栋", and an empty ridgepole adds nothing.
            ridgepole = addressListBean.getRidgepole() + "栋";
        }
        String unit;
        if (TextUtils.isEmpty(addressListBean.getUnit())) {
            unit = "";
        } else {
            unit = addressListBean.getUnit() + "单元";
        }
        String room;
        if (TextUtils.isEmpty(addressListBean.getRoom())) {
            room = "";
        } else {
            room = addressListBean.getRoom() + "室";
        }
        // The four parts are joined by single spaces, so missing middle parts leave runs of
        // spaces.
        buidl = communityName + " " + ridgepole + " " + unit + " " + room;
        //没有地址  只显示   —
        if (TextUtils.isEmpty(communityName) && TextUtils.isEmpty(ridgepole)
                && TextUtils.isEmpty(unit) && TextUtils.isEmpty(room)) {

            // The dash replaces the line only when all four parts are empty.
            buidl = "—";
        }

        viewHolder.mTextViewBuild.setText(buidl);

        String roomSize;

        String resultRoom = "";

        String roomType;
        if (TextUtils.isEmpty(addressListBean.getRoomTypeName())) {
            roomType = "";
        } else {
            roomType = addressListBean.getRoomTypeName();
        }

        // A size is prefixed with "/" only when a room type is present. For example, type T and
        // size "90" give "T/90㎡", and no type with size "90" gives "90㎡".
        if (TextUtils.isEmpty(addressListBean.getRoomSize())) {
            roomSize = "";
        } else {
            String size = addressListBean.getRoomSize();
            if (!TextUtils.isEmpty(roomType)) {
                //房型存在时，面积前加分隔符
                if (!TextUtils.isEmpty(size)) {
                    roomSize = "/" + addressListBean.getRoomSize() + "㎡";
                } else {
                    roomSize = "";
                }
                //房型不存在
            } else {
                if (!TextUtils.isEmpty(size)) {
                    roomSize = addressListBean.getRoomSize() + "㎡";
                } else {
                    roomSize = "";
                }
            }
        }

        resultRoom = roomType + roomSize;

        // With neither a room type nor a size, the fixed "no room type" text is shown.
        if (TextUtils.isEmpty(resultRoom)) {
            resultRoom = "暂无房型";
        }

        viewHolder.mTextViewRoom.setText(resultRoom);

        //是否为当前选中的地址
        if (TextUtils.isEmpty(addressListBean.getAddressCode())) {
            // An address without a code is never marked as selected.
            viewHolder.mRadioSelect.setImageResource(R.mipmap.select_bjd_no);
        }else {
            // The comparison is an exact string match against the code given to the constructor.
            if (addressListBean.getAddressCode().equals(addressCode)){
                viewHolder.mRadioSelect.setImageResource(R.mipmap.select_bjd_yes);
            }else {

                viewHolder.mRadioSelect.setImageResource(R.mipmap.select_bjd_no);
            }
        }

        // A new listener is set on every bind, so a recycled row always reports the bean for its
        // current position.
        viewHolder.mImageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != deleteAddress) {
                    // Reports the row's customer uid and address code. Nothing happens here
                    // besides the callback.
                    deleteAddress.editAddress(addressListBean.getCustomerdataUid(), addressListBean.getAddressCode());
                }
            }
        });

        return convertView;
    }

    //此选中的是ImageView
    public class ViewHolder {

        /**
         * Text views for the region, building and room lines. The two image views are the
         * selection marker and the edit icon.
         */
        TextView mTextViewProvice;
        TextView mTextViewBuild;
        TextView mTextViewRoom;
        ImageView mRadioSelect;
        ImageView mImageViewEdit;
    }

    /**
     * Implemented by the host and registered through setClick. It receives the uid and address
     * code of the row whose edit icon was tapped.
     */
    public interface DeleteAddress {
        void editAddress(String uid, String addressCode);

    }
}
