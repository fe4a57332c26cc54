/*
 * Lists customer contacts in manager_contact_item rows and serves as a SectionIndexer keyed on the
 * first character of each item's sort letters. A bit-mask mode chosen in the constructor hides the
 * avatar, the address line, the letter header or the to-shop status, and can skip the fixed row
 * height. Items whose uid is null or EMPTY_UID act as letter headers: their contact layout is
 * hidden and only the sort letter is shown. Because rows are recycled, getView first sets the
 * layout and bottom line visible again and then reapplies each mode bit for the current item.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.supervisor.superwidget.Circle;
import com.zenvanor.zenvanor.android.model.CustomListModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomListAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Sex codes compared with getSex to choose the default avatar when an item has no thumbnail.
     */
    private static final String SEX_MALE = "0";
    private static final String SEX_FEMALE = "1";
    /**
     * A uid equal to this, or a null uid, marks an item as a letter header rather than a contact.
     */
    public static final String EMPTY_UID = "0";

    // 表示列表项的展示模式；默认情况下，要展示图标、部门、到店状态、字符索引
    private int mListMode;
    /**
     * Bit values for mListMode; getView tests the literals 1, 2, 4, 8 and 16 rather than these
     * names, so each literal must stay equal to its constant.
     */
    private static final int LIST_MODE_NO_ICON = 1;
    private static final int LIST_MODE_NO_DEPARTMENT = 2;
    private static final int LIST_MODE_NO_CHARACTER = 4;
    private static final int LIST_MODE_NO_TOSHOP = 8;
    private static final int LIST_MODE_ONE_LINE = 16;
    //条目显示两行时的高度（dp）
    private static  final int DOUBLE_LINE_HEIGHT = 72;

    //各位含义 1:隐藏图标 2:隐藏部门 4:隐藏字符索引 8:隐藏到店状态 16:不设置固定行高
    public static final int CUSTOM_ALL_LIST_TYPE = 1|2|8|16;
    /**
     * Zero sets no bit, so every part is shown and the two-line height is applied;
     * CUSTOM_ALL_LIST_TYPE, 1|2|8|16 = 27, keeps only names and letter headers.
     */
    public static final int CUSTOM_ALL_LIST_TYPE_DEFAULT = 0;

    // 数据内容
    private List<CustomListModel> mCustomListModel;

    /**
     * The type argument is not stored; this constructor always uses the default mode.
     */
    public CustomListAdapter(List<CustomListModel> CustomListModel, String type) {
        mCustomListModel = CustomListModel;
        mListMode = CUSTOM_ALL_LIST_TYPE_DEFAULT;
    }

    /**
     * mode is an OR of the bit values, e.g. 1|4 = 5 hides the avatar and the letter headers while
     * the address and status still show.
     */
    public CustomListAdapter(List<CustomListModel> mCustomListModel, int mode) {
        this.mCustomListModel = mCustomListModel;
        mListMode = mode;
    }

    @Override
    public int getCount() {
        return mCustomListModel == null ? 0 : mCustomListModel.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, since items carry no id of their own here.
        return i;
    }

    public class ViewHolder {
        //包含头像、姓名等信息的条目布局
        LinearLayout listManagerLayout;
        //底部线
        View contactBottomline;
        //字符索引
        TextView tvLetter;
        //头像
        ImageView contactImage;
        //姓名
        TextView contactName;
        //姓名下方的地址
        TextView contactDepartment;
        //到店状态
        TextView contactStatus;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.manager_contact_item, null);
            holder.contactName = (TextView) convertView.findViewById(R.id.manager_contact_name);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            holder.contactImage = (ImageView) convertView.findViewById(R.id.contact_image);
            holder.contactDepartment = (TextView) convertView.findViewById(R.id.manager_contact_depart);
            holder.contactBottomline = convertView.findViewById(R.id.manger_contact_bottom_line);
            holder.listManagerLayout = (LinearLayout) convertView.findViewById(R.id.manager_linear);
            holder.contactStatus = (TextView) convertView.findViewById(R.id.manager_contact_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CustomListModel cm = mCustomListModel.get(position);
        //复用item时恢复显示状态
        holder.listManagerLayout.setVisibility(View.VISIBLE);
        holder.contactBottomline.setVisibility(View.VISIBLE);
        //设置姓名
        holder.contactName.setText(cm.getName());

        // Bit 1 hides the avatar; otherwise the thumbnail is loaded, or, with none, a default
        // drawable chosen by the sex code.
        if ((mListMode & 1) == 1){
            holder.contactImage.setVisibility(View.GONE);
        }else {
            String imageUrl = cm.getThumbnail();
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.with(parent.getContext())
                        .load(imageUrl)
                        .config(Bitmap.Config.ARGB_4444)
                        .placeholder(R.mipmap.default_g)
                        .error(R.mipmap.default_g)
                        .transform(new Circle())
                        .into(holder.contactImage);
            } else {
                //无头像时按客户性别显示默认图
                if (!TextUtils.isEmpty(cm.getSex()) && cm.getSex().equals(SEX_FEMALE)) {
                    // These requests load the text "null" with the same drawable as placeholder
                    // and error, so that drawable, here the female default, is what the row shows.
                    Picasso.with(parent.getContext())
                            .load("null")
                            .config(Bitmap.Config.ARGB_4444)
                            .placeholder(R.mipmap.sell_kehuwoman)
                            .error(R.mipmap.sell_kehuwoman)
                            .transform(new Circle())
                            .into(holder.contactImage);
                } else if (!TextUtils.isEmpty(cm.getSex()) && cm.getSex().equals(SEX_MALE)) {
                    Picasso.with(parent.getContext())
                            .load("null")
                            .config(Bitmap.Config.ARGB_4444)
                            .placeholder(R.mipmap.sell_kehuman)
                            .error(R.mipmap.sell_kehuman)
                            .transform(new Circle())
                            .into(holder.contactImage);
                } else {
                    // A sex code that is empty or neither "0" nor "1" falls back to the general
                    // default drawable.
                    Picasso.with(parent.getContext())
                            .load("null")
                            .config(Bitmap.Config.ARGB_4444)
                            .placeholder(R.mipmap.default_g)
                            .error(R.mipmap.default_g)
                            .transform(new Circle())
                            .into(holder.contactImage);
                }
            }

        }

        // Bit 4 hides the letter view on every row, including header items, which then show only
        // their contact layout.
        if ((mListMode & 4) == 4) {
            holder.tvLetter.setVisibility(View.GONE);
        } else {
            //uid 为空或为 EMPTY_UID 的条目作为字母索引的分组标题
            if (cm.getUid() != null && !EMPTY_UID.equals(cm.getUid())) {
                holder.tvLetter.setVisibility(View.GONE);
            } else {
                // Hiding the contact layout leaves only the letter text; this is why the layout is
                // made visible again at the start of each bind.
                holder.listManagerLayout.setVisibility(View.GONE);
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(cm.getSortLetters());
            }
        }

        //到店状态
        int statusFlag =  8;
        if (((mListMode & statusFlag) !=  statusFlag ) && (cm.getIsToShop())) {
            holder.contactStatus.setText(cm.getToShopStatus());
            holder.contactStatus.setVisibility(View.VISIBLE);
        } else {
            holder.contactStatus.setVisibility(View.GONE);
        }

        // Bit 2 hides the second line; otherwise it shows the address, or a dash when the address
        // is empty.
        if ((mListMode & 2) == 2) {
            holder.contactDepartment.setVisibility(View.GONE);
        }else {
            if (!TextUtils.isEmpty(cm.getAddress())) {
                holder.contactDepartment.setText(cm.getAddress());
            } else {
                holder.contactDepartment.setText("—");
            }
        }

        //非单行模式下按屏幕密度设置两行的固定高度
        if ((mListMode & 16) != 16) {
            ViewGroup.LayoutParams lp = holder.listManagerLayout.getLayoutParams();
            float density = parent.getContext().getResources().getDisplayMetrics().density;
            // Converts 72 dp to pixels with rounding, e.g. density 1.33 gives 95.76, plus 0.5 is
            // 96.26, cast to 96.
            lp.height = (int) ((DOUBLE_LINE_HEIGHT * density) + 0.5f);
            holder.listManagerLayout.setLayoutParams(lp);
        }

        return convertView;
    }

    /**
     * Takes the first character after trimming, uppercased: A to Z returns itself and anything
     * else "#", e.g. " wang" gives "W" and "张" gives "#". An empty or blank string makes substring
     * throw.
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

    /**
     * The section is the char code of the first sort letter, not uppercased, so "A" gives 65 and
     * "a" gives 97.
     */
    @Override
    public int getSectionForPosition(int position) {
        return mCustomListModel.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // An empty array is returned, so lookups go only through the two position methods.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first item whose uppercased first sort letter has
        // code section, e.g. 66 finds the first "B" or "b" item; -1 when none matches.
        for (int i = 0;i<getCount();i++){

            if (mCustomListModel.get(i).getSortLetters().toUpperCase().charAt(0) == section){
                return i;
            }
        }

        return -1;
    }

}
