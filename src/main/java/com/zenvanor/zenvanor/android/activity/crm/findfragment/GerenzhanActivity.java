/*
 * Shows the web page named by the intent's "url" extra in a WebView, connects it to a JavaScript
 * bridge called "kfxt", and builds a native title bar whose buttons depend on the loaded URL and
 * the "flag" and "tag" extras. Page callbacks set the title, turn the screen to landscape for
 * quotation titles, block requests that ADFilterTool flags and pass other navigations to UMHybrid.
 * Bridge methods start activities for order documents, store share data in fields, or post to
 * mHandler for UI work. The share popup later reads those fields to build a WeChat webpage message
 * or an email request, so the page has to call shareWx or shareYouXiang before the user shares for
 * that data to be used.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.example.timeselector.Util.TextUtil;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.UMHybrid;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailFinishActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.zenvanor.zenvanor.android.model.TemplateData;
import com.zenvanor.zenvanor.android.util.ADFilterTool;
import com.zenvanor.zenvanor.android.util.FileUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.util.WebViewEditUtil;
import com.zenvanor.zenvanor.android.util.weixin.WenxinUtil;
import com.zenvanor.zenvanor.android.widget.PhotoZoom.ImagePagerActivity;
import com.zenvanor.zenvanor.android.widget.mywebview.ProgressWebView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;

/**
 * 网页
 */
public class GerenzhanActivity extends BaseActivity {

    /**
     * Created from the layout in initView and set to null in onDestroy, after it is destroyed.
     */
    private ProgressWebView webView;

    /**
     * loadUrl starts as the "url" extra but is overwritten in shouldOverrideUrlLoading with each
     * URL the page navigates to, so the myStation check, the WeChat link and the cancel-edit
     * reload use the latest URL. flag picks the share title and text and whether the email option
     * is shown.
     */
    private String loadUrl,leftText,flag,orderCode,param,tag;
    /**
     * Derived once from the starting URL, before any navigation, and used as the MobclickAgent
     * page name so that onPageStart and onPageEnd get the same key.
     */
    private String pageUrl;
    /**
     * Both are set by the bridge method shareWx: tupian is an image URL whose picture is saved as
     * davshuo.jpg, and neirong is the share description.
     */
    private String tupian,neirong;
    private TextView biaoti;
    private ProgressBar progressbar;
    private Title titleBiaoti;    //标题栏

