/*
 * Shows YunShejiQuerenBean items as designer confirmation rows in the item_shejiqueren layout.
 * Each row has an avatar, an update time, the designer name with "-请求完成此订单设计", and reject and
 * accept buttons. A click passes both the order code and the design order code to the Shuaxin
 * callback set through refresh, and a click with no callback set does nothing. Row views are
 * recycled using a ViewHolder stored as the view tag.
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
import com.zenvanor.zenvanor.android.model.YunShejiQuerenBean;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Sheji_DaiquerenAdapter2 extends BaseAdapter {
    private List<YunShejiQuerenBean> yunShejiQuerenBeanList;

    private Context context;
    /**
     * Stays null until refresh is called, and every click checks it first.
     */
    public Shuaxin shuaxin = null;

    public Sheji_DaiquerenAdapter2(Context context, List<YunShejiQuerenBean> yunShejiQuerenBeanList) {
        this.context = context;
        this.yunShejiQuerenBeanList = yunShejiQuerenBeanList;
    }

    @Override
    public int getCount() {
        return yunShejiQuerenBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the YunShejiQuerenBean.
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
        YunShejiQuerenBean contentBean = yunShejiQuerenBeanList.get(position);

        final String orderCode = contentBean.getOrderCode();
        // Captured together with orderCode by both listeners, so the callback receives both codes
        // of the row that was clicked.
        final String designOrderCode = contentBean.getDesignOrderCode();
        String designerAvatar = contentBean.getHeadImgUrl();
        String designerName = contentBean.getDesignName();
        // The bean's update time is what is shown as the request time.
        long requestTime = contentBean.getUpdateTime();
        // With no avatar URL, the default image is shown and there is no gender fallback.
        if (!TextUtils.isEmpty(designerAvatar))
            setImg(designerAvatar, holder.img_sheji);
        else {
            // Cancels any Picasso load still pending for this recycled ImageView, so an earlier
            // row's image cannot arrive later and replace the default.
            Picasso.with(context).cancelRequest(holder.img_sheji);
            holder.img_sheji.setImageResource(R.mipmap.dingdan_xiangqing_people);
        }
        // A zero time leaves the time text as it was.
        if (requestTime != 0) {
            String date = TimeUtil.getDate4(requestTime);
            String replace = date.replace("-", "/");
            holder.time_sheji.setText(replace);
        }
        holder.name_sheji.setText(designerName + "-请求完成此订单设计");
        // Reject goes to shejiNojieshou and accept to shejiJieshou, each with both codes.
        holder.no_sheji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shuaxin != null)
                    shuaxin.shejiNojieshou(orderCode, designOrderCode);
            }
        });
        holder.yes_sheji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shuaxin != null)
                    shuaxin.shejiJieshou(orderCode, designOrderCode);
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

    public interface Shuaxin {
        void shejiJieshou(String orderCodeA, String designOrderCodeA);

        void shejiNojieshou(String orderCodeA, String designOrderCodeA);
    }

    /**
     * Circle-cropped Picasso load at 250 by 250 with the default image as placeholder and error
     * image. An empty URL shows the default image.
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
