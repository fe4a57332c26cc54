/*
 * Fills an order-style row layout with follow-up reminder models. Each row reuses its views
 * through a ViewHolder stored in the row's tag. getView shows or hides an online tag based on
 * actType and sets the order code. It maps a phase code to a stage label and shows an avatar,
 * either from its URL through setImg or from a gender-based default. It fills in name and
 * community with placeholders when they are empty, formats the forecast amount with MoneyUtil, and
 * builds a reminder sentence by slicing the getDate4 text of the remind time. setImg loads a
 * circular, resized avatar with Picasso.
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
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.supervisor.superwidget.Circle;
import com.zenvanor.zenvanor.android.model.GenjinTixingModel;
import com.zenvanor.zenvanor.android.util.MoneyUtil;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GenjinTiXingAdapter extends BaseAdapter {
    /**
     * Used for row inflation and as the Picasso context in setImg.
     */
    private Context context;
    private List<GenjinTixingModel> genjinTixingModels;

    public GenjinTiXingAdapter(Context context,List<GenjinTixingModel> genjinTixingModels){
        this.context = context;
        this.genjinTixingModels = genjinTixingModels;
    }
    @Override
    public int getCount() {
        // The list must not be null, because size() is called on it directly.
        return genjinTixingModels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index boxed as an Integer, not the model at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            // The row is inflated without a parent, and the ListView attaches the returned view
            // itself.
            convertView = inflater.inflate(R.layout.sell_dingdan_listview_item,null);
            holder.dingdanhao = (TextView) convertView.findViewById(R.id.dingdan_dingdanhao);
            holder.xianshang = (ImageView) convertView.findViewById(R.id.dingdan_xianshang);
            holder.newPic = (ImageView) convertView.findViewById(R.id.dingdan_new);
            holder.jindu = (TextView) convertView.findViewById(R.id.dingdan_jindu);
            holder. dingdan_zhifubaifenbi = (TextView) convertView.findViewById(R.id.dingdan_zhifubaifenbi);
            holder.touxiang = (ImageView) convertView.findViewById(R.id.dingdan_touxiang);
            holder.kehuname = (TextView) convertView.findViewById(R.id.dingdan_kehu);
            holder.kehuaddress = (TextView) convertView.findViewById(R.id.dingdan_kehuaddress);
            holder.yuguprice = (TextView) convertView.findViewById(R.id.dingdan_yuguprice);
            holder.text_wan = (TextView) convertView.findViewById(R.id.text_wan);
            holder.zhuangtai = (TextView) convertView.findViewById(R.id.dingdan_zhuangtai);
            holder.status = (ImageView) convertView.findViewById(R.id.dingdan_status);
            holder.time = (TextView) convertView.findViewById(R.id.dingdan_time);
            holder.desc = (TextView) convertView.findViewById(R.id.dingdan_desc);
            // The holder goes in the tag so that recycled rows reuse the lookups above.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        GenjinTixingModel genjinTixingModel = genjinTixingModels.get(position);
        if (genjinTixingModels != null){
            // An actType of 0 shows the online tag, and every other value hides it.
            int actType = genjinTixingModel.getActType();
            if (actType == 0){
                holder.xianshang.setVisibility(View.VISIBLE);  //显示标签
            }else {
                holder.xianshang.setVisibility(View.GONE);  //不显示标签
            }

            //订单编号
            String orderCode = genjinTixingModel.getOrderCode();
            //客户头像
            String customerAvatar = genjinTixingModel.getCustomerAvatar();
            //订单阶段
            String phase_ = genjinTixingModel.getPhase();
            //客户姓名
            String customerName = genjinTixingModel.getCustomerName();
            //客户小区名
            String customerCommunity = genjinTixingModel.getCustomerCommunity();
            //预估成交
            String forecastMoney = genjinTixingModel.getForecastMoney();

            //提醒时间
            long remindTime = genjinTixingModel.getRemindTime();

            // Sets the order code as is, so a null code shows as empty text.
            holder.dingdanhao.setText(orderCode);

            // num stays -1 for unknown phases. For -1 the second switch has no matching case, so
            // the stage text and color keep whatever this row view last showed.
            int num = -1;

            // A null phase is treated as an unknown code; any unknown code leaves num
            // at -1.
            switch (phase_ == null ? "" : phase_){
                // Each known code maps to an index. For example, "tr0002" gives num 1, and the
                // next switch turns that into the label "设计".
                case "tr0001":
                    num = 0 ;
                    break;
                case "tr0002":
                    num = 1 ;
                    break;
                case "tr0003":
                    num = 2 ;
                    break;
                default:
                    break;

            }

            // All three stages use the same text color and differ only in their label.
            switch (num){
                case 0:
                    holder.jindu.setText("意向");
                    holder.jindu.setTextColor(Color.parseColor("#FF9E2E"));
                    break;
                case 1:
                    holder.jindu.setText("设计");
                    holder.jindu.setTextColor(Color.parseColor("#FF9E2E"));

                    break;
                case 2:
                    holder.jindu.setText("议价");
                    holder.jindu.setTextColor(Color.parseColor("#FF9E2E"));
                    break;
            }



            // This label is fixed for every row.
            holder.zhuangtai.setText("预估成交");

            // When there is no avatar and gender is empty, the default portrait is shown.
            if (!TextUtils.isEmpty(customerAvatar)){
                setImg(customerAvatar,holder.touxiang);
            }else {
                // Gender "0" gives the male portrait, "1" gives the female one, and any other
                // non-empty value falls back to the generic portrait.
                String customerGender = genjinTixingModel.getCustomerGender();   //0 男，1 女
                if (!TextUtils.isEmpty(customerGender)) {
                    if (customerGender.equals("0")){
                        holder.touxiang.setImageResource(R.mipmap.sell_kehuman);
                    }else if (customerGender.equals("1")){
                        holder.touxiang.setImageResource(R.mipmap.sell_kehuwoman);
                    }else{
                        holder.touxiang.setImageResource(R.mipmap.dingdan_xiangqing_people);
                    }
                }else {
                    holder.touxiang.setImageResource(R.mipmap.dingdan_xiangqing_people);
                }

            }
            // An empty or null name is replaced by a placeholder label, so the name view is never
            // blank.
            if (TextUtils.isEmpty(customerName)){
                customerName = "客户姓名";
            }


            holder.kehuname.setText(customerName);
            // An empty or null community is shown as a dash.
            if (TextUtils.isEmpty(customerCommunity)){
                customerCommunity = "—";
            }

            holder.kehuaddress.setText(customerCommunity);


            // Only non-empty amounts go to MoneyUtil.parseMoney, with a pattern that groups digits
            // and keeps two decimals. A null or empty amount shows a dash.
            if (!TextUtils.isEmpty(forecastMoney)){
                // 预估成交格式
                holder.yuguprice.setText(MoneyUtil.parseMoney(",###,##0.00",forecastMoney));
            }else {
                holder.yuguprice.setText("—");
            }

            if (!TextUtils.isEmpty(remindTime+"")){
                // The substring calls below need getDate4 to return text with a '-' before a space
                // and a ':' after that space. Without that shape, indexOf returns -1 and substring
                // can throw.
                String date4 = TimeUtil.getDate4(remindTime);
                // day is the text between the last '-' and the first space, and hour is the text
                // between that space and the first ':'. For a "yyyy-MM-dd HH:mm" shape, that gives
                // dd and HH.
                String day = date4.substring(date4.lastIndexOf("-")+1, date4.indexOf(" "));
                String hour = date4.substring(date4.indexOf(" ")+1,date4.indexOf(":"));
                // min takes everything after the first ':'. If seconds were present, it would hold
                // "mm:ss".
                String min = date4.substring(date4.indexOf(":")+1);
                holder.time.setText("跟进时间为 "+day+"日"+hour+" 时"+min+"分，请提前准备。");
            }else {
                holder.time.setText("未填写时间");
            }

            // Every row gets the clock icon, whatever the phase or time.
            holder.status.setImageResource(R.mipmap.state_clock);


        }
        return convertView;
    }

    /**
     * Holds the row views found once when a row is inflated. getView reads them again on each
     * bind.
     */
    static class ViewHolder{
        public TextView dingdanhao;       //订单号
        private ImageView xianshang;       //线上
        private ImageView newPic;
        public TextView jindu;               //进度
        public TextView dingdan_zhifubaifenbi;  //支付百分比
        private ImageView touxiang;           //头像
        public TextView kehuname;             //客户姓名
        public TextView kehuaddress;         //客户地址
        public TextView yuguprice;          //预估报价
        public TextView text_wan;          //万
        public TextView zhuangtai;           //状态
        private ImageView status;                //状态
        public TextView time;                //时间
        public TextView desc;
    }

    /**
     * Loads the avatar through Picasso. The generic portrait shows while loading and on failure,
     * and the image is cropped by the Circle transform and resized to 250 by 250. An empty URL
     * sets the generic portrait directly, with no request.
     */
    private void setImg(String mUrl, ImageView touxiang) {
        if (!TextUtils.isEmpty(mUrl)) {
            Picasso
                    .with(context)
                    .load(mUrl)
                    .placeholder(R.mipmap.dingdan_xiangqing_people)
                    .error(R.mipmap.dingdan_xiangqing_people)
                    .transform(new Circle())
                    .resize(250,250)
                    .into(touxiang);

        }else{
            touxiang.setImageResource(R.mipmap.dingdan_xiangqing_people);
        }
    }

}
