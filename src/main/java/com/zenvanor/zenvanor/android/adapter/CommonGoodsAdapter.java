/*
 * Lists goods names from a top-goods list as text rows, recycled through a ViewHolder kept in the
 * view tag. The row at selectItem is coloured orange and the others black. setSelectItem only
 * stores the index, so colours change when rows are next bound, for example after the caller calls
 * notifyDataSetChanged.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.GoodsBean;

import java.util.List;

public class CommonGoodsAdapter extends BaseAdapter {
    /**
     * -1 matches no position, so no row starts highlighted; the field is public and can also be
     * written directly.
     */
    public int selectItem = -1;
    public List<GoodsBean.DataBean.GoodsListTop10Bean> goodsListTop10BeanList;
    public Context context;
    public CommonGoodsAdapter(Context context,List<GoodsBean.DataBean.GoodsListTop10Bean> goodsListTop10BeanList){
        this.context=context;
        this.goodsListTop10BeanList=goodsListTop10BeanList;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, since its size is read without a
        // check.
        return goodsListTop10BeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsListTop10BeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_commongoods,null);
            holder.text_commongoods=(TextView)convertView.findViewById(R.id.text_commongoods);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        //设置值
        String goodsName=goodsListTop10BeanList.get(position).getGoodsName();
        if (!TextUtils.isEmpty(goodsName)){
            holder.text_commongoods.setText(goodsName);
        }

        // The highlight follows the position, not the item, so it stays on the same index if the
        // list contents change.
        if (selectItem == position) {//橘黄色
            holder.text_commongoods.setTextColor(Color.parseColor("#FF9E2E"));
        } else {//黑色
            holder.text_commongoods.setTextColor(Color.parseColor("#333333"));
        }

        return convertView;
    }

    static class ViewHolder {
        public  TextView text_commongoods;
    }

    /**
     * Does not refresh the list; rows pick up the new colour only when they are next bound.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem=selectItem;
    }
}
