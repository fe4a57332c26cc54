/*
 * Shows cloud design orders awaiting confirmation, each with an avatar, a designer line, a
 * countdown to automatic confirmation, and reject and accept buttons. Clicks and the end of any
 * countdown are forwarded to the Shuaxin listener installed through refresh. Each visible time
 * view owns at most one DaoTime in leftTimeMap. startTimeMap remembers when each row was first
 * bound, so rebinding resumes the countdown rather than restarting it. When any countdown
 * finishes, the list, both maps and all timers are cleared before the listener is told.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.supervisor.superwidget.Circle;
import com.zenvanor.zenvanor.android.model.YunShejiModel;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 云设计待确认列表，带自动确认倒计时
 */

public class YunSheji_DaiquerenAdapter extends BaseAdapter {
    private Context context;
    private List<YunShejiModel.ListBean> contentBeanList;
    /**
     * Keyed by the recycled time TextView, not by row, so rebinding a view finds its old timer and
     * cancels it.
     */
    private Map<TextView, DaoTime> leftTimeMap = new HashMap<>();
    /**
     * Local elapsed-realtime at which each row was first bound, so that rebinding continues the
     * countdown instead of restarting it.
     */
    private Map<YunShejiModel.ListBean, Long> startTimeMap = new HashMap<>();
    /**
     * Optional listener; each call site checks for null, so without one, clicks and timeouts do
     * only the adapter's own clean-up.
     */
    public Shuaxin shuaxin = null;


    public YunSheji_DaiquerenAdapter(Context context, List<YunShejiModel.ListBean> contentBeanList) {
        this.context = context;
        this.contentBeanList = contentBeanList;
    }

    @Override
    public int getCount() {
        return contentBeanList.size();
    }

    /**
     * Returns the position itself, not the row bean.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yunshejiqueren, null);
            holder.name_sheji = (TextView) convertView.findViewById(R.id.name_yunsheji);
            holder.time_sheji = (TextView) convertView.findViewById(R.id.time_yunsheji);
            holder.no_sheji = (TextView) convertView.findViewById(R.id.no_yunsheji);
            holder.yes_sheji = (TextView) convertView.findViewById(R.id.yes_yunsheji);
            holder.img_sheji = (ImageView) convertView.findViewById(R.id.img_yunsheji);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        YunShejiModel.ListBean listBean = contentBeanList.get(position);
        String thumbnail = listBean.getThumbnail();
        String designerName = listBean.getDesignerName();

        // A thumbnail URL wins. Otherwise userSex "1" or "2" picks a gendered image and any other
        // value the default; an empty userSex leaves the image view unchanged.
        if (!TextUtils.isEmpty(thumbnail)) {
            setImg(thumbnail, holder.img_sheji);
        } else {
            String userSex = listBean.getUserSex();
            if (!TextUtils.isEmpty(userSex)) {
                if (userSex.equals("1")) {
                    holder.img_sheji.setImageResource(R.mipmap.sell_kehuman);
                } else if (userSex.equals("2")) {
                    holder.img_sheji.setImageResource(R.mipmap.sell_kehuwoman);
                } else {
                    holder.img_sheji.setImageResource(R.mipmap.dingdan_xiangqing_people);
                }
            }
        }
        final long finalTime = listBean.getFinalTime();
        long newSystemTime = listBean.getNewSystemTime();
        // Remaining time is measured against the server time shipped with the row, so the device
        // clock does not matter. Time elapsed since the row was first bound is subtracted, so
        // scrolling does not reset it.
        Long startTime = startTimeMap.get(listBean);
        if (startTime == null) {
            startTime = SystemClock.elapsedRealtime();
            startTimeMap.put(listBean, startTime);
        }
        // Example: finalTime 100000 and newSystemTime 40000 give 60000 ms on first bind; a rebind
        // 5000 ms later gives 55000 ms.
        long leftTime = finalTime - newSystemTime - (SystemClock.elapsedRealtime() - startTime);
        final String cloudOrderCode = listBean.getCloudOrderCode();
        // Cancelling first keeps two timers from writing into the same recycled view.
        DaoTime daoTime = leftTimeMap.get(holder.time_sheji);
        if (daoTime != null) {
            daoTime.cancel();
        }
        // A row already past its deadline gets no timer and no countdown text here.
        if (leftTime > 0) {
            daoTime = new DaoTime(leftTime, 1000, holder.time_sheji);
            daoTime.start();
            leftTimeMap.put(holder.time_sheji, daoTime);
        }
        holder.name_sheji.setText(designerName + "请求完成此订单设计");
        // Listeners are replaced on every bind and capture this row's order code, so a recycled
        // view never reports the row it showed before.
        holder.no_sheji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shuaxin != null) {
                    shuaxin.yunshejiNojieshou(cloudOrderCode);
                }
            }
        });
        holder.yes_sheji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shuaxin != null) {
                    shuaxin.yunshejiJieshou(cloudOrderCode);
                }
            }
        });

        return convertView;
    }

    public void refresh(Shuaxin shuaxin) {
        this.shuaxin = shuaxin;
    }

    static class ViewHolder {
        public TextView name_sheji;
        public TextView time_sheji;
        public TextView no_sheji;
        public TextView yes_sheji;
        public ImageView img_sheji;


    }

    public interface Shuaxin {
        void yunshejiNojieshou(String orderCode);

        void yunshejiJieshou(String orderCode);

        void yunZidongQueren();
    }

    /**
     * Picasso loads the image circle-cropped by Circle and resized to 250 by 250, showing the
     * default person image while loading and on error.
     */
    private void setImg(String imgPath,ImageView img) {
        if (!TextUtils.isEmpty(imgPath)) {
            Picasso.with(context).load(imgPath).placeholder(R.mipmap.dingdan_xiangqing_people).error(R.mipmap.dingdan_xiangqing_people).transform(new Circle()).resize(250, 250).into(img);
        } else {
            img.setImageResource(R.mipmap.dingdan_xiangqing_people);
        }
    }

    /**
     * An exception from one timer is swallowed so the rest are still cancelled; startTimeMap is
     * left untouched.
     */
    public void cancelAllTimers() {
        Iterator<Map.Entry<TextView, DaoTime>> iterator = leftTimeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            try {
                DaoTime daoTime = iterator.next().getValue();
                daoTime.cancel();
            } catch (Exception exception) {

            }
        }
        leftTimeMap.clear();
    }

    /**
     * Redraws one row's time view every 1000 ms, as set in getView, and ends the whole list when
     * it runs out.
     */
    public class DaoTime extends CountDownTimer {

        private TextView time_sheji;

        public DaoTime(long millisInFuture, long countDownInterval, TextView time_sheji) {
            super(millisInFuture, countDownInterval);
            this.time_sheji = time_sheji;

        }

        @Override
        public void onTick(long millisUntilFinished) {
            String daoshanipei = TimeUtil.getCommonDate(millisUntilFinished);
            time_sheji.setText(daoshanipei + "后将自动确认");
        }

        @Override
        public void onFinish() {
            // One row finishing clears every row and all start times, not only its own.
            contentBeanList.clear();
            startTimeMap.clear();
            cancelAllTimers();
            if (shuaxin != null) {
                shuaxin.yunZidongQueren();
            }
        }
    }
}
