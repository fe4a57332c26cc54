/*
 * Shows one order or contract page from a web URL inside a progress WebView and hands page actions
 * back to native screens. The URL, a back-behaviour type, a flag and a label come in through the
 * Intent; the page title drives the header text and the screen orientation. Page script calls
 * methods on the object registered as "kfxt". Those methods open further copies of this activity
 * or other screens with query strings built from their arguments, show call or SMS pickers, or
 * change window brightness through a main-thread Handler. Lifecycle hooks save and restore WebView
 * state, reload the page on every resume and report page start and end to MobclickAgent analytics.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.Crm_DingdanListActivity;
import com.zenvanor.zenvanor.android.activity.crm.UMHybrid;
import com.zenvanor.zenvanor.android.activity.crm.findfragment.GerenzhanActivity;
import com.zenvanor.zenvanor.android.activity.crm.findfragment.SellContactActivity;
import com.zenvanor.zenvanor.android.adapter.Crm_Pop_Adapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.CadBean;
import com.zenvanor.zenvanor.android.popview.BaseBottomPushPopupWindow;
import com.zenvanor.zenvanor.android.util.ADFilterTool;
import com.zenvanor.zenvanor.android.util.ToastUtil;
import com.zenvanor.zenvanor.android.util.WebViewEditUtil;
import com.zenvanor.zenvanor.android.widget.mywebview.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * The hardware back key and the header back icon follow the same rules. A non-empty type returns
 * to the order list, a "合同详情" header closes the screen, and any other page first walks back
 * through WebView history.
 */
public class CrmOrderDetailFinishActivity extends BaseActivity {
    private ProgressWebView mProgressWebView;
    private TextView mTextViewCenter;
    private ImageView mTextViewLeft;
    private ProgressBar progressbar;
    private RelativeLayout common_manager_listview_empty_Rela;

    private String leftText = "";
    private String type = "";
    private String flag = "";
    private String loadUrl;
    /**
     * Holds the system brightness (0 to 255) read when an instance starts, so closeLight can
     * restore it. The field is static, so each new instance overwrites the value read by the
     * previous one.
     */
    private static int lightWindow = 255;

    /**
     * Bound to the main looper because the field is set while the activity is built on the UI
     * thread. JavaScript bridge methods run off that thread, so payLight and closeLight post here
     * instead of touching the window directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 根据message中的what值进行判断
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            switch (msg.what) {
                case 1:
                    // Window brightness is a 0 to 1 fraction, so 255 * (1/255) gives 1.0, which is
                    // full brightness.
                    lp.screenBrightness = 255 * (1f / 255f);
                    getWindow().setAttributes(lp);
                    break;
                case 2:
                    // Converts the saved 0 to 255 system value to a fraction. For example, 128
                    // gives about 0.502.
                    lp.screenBrightness = lightWindow * (1f / 255f);
                    getWindow().setAttributes(lp);
                    break;
            }
        }
    };

    /**
     * Static handle to the most recently created instance, assigned in onCreate so other classes
     * can reach it.
     */
    public static  CrmOrderDetailFinishActivity instance;

