/*
 * Binds each order content bean to a list row and reuses inflated rows through a tagged view
 * holder. Every row first fills the activity text, avatar, relation badge, order code, online
 * badge, customer name, community and last-update time from the bean. The result status then picks
 * one of three layouts: lost, dealt, or in progress. In progress splits into frozen or one of
 * three phases. A non-empty type passed to the three-argument constructor forces the dealt layout
 * for every row, and that layout parses signData with Gson to override the online badge,
 * community, avatar and time.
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

import com.example.timeselector.Util.TextUtil;
import com.google.gson.Gson;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.supervisor.superwidget.Circle;
import com.zenvanor.zenvanor.android.model.DingdanBean;
import com.zenvanor.zenvanor.android.model.SignDataBean;
import com.zenvanor.zenvanor.android.util.MoneyUtil;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 销售订单
 */

public class Sell_DingdanAdapter extends BaseAdapter {

    private Context context;
    private List<DingdanBean.ContentBean> pageContentBeanList;
    /**
     * Only checked for emptiness in getView. It stays null when the two-argument constructor is
     * used, so the server result status is kept.
     */
    private String type;

    public Sell_DingdanAdapter(Context context, List<DingdanBean.ContentBean> pageContentBeanList) {
        this.context = context;
        this.pageContentBeanList = pageContentBeanList;
    }

