/*
 * Builds rows for DingdanBean.ContentBean records, each showing a designer's avatar, request time
 * and a "-请求完成此订单设计" line with reject and accept buttons. The buttons report the row's order code
 * through a Shuaxin callback, which the host hands in with refresh. Until a callback is set, the
 * buttons do nothing. Views are recycled through a ViewHolder kept in each row's tag.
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
import com.zenvanor.zenvanor.android.model.DingdanBean;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Sheji_DaiquerenAdapter extends BaseAdapter {
    private List<DingdanBean.ContentBean> contentBeanList;

    private Context context;
    /**
     * Stays null until refresh is called. Both click handlers check for null before calling it.
     */
    public Shuaxin shuaxin = null;

    public Sheji_DaiquerenAdapter(Context context, List<DingdanBean.ContentBean> contentBeanList) {
        this.context = context;
        this.contentBeanList = contentBeanList;
    }

    @Override
    public int getCount() {
        return contentBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shejiqueren, null);
            holder.name_sheji = convertView.findViewById(R.id.name_sheji);
            holder.time_sheji = convertView.findViewById(R.id.time_sheji);
            holder.no_sheji = convertView.findViewById(R.id.no_sheji);
            holder.yes_sheji = convertView.findViewById(R.id.yes_sheji);
            holder.img_sheji = convertView.findViewById(R.id.img_sheji);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DingdanBean.ContentBean contentBean = contentBeanList.get(position);
        // Declared final so the click listeners created below can capture it. Each getView call
        // installs new listeners, so a recycled row's buttons always act on the order currently
        // shown.
        final String orderCode = contentBean.getOrderCode();
        String designerAvatar = contentBean.getDesignerAvatar();
        String designerName = contentBean.getDesignerName();
        long requestTime = contentBean.getRequestTime();
        if (!TextUtils.isEmpty(designerAvatar))
            setImg(designerAvatar, holder.img_sheji);
        else {
            // Used only when there is no avatar URL. "1" picks sell_kehuman, "2" sell_kehuwoman,
            // any other non-empty value the default image, and an empty gender leaves the image
            // untouched.
            String designerGender = contentBean.getDesignerGender();
            if (!TextUtils.isEmpty(designerGender)) {
                if (designerGender.equals("1"))
                    holder.img_sheji.setImageResource(R.mipmap.sell_kehuman);
                else if (designerGender.equals("2"))
                    holder.img_sheji.setImageResource(R.mipmap.sell_kehuwoman);
                else
                    holder.img_sheji.setImageResource(R.mipmap.dingdan_xiangqing_people);
            }
        }
        // A zero requestTime means no time; the text is then cleared.
        if (requestTime != 0) {
            String date = TimeUtil.getDate4(requestTime);
            String replace = date.replace("-", "/");
            holder.time_sheji.setText(replace);
        } else {
            holder.time_sheji.setText("");
        }
        // A null designer name is shown as "null" by string concatenation.
        holder.name_sheji.setText(designerName + "-请求完成此订单设计");
        // The reject button calls shejiNojieshou.
        holder.no_sheji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shuaxin != null)
                    shuaxin.shejiNojieshou(orderCode);
            }
        });
        // The accept button calls shejiJieshou.
        holder.yes_sheji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shuaxin != null)
                    shuaxin.shejiJieshou(orderCode);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        public TextView name_sheji;
        public TextView time_sheji;
        public TextView no_sheji;
        public TextView yes_sheji;
        public ImageView img_sheji;
    }

    //给Activiy提供一个方法，让他传过来
    public void refresh(Shuaxin f) {
        this.shuaxin = f;
    }

    /**
     * Implemented by the host. shejiJieshou receives the order code on accept, and shejiNojieshou
     * receives it on reject.
     */
    public interface Shuaxin {
        void shejiJieshou(String orderCodeA);

        void shejiNojieshou(String orderCodeA);
    }

    /**
     * Picasso loads the URL into the view with the default image as placeholder and error image, a
     * Circle transform and a 250 by 250 size. An empty URL sets the default image.
     */
    private void setImg(String url, ImageView iv) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).placeholder(R.mipmap.dingdan_xiangqing_people)
                    .error(R.mipmap.dingdan_xiangqing_people).transform(new Circle()).resize(250, 250).into(iv);
        } else {
            iv.setImageResource(R.mipmap.dingdan_xiangqing_people);
        }
    }
}
