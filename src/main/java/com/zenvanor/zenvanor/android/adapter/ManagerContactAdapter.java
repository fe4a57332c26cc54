/*
 * Binds SortModel contacts to ListView rows and adds one extra footer row after the last contact
 * that shows a count label. getView compares the position with list.size() to choose between
 * footer binding and contact binding. For contact rows, getSectionForPosition and
 * getPositionForSection together decide whether the row shows its letter header. That header
 * appears only on the first row of each letter group. Avatars load through Picasso with a circular
 * transform and fall back to a default image.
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

public class ManagerContactAdapter extends BaseAdapter implements SectionIndexer {

    private List<SortModel> list = null;
    private String TAG="ManagerContactAdapter";
    /**
     * Keeps the caller's list reference rather than a copy. A null list makes getCount return 0.
     */
    public ManagerContactAdapter(List<SortModel> list, String uid){
        this.list = list;
        this.mUid=uid;
    }
    private String mUid;

    @Override
    public int getCount() {
        // The +1 reserves the footer at index list.size(). For example, 3 contacts give a count of
        // 4, and an empty list still gives 1, so the footer row is drawn.
        return list == null ? 0 : list.size()+1;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Rows are recycled. Child views are looked up once and cached in the tag, so every branch
        // below must reset the visibility of each view it touches.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.manager_contact_item, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.manager_contact_name);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.protial = (ImageView) convertView.findViewById(R.id.contact_image);
            viewHolder.tvDepartment= (TextView) convertView.findViewById(R.id.manager_contact_depart);
            viewHolder.bottomline=convertView.findViewById(R.id.manger_contact_bottom_line);
            viewHolder.tvIsMy= (TextView) convertView.findViewById(R.id.manager_contact_ismine);
            viewHolder.tvDialog= (TextView) convertView.findViewById(R.id.textDialog);
            viewHolder.mLinearLayout= (LinearLayout) convertView.findViewById(R.id.manager_linear);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ViewGroup.LayoutParams params = viewHolder.mLinearLayout.getLayoutParams();
        // 72dp 转换为像素
        int i = (int) (parent.getContext().getResources().getDisplayMetrics().density * 72 + 0.5f);
        // Converts 72dp to pixels, with the +0.5 rounding to nearest. At density 2.0 this is
        // 144.5, truncated to 144 px.
        params.height= i ;
        viewHolder.mLinearLayout.setLayoutParams(params);
        // Only the extra row added by getCount has this position.
        if(position==list.size()){
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.tvDialog.setVisibility(View.VISIBLE);
            // An empty list shows blank text instead of a count.
            if(list.size()==0){
                viewHolder.tvDialog.setText("");
            }else{
                viewHolder.tvDialog.setText(list.size()+"位同事");
            }
            // Hides the contact body and divider so that only the count label remains.
            viewHolder.mLinearLayout.setVisibility(View.GONE);
            viewHolder.bottomline.setVisibility(View.GONE);
        }else{
            final SortModel mContent = list.get(position);
            // Restores views that a recycled footer row had hidden or shown.
            viewHolder.tvDialog.setVisibility(View.GONE);
            viewHolder.mLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.bottomline.setVisibility(View.VISIBLE);
                // The section is the character code of the row's first sort letter. The header
                // shows only when this row is the first index with that letter. For example, with
                // sort letters A, A, B, rows 0 and 2 get headers and row 1 does not.
                int section = getSectionForPosition(position);
                if (position == getPositionForSection(section)) {
                    viewHolder.tvLetter.setVisibility(View.VISIBLE);
                    viewHolder.tvLetter.setText(mContent.getSortLetters());
                } else {
                    viewHolder.tvLetter.setVisibility(View.GONE);
                }
                viewHolder.tvTitle.setText(mContent.getName());
                //设置图片
                String thumbnail = mContent.getThumbnail();
                Log.d(TAG, "getView: "+position+"--"+thumbnail);
                // A null or empty thumbnail sets the default image directly, which also clears any
                // avatar left on a recycled row. Otherwise Picasso shows the same default as
                // placeholder and on error.
                if (!TextUtils.isEmpty(thumbnail)) {
                    Picasso.with(parent.getContext()).load(thumbnail).config(Bitmap.Config.ARGB_4444)
                            .placeholder(R.mipmap.default_g)
                            .error(R.mipmap.default_g)
                            .transform(new Circle())
                            .into(viewHolder.protial);
                } else {
                    viewHolder.protial.setImageResource(R.mipmap.default_g);
                }
                int active = mContent.getActive();
                String department = mContent.getDepartment();
                // The department view is hidden when the text is null or empty. Both branches set
                // visibility because rows are recycled.
                if (TextUtils.isEmpty(department)){
                    viewHolder.tvDepartment.setVisibility(View.GONE);
                }else {
                    viewHolder.tvDepartment.setVisibility(View.VISIBLE);
                    viewHolder.tvDepartment.setText(department);
                }

        }
        return convertView;
    }



    /**
     * Holds the child views looked up once per inflated row and stored with setTag.
     */
    public class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView protial;
        LinearLayout mLinearLayout;
        View topline;
        View bottomline;
        TextView tvIsMy;
        TextView tvDialog;
        TextView tvDepartment;

    }


    /**
     * 根据ListView的当前位置获取分类的首字母的Char ASCII值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter; for example, "B" gives 66. The sort
        // letters string must be non-empty, or charAt throws.
        return list.get(position).getSortLetters().charAt(0);
    }


    @Override
    public Object[] getSections() {
        // An empty array means the indexer supplies no section labels.
        return new Object[0];
    }

    /**
     * 根据分类的首字母的Char ASCII值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan that getView calls once per contact row. It uppercases the first letter
        // before comparing and returns -1 when no row matches.
        for (int i = 0; i < list.size(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }
    private static final int DOUBLE_LINE_HEIGHT = 72;
}
