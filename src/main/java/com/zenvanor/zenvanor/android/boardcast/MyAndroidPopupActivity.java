/*
 * Handles a tap on an Aliyun system notification inside an activity of its own. The push's extra
 * map is turned into an AliyunModel, its type picks a CRM or B2B screen, and the activity then
 * closes itself. getLoginBean fills the cached loginBean field and isLogin checks the stored
 * access token; both run before the switch. The switch largely repeats
 * MyMessageReceiver.onNotificationOpened, but screens are started from this activity, so no task
 * flags are set, and types 13 and 14 go through static helpers on their target activities.
 */
package com.zenvanor.zenvanor.android.boardcast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.Gson;
import com.zenvanor.zenvanor.android.activity.common.B2BPurchaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.TabCrmActivity;
import com.zenvanor.zenvanor.android.activity.crm.findfragment.BalancesActivity;
import com.zenvanor.zenvanor.android.activity.crm.findfragment.Dingdan_xiangqing_web;
import com.zenvanor.zenvanor.android.activity.crm.findfragment.Sell_DanzhuandanActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.CustomerFollowDetailActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.GenjinTixingActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.ShejiQunrenYunActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailFinishActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.ReceivePayDetailActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.AliyunModel;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.util.PreferencesUtils;
import com.zenvanor.zenvanor.android.util.SPUtil;

import java.util.Map;

public class MyAndroidPopupActivity extends AndroidPopupActivity {

    private PreferencesUtils preferencesUtils;
    /**
     * Cached user record; while it is null, the URL-based cases (4, 12, 5, 8, 9) open
     * TabCrmActivity instead of a detail page.
     */
    private LoginBean loginBean = null;

    /**
     * Loads the login object only while the cache is empty, so a null result is retried on the
     * next call and a found one is reused for the rest of this instance's life.
     */
    private void getLoginBean(Context context) {
        if (loginBean == null) {
            preferencesUtils = new PreferencesUtils(context);
            loginBean = (LoginBean) preferencesUtils.getLoginObject();
        }
    }

