/*
 * Binds leave-message entries to rows through the onCreateViewHolder and onBindViewHolder hooks of
 * CommonBaseAdapter. Each row shows the sender name, the message content, the creation time
 * formatted by TimeUtil.getDate5, a replied or unreplied label with its own color, and a circular
 * thumbnail loaded with Picasso. The same list reference is passed to the superclass and kept
 * here, and binding reads positions from it directly.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.supervisor.superwidget.Circle;
import com.zenvanor.zenvanor.android.http.MyHttpCycleContext;
import com.zenvanor.zenvanor.android.model.LeavePageBean;
import com.zenvanor.zenvanor.android.util.ObjectIfEmpty;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LeaveMessageAdapter extends CommonBaseAdapter<LeaveMessageAdapter.ViewHolder,LeavePageBean>  {
   /**
    * The same list object given to super, read by position in onBindViewHolder.
    */
   private List<LeavePageBean> list;
   private Context context;
    public LeaveMessageAdapter(MyHttpCycleContext context, List<LeavePageBean> list) {
        super(context, list);
        this.list = list;
        // The plain Android Context is taken from MyHttpCycleContext and used for the Picasso
        // requests.
        this.context = context.getContext();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        /**     加载视图     */
        viewHolder = new ViewHolder( LayoutInflater.from(parent.getContext()).inflate(R.layout.leave_message_item, null));
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LeavePageBean itemBean = list.get(position);
        String userName = itemBean.getUserName();
        holder.mTextName.setText(ObjectIfEmpty.stringIfEmpty(userName));

        String content = itemBean.getContent();
        holder.mTextContent.setText(ObjectIfEmpty.stringIfEmpty(content));

        // The creation time is formatted with the pattern year/month/day hour:minute.
        String date4 = TimeUtil
                .getDate5(itemBean.getCreateTime(), "yyyy/MM/dd HH:mm");
        holder.mTextTime.setText(date4);

        String replyStatus = itemBean.getReplyStatus();
        // Only a status of exactly "1" counts as replied. A null, empty or any other value shows
        // the unreplied label and color.
        if (!TextUtils.isEmpty(replyStatus) && replyStatus.equals("1") ){
            //已回复
            holder.mTextStatus.setText("已回复");
            holder.mTextStatus.setTextColor(Color.parseColor("#FFCCCCCC"));
        }else {
            //未回复
            holder.mTextStatus.setText("未回复");
            holder.mTextStatus.setTextColor(Color.parseColor("#FFFF9E2E"));
        }

        String thumbnail = itemBean.getThumbnail();
        // With no thumbnail, the literal string "null" is loaded instead. When that load fails,
        // Picasso shows the default_g error drawable, still through the Circle transform.
        if (TextUtils.isEmpty(thumbnail)){
            //若是url为空显示默认
            Picasso.with(context)
                    .load("null")
                    .error(R.mipmap.default_g)
                    .transform(new Circle())
                    .into(holder.mImagePro);

        }else {
            //显示头像
            Picasso.with(context)
                    .load(thumbnail)
                    .error(R.mipmap.default_g)
                    .transform(new Circle())
                    .into(holder.mImagePro);
        }
    }

    /**
     * Looks up the five row views once, at construction, so binding only sets their content.
     */
    class ViewHolder extends CommonBaseAdapter.ViewHolder{
        ImageView mImagePro;
        TextView mTextName;
        TextView mTextTime;
        TextView mTextContent;
        TextView mTextStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextName = (TextView) itemView.findViewById(R.id.leave_message_item_name);
            mTextContent = (TextView) itemView.findViewById(R.id.leave_message_item_content);
            mTextTime = (TextView) itemView.findViewById(R.id.leave_message_item_time);
            mTextStatus = (TextView) itemView.findViewById(R.id.leave_message_item_status);
            mImagePro = (ImageView) itemView.findViewById(R.id.leave_message_item_pro);

        }
    }
}