    public Sell_DingdanAdapter(Context context, List<DingdanBean.ContentBean> list, String type) {
        this.context = context;
        this.pageContentBeanList = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return pageContentBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each binding step sets or clears its views, because a recycled view still shows the previous
     * order's values wherever a step leaves them untouched.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sell_dingdan_listview_item, null);
            holder.dingdanhao = view.findViewById(R.id.dingdan_dingdanhao);
            holder.xianshang = view.findViewById(R.id.dingdan_xianshang);
            holder.newPic = view.findViewById(R.id.dingdan_new);
            holder.jindu = view.findViewById(R.id.dingdan_jindu);
            holder.dingdan_zhifubaifenbi = view.findViewById(R.id.dingdan_zhifubaifenbi);
            holder.touxiang = view.findViewById(R.id.dingdan_touxiang);
            holder.kehuname = view.findViewById(R.id.dingdan_kehu);
            holder.kehuaddress = view.findViewById(R.id.dingdan_kehuaddress);
            holder.yuguprice = view.findViewById(R.id.dingdan_yuguprice);
            holder.text_wan = view.findViewById(R.id.text_wan);
            holder.zhuangtai = view.findViewById(R.id.dingdan_zhuangtai);
            holder.status = view.findViewById(R.id.dingdan_status);
            holder.dingdan_zhihuijia = view.findViewById(R.id.dingdan_zhihuijia);
            holder.time = view.findViewById(R.id.dingdan_time);
            holder.desc = view.findViewById(R.id.dingdan_desc);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        DingdanBean.ContentBean contentBean = pageContentBeanList.get(i);
        if (pageContentBeanList != null) {

            //头像
            String customerAvatar = contentBean.getCustomerAvatar();

            //动态
            DingdanBean.OrderOperation orderOperation = contentBean.getOrderOperation();
            // Cleared first so a recycled row does not keep the previous order's activity text
            // when this order has none.
            holder.desc.setText("");
            if (orderOperation != null) {
                String content = orderOperation.getContent();
                if (!TextUtil.isEmpty(content)) {
                    // Empty content leaves the text cleared above.
                    holder.desc.setText(content);
                }
            }

            // Without an avatar, gender picks the default icon; an empty gender shows the default
            // person icon.
            if (!TextUtils.isEmpty(customerAvatar)) {
                setImg(customerAvatar, holder.touxiang);
            } else {
                // Cancels any Picasso load still pending for this recycled ImageView. Without it,
                // an earlier order's avatar could arrive later and replace the gender icon set
                // below.
                Picasso.with(context).cancelRequest(holder.touxiang);
                //客户性别  0是男，1是女
                String customerGender = contentBean.getCustomerGender();
                if (!TextUtils.isEmpty(customerGender)) {
                    if (customerGender.equals("0")) {
                        holder.touxiang.setImageResource(R.mipmap.sell_kehuman);
                    } else if (customerGender.equals("1")) {
                        holder.touxiang.setImageResource(R.mipmap.sell_kehuwoman);
                    } else {
                        holder.touxiang.setImageResource(R.mipmap.dingdan_xiangqing_people);
                    }
                } else {
                    holder.touxiang.setImageResource(R.mipmap.dingdan_xiangqing_people);
                }
            }

            //是否关联知惠家  0是不关联，1是关联
            String isRelation = contentBean.getIsRelation();
            // An empty value or "0" hides the relation badge. Any other non-empty value shows it.
            if (!TextUtil.isEmpty(isRelation)) {
                if (isRelation.equals("0")) {
                    holder.dingdan_zhihuijia.setVisibility(View.GONE);
                } else {
                    holder.dingdan_zhihuijia.setVisibility(View.VISIBLE);
                }
            } else {
                holder.dingdan_zhihuijia.setVisibility(View.GONE);
            }

            //订单号
            String orderCode = contentBean.getOrderCode();
            holder.dingdanhao.setText(orderCode + "");
            //0 线上  1线下
            String actType = contentBean.getActType();
            if (!TextUtils.isEmpty(actType)) {
                if (actType.equals("0")) {
                    holder.xianshang.setVisibility(View.VISIBLE);
                } else if (actType.equals("1")) {
                    holder.xianshang.setVisibility(View.GONE);
                } else {
                    holder.xianshang.setVisibility(View.GONE);
                }
            }

            //订单结果 0:默认，1：成交，2：丢单
            int ResultStatus = contentBean.getResultStatus();
            //最后跟进时间
            long lastUpdate = contentBean.getLastUpdate();
            // The formatted last-update time has its dashes turned into slashes. In the dealt
            // layout it can later be replaced by the sign time.
            String time = TimeUtil.getDate4(lastUpdate).replace("-", "/");
            String forecastMoney = contentBean.getForecastMoney();// 预估金额
            contentBean.getDemalMoney();
            int suspendStatus = contentBean.getSuspendStatus();//是否冷冻  0 正常 1冷冻
            String phase = contentBean.getPhase();
            String customerName = contentBean.getCustomerName();
            String customerCommunity = contentBean.getCustomerCommunity();
            // Placeholders keep the name and community fields from showing empty text.
            if (TextUtils.isEmpty(customerName)) {
                customerName = "客户姓名";
            }
            if (TextUtils.isEmpty(customerCommunity)) {
                customerCommunity = "—";
            }
            holder.kehuname.setText(customerName);
            holder.kehuaddress.setText(customerCommunity);

            // Falls back to the not-filled-in label when the formatted time is empty.
            if (!TextUtils.isEmpty(time)) {
                holder.time.setText(time);
            } else {
                holder.time.setText("未填写时间");
            }

            // Any non-empty type overrides the bean's status. With that constructor, every row
            // takes the dealt branch below.
            if (!TextUtil.isEmpty(type)) {
                ResultStatus = 1;
            }

            // Lost orders show the grey state icon. The estimate label and the forecast amount are
            // shown, or a dash when there is no forecast.
            if (ResultStatus == 2) {//丢单
                holder.jindu.setText("死单");
                holder.jindu.setTextColor(Color.parseColor("#999999"));
                holder.zhuangtai.setText("预估成交");
                holder.status.setImageResource(R.mipmap.state_gray);
                if (!TextUtils.isEmpty(forecastMoney)) {
                    holder.yuguprice.setText(MoneyUtil.parseMoney(",###,##0.00", forecastMoney));
                } else {
                    holder.yuguprice.setText("—");
                }
            } else if (ResultStatus == 1) {//成交
                holder.jindu.setVisibility(View.VISIBLE);
                holder.jindu.setText("已成交");
                holder.jindu.setTextColor(Color.parseColor("#10CCB9"));
                holder.status.setImageResource(R.mipmap.state_chengjiao);

                // The signed layout prefers data from signData, a JSON string. Fields read from
                // the bean earlier are overwritten here when signData supplies them.
                String dealMoney = contentBean.getDealMoney();//合同总额
                String signData = contentBean.getSignData();
                //签约的信息里面的头像也要判断
                //客户性别  0是男，1是女
                String customerGender = contentBean.getCustomerGender();
                // Unlike the avatar block above, an empty gender here leaves whatever image the
                // view already holds.
                if (!TextUtils.isEmpty(customerGender)) {
                    if (customerGender.equals("0")) {
                        holder.touxiang.setImageResource(R.mipmap.sell_kehuman);
                    } else if (customerGender.equals("1")) {
                        holder.touxiang.setImageResource(R.mipmap.sell_kehuwoman);
                    } else {
                        holder.touxiang.setImageResource(R.mipmap.dingdan_xiangqing_people);
                    }
                }
                if (!TextUtils.isEmpty(signData)) {
                    // A new Gson parses signData for each bound row. Malformed JSON makes fromJson
                    // throw JsonSyntaxException.
                    Gson gson = new Gson();
                    // 0 线上  1线下
                    SignDataBean signDataBean = gson.fromJson(signData, SignDataBean.class);
                    String actType1 = signDataBean.getActType();

                    // Here an empty signed act type also hides the online badge. Only "0" shows
                    // it.
                    if (!TextUtils.isEmpty(actType1)) {
                        if (actType1.equals("0")) {
                            holder.xianshang.setVisibility(View.VISIBLE);
                        } else if (actType1.equals("1")) {
                            holder.xianshang.setVisibility(View.GONE);
                        } else {
                            holder.xianshang.setVisibility(View.GONE);
                        }
                    } else {
                        holder.xianshang.setVisibility(View.GONE);
                    }
                    //小区
                    String communityName = signDataBean.getCommunityName();
                    // The community from signData replaces the customer community set earlier,
                    // with a dash when it is empty.
                    if (TextUtils.isEmpty(communityName)) {
                        communityName = "—";
                    }
                    holder.kehuaddress.setText(communityName);
                    //头像
                    String headimgurl = signDataBean.getHeadimgurl();
                    // An empty headimgurl keeps the gender icon set just above.
                    if (!TextUtils.isEmpty(headimgurl)) {
                        setImg(headimgurl, holder.touxiang);
                    }
                }

                // The contract total wins over the forecast. For example, an empty dealMoney with
                // a non-empty forecastMoney shows the estimate label with the forecast amount.
                // When both are empty, the contract label is shown with a dash.
                if (!TextUtils.isEmpty(dealMoney)) {
                    holder.zhuangtai.setText("合同总额");
                    holder.yuguprice.setText(MoneyUtil.parseMoney(",###,##0.00", dealMoney));
                } else if (!TextUtil.isEmpty(forecastMoney)) {
                    holder.zhuangtai.setText("预估成交");
                    holder.yuguprice.setText(MoneyUtil.parseMoney(",###,##0.00", forecastMoney));
                } else {
                    holder.zhuangtai.setText("合同总额");
                    holder.yuguprice.setText("—");
                }
                //signTime
                long signTime = contentBean.getSignTime();
                // A sign time of 0 counts as unset, so the last-update time stays visible.
                if (signTime != 0) {
                    String signTime1 = TimeUtil.getDate4(signTime).replace("-", "/");
                    if (!TextUtils.isEmpty(signTime1)) {
                        holder.time.setText(signTime1);
                    } else {
                        holder.time.setText("未填写时间");
                    }
                }
            } else {
                holder.jindu.setVisibility(View.VISIBLE);
                // Frozen takes precedence over the phase. A suspendStatus that is neither 0 nor 1
                // changes no progress labels.
                if (1 == suspendStatus) {//是否冷冻
                    holder.jindu.setText("冷冻");
                    holder.jindu.setTextColor(Color.parseColor("#108EE9"));
                    holder.zhuangtai.setText("预估成交");
                    holder.status.setImageResource(R.mipmap.state_lengdong);
                } else if (suspendStatus == 0) {
                    // A null phase and phases other than the three codes fall through and leave
                    // the labels from the recycled view.
                    switch (phase == null ? "" : phase) {
                        case "tr0001"://意向
                            holder.jindu.setText("意向");
                            holder.jindu.setTextColor(Color.parseColor("#FF9E2E"));
                            holder.zhuangtai.setText("预估成交");
                            holder.status.setImageResource(R.mipmap.state_yellow);
                            break;
                        case "tr0002"://设计
                            holder.jindu.setText("设计");
                            holder.jindu.setTextColor(Color.parseColor("#FF9E2E"));
                            holder.zhuangtai.setText("预估成交");
                            holder.status.setImageResource(R.mipmap.state_yellow);
                            break;
                        case "tr0003"://议价
                            holder.jindu.setText("议价");
                            holder.jindu.setTextColor(Color.parseColor("#FF9E2E"));
                            holder.zhuangtai.setText("预估成交");
                            holder.status.setImageResource(R.mipmap.state_yellow);
                            break;
                    }
                }

                // Frozen and active orders both show the forecast amount, or a dash when there is
                // none.
                if (!TextUtils.isEmpty(forecastMoney)) {
                    holder.yuguprice.setText(MoneyUtil.parseMoney(",###,##0.00", forecastMoney));
                } else {
                    holder.yuguprice.setText("—");
                }

            }
        }
        return view;
    }