    //判断是否已登录
    private boolean isLogin(Context context) {
        // A missing or empty ACCESS_TOKEN counts as logged out; the "" default stands for an
        // absent key.
        return !TextUtils.isEmpty((String) SPUtil.get(context, "ACCESS_TOKEN", ""));
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.e("MyMessageReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        getLoginBean(this);
        Intent intent = null;
        // Round-trips the map through JSON so Gson can fill AliyunModel's fields from keys with
        // matching names, e.g. {type=4, url=...} sets type and url; keys with no matching field
        // are ignored by Gson.
        String jsonString = new Gson().toJson(extraMap);
        AliyunModel aliyunModel = new Gson().fromJson(jsonString, AliyunModel.class);
        String aliyunurl = aliyunModel.getUrl();
        Log.e("MyMessageReceiver", "aliyunurl::" + aliyunurl);
        // A push without a type takes the switch's default, as in MyMessageReceiver.
        String type = aliyunModel.getType();
        // This check runs after parsing, so a malformed payload still throws before the
        // not-logged-in case can return. This path calls finish() itself before returning.
        if (!isLogin(this)) {
            finish();
            return;
        }
        // Types are compared as exact strings, so "04" or " 4" fall to the default branch.
        switch (type == null ? "" : type) {
            case "2":
                intent = new Intent(this, GenjinTixingActivity.class);
                intent.putExtra("titlename", "订单转接");
                break;
            case "1":// 新客户转单
                intent = new Intent(this, Sell_DanzhuandanActivity.class);
                break;
            case "3":// 已转单
                intent = new Intent(this, Sell_DanzhuandanActivity.class);
                intent.putExtra("flag", "已转单");
                break;
            // Types 12 and 4 share one branch. The order fields come from the push URL's query:
            // url ...?order_code=A1&uid=7&companyCode=C gives loadUrl = CRMORDERDETAIL +
            // "order_code=A1&uid=7&companyCode=C". A missing parameter comes back null and is
            // concatenated as the text null.
            case "12":
            case "4":
                // The token and the login object come from different stores (SPUtil and
                // PreferencesUtils), so a logged-in token can still leave loginBean null; that
                // case opens the CRM home.
                if (loginBean != null) {
                    String orderCode = Uri.parse(aliyunurl).getQueryParameter("order_code");
                    String uid = Uri.parse(aliyunurl).getQueryParameter("uid");
                    String companyCode = Uri.parse(aliyunurl).getQueryParameter("companyCode");
                    String loadUrl = Contacts.CRMORDERDETAIL +
                            "order_code=" + orderCode +
                            "&uid=" + uid +
                            "&companyCode=" + companyCode;
                    intent = new Intent(this, CrmOrderDetailActivity.class);
                    intent.putExtra("loadUrl", loadUrl);
                    intent.putExtra("orderCode", orderCode);

                } else {//未登录
                    intent = new Intent(this, TabCrmActivity.class);
                }
                break;
            case "5"://订单结算
                if (loginBean != null) {
                    String settlementCode = Uri.parse(aliyunurl).getQueryParameter("settlementCode");
                    String uid = Uri.parse(aliyunurl).getQueryParameter("uid");
                    String companyCode = Uri.parse(aliyunurl).getQueryParameter("companyCode");
                    // Same query-to-URL pattern as types 4 and 12, keyed by settlementCode; only
                    // loadUrl is passed, with no code as a separate extra.
                    String loadUrl = Contacts.BossCalcuDetail + "settlementCode=" + settlementCode + "&uid=" + uid + "&companyCode=" + companyCode;
                    intent = new Intent(this, Dingdan_xiangqing_web.class);
                    intent.putExtra("loadUrl", loadUrl);

                } else {//未登录
                    intent = new Intent(this, TabCrmActivity.class);
                }
                break;
            case "6"://设计确认转单
                intent = new Intent(this, GenjinTixingActivity.class);
                intent.putExtra("titlename", "设计确认");
                break;
            case "7"://收到款项
                // The pay number is read from the model's own field, not from the URL's query.
                String payNo = aliyunModel.getPayNo();
                intent = new Intent(this, ReceivePayDetailActivity.class);
                intent.putExtra("payNo", payNo);
                break;
            case "8"://订单终点，签约详情
                if (loginBean != null) {
                    String orderCode = Uri.parse(aliyunurl).getQueryParameter("order_code");
                    String uid = Uri.parse(aliyunurl).getQueryParameter("uid");
                    String companyCode = Uri.parse(aliyunurl).getQueryParameter("companyCode");
                    // Comparing the URL's uid with the stored user's uid picks the page: equal
                    // gives HeTongXiangqing, otherwise HeTongXiangqing2 with action=read appended,
                    // e.g. uid=7 for a user whose uid is 8 yields ...&companyCode=C&action=read.
                    String loadUrl = uid.equals(loginBean.getUid()) ? (Contacts.HeTongXiangqing +
                            "order_code=" + orderCode +
                            "&uid=" + uid +
                            "&companyCode=" + companyCode)
                            :
                            (Contacts.HeTongXiangqing2 +
                                    "order_code=" + orderCode +
                                    "&uid=" + uid +
                                    "&companyCode=" + companyCode +
                                    "&action=read");
                    intent = new Intent(this, CrmOrderDetailFinishActivity.class);
                    intent.putExtra("loadUrl", loadUrl);
                    intent.putExtra("orderCode", orderCode);
                    intent.putExtra("leftText", "返回");
                } else {//未登录
                    intent = new Intent(this, TabCrmActivity.class);
                }
                break;
            case "9"://云设计
                if (loginBean != null) {
                    String cloudOrderCode = Uri.parse(aliyunurl).getQueryParameter("cloudOrderCode");
                    // Only cloudOrderCode is read from the query; the screen is the same as for
                    // type 8, carrying cloudOrderCode instead of orderCode.
                    String loadUrl = Contacts.YunSheji_XiangQing + "cloudOrderCode=" + cloudOrderCode;
                    intent = new Intent(this, CrmOrderDetailFinishActivity.class);
                    intent.putExtra("loadUrl", loadUrl);
                    intent.putExtra("cloudOrderCode", cloudOrderCode);
                    intent.putExtra("leftText", "返回");
                } else {//未登录
                    intent = new Intent(this, TabCrmActivity.class);
                }
                break;
            case "11"://设计确认
                intent = new Intent(this, ShejiQunrenYunActivity.class);
                intent.putExtra("titlename", "设计确认");
                break;
            case "13"://客户跟进详情
                String cusId = aliyunModel.getId();
                // The customer id comes from the model's id field, and intent stays null on this
                // path.
                CustomerFollowDetailActivity.skipFollowDetail(this, cusId);
                break;
            case "14"://余额更改
                BalancesActivity.skipBalancesActivity(this);
                break;
            case "15"://待办事项
                intent = new Intent(this, TabCrmActivity.class);
                // Only this branch passes tabIndex; every other start of TabCrmActivity uses its
                // default.
                intent.putExtra("tabIndex", 1);
                break;
            case "16":// 订单详情
                // The pushed url is appended straight to the B2B domain, so the push carries only
                // the part after the domain.
                String purOrderLink = Contacts.BASE_B2B_DOMAIN + aliyunurl;
                Log.i("订单详情的地址", purOrderLink);
                intent = new Intent(this, B2BPurchaseActivity.class);
                intent.putExtra("url", purOrderLink);
                break;
            default:
                intent = new Intent(this, TabCrmActivity.class);
                break;
        }
        // "13" and "14" already navigate through their own helpers
        if (intent != null) {
            startActivity(intent);
        }
        // Runs on every path that gets past the login check, including types 13 and 14, so this
        // activity leaves the back stack once navigation has been started.
        finish();
    }
}