    /**
     * Filled by the bridge method shareYouXiang and read by requestYouJian as template parameters
     * 1 to 6. orderCode, stored by the same call, becomes parameter 7.
     */
    private String name,
            baojiaCode,//报价单编码
            baojiaPrice,//报价单总价
            kehuName,//客户名称
            kehuPhone,//客户电话
            kehuAddress;//客户地址
    /**
     * Updated by both onReceivedTitle and onPageFinished. It is read by the title bar, by handler
     * message 1 and by the WeChat fallback title.
     */
    private String titleName;//标题名称


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sell_dingdan_xiangqing);
        initData();
        initView();
    }

    /**
     * Only "url" is read through getExtras(). The other extras stay null when the intent does not
     * carry them.
     */
    private void initData() {
        loadUrl = getIntent().getExtras().getString("url");
        leftText = getIntent().getStringExtra("leftText");
        flag = getIntent().getStringExtra("flag");
        orderCode = getIntent().getStringExtra("orderCode");
        param = getIntent().getStringExtra("param");
        tag = getIntent().getStringExtra("tag");
        // Computed before the first load, so later navigation does not change the analytics page
        // name.
        pageUrl = WebViewEditUtil.umengCount(loadUrl);
    }

    private void initView() {
        webView = (ProgressWebView) findViewById(R.id.webview);
        biaoti = (TextView) findViewById(R.id.title_zidingyi);

        webView.setWebViewClient(new WebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Pages reach the Js methods as window.kfxt.<method>(...). WebView calls them on its own
        // background thread, not on the main thread.
        webView.addJavascriptInterface(new Js(this), "kfxt");

        // Wide viewport plus overview mode scales the page to the screen width. Text zoom 100
        // ignores the system font scale, and LOAD_NO_CACHE fetches each load from the network.
        settings.setUseWideViewPort(true);//关键点
        settings.setLoadWithOverviewMode(true);//关键点
        settings.setTextZoom(100); //改变文字大小
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        View decorView = getWindow().getDecorView();
        WebViewEditUtil.setInput(webView,decorView,this);


        titleBiaoti = new Title(this);
        LinearLayout lin_left_zidingyi = (LinearLayout) findViewById(R.id.lin_left_zidingyi);
        LinearLayout lin_left_two_pic = (LinearLayout) findViewById(R.id.lin_left_two_pic);
        // Swaps the single custom left area for the two-icon area: a back arrow (left one) and a
        // close icon (left two).
        lin_left_zidingyi.setVisibility(View.GONE);
        lin_left_two_pic.setVisibility(View.VISIBLE);
        ImageView leftonepic = (ImageView)findViewById(R.id.leftonepic);
        leftonepic.setImageResource(R.drawable.ic_arrow_back_black_24dp);

        ImageView  lefttwopic = (ImageView)findViewById(R.id.lefttwopic);
        lefttwopic.setImageResource(R.mipmap.del_white);

        LinearLayout left_one_lin = (LinearLayout) findViewById(R.id.left_one_lin);
        LinearLayout left_two_lin = (LinearLayout) findViewById(R.id.left_two_lin);



        // Back steps through WebView history first and closes the screen only when there is
        // nothing to go back to.
        left_one_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // Close ignores the WebView history and finishes at once.
        left_two_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any title containing "报价单" or "报价清单", for example "客户报价清单", requests landscape. Every
        // other title, including an empty or null one, requests portrait. Each request is made
        // only when the requested orientation differs from the current one.
        webView.setWebChromeClient(webView.new MyWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleName = title;
                if(!TextUtils.isEmpty(title) && (title.contains("报价单") || title.contains("报价清单"))){
                    if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }else{
                    if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        });

        // On each finished page the title bar is rebuilt in one of three forms: a simple bar for
        // myStation.html, the quotation bar with edit and share, or the standard bar with back and
        // share.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                titleName = view.getTitle();
                biaoti.setText(titleName);
                // Tests loadUrl, which by now may hold the last navigated URL rather than the
                // starting one.
                if(loadUrl.contains("myStation.html")){
                    titleBiaoti.setTitle(leftText,R.drawable.ic_arrow_back_black_24dp,titleName,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }else{
                    // Both a non-empty tag and a flag of "报价单" are needed for the editable
                    // quotation bar. The quotation() bridge method sets neither, so pages it opens
                    // get the standard bar.
                    if (!TextUtils.isEmpty(tag) && flag.equals("报价单")) {
                        initBaoJiaDanTitle();
                    } else {
                        titleBiaoti.setGone();
                        titleBiaoti.setTitle(R.drawable.ic_arrow_back_black_24dp, leftText, titleName, R.drawable.ic_share_black_24dp, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After going back, message 1 redraws biaoti from titleName
                                // through the main-thread handler.
                                if (webView.canGoBack()) {
                                    webView.goBack();
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = 1;
                                    mHandler.sendMessage(msg);
                                } else {
                                    finish();
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPopupWindow(v);
                            }
                        });
                    }
                }
                // Runs the page's setWebViewFlag function after every finished load so the H5 code
                // can tell it is inside this app.
                view.loadUrl("javascript:setWebViewFlag()");//方法供H5使用

                // Only URLs ending in "/index.html" log an extra "index.html" page start.
                if (url != null && url.endsWith("/index.html")) {
                    MobclickAgent.onPageStart("index.html");
                }

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {

                // The URL is lowercased before the ad check, and the lowercased form is also what
                // reaches super.
                s = s.toLowerCase();
                if (ADFilterTool.hasAd(GerenzhanActivity.this, s)) {
                    // A response with null MIME type, encoding and data gives the flagged resource
                    // an empty body instead of loading it.
                    WebResourceResponse webResourceResponse = new WebResourceResponse(null, null, null);
                    return webResourceResponse;
                }

                return super.shouldInterceptRequest(webView, s);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every URL that reaches this method is stored in loadUrl, including the mailto,
                // geo and tel ones handed to other apps.
                loadUrl = s;
                // mailto:, geo: and tel: links open through ACTION_VIEW in another app, and
                // returning true keeps the WebView from loading them. Every other URL is
                // URL-decoded, passed to UMHybrid, and then loaded by the WebView itself because
                // the method returns false. A decode or UMHybrid exception is only printed, and
                // the page still loads.
                if (s.startsWith("mailto:") || s.startsWith("geo:") || s.startsWith("tel:")) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    startActivity(intent);

                } else {
                    try {
                        Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + s);
                        s = URLDecoder.decode(s, "UTF-8");
                        UMHybrid umHybrid = UMHybrid.getInstance(GerenzhanActivity.this);
                        umHybrid.execute(s, webView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
                return true;
            }
        });

        webView.loadUrl(loadUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newOrientation = newConfig.orientation;
    }

    public class Js {

        public Context context;

        public Js(Context context) {
            this.context = context;
        }

       /**
        * Opens the order document in CrmOrderDetailFinishActivity, which takes its URL under the
        * "loadUrl" key. Screens of this class read "url" instead. Example: orderCode "A1" becomes
        * Contacts.letter + "?orderCode=A1".
        */
       @JavascriptInterface
        public void letter(String orderCode){
            Intent intent = new Intent(GerenzhanActivity.this,CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.letter+ "?orderCode=" + orderCode);
            intent.putExtra("leftText", "合同书");
            startActivity(intent);
        }

        /**
         * Opens a new screen of this class. Its flag "销售合同" selects the sales-contract title and
         * description when that screen shares to WeChat.
         */
        @JavascriptInterface
        public void salesContract(String orderCode) {
            Intent intent = new Intent(GerenzhanActivity.this,
                    GerenzhanActivity.class);
            intent.putExtra("url", Contacts.salesContract+ "?orderCode=" + orderCode);
            intent.putExtra("flag", "销售合同");
            intent.putExtra("leftText", "合同书");
            startActivity(intent);
        }

        /**
         * Same as salesContract, but with the "工程安装合同" flag, which selects the
         * installation-contract share text.
         */
        @JavascriptInterface
        public void ei(String orderCode) {
            Intent intent = new Intent(GerenzhanActivity.this,
                    GerenzhanActivity.class);
            intent.putExtra("url", Contacts.ei+ "?orderCode=" + orderCode);
            intent.putExtra("flag","工程安装合同");
            intent.putExtra("leftText", "合同书");
            startActivity(intent);
        }

        /**
         * The four values are joined into the query as given, in the order orderCode, uid,
         * customerdataUid, addressCode. The flag "1" matches no named case in the share chain, so
         * sharing from that screen uses the page title and neirong path.
         */
        @JavascriptInterface
        public void quotation(String orderCode, String uid, String customerDataUid, String addressCode) {
            Intent intent = new Intent(GerenzhanActivity.this,
                    GerenzhanActivity.class);
            intent.putExtra("url", Contacts.quotation + "?orderCode=" + orderCode+"&uid="+uid+"&customerdataUid="+customerDataUid+"&addressCode="+addressCode);
            intent.putExtra("leftText","合同书");
            intent.putExtra("flag", "1");
            intent.putExtra("orderCode", orderCode);
            startActivity(intent);
        }

        @JavascriptInterface
        public void customerInformation(String orderCode) {
            Intent intent = new Intent(GerenzhanActivity.this,
                    CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.customerInformation+ "?orderCode=" + orderCode);
            intent.putExtra("leftText", "合同书");
            startActivity(intent);
        }

        @JavascriptInterface
        public void warranty(String orderCode) {
            Intent intent = new Intent(GerenzhanActivity.this,
                    CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.warranty+ "?orderCode=" + orderCode);
            intent.putExtra("leftText", "合同书");
            startActivity(intent);
        }

        @JavascriptInterface
        public void bpm(String orderCode) {
            Intent intent = new Intent(GerenzhanActivity.this,
                    CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.bpm+ "?orderCode=" + orderCode);
            intent.putExtra("leftText", "合同书");
            startActivity(intent);
        }

        /**
         * Lets the page close the screen itself.
         */
        @JavascriptInterface
        public void backTrue() {
            finish();
        }


        /**
         * Stores the text and image URL, then downloads the image on a new thread because network
         * I/O cannot run on the main thread. It saves the image as davshuo.jpg for the WeChat
         * thumbnail. Download or save errors are only printed, and the share then falls back to
         * the logo when the file cannot be decoded.
         */
        @JavascriptInterface
        public void shareWx(String neirong, String tupian) {
            GerenzhanActivity.this.neirong = neirong;
            GerenzhanActivity.this.tupian = tupian;
            Log.e("111","neirong::"+GerenzhanActivity.this.neirong+",,tupian::"+GerenzhanActivity.this.tupian);
            new Thread(){
                @Override
                public void run() {
                    super.run();

                    Bitmap bitmap = null;
                    try {
                        String uriEncode = ImagePagerActivity.encodeURLChinese(GerenzhanActivity.this.tupian);
                        URL url = new URL(uriEncode);
                        // 从网络上获取图片
                        bitmap = BitmapFactory.decodeStream(url.openStream());
                        String storagePathIfMounted = FileUtil.getStoragePathIfMounted(GerenzhanActivity.this, "zenvanor/master/dav");
                        File file = new File(storagePathIfMounted + "/davshuo.jpg");
                        // Removes an entry at that path only when it is a directory, so that the
                        // save below can write a file with that name.
                        if (file.exists() && file.isDirectory()) {
                            file.delete();
                        }
                        FileUtil.SaveBitmapToSd(getApplicationContext(), "davshuo.jpg", bitmap, "zenvanor/master/dav", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

        /**
         * Only stores the values. Nothing is sent until the user picks the email option in the
         * share popup.
         */
        @JavascriptInterface
        public void shareYouXiang(String name, String baojiaCode, String baojiaPrice, String kehuName, String kehuPhone, String kehuAddress, String orderCode) {
            GerenzhanActivity.this.name = name;
            GerenzhanActivity.this.baojiaCode = baojiaCode;
            GerenzhanActivity.this.baojiaPrice = baojiaPrice;
            GerenzhanActivity.this.kehuName = kehuName;
            GerenzhanActivity.this.kehuPhone = kehuPhone;
            GerenzhanActivity.this.kehuAddress = kehuAddress;
            GerenzhanActivity.this.orderCode = orderCode;

        }

        /**
         * Posts message 2 so the quotation title bar is built on the main thread, not on the
         * bridge thread.
         */
        @JavascriptInterface
        public void initBaoJiaDanTitle() {
            Message msg = mHandler.obtainMessage();
            msg.what = 2;
            mHandler.sendMessage(msg);
        }

    }

    /**
     * Created during construction on the main thread, so handleMessage runs there. Message 1
     * refreshes biaoti from titleName, message 2 builds the quotation bar, and any other value is
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    biaoti.setText(titleName);
                    break;
                case 2:
                    initBaoJiaDanTitle();
                    break;
            }
        }
    };

    /**
     * Mirrors the left back button. The key is always consumed, so the default back action never
     * runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The page start logged here is paired with the onPageEnd in onPause under the same pageUrl
     * key.
     */
    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        MobclickAgent.onPageStart(pageUrl);
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        MobclickAgent.onPageEnd(pageUrl);
        MobclickAgent.onPause(this);

    }

    /**
     * The WebView is destroyed before super.onDestroy and then dropped so the field no longer
     * points to it.
     */
    @Override
    protected void onDestroy() {
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    /**
     * Shows a full-screen popup anchored at the bottom with two options. One sends a WeChat
     * session share. The other, whose view id names the WeChat moments feed, emails the quotation
     * and is hidden unless flag is "报价单".
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_weixin, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);

        LinearLayout linear_wenxin_huihua = (LinearLayout) contentView.findViewById(R.id.linear_wenxin_huihua);
        LinearLayout linear_wenxin_pengyouquan = (LinearLayout) contentView.findViewById(R.id.linear_wenxin_pengyouquan);
        TextView wenxin_quxiao = (TextView) contentView.findViewById(R.id.wenxin_quxiao);
        if (!flag.equals("报价单")) {
            linear_wenxin_pengyouquan.setVisibility(View.GONE);
        }
        linear_wenxin_huihua.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isWeChatAppInstalled also creates and registers api, which sendReq below depends
                // on.
                if (isWeChatAppInstalled(getContext())) {

                    mTargetScene = SendMessageToWX.Req.WXSceneSession;
                    WXWebpageObject webpage = new WXWebpageObject();
                    // A "合同书" flag shares Contacts.contract2 followed by the param extra. Every
                    // other flag shares the latest loadUrl.
                    if (!TextUtils.isEmpty(flag) && flag.equals("合同书")) {
                        webpage.webpageUrl = Contacts.contract2 + param;
                    } else {
                        webpage.webpageUrl = loadUrl;
                    }

                    WXMediaMessage msg = new WXMediaMessage(webpage);

                    // The default thumbnail is the app logo scaled to a 150 by 150 square. The
                    // full-size bitmap is recycled once the scaled copy exists.
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.zenvanor_logo);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    bmp.recycle();
                    msg.thumbData = WenxinUtil.bmpToByteArray(thumbBmp, true);
                    // Each named flag sets a fixed title and description. Flags outside this chain
                    // fall to the last branch.
                    if (flag.equals("销售合同")) {
                        msg.title = flag;
                        msg.description = "这是您的销售合同，请您妥善保管。感谢您选择好享家，祝您生活愉快。";
                    } else if (flag.equals("工程安装合同")) {
                        msg.title = flag;
                        msg.description = "这是您的工程安装合同，请您妥善保管。感谢您选择好享家，祝您生活愉快。";
                    } else if (flag.equals("合同书")) {
                        msg.title = "合同书-好享家";
                        msg.description = "这是您的合同书，请您妥善保管。感谢您选择好享家，祝您生活愉快。";
                    } else if (flag.equals("单分享")) {
                        msg.title = flag;
                        msg.description = "您可以根据此教程下载与安装单分享，您也可以将此教程分享给您的同事或朋友，单分享期待您的使用。";
                    } else if (flag.equals("报价单")) {
                        msg.title = flag;
                        // The 220019 event is logged only when the quotation was opened from the
                        // order-detail screen.
                        if(!TextUtils.isEmpty(leftText) && leftText.equals("订单详情")){
                            buryHasOrder("220019",orderCode);
                        }
                        msg.description = "您的订单" + orderCode + "中有条新的报价单请查看。感谢您选择好享家，祝您生活愉快。";
                    }else if(flag.equals("个人站")){
                        // The title uses the signed-in user's name from loginBean.
                        msg.title = loginBean.getUserName()+" - 好享家暖通工程师";
                        msg.description = "专业暖通顾问，提供优质产品与服务，欢迎了解和咨询。";
                        bury("31002");
                    } else {
                        bury("34003");
                        // Starts with the page title and the neirong stored by shareWx, then
                        // replaces each empty value with a fixed default. When tupian is set, the
                        // thumbnail comes from the saved davshuo.jpg, or from the logo if that
                        // file cannot be decoded.
                        msg.title = titleName;
                        msg.description = neirong;
                        Log.e("11111","neirong::"+neirong+",,tupian::"+tupian);
                        if(TextUtil.isEmpty(titleName)){
                            msg.title = "大V说";
                        }
                        if(TextUtil.isEmpty(neirong)){
                            msg.description = "\"大V说\"是好享家全国平台公司交流及分享的舞台，一线的营销、服务、设计专家汇集于此，分享观点和经验。欢迎您的聆听和加入！";
                        }

                        if(TextUtil.isEmpty(tupian)){
                            Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.zenvanor_logo);
                            Bitmap thumbBmp1 = Bitmap.createScaledBitmap(bmp1, THUMB_SIZE, THUMB_SIZE, true);
                            bmp1.recycle();
                            msg.thumbData = WenxinUtil.bmpToByteArray(thumbBmp1, true);
                        }else{
                            String storagePathIfMounted = FileUtil.getStoragePathIfMounted(GerenzhanActivity.this, "zenvanor/master/dav");
                            Bitmap bmp1 = BitmapFactory.decodeFile(storagePathIfMounted + "/davshuo.jpg");
                            if (bmp1 == null) bmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.zenvanor_logo);
                            Bitmap thumbBmp1 = Bitmap.createScaledBitmap(bmp1, THUMB_SIZE, THUMB_SIZE, true);
                            bmp1.recycle();
                            msg.thumbData = WenxinUtil.bmpToByteArray(thumbBmp1, true);
                        }
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction id is "webpage" followed by the current millisecond count.
                    // The scene is the single-chat session value set above.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = mTargetScene;
                    api.sendReq(req);
                } else {
                    // Without WeChat a one-button notice is shown instead, and the popup is still
                    // dismissed below.
                    showSingerDilogNoMessage("您当前未安装微信", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDilog();
                        }
                    });
                }
                popupWindow.dismiss();
            }
        });

        linear_wenxin_pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The email option needs a mail address on the signed-in user. Without one, only a
                // notice is shown.
                if (TextUtils.isEmpty(loginBean.getMail())) {
                    showSingerDilogNoMessage("您还未设置邮箱地址", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDilog();
                        }
                    });
                } else {
                    requestYouJian();
                }

                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(contentView);
        // The transparent background and outside touch let a tap outside the content close the
        // popup.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        wenxin_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Any touch on the content view that its children do not handle closes the popup.
        // Returning false lets the event continue normally.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Side length in pixels of the square WeChat thumbnail.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Stays null until the first WeChat share attempt, where isWeChatAppInstalled creates it.
     */
    private IWXAPI api;
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

    /**
     * A null type gives only the millisecond count. Otherwise the type comes first, for example
     * "webpage" plus the millis.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Creates and registers the WeChat API on every call. If the SDK does not report WeChat as
     * installed, it scans the installed packages for "com.tencent.mm", ignoring case.
     */
    public boolean isWeChatAppInstalled(Context context) {

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            return true;
        }
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Quotation bar: back finishes, the edit icon switches to edit mode, and share opens the
     * popup. Edit calls the page's edit() and swaps the bar for cancel and save. Cancel asks for
     * confirmation and then reloads loadUrl to drop the changes, and save calls the page's
     * saveLoginObject().
     */
    private void initBaoJiaDanTitle() {
        titleBiaoti.setGone();

        titleBiaoti.setTitle(R.drawable.ic_arrow_back_black_24dp, leftText, titleName, R.drawable.ic_border_color_black_24dp, R.drawable.ic_share_black_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.loadUrl("javascript:edit()");
                titleBiaoti.setGone();
                titleBiaoti.setTitle("取消", titleName, "保存", new View.OnClickListener() {//编辑状态
                    @Override
                    public void onClick(View view) {
                        showDilogNoMessage("确定要取消编辑？", "继续编辑", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                webView.loadUrl(loadUrl);
                                dismissDilog();
                            }
                        });
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        webView.loadUrl("javascript:saveLoginObject()");
                        dismissDilog();
                    }
                });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v);
            }
        });
    }

    /**
     * Sends the quotation stored by shareYouXiang to the user's mail address, using the "BJD"
     * template and the fields as they are at call time. The loading indicator shown here is hidden
     * in onFinish. On failure a dialog offers a retry, which hides the loading state before
     * calling this method again so that each retry shows it afresh.
     */
    private void requestYouJian() {
        showLoading();
        TemplateData templateData = new TemplateData();
        templateData.setParam1(name);
        templateData.setParam2(baojiaCode);
        templateData.setParam3(baojiaPrice);
        templateData.setParam4(kehuName);
        templateData.setParam5(kehuPhone);
        templateData.setParam6(kehuAddress);
        templateData.setParam7(orderCode);
        RequestParams params = new RequestParams(true);
        params.addPartMd5("address", loginBean.getMail());
        params.addPartMd5("mimeType", "json");
        params.addPartMd5("templateName", "BJD");
        params.addPartMd5("title", "单分享报价单");
        params.addPartMd5("templateData", templateData);
        Log.e("1111", "::" + templateData.toString() + "22::" + templateData);
        HttpRequest.post(Contacts.YouJian, params, new MyBaseHttpRequestCallback<BaseApiResponse>(getContext()) {
            @Override
            public void onLogicSuccess(BaseApiResponse data) {
                super.onLogicSuccess(data);
                showSingerDilogNoMessage("已分享至您的邮箱", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDilog();
                    }
                });
            }

            @Override
            public void onLogicFailure(BaseApiResponse data) {
                super.onLogicFailure(data);
                showDilogNoMessage("分享失败", "再试一次", "好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDilog();
                        dismissLoading();
                        requestYouJian();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDilog();
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

}
