/*
 * Shows designers as selectable rows with a head image, a name, a signature and a check mark on
 * the row whose position equals selectItem. Every getView inflates a fresh row, so text, image and
 * check icon are always set from scratch. setSelectItem only stores the index, and the mark moves
 * when the list next draws its rows.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.timeselector.Util.TextUtil;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.supervisor.superwidget.Circle;
import com.zenvanor.zenvanor.android.model.DesignBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectDesignerZhuanjieAdapter extends BaseAdapter {

    private List<DesignBean> designBeanList;
    private Context context;
    /**
     * -1 matches no position, so no row shows the red mark until an index is set.
     */
    private int selectItem=-1;

    public SelectDesignerZhuanjieAdapter(Context context, List<DesignBean> designBeanList) {
        this.context = context;
        this.designBeanList = designBeanList;
    }

    @Override
    public int getCount() {
        return designBeanList.size();
    }

    @Override
    public DesignBean getItem(int position) {
        return designBeanList.get(position);
    }

    /**
     * Does not refresh the list itself; rows pick up the new index the next time getView runs for
     * them.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertOview, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        convertOview = LayoutInflater.from(context).inflate(R.layout.item_selectdesigner_zhuanjie,null);
        viewHolder.img_selectdesigner = (ImageView) convertOview.findViewById(R.id.img_selectdesigner_zhuanjie);
        viewHolder.designer_name = (TextView) convertOview.findViewById(R.id.designer_name_zhuanjie);
        viewHolder.designer_qianming = (TextView) convertOview.findViewById(R.id.designer_qianming_zhuanjie);
        viewHolder.check_zhuanjie = (ImageView) convertOview.findViewById(R.id.check_zhuanjie);
        convertOview.setTag(viewHolder);

        DesignBean designBean = designBeanList.get(position);
        String designName = designBean.getDesignName();
        String signature = designBean.getSignature();
        String headImgUrl = designBean.getHeadImgUrl();
        viewHolder.designer_name.setText(designName);
        viewHolder.designer_qianming.setText(signature);

        // TextUtil.isEmpty picks the placeholder for a missing URL; otherwise Picasso loads,
        // applies Circle, resizes to 250 by 250 and falls back to the placeholder on error.
        if (TextUtil.isEmpty(headImgUrl)){
            viewHolder.img_selectdesigner.setImageResource(R.mipmap.dingdan_xiangqing_people);
        }else {
            Picasso.with(context).load(headImgUrl).error(R.mipmap.dingdan_xiangqing_people).transform(new Circle()).resize(250,250).into(viewHolder.img_selectdesigner);
        }

        // Example: with selectItem 2 the third row shows xuanzhong_red and every other row
        // xuanzhong_null; an index past the end marks no row.
        if (selectItem==position){
            viewHolder.check_zhuanjie.setImageResource(R.mipmap.xuanzhong_red);
        }else {
            viewHolder.check_zhuanjie.setImageResource(R.mipmap.xuanzhong_null);
        }

        return convertOview;
    }

    public class ViewHolder{
        ImageView img_selectdesigner,check_zhuanjie;
        TextView  designer_name,designer_qianming;
    }

}
