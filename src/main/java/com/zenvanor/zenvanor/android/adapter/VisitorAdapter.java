/*
 * Fills item_visitor rows from a list of VisitorBean.Visitor. Each row shows the visitor's avatar,
 * loaded with Glide into a CircleImageView, along with the nickname, event message and date text.
 * Views are recycled through a ViewHolder kept in the tag, and every field is rewritten on each
 * bind.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.VisitorBean;
import com.zenvanor.zenvanor.android.widget.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class VisitorAdapter extends BaseAdapter {

    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Kept by reference, so the caller's changes show on the next redraw.
     */
    private List<VisitorBean.Visitor> list;

    public VisitorAdapter(List<VisitorBean.Visitor> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the actual visitor bean, unlike getItemId.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VisitorBean.Visitor person = list.get(i);
        ViewHolder holder;
        if (view == null) {
            // Inflated with the parent's context and no parent, and the found views are cached in
            // the holder tag.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_visitor, null);
            holder = new ViewHolder();
            holder.avatar = (CircleImageView) view.findViewById(R.id.iv_visitor_avatar);
            holder.nickName = (TextView) view.findViewById(R.id.tv_visitor_name);
            holder.intention = (TextView) view.findViewById(R.id.tv_visitor_intention);
            holder.date = (TextView) view.findViewById(R.id.tv_visitor_date);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Glide starts a new load into the recycled avatar view on every bind, which replaces any
        // earlier request for that view.
        Glide.with(view.getContext()).load(person.getHeadimgurl()).into(holder.avatar);
        holder.nickName.setText(person.getNickname());
        holder.intention.setText(person.getEventMessage());
        // The date string is shown exactly as received.
        holder.date.setText(person.getDateTime());


        return view;
    }

    public class ViewHolder {
        CircleImageView avatar;
        TextView nickName;
        TextView intention;
        TextView date;
    }
}