    /**
     * Caches the row's child views in the tag, so each is looked up once per inflated row.
     */
    static class ViewHolder {
        public TextView dingdanhao;//订单号
        private ImageView xianshang;//线上、线下
        private ImageView newPic;//新建
        public TextView jindu;//进度
        public TextView dingdan_zhifubaifenbi;
        private ImageView touxiang;
        public TextView kehuname;//客户名字
        public TextView kehuaddress;//客户地址 或几个字
        public TextView yuguprice;//预估价格--根据状态不同，类型不同
        public TextView text_wan;//万
        public TextView zhuangtai;//状态
        private ImageView status;//状态图片
        private ImageView dingdan_zhihuijia;//是否关联知惠家
        public TextView time;//时间--根据状态不同，类型不同
        public TextView desc;//动态--这个要拿内容
    }


    /**
     * Loads the URL into the view as a circle resized to 250 by 250 pixels. The person icon is
     * shown while loading and on error. An empty URL sets that icon directly.
     */
    private void setImg(String image, ImageView imageView) {
        if (!TextUtils.isEmpty(image)) {
            Picasso.with(context).load(image).placeholder(R.mipmap.dingdan_xiangqing_people)
                    .error(R.mipmap.dingdan_xiangqing_people)
                    .transform(new Circle())
                    .resize(250, 250)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.dingdan_xiangqing_people);
        }
    }
}