    /**
     * 获得系统亮度
     */
    private int getSystemBrightness() {
        // Falls back to 0 when the setting is missing. closeLight would then dim the window to 0.
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_order_detail_finish);
        // Assigned before any other setup, so the static handle points at this instance as soon as
        // it exists.
        instance=this;
        // initData must run first because initView and the final load step read the Intent values
        // it stores. initView must follow setContentView so findViewById can resolve the views.
        initData();
        initView();
        initEvent();
        // Every page starts in portrait; onPageFinished may switch to landscape later once the
        // title is known.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // After a recreation, the saved WebView history and current page are restored instead of
        // reloading the starting URL, so in-page navigation is kept.
        if (savedInstanceState != null) {
            mProgressWebView.restoreState(savedInstanceState);
        } else {
            mProgressWebView.loadUrl(loadUrl);
        }
    }

    private void initData() {
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        loadUrl = getIntent().getStringExtra("loadUrl");
        // Derived from the starting URL; it becomes the page name reported to MobclickAgent in
        // onResume and onPause.
        pageUrl = WebViewEditUtil.umengCount(loadUrl);
        leftText = getIntent().getStringExtra("leftText");
        // Read here, before any page loads, so the brightness in use before a payLight call is the
        // value closeLight later restores.
        lightWindow = getSystemBrightness();
    }

    private void initView() {
        mProgressWebView = (ProgressWebView) findViewById(R.id.orderdetail_finish_progresswebview);
        mProgressWebView.initVideoView(this, null, null, null);
        mTextViewCenter = (TextView) findViewById(R.id.crm_order_finish_web_centertitle);
        mTextViewLeft = (ImageView) findViewById(R.id.crm_order_finish_web_finish);
        common_manager_listview_empty_Rela = (RelativeLayout) findViewById(R.id.common_manager_listview_empty_Rela);
        View decorView = getWindow().getDecorView();
        WebViewEditUtil.setInput1(mProgressWebView, decorView, this);
        mProgressWebView.getSettings().setJavaScriptEnabled(true);
        // Page JavaScript reaches the methods of Js through the global name "kfxt". This works
        // only because JavaScript is enabled on the line above.
        mProgressWebView.addJavascriptInterface(new Js(this), "kfxt");
        //设置自适应屏幕，两者合用
        mProgressWebView.getSettings().setUseWideViewPort(true);     //将图片调整到适合webview的大小
        mProgressWebView.getSettings().setLoadWithOverviewMode(true);   // 缩放至屏幕的大小
        mProgressWebView.getSettings().setTextZoom(100);  // 设置文本缩放百分比
        // Content is always fetched from the network. The page's own DOM storage stays enabled.
        mProgressWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  // 关闭webview中缓存
        mProgressWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mProgressWebView.getSettings().setDomStorageEnabled(true);  // 开启 DOM storage API 功能


        mProgressWebView.getSettings().setAppCacheEnabled(false);
        // Handles navigation, page completion, ad blocking and load errors for this WebView.
        mProgressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
                    // The decoded URL is handed to UMHybrid together with the WebView. Any
                    // decoding or execution exception is printed and navigation continues.
                    url = URLDecoder.decode(url, "UTF-8");
                    UMHybrid.getInstance(CrmOrderDetailFinishActivity.this).execute(url, view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets the WebView load the URL itself, so UMHybrid only observes
                // each link; it does not replace normal navigation.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page title is stored in the title field. The same text becomes the header
                // shown on the next steps, and the back logic compares against it.
                title = view.getTitle();
                // Quotation pages whose title contains "报价单" or "报价清单" are turned to landscape.
                // Any other title forces portrait. The orientation is set only when it differs
                // from the current one.
                if (title.contains("报价单")||title.contains("报价清单")) {
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else {
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                mTextViewCenter.setText(title);
                // Calls the page's own setWebViewFlag function after each page finishes, so the
                // page can tell it is running inside this app.
                view.loadUrl("javascript:setWebViewFlag()");
                // Only URLs ending in "/index.html" start an extra analytics page named
                // "index.html".
                if (null != url && url.endsWith("/index.html")) {
                    MobclickAgent.onPageStart("index.html");
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The URL is lowercased before the ad check, so matching does not depend on letter
                // case.
                url = url.toLowerCase();
                Boolean ad = ADFilterTool.hasAd(getContext(), url);
                if (ad) {
                    // A response with null MIME type, encoding and data replaces the request, so a
                    // matched resource loads as empty content.
                    return new WebResourceResponse(null, null, null);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors on images, scripts or other sub-resources are ignored; only a failed main
                // document switches to the error layout.
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }
        });
    }

    private void initEvent() {
        mTextViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-empty type means the caller expects to return to the order list. The list
                // is opened with titlename "hetong" and this screen is closed.
                if (!TextUtils.isEmpty(type)) {
                    Intent intent = new Intent(CrmOrderDetailFinishActivity.this, Crm_DingdanListActivity.class);
                    intent.putExtra("titlename", "hetong");
                    startActivity(intent);
                    CrmOrderDetailFinishActivity.this.finish();
                } else {
                    if (mTextViewCenter.getText().toString().equals("合同详情")) {
                        CrmOrderDetailFinishActivity.this.finish();
                    } else {
                        if (mProgressWebView.canGoBack()) {
                            mProgressWebView.goBack();
                        } else {
                            CrmOrderDetailFinishActivity.this.finish();
                        }
                    }
                }

            }
        });
    }

    private void showErrorPage() {
        // The WebView is hidden rather than cleared. The empty-state layout takes its place until
        // the screen is reopened.
        mProgressWebView.setVisibility(View.GONE);
        common_manager_listview_empty_Rela.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView history and page so onCreate can restore it after the activity is
        // recreated.
        if (mProgressWebView != null) {
            mProgressWebView.saveState(outState);
        }
    }


    /**
     * Bridge object exposed to page script. Each method annotated with JavascriptInterface can be
     * called from the page.
     */
    public class Js {
        public Context context;

        public Js(Context context) {
            this.context = context;
        }


        /**
         * 打开图纸
         */
        @JavascriptInterface
        public void showcad(String order_code, String sub_order_code) {
            // Passes both order codes to the drawing viewer under the keys orderCode and
            // subOrderCode.
            Intent intent = new Intent(getContext(), CADActivity.class);
            intent.putExtra("orderCode", order_code);
            intent.putExtra("subOrderCode", sub_order_code);
            startActivity(intent);
        }

        @JavascriptInterface
        public void showPhoneDialog(String phone1, String phone2) {
            // Both numbers are stored in activity fields because PhonePop reads them when it
            // builds its list.
            phone = phone1;
            sendconPhone = phone2;

            // With a second number the user picks from a list. With only one number, a call
            // confirmation for that number is shown directly.
            if (!TextUtils.isEmpty(sendconPhone)) {
                new PhonePop(getContext(), CrmOrderDetailFinishActivity.this, "call").show(CrmOrderDetailFinishActivity.this);
            } else {
                showDilogNoMessage(phone, "取消", "呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone));
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent);
                        dismissDilog();
                    }
                });
            }

        }


        @JavascriptInterface
        //负责打开电话弹窗
        public void showPhoneDialog(String phone1) {
            // The one-argument overload always skips the picker and confirms a call to that single
            // number.
            dialogyiwei(phone1);
        }

        @JavascriptInterface
        public void watchLogs(String orderCode) {
            // Opens another instance of this activity on the log page for the order. The new
            // instance has no type, so back simply pops its history or closes it.
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.watchLogs + "?order_code=" + orderCode);
            intent.putExtra("leftText", "订单详情");
            startActivity(intent);
            bury("220017");
        }

        @JavascriptInterface
        public void contractList(String orderCode, String uid, String customerdataUid, String customerAddress) {
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, GerenzhanActivity.class);
            String param = "?orderCode=" +orderCode+ "&uid=" + uid + "&customerdataUid=" + customerdataUid + "&customerAddress=" + customerAddress;
            // The customer address is sent in the URL under the key customerAddress.
            intent.putExtra("url", Contacts.contract + "?orderCode=" + orderCode + "&uid=" + uid + "&customerdataUid=" + customerdataUid + "&customerAddress=" + customerAddress);
            intent.putExtra("leftText", "合同详情");
            intent.putExtra("flag",  "合同书");
            // The same address value travels in the param extra under the key addressCode.
            intent.putExtra("param",  "?orderCode=" + orderCode + "&uid=" + uid + "&customerdataUid=" + customerdataUid + "&addressCode=" + customerAddress);
            startActivity(intent);
            bury("23004");
        }

        @JavascriptInterface
        public void moreDetail(String orderCode) {
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.moreDetail + "?orderCode=" + orderCode);
            intent.putExtra("leftText", "合同详情");
            startActivity(intent);
            bury("23002");
        }

        @JavascriptInterface
        public void payMoney(String distributeCode, String type) {
            // Type "1" selects PAY2; any other value, null included, keeps PAY.
            String url = Contacts.PAY;
            if ("1".equals(type)) {
                url = Contacts.PAY2;
            }
            bury("23001");
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, PayWebActivity.class);
            intent.putExtra("loadUrl", url + "?distributeCode=" + distributeCode + "&isMis=" + loginBean.getActOrganization().getIsMis());
            intent.putExtra("leftText", "合同详情");
            // Request code 2184 ties the result to onActivityResult, which closes this screen when
            // the payment screen answers 2185.
            startActivityForResult(intent, 2184);
        }


        @JavascriptInterface
        public void addFollow(String orderCode, String uid, String location) {
            // Only the order code and label are forwarded to the follow-up screen.
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, Sell_GenjinjiluActivity.class);
            intent.putExtra("orderCode", orderCode);
            intent.putExtra("leftText", "合同详情");
            startActivity(intent);
        }


        @JavascriptInterface
        public void letter(String customerdataUid) {
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, CrmOrderDetailFinishActivity.class);
            // The customer uid is sent as the orderCode query parameter.
            intent.putExtra("loadUrl", Contacts.letter + "?orderCode=" + customerdataUid);
            intent.putExtra("leftText", "合同书");
            startActivity(intent);
        }


        @JavascriptInterface
        public void salesContract(String orderCode) {
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, GerenzhanActivity.class);
            // GerenzhanActivity reads its address from the "url" extra, while this activity reads
            // "loadUrl". The two key names must stay matched to the screen being opened.
            intent.putExtra("url", Contacts.salesContract + "?orderCode=" + orderCode);
            intent.putExtra("flag", "销售合同");
            intent.putExtra("leftText", "合同书");
            startActivity(intent);
        }


        @JavascriptInterface
        public void ei(String orderCode) {
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, GerenzhanActivity.class);
            intent.putExtra("url", Contacts.ei + "?orderCode=" + orderCode);
            intent.putExtra("flag", "工程安装合同");
            intent.putExtra("leftText", "合同书");
            startActivity(intent);
        }

        @JavascriptInterface
        public void qrcodeShow(String company_code, String operator_uid) {
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.qrcodeShow + "?company_code=" + company_code + "&operator_uid=" + operator_uid);
            intent.putExtra("leftText", "合同详情");
            startActivity(intent);
        }


        @JavascriptInterface
        public void showQuotation(String customerdataUid, String orderCode, String createUid, String addressCode, String subOrderCode, String materialCode, String isSign, String isSignF) {
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, GerenzhanActivity.class);
            // Forwards all eight values as query parameters in the order received. The order code
            // is also sent separately as an extra.
            intent.putExtra("url", Contacts.showQuotation + "?customerdataUid=" + customerdataUid +
                    "&orderCode=" + orderCode + "&createUid=" + createUid + "&addressCode=" + addressCode + "&subOrderCode=" + subOrderCode + "&materialCode=" + materialCode + "&isSign=" + isSign + "&isSignF=" + isSignF);
            intent.putExtra("leftText", "合同详情");
            intent.putExtra("flag", "报价单");
            intent.putExtra("orderCode", orderCode);
            startActivity(intent);
        }

        @JavascriptInterface
        public void showQuotationCloud(String cloudMaterialCode) {
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, CrmOrderDetailFinishActivity.class);
            // The parameter text is appended straight onto the constant, with no "?" inserted by
            // this method.
            intent.putExtra("loadUrl", Contacts.YunSheji_Baojiadan + "cloudMaterialCode=" + cloudMaterialCode);
            intent.putExtra("leftText", "返回");
            startActivity(intent);
        }

        @JavascriptInterface
        public void customerInformation(String orderCode) {
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.customerInformation + "?orderCode=" + orderCode);
            intent.putExtra("leftText", "合同书");
            startActivity(intent);
        }

        @JavascriptInterface
        public void moveWisdom(String orderCode) {
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.LookFamily + "?orderCode=" + orderCode);
            intent.putExtra("leftText", "订单详情");
            startActivity(intent);
        }

        @JavascriptInterface
        public void wisdomImageBrowse(String warehouseJson) {
            // Expects a JSON object that Gson maps to CadBean. Its single src value becomes a
            // one-item list, and the viewer opens at index 0. A null or empty string only shows a
            // toast.
            if (!TextUtils.isEmpty(warehouseJson)) {
                CadBean cadPhoto = new Gson().fromJson(warehouseJson, CadBean.class);
                String src = cadPhoto.getSrc();
                ArrayList<String> urllist = new ArrayList();
                urllist.add(src);
                Intent mIntent = new Intent(getActivity(), LookZhihuiJiaActivity.class);
                mIntent.putExtra("urllist", urllist);
                mIntent.putExtra("currentPosition", 0);
                startActivity(mIntent);
            } else {
                ToastUtil.getInstance(getContext()).showToast("所传地址有误");
            }
        }

        @JavascriptInterface
        public void warranty(String customerdataUid) {
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, CrmOrderDetailFinishActivity.class);
            // Like bpm below, this reopens this activity and passes the customer uid as orderCode.
            intent.putExtra("loadUrl", Contacts.warranty + "?orderCode=" + customerdataUid);
            intent.putExtra("leftText", "合同书");
            startActivity(intent);
        }

        @JavascriptInterface
        public void bpm(String customerdataUid) {
            Intent intent = new Intent(CrmOrderDetailFinishActivity.this, CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.bpm + "?orderCode=" + customerdataUid);
            intent.putExtra("leftText", "合同书");
            startActivity(intent);
        }


        //跳转单转用
        @JavascriptInterface
        public void singleTurn(String orderCode) {
            Intent intent = new Intent(getContext(), SellContactActivity.class);
            intent.putExtra("orderCode", orderCode);
            // Started with request code 0, which onActivityResult does not handle, so that
            // screen's result is ignored.
            startActivityForResult(intent, 0);
        }

        //关闭页面
        @JavascriptInterface
        public void payLoad() {
            // Lets the page close this screen, for example after it finishes a payment flow.
            CrmOrderDetailFinishActivity.this.finish();
        }

        @JavascriptInterface
        public void payLight() {
            // Sends message 1 through the handler, which sets full brightness on the main thread.
            handler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void closeLight() {
            // Sends message 2, which restores the brightness saved in lightWindow.
            handler.sendEmptyMessage(2);
        }

    }

    /**
     * Written by the two-number showPhoneDialog and read by PhonePop, so they must be set before
     * the popup is built.
     */
    private String phone = "";
    private String sendconPhone = "";
    private String title = "";
    private String pageUrl = "";

    /**
     * Bottom popup listing the two stored numbers plus a cancel row. Its type selects what a
     * tapped number does: "sms" opens messaging, "call" opens the dialer, and any other value only
     * closes the popup.
     */
    public class PhonePop extends BaseBottomPushPopupWindow<BaseActivity> {
        private BaseActivity activity;
        private String type;

        public PhonePop(Context context, BaseActivity baseActivity, String type) {
            super(context, baseActivity);
            this.activity = baseActivity;
            this.type = type;
        }

        @Override
        protected View generateCustomView(BaseActivity baseActivity) {
            // The list is built from phone and sendconPhone at the moment the view is generated,
            // so later field changes do not alter an open popup.
            View contentView = View.inflate(context, R.layout.crm_pop, null);
            ListView listView = (ListView) contentView.findViewById(R.id.crm_pop_list);
            final ArrayList<String> list = new ArrayList<>();
            list.add(phone);
            list.add(sendconPhone);
            list.add("取消");
            listView.setAdapter(new Crm_Pop_Adapter(list, 2));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    // The popup closes on every tap, before any confirmation dialog opens.
                    dismiss();

                    // 最后一项为取消
                    if (position != list.size() - 1) {
                        if (!TextUtils.isEmpty(type) && type.equals("sms")) {
                            showDilogNoMessage(list.get(position), "取消", "发短信", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The smsto URI opens a messaging app with the chosen number
                                    // filled in.
                                    Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + list.get(position)));
                                    startActivity(intent);
                                    dismissDilog();
                                }
                            });
                        } else {
                            if (!TextUtils.isEmpty(type) && type.equals("call")) {
                                showDilogNoMessage(list.get(position), "取消", "呼叫", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_DIAL opens the dialer with the number filled in;
                                        // the user still has to place the call.
                                        Intent mIntent = new Intent(Intent.ACTION_DIAL,
                                                Uri.parse("tel:" + list.get(position)));
                                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(mIntent);
                                        dismissDilog();
                                    }
                                });
                            }
                        }
                    }
                }
            });
            return contentView;
        }

    }

    /**
     * 弹出窗口
     */
    private void dialogyiwei(final String mPhone) {
        // Confirmation dialog for one number. Pressing "呼叫" opens the dialer and closes the
        // dialog.
        showDilogNoMessage(mPhone, "取消", "呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + mPhone));
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                dismissDilog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the back key, with the same rules as the header icon, and returns true so
        // the system does not also close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(type)) {
                Intent intent = new Intent(CrmOrderDetailFinishActivity.this, Crm_DingdanListActivity.class);
                intent.putExtra("titlename", "hetong");
                startActivity(intent);
                CrmOrderDetailFinishActivity.this.finish();
            } else {
                if (mTextViewCenter.getText().toString().equals("合同详情")) {
                    CrmOrderDetailFinishActivity.this.finish();
                } else {
                    if (mProgressWebView.canGoBack()) {
                        mProgressWebView.goBack();
                    } else {
                        CrmOrderDetailFinishActivity.this.finish();
                    }
                }
            }


            return true;
        }
        // Every key other than back keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2184:

                // Only request 2184 from payMoney is handled. Result 2185 closes this screen,
                // while any other result leaves it open.
                if (resultCode == 2185) {
                    this.finish();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The WebView is paused only on screens opened with flag "帮助中心"; any exception here is
            // printed and ignored.
            if (!TextUtils.isEmpty(flag) && flag.equals("帮助中心")) {
                mProgressWebView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Ends the analytics page started in onResume under the same pageUrl name, so each start
        // has a matching end.
        MobclickAgent.onPageEnd(pageUrl);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the page on every resume, including the first one right after onCreate, so data
        // changed on other screens is shown when the user returns.
        mProgressWebView.reload();
        MobclickAgent.onPageStart(pageUrl);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // For the "帮助中心" flag, calls the WebView's onResume, the counterpart of the pause done
            // in onPause.
            if (!TextUtils.isEmpty(flag) && flag.equals("帮助中心")) {
                mProgressWebView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
