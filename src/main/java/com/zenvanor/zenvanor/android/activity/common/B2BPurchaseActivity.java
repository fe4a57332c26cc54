/*
 * Hosts a web page whose URL comes from the intent extra "url" and lets that page open a WeChat
 * share sheet through a JavaScript object. The page calls kfxt.shareProduct with separate session
 * and timeline texts; the popup built on the UI thread hands all six values and itself to
 * ShareProductClickListener, and onShareProductPopWindowClick sends a web-page message to the
 * scene picked by the clicked row. The back key walks the web history before leaving, and resume
 * and pause report the page to Umeng.
 */
package com.zenvanor.zenvanor.android.activity.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.util.weixin.WenxinUtil;
import com.zenvanor.zenvanor.android.widget.mywebview.ProgressWebView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * B2B商城页面：加载 url，页面可通过 kfxt.shareProduct 把商品网页分享到微信会话或朋友圈
 */
public class B2BPurchaseActivity extends BaseActivity {
    /**
     * Edge length in pixels of the square share thumbnail.
     */
    private static final int THUMB_SIZE = 150;
    private ProgressWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b2b_purchase);
        mWebView = findViewById(R.id.b2b_purchase_webview);
        // JavaScript must be on for the page to reach the kfxt object; DOM storage is enabled for
        // the page's scripts.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Exposes Js as window.kfxt; only its methods marked @JavascriptInterface can be called
        // from the page.
        mWebView.addJavascriptInterface(new Js(), "kfxt");
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    public class Js {
        /**
         * 分享商品弹窗：会话用 url/title/description，朋友圈用 timelineUrl/timelineTitle/timelineDescription
         */
        @JavascriptInterface
        public void shareProduct(String url, String title, String description,
                                 String timelineUrl, String timelineTitle, String timelineDescription) {
            // JavaScript interface methods run on a WebView background thread, while the popup
            // touches views, so the work is posted to the UI thread.
            runOnUiThread(() -> {
                View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_weixin, null);
                // Focusable popup covering the whole screen.
                PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                ShareProductClickListener listener = new ShareProductClickListener(B2BPurchaseActivity.this,
                        url, title, description, timelineUrl, timelineTitle, timelineDescription, popupWindow);
                // The pengyouquan row is hidden and linear_friends shown instead; both share rows
                // get the same listener, and onShareProductPopWindowClick tells them apart by the
                // clicked view's id.
                popView.findViewById(R.id.linear_wenxin_pengyouquan).setVisibility(View.GONE);
                popView.findViewById(R.id.linear_friends).setVisibility(View.VISIBLE);
                popView.findViewById(R.id.linear_wenxin_huihua).setOnClickListener(listener);
                popView.findViewById(R.id.linear_friends).setOnClickListener(listener);
                popView.findViewById(R.id.wenxin_quxiao).setOnClickListener(v -> popupWindow.dismiss());
                // A transparent background with outside touch lets a tap outside the sheet dismiss
                // it.
                popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(mWebView, Gravity.BOTTOM, 0, 0);
            });
        }
    }

    /**
     * 分享弹窗的点击：linear_friends 把网页发到朋友圈，其余发到微信会话
     */
    public static void onShareProductPopWindowClick(B2BPurchaseActivity activity, String url, String title, String description,
                                                    String timelineUrl, String timelineTitle, String timelineDescription,
                                                    PopupWindow window, View v) {
        // The sheet closes before any check, so it is gone even when WeChat is missing.
        window.dismiss();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Contacts.APP_ID);
        // The app id is registered before sendReq uses this api.
        api.registerApp(Contacts.APP_ID);
        if (!api.isWXAppInstalled()) {
            activity.showSingerDilogNoMessage("您当前未安装微信", view -> activity.dismissDilog());
            return;
        }
        // Any view other than linear_friends, such as linear_wenxin_huihua, sends to a chat
        // session with the session texts.
        boolean timeline = v.getId() == R.id.linear_friends;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = timeline ? timelineUrl : url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = timeline ? timelineTitle : title;
        msg.description = timeline ? timelineDescription : description;
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.zenvanor_logo);
        // The logo is scaled to a THUMB_SIZE square before it becomes thumbData.
        msg.thumbData = WenxinUtil.bmpToByteArray(Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each call's transaction string distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is history; only then does it close the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause for Umeng to pair the two.
        MobclickAgent.onPageStart("B2BPurchaseActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("B2BPurchaseActivity");
        MobclickAgent.onPause(this);
    }
}
