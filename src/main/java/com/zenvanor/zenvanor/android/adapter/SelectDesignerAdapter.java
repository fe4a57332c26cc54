/*
 * Lists designers as rows with a head image, a name and a signature. Each getView inflates a fresh
 * row and ignores convertView, so the holder stored in the tag is never read back by this adapter.
 * The head image is loaded from its URL through Picasso, with a local placeholder when the URL is
 * empty or the load fails.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.supervisor.superwidget.Circle;
import com.zenvanor.zenvanor.android.model.DesignBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectDesignerAdapter extends BaseAdapter{

    /**
     * Held by reference; getCount calls size on it directly, so it must not be null.
     */
    private List<DesignBean> designBeanList;
    private Context context;

    public SelectDesignerAdapter(Context context, List<DesignBean> designBeanList) {
        this.context = context;
        this.designBeanList = designBeanList;
    }

    @Override
    public int getCount() {
        return designBeanList.size();
    }

    /**
     * Narrowed return type lets callers take a DesignBean without a cast.
     */
    @Override
    public DesignBean getItem(int position) {
        return designBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertOview, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        convertOview = LayoutInflater.from(context).inflate(R.layout.item_selectdesigner,null);
        viewHolder.img_selectdesigner = (ImageView) convertOview.findViewById(R.id.img_selectdesigner);
        viewHolder.designer_name = (TextView) convertOview.findViewById(R.id.designer_name);
        viewHolder.designer_qianming = (TextView) convertOview.findViewById(R.id.designer_qianming);
        convertOview.setTag(viewHolder);

        DesignBean designBean = designBeanList.get(position);
        String designName = designBean.getDesignName();
        String signature = designBean.getSignature();
        String headImgUrl = designBean.getHeadImgUrl();
        viewHolder.designer_name.setText(designName);
        viewHolder.designer_qianming.setText(signature);

        // A null or empty URL sets the placeholder at once; otherwise Picasso loads the URL,
        // applies Circle, resizes to 250 by 250 pixels and falls back to the same placeholder on
        // error.
        if (TextUtils.isEmpty(headImgUrl)){
            viewHolder.img_selectdesigner.setImageResource(R.mipmap.dingdan_xiangqing_people);
        }else {
            Picasso.with(context).load(headImgUrl).error(R.mipmap.dingdan_xiangqing_people).transform(new Circle()).resize(250,250).into(viewHolder.img_selectdesigner);
        }

        return convertOview;
    }

    public class ViewHolder{
        ImageView  img_selectdesigner;
        TextView  designer_name,designer_qianming;
    }

}
