/*
 * ListView adapter in the view-holder style. getView asks the subclass for a holder only when
 * there is no recycled view, keeps the holder in the view's tag, and calls onBindViewHolder for
 * every position. Subclasses implement the two abstract methods and use inflate, which uses the
 * context taken at construction.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvanor.zenvanor.android.http.MyHttpCycleContext;

import java.util.List;

/**
 * ListView adapter in the RecyclerView style: subclasses create a holder once per row view and
 * bind it for each position. The list passed in is kept as mList, not copied.
 */
public abstract class CommonBaseAdapter<VH extends CommonBaseAdapter.ViewHolder, T> extends BaseAdapter {

    protected List<T> mList;
    private Context mContext;

    public CommonBaseAdapter(MyHttpCycleContext cycleContext, List<T> list) {
        // Only the context is kept from cycleContext, and it is read once here.
        this.mContext = cycleContext.getContext();
        this.mList = list;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    protected View inflate(int layoutRes, ViewGroup root) {
        // attachToRoot is false, so the row gets the parent's layout params but is not added to
        // it; the ListView adds it.
        return LayoutInflater.from(mContext).inflate(layoutRes, root, false);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            // The view type comes from getItemViewType, which is 0 for every row unless a subclass
            // overrides it.
            holder = onCreateViewHolder(parent, getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            // Recycled views always carry a holder, because every view this adapter creates gets
            // its holder as a tag.
            holder = (VH) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so onBindViewHolder must set every field
        // it uses, or a reused row shows another position's data.
        onBindViewHolder(holder, position);
        return convertView;
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
