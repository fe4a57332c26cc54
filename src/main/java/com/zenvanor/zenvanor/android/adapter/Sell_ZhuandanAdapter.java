/*
 * Binds DingdanBean.ContentBean records into list rows in one of two modes, chosen by the flag
 * string given to the constructor. When the flag equals "待转单", a row shows the customer's avatar,
 * community and transfer progress, and its genjinjilu block is hidden. In any other mode it shows
 * the saler's avatar, the community name, "已转给" plus the saler name, and the confirm time. In both
 * modes the order code is set. Rows reuse recycled views through a ViewHolder kept in the view's
 * tag, so every field written in one mode must be written again or the earlier row's value stays.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.supervisor.superwidget.Circle;
import com.zenvanor.zenvanor.android.model.DingdanBean;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Sell_ZhuandanAdapter extends BaseAdapter {
    /**
     * Held by reference. getCount and getView read it on every call, so the caller's changes to
     * the list appear the next time rows are drawn.
     */
    private List<DingdanBean.ContentBean> contentBeanList;

    private Context context;
    /**
     * Compared against "待转单" in each getView call, so it must be non-null.
     */
    private String flag;

    public Sell_ZhuandanAdapter(Context context, List<DingdanBean.ContentBean> contentBeanList, String flag) {
        this.context = context;
        this.contentBeanList = contentBeanList;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return contentBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated without a parent, and its looked-up child views are cached in a
        // ViewHolder stored as the tag. Recycled rows fetch that holder back instead of calling
        // findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sell_dingdan_listview_item, null);
            holder.dingdanhao = convertView.findViewById(R.id.dingdan_dingdanhao);
            holder.xianshang = convertView.findViewById(R.id.dingdan_xianshang);
            holder.newPic = convertView.findViewById(R.id.dingdan_new);
            holder.jindu = convertView.findViewById(R.id.dingdan_jindu);
            holder.dingdan_zhifubaifenbi = convertView.findViewById(R.id.dingdan_zhifubaifenbi);
            holder.touxiang = convertView.findViewById(R.id.dingdan_touxiang);
            holder.kehuname = convertView.findViewById(R.id.dingdan_kehu);
            holder.kehuaddress = convertView.findViewById(R.id.dingdan_kehuaddress);
            holder.yuguprice = convertView.findViewById(R.id.dingdan_yuguprice);
            holder.text_wan = convertView.findViewById(R.id.text_wan);
            holder.zhuangtai = convertView.findViewById(R.id.dingdan_zhuangtai);
            holder.status = convertView.findViewById(R.id.dingdan_status);
            holder.time = convertView.findViewById(R.id.dingdan_time);
            holder.desc = convertView.findViewById(R.id.dingdan_desc);
            holder.dingdan_genjinjilu = convertView.findViewById(R.id.dingdan_genjinjilu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DingdanBean.ContentBean contentBean = contentBeanList.get(position);
        // A null entry binds nothing, so that row keeps whatever its view last held.
        if (contentBean != null) {
            String transferStatus = contentBean.getTransferStatus();
            String salerAvatar = contentBean.getSalerAvatar();
            String customerAvatar = contentBean.getCustomerAvatar();
            String customerName = contentBean.getCustomerName();
            // An empty or null customer name is replaced by the literal "客户姓名".
            if (TextUtils.isEmpty(customerName)) {
                customerName = "客户姓名";
            }
            holder.kehuname.setText(customerName);
            String communityName = contentBean.getCommunityName();
            String customerCommunity = contentBean.getCustomerCommunity();
            String salerName = contentBean.getSalerName();
            String confirmTime = contentBean.getConfirmTime();
            // The pending mode uses customer fields; every other flag value takes the else branch
            // and uses saler fields.
            if (this.flag.equals("待转单")) {
                if (!TextUtils.isEmpty(customerAvatar))
                    setImg(customerAvatar, holder.touxiang);
                else {
                    // Used only when there is no customer avatar URL. "0" picks sell_kehuman, "1"
                    // sell_kehuwoman, any other non-empty value the default image, and an empty
                    // gender leaves the image untouched.
                    String customerGender = contentBean.getCustomerGender();
                    if (!TextUtils.isEmpty(customerGender)) {
                        if (customerGender.equals("0"))
                            holder.touxiang.setImageResource(R.mipmap.sell_kehuman);
                        else if (customerGender.equals("1"))
                            holder.touxiang.setImageResource(R.mipmap.sell_kehuwoman);
                        else
                            holder.touxiang.setImageResource(R.mipmap.dingdan_xiangqing_people);
                    }
                }
                // An empty community falls back to a dash.
                if (TextUtils.isEmpty(customerCommunity))
                    holder.kehuaddress.setText("—");
                else
                    holder.kehuaddress.setText(customerCommunity);
                // transferStatus "1" shows "等待接受". Anything else, including empty, shows the flag
                // text itself.
                if (!TextUtils.isEmpty(transferStatus))
                    if (transferStatus.equals("1"))
                        holder.jindu.setText("等待接受");
                    else
                        holder.jindu.setText(this.flag);
                else
                    holder.jindu.setText(this.flag);
                holder.jindu.setTextColor(Color.parseColor("#333333"));
                // The genjinjilu block exists only in the transferred mode; it is hidden here and
                // shown again in the else branch because views are recycled.
                holder.dingdan_genjinjilu.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(salerAvatar))
                    setImg(salerAvatar, holder.touxiang);
                else {
                    // Here the codes map the other way from customerGender: "1" picks sell_kehuman
                    // and "0" picks sell_kehuwoman.
                    String sex = contentBean.getSex();
                    if (!TextUtils.isEmpty(sex))
                        if (sex.equals("1"))
                            holder.touxiang.setImageResource(R.mipmap.sell_kehuman);
                        else if (sex.equals("0"))
                            holder.touxiang.setImageResource(R.mipmap.sell_kehuwoman);
                        else
                            holder.touxiang.setImageResource(R.mipmap.dingdan_xiangqing_people);
                }
                if (TextUtils.isEmpty(communityName))
                    holder.kehuaddress.setText("—");
                else
                    holder.kehuaddress.setText(communityName);
                // Java string concatenation turns a null salerName into the text "null".
                holder.jindu.setText("已转给" + salerName);
                holder.jindu.setTextColor(Color.parseColor("#333333"));
                holder.dingdan_genjinjilu.setVisibility(View.VISIBLE);
                // confirmTime is a numeric string of epoch milliseconds; a non-numeric value
                // throws NumberFormatException from parseLong. When it is empty the time text is
                // cleared.
                if (!TextUtils.isEmpty(confirmTime)) {
                    long time = Long.parseLong(confirmTime);
                    // The text from TimeUtil.getDate4 has every '-' replaced with '/' before it is
                    // shown.
                    String date = TimeUtil.getDate4(time);
                    String replace = date.replace("-", "/");
                    holder.time.setText(replace);
                } else {
                    holder.time.setText("");
                }
                // The clock icon is set only in this mode.
                holder.status.setImageResource(R.mipmap.hui_clock);
            }
            String orderCode = contentBean.getOrderCode();
            // Set in both modes, so a recycled row always shows the current order code.
            holder.dingdanhao.setText(orderCode);
        }
        return convertView;
    }

    /**
     * Loads the URL with Picasso, showing the default people image while it loads and if it fails,
     * cropping it to a circle with Circle, and resizing it to 250 by 250. An empty URL sets the
     * default image directly.
     */
    private void setImg(String url, ImageView iv) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).placeholder(R.mipmap.dingdan_xiangqing_people)
                    .error(R.mipmap.dingdan_xiangqing_people).transform(new Circle()).resize(250, 250).into(iv);
        } else {
            iv.setImageResource(R.mipmap.dingdan_xiangqing_people);
        }
    }

    /**
     * Cache of the row's child views, found once per inflated row.
     */
    static class ViewHolder {
        public TextView dingdanhao;
        private ImageView xianshang;
        private ImageView newPic;
        public TextView jindu;
        public TextView kehuname;
        public TextView dingdan_zhifubaifenbi;
        private ImageView touxiang;
        public TextView kehuaddress;
        public TextView yuguprice;
        public TextView text_wan;
        public TextView zhuangtai;
        private ImageView status;
        public TextView time;
        public TextView desc;
        private LinearLayout dingdan_genjinjilu;

    }
}
