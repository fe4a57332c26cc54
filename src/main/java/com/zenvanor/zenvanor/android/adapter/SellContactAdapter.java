/*
 * Lists contacts grouped by the first character of their sort letters, with one extra empty row
 * after the last contact. For each contact row, getView compares the row's position with the first
 * position that has the same leading character. It finds that position through the SectionIndexer
 * methods and shows the letter header only on that first row. Each row also shows the name, a
 * circular avatar loaded with Picasso or a default image, and a marker when the contact's uid
 * equals the uid passed to the constructor.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.SortModel;
import com.zenvanor.zenvanor.android.activity.supervisor.superwidget.Circle;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SellContactAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> list;
    private String TAG = "ManagerContactAdapter";
    /**
     * Compared with each contact's uid to decide whether the tvIsMy marker is shown. It may be
     * null, in which case no row matches.
     */
    private String mUid;


    public SellContactAdapter(List<SortModel> list, String mUid) {
        this.list = list;
        this.mUid = mUid;
    }

    @Override
    public int getCount() {
        // A null list gives no rows at all. Otherwise one extra position after the last contact is
        // the footer: 3 contacts give a count of 4, and position 3 is the footer.
        if (list == null) {
            return 0;
        } else {
            return list.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final SortModel mAdapterBean;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sell_contact_item, null);
            viewHolder.tvTitle = convertView.findViewById(R.id.manager_contact_name);
            viewHolder.tvLetter = convertView.findViewById(R.id.catalog);
            viewHolder.protial = convertView.findViewById(R.id.contact_image);
            viewHolder.bottomline = convertView.findViewById(R.id.manger_contact_bottom_line);
            viewHolder.tvIsMy = convertView.findViewById(R.id.manager_contact_ismine);
            viewHolder.mLinearLayout = convertView.findViewById(R.id.manager_linear);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // This footer check must come before list.get, which would throw at this position. Content
        // and lines are hidden here and shown again in the else branch, because a recycled footer
        // view can be reused for a contact.
        if (position == list.size()) {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.mLinearLayout.setVisibility(View.GONE);
            viewHolder.bottomline.setVisibility(View.GONE);
        } else {
            mAdapterBean = list.get(position);
            viewHolder.mLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.bottomline.setVisibility(View.VISIBLE);
            // 根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);

            // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                // Only the first contact of each leading character shows the header, carrying its
                // sort letters.
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mAdapterBean.getSortLetters());
            } else {
                // Hidden explicitly because a recycled view may have shown a header for an earlier
                // row.
                viewHolder.tvLetter.setVisibility(View.GONE);
            }

            viewHolder.tvTitle.setText(mAdapterBean.getName());

            String url_portrait = mAdapterBean.getThumbnail();


            Log.d(TAG, "getView: " + position + "--" + url_portrait);

            // A null or empty URL uses the default image. ARGB_4444 stores two bytes per pixel
            // instead of four. The Circle transform is applied before the image reaches the view.
            if (!TextUtils.isEmpty(url_portrait)) {
                Picasso.with(parent.getContext()).load(url_portrait).config(Bitmap.Config.ARGB_4444)
                        .placeholder(R.mipmap.default_g).error(R.mipmap.default_g)
                        .transform(new Circle())
                        .into(viewHolder.protial);
            } else {
                viewHolder.protial.setImageResource(R.mipmap.default_g);
            }
            String uid = mAdapterBean.getUid();
            // Each contact needs a non-null uid, since equals is called on it.
            if (uid.equals(mUid)) {
                viewHolder.tvIsMy.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvIsMy.setVisibility(View.GONE);
            }

        }

        return convertView;
    }


    /**
     * Holds the row's child views in the tag, so lookups happen only when a row is first inflated.
     */
    public class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView protial;
        View topline;
        View bottomline;
        TextView tvIsMy;

        LinearLayout mLinearLayout;
    }


    @Override
    public Object[] getSections() {
        // No section labels are returned. Sections here are character codes, not indexes into this
        // array.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // getCount() includes the trailing footer row, so only real list items are searched
        for (int i = 0; list != null && i < list.size(); i++) {
            // Each contact needs non-null, non-empty sort letters, because charAt(0) is read.
            String sortStr = list.get(i).getSortLetters().toUpperCase();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }


    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw code of the first sort character, without upper-casing: 'B' gives 66.
        // Valid only for contact positions below list.size(), never the footer.
        return list.get(position).getSortLetters().charAt(0);

    }
}
