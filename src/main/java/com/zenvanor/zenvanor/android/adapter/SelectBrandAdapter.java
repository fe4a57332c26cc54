/*
 * Feeds brand records to a list, one text row per brand showing its name. Rows are recycled
 * through a ViewHolder stored in the row's tag, and the index passed to setSelectItem is kept in
 * the public selectItem field.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.BrandBean;

import java.util.List;

public class SelectBrandAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount calls size on it directly, so it must not be null.
     */
    public List<BrandBean.DataBean.PageBrandListBean.PageContentBean> pageContentBeanList;//品牌数据
    public Context context;
    /**
     * -1 matches no row, since list positions start at zero.
     */
    public int selectItem = -1;

    public SelectBrandAdapter(Context context, List<BrandBean.DataBean.PageBrandListBean.PageContentBean> pageContentBeanList) {
        this.context = context;
        this.pageContentBeanList = pageContentBeanList;
    }


    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return pageContentBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return pageContentBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // The text view is looked up only when a row is first inflated; a recycled row gets it
        // back from its tag.
        if (convertview == null) {
            viewHolder = new ViewHolder();
            convertview = LayoutInflater.from(context).inflate(R.layout.item_brand, null);
            viewHolder.text_brand = (TextView) convertview.findViewById(R.id.text_brand);
            convertview.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertview.getTag();
        }

        BrandBean.DataBean.PageBrandListBean.PageContentBean pageContentBean = pageContentBeanList.get(position);
        String brandName = pageContentBean.getBrandName();
        viewHolder.text_brand.setText(brandName);
        return convertview;
    }

    static class ViewHolder {
        public TextView text_brand;
    }
}
