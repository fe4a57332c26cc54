/*
 * Shows goods with a name, a currency mark and a price, and highlights the row whose position was
 * last passed to setSelectItem. Rows are recycled through a ViewHolder in the tag, so every bind
 * sets the price text, the mark's visibility and all three colours in both branches; a reused row
 * would otherwise keep the previous row's state.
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
import com.zenvanor.zenvanor.android.util.TextDouUtil;

import java.util.List;

public class SelectGoodsAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount calls size on it directly, so it must not be null.
     */
    public List<GoodsBean.DataBean.PageGoodsListBean.PageContentBean> pageContentBeanList;//商品数据
    public Context context;
    /**
     * -1 matches no row, so every row starts in the unselected colour.
     */
    public int selectItem = -1;

    public SelectGoodsAdapter(Context context, List<GoodsBean.DataBean.PageGoodsListBean.PageContentBean> pageContentBeanList) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // The three text views are looked up once when a row is inflated and read back from the
        // tag when it is recycled.
        if (convertview == null) {
            viewHolder = new ViewHolder();
            convertview = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
            viewHolder.text_goods = (TextView) convertview.findViewById(R.id.text_goods);
            viewHolder.icon_goods_money = (TextView) convertview.findViewById(R.id.icon_goods_money);
            viewHolder.money_goods = (TextView) convertview.findViewById(R.id.money_goods);
            convertview.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertview.getTag();
        }

        GoodsBean.DataBean.PageGoodsListBean.PageContentBean pageContentBean = pageContentBeanList.get(position);
        String goodsName = pageContentBean.getGoodsName();
        String priceMj = pageContentBean.getPriceMj();
        viewHolder.text_goods.setText(goodsName);
        // The price view is made visible on every bind, so only the currency mark's visibility
        // depends on the price below.
        viewHolder.money_goods.setVisibility(View.VISIBLE);
        // With a null or empty price the text is blanked and the mark hidden; e.g. priceMj "25"
        // instead shows TextDouUtil.getStr("25") with the mark visible.
        if (TextUtils.isEmpty(priceMj)) {
            viewHolder.money_goods.setText("");
            viewHolder.icon_goods_money.setVisibility(View.GONE);
        } else {
            viewHolder.money_goods.setText(TextDouUtil.getStr(priceMj));
            viewHolder.icon_goods_money.setVisibility(View.VISIBLE);
        }

        // The selected row shows its name, mark and price in #FF9E2E, every other row in #333333.
        if (selectItem == position) {
            viewHolder.text_goods.setTextColor(Color.parseColor("#FF9E2E"));
            viewHolder.icon_goods_money.setTextColor(Color.parseColor("#FF9E2E"));
            viewHolder.money_goods.setTextColor(Color.parseColor("#FF9E2E"));
        } else {
            viewHolder.text_goods.setTextColor(Color.parseColor("#333333"));
            viewHolder.icon_goods_money.setTextColor(Color.parseColor("#333333"));
            viewHolder.money_goods.setTextColor(Color.parseColor("#333333"));
        }

        return convertview;
    }

    static class ViewHolder {
        public TextView text_goods, icon_goods_money, money_goods;
    }
}
