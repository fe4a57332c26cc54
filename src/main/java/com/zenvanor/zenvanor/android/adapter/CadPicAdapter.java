/*
 * Fills a grid with drawing images from a list of CadBean, using a ViewHolder kept in the view tag
 * to recycle cells. Each cell loads its bean's image URL with Picasso. A cell whose bean has no
 * URL shows a bundled local image instead and makes no network request.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.timeselector.Util.TextUtil;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.CadBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CadPicAdapter extends BaseAdapter {
    /**
     * -1 matches no position, so no cell starts selected.
     */
    private  int selectItem=-1;
    private ArrayList<CadBean> cadBeanArrayList;//抽屉类别集合
    private Context context;

    public CadPicAdapter(Context context, ArrayList<CadBean> cadBeanArrayList) {
        this.context = context;
        this.cadBeanArrayList = cadBeanArrayList;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null, since its size is read without a
        // check.
        return cadBeanArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return cadBeanArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem=selectItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridpic, null);
            holder.pic_img = (ImageView) convertView.findViewById(R.id.pic_img);
            holder.pic_xuanzeqi = (ImageView) convertView.findViewById(R.id.pic_xuanzeqi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.pic_xuanzeqi.setVisibility(View.GONE);//不启用选择器


        //抽屉图片
        String imageUrl=cadBeanArrayList.get(position).getImgUrl();
        // TextUtil.isEmpty decides between the bundled background and a download.
        if (TextUtil.isEmpty(imageUrl)) {
            holder.pic_img.setImageResource(R.mipmap.huodong_bg1);

        } else {
            // The default drawing image shows while the download runs and stays if it fails;
            // loading into a recycled ImageView replaces any request still pending for it.
            Picasso.with(context).load(imageUrl).placeholder(R.mipmap.cad_default)
                    .error(R.mipmap.cad_default)
                    .into( holder.pic_img);
        }
        return convertView;
    }

    static class ViewHolder {
        private ImageView pic_img;//抽屉图片
        private ImageView pic_xuanzeqi;//选择器
    }
}
