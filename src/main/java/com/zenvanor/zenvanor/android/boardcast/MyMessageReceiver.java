/*
 * Receives Aliyun push callbacks; most of them only log, while onNotificationOpened turns a tapped
 * notification into a screen launch. The extra map arrives as a JSON string and is parsed into an
 * AliyunModel; its type selects the target activity, and query parameters of its url fill web
 * addresses built from Contacts constants. getLoginBean caches the stored user in loginBean before
 * the switch, and isLogin must pass or nothing is started. Each launch carries NEW_TASK and
 * CLEAR_TOP because it starts from a receiver's Context rather than an activity.
 */
package com.zenvanor.zenvanor.android.boardcast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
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

/**
 * 自定义接收消息（Notification）通知事件的BroadcastReceiver。
 *
 */
public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";


    /**
     * Created only inside getLoginBean, on the first call that finds loginBean null.
     */
    private PreferencesUtils preferencesUtils;
    /**
     * Cached user; when null, the URL-based cases open TabCrmActivity instead of a detail page.
     */
    private LoginBean loginBean = null;

    /**
     * Arrival of a notification is only logged; navigation happens in onNotificationOpened.
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // TODO 处理推送通知
        Log.e("MyMessageReceiver", "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Messages without a notification are logged with id, title and content and go no further.
        Log.e("MyMessageReceiver", "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // Logs the raw payload before parsing, so the extras of a failing push still show in the
        // log.
        Log.e("MyMessageReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        getLoginBean(context);
        Intent intent = null;
        // Here extraMap is already a JSON string, unlike the Map the popup activity receives, so
        // toString returns it unchanged and Gson parses it directly into the model's matching
        // fields.
        String jsonString = extraMap.toString();
        AliyunModel aliyunModel = new Gson().fromJson(jsonString, AliyunModel.class);
        String aliyunurl = aliyunModel.getUrl();
        Log.e("MyMessageReceiver", "aliyunurl::" + aliyunurl);
        String type = aliyunModel.getType();
        // Without a token the tap is dropped: nothing opens. Parsing has already run by this
        // point.
        if (!isLogin(context)) {
            return;
        }
        // A null type is mapped to "" and so reaches the default branch; comparison is by exact
        // string.
        switch (type == null ? "" : type) {
            case "2":
                intent = new Intent(context, GenjinTixingActivity.class);
                intent.putExtra("titlename", "订单转接");
                break;
            case "1":// 新客户转单
                intent = new Intent(context, Sell_DanzhuandanActivity.class);
                break;
            case "3":// 已转单
                intent = new Intent(context, Sell_DanzhuandanActivity.class);
                intent.putExtra("flag", "已转单");
                break;
            // Types 4 and 12 share one branch. With url ...?order_code=A1&uid=7&companyCode=C,
            // loadUrl becomes CRMORDERDETAIL + "order_code=A1&uid=7&companyCode=C"; a missing
            // parameter comes back null and is concatenated as the text null.
            case "4":
            case "12":
                // Token and login object come from different stores, so a valid token can still
                // leave loginBean null; then the CRM home opens.
                if (loginBean != null) {
                    String orderCode = Uri.parse(aliyunurl).getQueryParameter("order_code");
                    String uid = Uri.parse(aliyunurl).getQueryParameter("uid");
                    String companyCode = Uri.parse(aliyunurl).getQueryParameter("companyCode");
                    String loadUrl = Contacts.CRMORDERDETAIL +
                            "order_code=" + orderCode +
                            "&uid=" + uid +
                            "&companyCode=" + companyCode;
                    intent = new Intent(context, CrmOrderDetailActivity.class);
                    intent.putExtra("loadUrl", loadUrl);
                    intent.putExtra("orderCode", orderCode);

                } else {//未登录
                    intent = new Intent(context, TabCrmActivity.class);
                }
                break;
            case "5"://订单结算
                if (loginBean != null) {
                    String settlementCode = Uri.parse(aliyunurl).getQueryParameter("settlementCode");
                    String uid = Uri.parse(aliyunurl).getQueryParameter("uid");
                    String companyCode = Uri.parse(aliyunurl).getQueryParameter("companyCode");
                    // Same pattern keyed by settlementCode; only the built URL is passed on, not
                    // the code itself.
                    String loadUrl = Contacts.BossCalcuDetail + "settlementCode=" + settlementCode + "&uid=" + uid + "&companyCode=" + companyCode;
                    intent = new Intent(context, Dingdan_xiangqing_web.class);
                    intent.putExtra("loadUrl", loadUrl);

                } else {//未登录
                    intent = new Intent(context, TabCrmActivity.class);
                }
                break;
            case "6"://设计确认转单
                intent = new Intent(context, GenjinTixingActivity.class);
                intent.putExtra("titlename", "设计确认");
                break;
            case "7"://收到款项
                // Taken from the model's payNo field rather than from the URL.
                String payNo = aliyunModel.getPayNo();
                intent = new Intent(context, ReceivePayDetailActivity.class);
                intent.putExtra("payNo", payNo);
                break;
            case "8"://订单终点，签约详情
                if (loginBean != null) {
                    String orderCode = Uri.parse(aliyunurl).getQueryParameter("order_code");
                    String uid = Uri.parse(aliyunurl).getQueryParameter("uid");
                    String companyCode = Uri.parse(aliyunurl).getQueryParameter("companyCode");
                    // uid is taken from the push URL and compared with the stored user. A missing
                    // uid or a mismatch opens the read-only variant.
                    String loadUrl = uid != null && uid.equals(loginBean.getUid()) ? (Contacts.HeTongXiangqing +
                            "order_code=" + orderCode +
                            "&uid=" + uid +
                            "&companyCode=" + companyCode)
                            :
                            (Contacts.HeTongXiangqing2 +
                                    "order_code=" + orderCode +
                                    "&uid=" + uid +
                                    "&companyCode=" + companyCode +
                                    "&action=read");
                    // With uid=7 in the URL and a stored uid of 8, the second address is built and
                    // ends in &action=read.
                    intent = new Intent(context, CrmOrderDetailFinishActivity.class);
                    intent.putExtra("loadUrl", loadUrl);
                    intent.putExtra("orderCode", orderCode);
                    intent.putExtra("leftText", "返回");
                } else {//未登录
                    intent = new Intent(context, TabCrmActivity.class);
                }
                break;
            case "9"://云设计
                if (loginBean != null) {
                    // Only cloudOrderCode is read; the screen matches type 8 but carries
                    // cloudOrderCode as its extra.
                    String cloudOrderCode = Uri.parse(aliyunurl).getQueryParameter("cloudOrderCode");
                    String loadUrl = Contacts.YunSheji_XiangQing + "cloudOrderCode=" + cloudOrderCode;
                    intent = new Intent(context, CrmOrderDetailFinishActivity.class);
                    intent.putExtra("loadUrl", loadUrl);
                    intent.putExtra("cloudOrderCode", cloudOrderCode);
                    intent.putExtra("leftText", "返回");
                } else {//未登录
                    intent = new Intent(context, TabCrmActivity.class);
                }
                break;
            case "11"://设计确认
                intent = new Intent(context, ShejiQunrenYunActivity.class);
                intent.putExtra("titlename", "设计确认");
                break;
            case "13"://客户跟进详情
                String cusId = aliyunModel.getId();
                // The model's id is passed as extra "id" on an explicit intent, where the popup
                // activity goes through CustomerFollowDetailActivity's helper instead.
                intent = new Intent(context, CustomerFollowDetailActivity.class);
                intent.putExtra("id", cusId);
                break;
            case "14"://余额更改
                // Starts the balance screen with no extras.
                intent = new Intent(context, BalancesActivity.class);
                break;
            case "15"://待办事项
                intent = new Intent(context, TabCrmActivity.class);
                // Only this branch passes tabIndex to TabCrmActivity; the other starts use its
                // default.
                intent.putExtra("tabIndex", 1);
                break;
            case "16":// B2B新订单详情
                // The pushed url is appended directly to the B2B domain, so the push carries only
                // the part after it.
                String purOrderLink = Contacts.BASE_B2B_DOMAIN + aliyunurl;
                Log.i("订单详情的地址", purOrderLink);
                intent = new Intent(context, B2BPurchaseActivity.class);
                intent.putExtra("url", purOrderLink);
                break;
            default:
                // Missing or unknown types land on the CRM home.
                intent = new Intent(context, TabCrmActivity.class);
                break;
        }
        // Every branch of the switch assigns intent, so it is non-null here.
        if (intent != null) {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity
            // Context such as a receiver's; CLEAR_TOP closes activities above an existing instance
            // of the target in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Reads the login object only while the cache is empty, so a null result is retried on the
     * next open and a found one is kept for this instance.
     */
    private void getLoginBean(Context context) {
        if (loginBean == null) {
            preferencesUtils = new PreferencesUtils(context);
            loginBean = (LoginBean) preferencesUtils.getLoginObject();
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        // Clicks that carry no open action are only logged.
        Log.e("MyMessageReceiver", "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // Notifications received while the app is in use are logged with their open settings;
        // nothing is shown or started here.
        Log.e("MyMessageReceiver", "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap +
                ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        // Logs removal without the message id it receives.
        Log.e("MyMessageReceiver", "onNotificationRemoved");
    }

    //判断是否已登录
    private boolean isLogin(Context context) {
        // A missing or empty ACCESS_TOKEN means logged out; the "" default stands for an absent
        // key.
        String ACCESS_TOKEN = (String) SPUtil.get(context, "ACCESS_TOKEN", "");
        if (!TextUtils.isEmpty(ACCESS_TOKEN)) {
            return true;
        } else {
            return false;
        }
    }
}
