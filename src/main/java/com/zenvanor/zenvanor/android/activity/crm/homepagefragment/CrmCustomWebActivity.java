/*
 * Hosts a web page inside a ProgressWebView and connects it to native CRM screens in both
 * directions. The page URL comes from the launching intent. The page calls native code through the
 * bridge object exposed as "kfxt". Native results go back into the page as "javascript:" URLs, and
 * they arrive from three sources: EventBus events, a "com.zai" broadcast, and onActivityResult.
 * The close button and the back key share one rule: step back through web history unless the title
 * contains "创建", otherwise close the screen, optionally closing ManagerAddressActivity too.
 * Analytics page tracking uses a key derived from the URL.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.timeselector.DateSelector;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.AddressListActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.CustomerDetailActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.ManagerAddressActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.SelectCustomsActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.AddProductActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.SelectSystemActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.interfance.MyLocationListener;
import com.zenvanor.zenvanor.android.model.AddressListBean;
import com.zenvanor.zenvanor.android.model.CustomListModel;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.util.ADFilterTool;
import com.zenvanor.zenvanor.android.util.EventBusUtils;
import com.zenvanor.zenvanor.android.util.EventMessage;
import com.zenvanor.zenvanor.android.util.SystemUtil;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.zenvanor.zenvanor.android.util.WebViewEditUtil;
import com.zenvanor.zenvanor.android.widget.KeyBoardListener;
import com.zenvanor.zenvanor.android.widget.mywebview.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CrmCustomWebActivity extends BaseActivity {

    private View navigationCup;
    /**
     * Set in onResume, so it points to the most recently resumed instance of this screen; other
     * screens can reach it through this static.
     */
    @SuppressLint("StaticFieldLeak")
    public static CrmCustomWebActivity instance;
    private TextView mCenterTitle;

    /**
     * 需要右侧标题
     */
    private TextView mTextViewRight;

    /**
     * finish这个页面
     */
    private ImageView mTextViewFinish;

    /**
     * 页面url
     */
    private String loadUrl;

    /**
     * web容器
     */
    ProgressWebView mProgressWebView;

    /**
     * Starts this screen on the given page. When closing with no web history, number 0 also
     * finishes ManagerAddressActivity; any other value leaves it open.
     */
    public static void skipFromManagerAddressActivity(Context mActivity, String loadUrl,int number) {
        Intent intent = new Intent(mActivity, CrmCustomWebActivity.class);
        intent.putExtra("loadUrl", loadUrl);
        intent.putExtra("number", number);
        mActivity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_custom_web);
        getData();
        initView();
        initEvent();
        // After recreation, the saved web history and page are restored in place of a fresh load
        // of loadUrl; onSaveInstanceState writes that state.
        if (savedInstanceState != null) {
            mProgressWebView.restoreState(savedInstanceState);
        } else {
            mProgressWebView.loadUrl(loadUrl);
        }
        // Installs the WebViewClient that updates the title, the right-hand button and the
        // location passed to each loaded page.
        getInfo();

    }

    /**
     * Analytics page key derived from loadUrl by WebViewEditUtil.umengCount; onResume starts page
     * tracking only when it is non-empty.
     */
    private String pageUrl = "";

    /**
     * Customer uid and address code from the last customer event, sent to the page's customerInfo
     * function.
     */
    private String uid;
    private String addressCode;

    /**
     * Must run before the first load in onCreate, because loadUrl and number are read here. An
     * intent without "number" yields 0, which replaces the field's initial -1.
     */
    private void getData() {
        loadUrl = getIntent().getStringExtra("loadUrl");
        number = getIntent().getIntExtra("number",0);
        pageUrl = WebViewEditUtil.umengCount(loadUrl);
    }

    private void initView() {
        KeyBoardListener.assistActivity(this);
        //注册广播
        registerBoradcastReceiver();

        // Registered so onReceiveEvent gets EventMessage posts; onDestroy unregisters it, and the
        // broadcast receiver registered just above is unregistered there too.
        EventBusUtils.register(this);
        crmCustomWebActivities.add(this);


        mProgressWebView = findViewById(R.id.crm_web_progress);
        mCenterTitle = findViewById(R.id.crm_web_centertitle);
        mTextViewRight = findViewById(R.id.crm_web_add);
        mTextViewFinish = findViewById(R.id.crm_web_finish);
        navigationCup = findViewById(R.id.navigationCup);
        View decorView = getWindow().getDecorView();
        WebViewEditUtil.setInput1(mProgressWebView,decorView,this);
        WebSettings webSettings = mProgressWebView.getSettings();
        // JavaScript must be on for both the "kfxt" bridge, which the page sees as a global
        // object, and the "javascript:" URLs this class loads.
        webSettings.setJavaScriptEnabled(true);
        mProgressWebView.addJavascriptInterface(new Js(this), "kfxt");

        // Posted so it runs after the view is attached. When a navigation bar exists, the
        // placeholder view's height is set to that bar's height; otherwise its layout is left as
        // inflated.
        navigationCup.post(() -> {
            if (SystemUtil.isNavigationBarExist(this)) {
                navigationCup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemUtil.getNavigationHeight(CrmCustomWebActivity.this)));
                navigationCup.requestLayout();
            }
        });
    }

    private void initEvent() {

        // Asks the page to run its own save(); outcomes come back through bridge methods such as
        // saveCustomer or saveAddressSuccess.
        mTextViewRight.setOnClickListener(v -> mProgressWebView.loadUrl("javascript:save()"));
        // With history and a title such as "创建客户", the screen closes. With history and any other
        // title, it goes back one page. With no history it closes, also closing
        // ManagerAddressActivity when number is 0.
        mTextViewFinish.setOnClickListener(v -> {
            if (mProgressWebView.canGoBack()) {
                if (mCenterTitle.getText().toString().contains("创建")) {
                    finish();
                } else {
                    mProgressWebView.goBack();
                }
            } else {
                if (ManagerAddressActivity.instance != null&&number==0) {
                    ManagerAddressActivity.instance.finish();
                }
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pageUrl)) {
            MobclickAgent.onPageStart(pageUrl);
            MobclickAgent.onResume(this);
        }
        CrmCustomWebActivity.instance = this;
        // Pages whose URL contains "visitorList" are reloaded on every resume, including the first
        // one right after onCreate.
        if (mProgressWebView != null && loadUrl.contains("visitorList")) {
            mProgressWebView.reload();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageUrl);
        MobclickAgent.onPause(this);
    }

    public void getInfo() {
        // MyWebViewClient is an inner class of ProgressWebView, so it is created through the view
        // instance.
        mProgressWebView.setWebViewClient(mProgressWebView.new MyWebViewClient(this) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page shows the right-hand button again, undoing a hide sent through the
                // handler.
                mTextViewRight.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A title containing "http" is treated as a URL rather than a real title, so the
                // previous title stays shown.
                String title = view.getTitle();
                //判断是否取到title
                if (!title.contains("http")) {
                    mCenterTitle.setText(title);
                }
                // After each page finishes, it hands the page the province and city held
                // statically by MyLocationListener.
                mProgressWebView.loadUrl("javascript:passTheLocationInfo('" + MyLocationListener.province + "','" + MyLocationListener.city + "')");
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url2) {
                // The lowercased URL is used both for the ad check and for the call to super.
                String url = url2.toLowerCase();
                if (ADFilterTool.hasAd(getContext(), url)) {
                    // A response with null MIME type, encoding and data gives the page nothing for
                    // this request.
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; all other keys get the default behaviour.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Same branching as the close button; returning true consumes the key when the web view
        // handles it.
        if (mProgressWebView.canGoBack()) {
            //点击了返回键
            if (mCenterTitle.getText().toString().contains("创建")) {
                finish();
            } else {
                mProgressWebView.goBack();
            }
            return true;
        }
        if (ManagerAddressActivity.instance != null&&number==0) {
            ManagerAddressActivity.instance.finish();
        }
        finish();
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mProgressWebView != null) {
            mProgressWebView.saveState(outState);
        }
    }

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so messages
     * are handled on the main thread. Bridge calls such as sucessCustomer use it to reach the UI.
     * Message 0 hides the save button and clears web history, so the next back or close finishes
     * the screen; any other code shows the button.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mTextViewRight.setVisibility(View.GONE);
                mProgressWebView.clearHistory();
            } else {
                mTextViewRight.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择的设计师
        if (requestCode == 1366 && resultCode == 1637) {
            selectDesignerInfo = data.getStringExtra("data");
            mProgressWebView.loadUrl("javascript:designerInfo('" + selectDesignerInfo + "')");

        }
    }

    private String selectDesignerInfo;

    private int number = -1;

    /**
     * MAIN thread mode lets loadUrl be called directly. Code 1001 carries an AddressListBean and
     * its own address code. Codes 1002 and 1004 carry a CustomListModel and its default address
     * code. Every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        int code = event.getCode();
        if (code == 1001) {
            AddressListBean addressListBean = (AddressListBean) event.getData();
            addressCode = addressListBean.getAddressCode();
            uid = addressListBean.getCustomerdataUid();
            mProgressWebView.loadUrl("javascript:customerInfo('" + uid + "','" + addressCode + "')");
        } else if (code == 1002) {
            CustomListModel customListModel = (CustomListModel) event.getData();
            addressCode = customListModel.getDefaultAddressCode();
            uid = customListModel.getCustomerdataUid();
            mProgressWebView.loadUrl("javascript:customerInfo('" + uid + "','" + addressCode + "')");
        } else if (code == 1004) {
            CustomListModel customListModel = (CustomListModel) event.getData();
            addressCode = customListModel.getDefaultAddressCode();
            uid = customListModel.getCustomerdataUid();
            mProgressWebView.loadUrl("javascript:customerInfo('" + uid + "','" + addressCode + "')");
        }
    }

    private ContactBroadcastReceiver contactBroadcastReceiver;

    /**
     * Listens for the "com.zai" action for as long as the activity lives; onDestroy removes the
     * receiver.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.zai");
        contactBroadcastReceiver = new ContactBroadcastReceiver();
        registerReceiver(contactBroadcastReceiver, myIntentFilter);
    }


    public class ContactBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty or missing "json" is ignored. Without "index" the page's add function gets
            // json and id; with "index" the edit function gets index, json and id. Each value is
            // escaped before being quoted.
            Bundle bundle = intent.getExtras();
            String json = bundle.getString("json");
            String index = bundle.getString("index");
            String id = bundle.getString("id");
            Log.e("json", "json==" + json);
            if (!TextUtils.isEmpty(json)) {
                if (TextUtils.isEmpty(index)) {
                    mProgressWebView.loadUrl("javascript:getIntentSystem4Add('" + escapeJsString(json) + "','" + escapeJsString(id) + "')");
                } else {
                    mProgressWebView.loadUrl("javascript:getIntentSystem4Edit('" + escapeJsString(index) + "','" + escapeJsString(json) + "','" + escapeJsString(id) + "')");
                }
            }
        }
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ',' || c == ':' || c == '{' || c == '}' || c == '[' || c == ']'
                    || c == '-' || c == '_' || c == '.' || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(contactBroadcastReceiver);
        EventBusUtils.unregister(this);
    }


    /**
     * Created on first use by callCalendar and reused afterwards, so the range fixed at creation
     * applies to every later call.
     */
    private DateSelector timeSelector = null;

    public class Js {

        public Context context;

        public Js(Context mcontext) {
            this.context = mcontext;
        }


        @JavascriptInterface
        public void selectCustom() {
            // Opens the customer picker with the label "销售机会", naming this class as the caller.
            SelectCustomsActivity.skipSelectCustomsActivity(context, "销售机会", "CrmCustomWebActivity");
        }


        //h5进入创建机会页面
        @JavascriptInterface
        public void createChance(String u, String c) {
            // Closes any open customer picker, posts event 1004 carrying the page's uid and
            // address code, then closes this screen; any other registered instance passes those
            // values to its page's customerInfo.
            if (SelectCustomsActivity.instance != null) {
                SelectCustomsActivity.instance.finish();
            }
            CustomListModel customListModel = new CustomListModel();
            customListModel.setCustomerdataUid(u);
            customListModel.setDefaultAddressCode(c);
            EventBusUtils.post(new EventMessage<>(1004, customListModel));
            finish();

        }

        //客户详情返回
        @JavascriptInterface
        public void sucessCustomer() {
            // Routes the UI change to the main-thread handler as message 0.
            handler.sendEmptyMessage(0);
        }

        @JavascriptInterface
        public void nocreate() {
            finish();
        }

        //保存地址
        @JavascriptInterface
        public void saveAddressSuccess() {
            finish();
        }

        //保存客户
        @JavascriptInterface
        public void saveCustomer() {
            finish();
        }

        //跳转到订单详情
        @JavascriptInterface
        public void orderDetail(String orderCode) {
            // Builds the order detail URL from the page's order code and the logged-in uid and
            // companyCode. createOrderWithUser does exactly the same.
            final Intent intent = new Intent(context, CrmOrderDetailActivity.class);
            intent.putExtra("loadUrl", Contacts.CRMORDERDETAIL + "order_code=" + orderCode + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
            intent.putExtra("orderCode", orderCode);
            startActivity(intent);
            finish();
        }

        //跳转到订单详情
        @JavascriptInterface
        public void createOrderWithUser(String orderCode) {
            final Intent intent = new Intent(context, CrmOrderDetailActivity.class);
            intent.putExtra("loadUrl", Contacts.CRMORDERDETAIL + "order_code=" + orderCode + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
            intent.putExtra("orderCode", orderCode);
            startActivity(intent);
            finish();
        }

        //选择设计师
        @JavascriptInterface
        public void selectDesigner(String result) {
            // The designer result returns through onActivityResult under request code 1366.
            Intent intent = new Intent(context, SelectDesigner.class);
            intent.putExtra("json", result);
            startActivityForResult(intent, 1366);
        }

        @JavascriptInterface
        public void skipSelectSystemActivity(String result) {
            // Opens the system picker tagged "1000" and passes the page's id through.
            Intent intent = new Intent(context, SelectSystemActivity.class);
            intent.putExtra("tag", "1000");
            intent.putExtra("id", result);
            startActivity(intent);
        }

        @JavascriptInterface
        public void skipAddChanpinActivity(String result, String result1, String result2) {
            // Opens the product screen tagged "1001" with the page's text, index and id.
            Intent intent = new Intent(context, AddProductActivity.class);
            intent.putExtra("tag", "1001");
            intent.putExtra("text", result);
            intent.putExtra("index", result1);
            intent.putExtra("id", result2);
            startActivity(intent);
        }

        @JavascriptInterface
        public void selectAddress(String result, String result1) {
            Intent intent = new Intent(context, AddressListActivity.class);
            intent.putExtra("customname", result);
            intent.putExtra("customerdataUid", result1);
            startActivity(intent);
        }

        @JavascriptInterface
        public void selectAddressAndFinish(String result, String result1) {
            // Same as selectAddress, except this screen also closes.
            Intent intent = new Intent(context, AddressListActivity.class);
            intent.putExtra("customname", result);
            intent.putExtra("customerdataUid", result1);
            startActivity(intent);
            finish();
        }


        @JavascriptInterface
        public void skipCustomerDetail(String uid) {
            CustomerDetailActivity.skipCustomerDetail(context, uid);
        }

        //跳转到云设计访客详情
        @JavascriptInterface
        public void callGoDetail(String openID) {
            // Opens a new instance of this activity on the visitor detail page. Without an
            // actOrganization, isCloudDesign is sent empty and isMis as 0.
            Intent intent = new Intent(getContext(), CrmCustomWebActivity.class);
            LoginBean.ActOrganization actOrganization = loginBean.getActOrganization();
            String isCloudDesign = "";
            int isMis = 0;
            if (actOrganization != null) {
                isCloudDesign = actOrganization.getIsCloudDesign();
                isMis = actOrganization.getIsMis();
            }
            intent.putExtra("loadUrl", Contacts.VISITOR_DETAIL + "?accountUid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode() +
                    "&isCloudDesign=" + isCloudDesign + "&isMis=" + isMis + "&openId=" + openID);
            startActivity(intent);
        }

        //获取时间控件
        @JavascriptInterface
        public void callCalendar() {
            // The picker's range runs from the fixed start "2019-04-01 00:00" to today at 00:00,
            // in year-month mode. The chosen value goes to the page's getDate on the UI thread.
            if (timeSelector == null) {
                timeSelector = new DateSelector(getContext(), new DateSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        String js = "javascript:" + "getDate('" + time + "')";
                        runOnUiThread(() -> mProgressWebView.loadUrl(js));

                    }
                }, "2019-04-01 00:00", TimeUtil.getStringDateShort() + " 00:00");
            }
            timeSelector.setMode(DateSelector.MODE.YM);
            timeSelector.show();
        }

        @JavascriptInterface
        public void callImport(String res, String wxName, String sex) {
            // Opens a new instance of this activity on the create-customer page, prefilled with
            // the page's phone, wxName and sex values plus the same organization flags as
            // callGoDetail.
            Intent intent = new Intent(getContext(), CrmCustomWebActivity.class);
            LoginBean.ActOrganization actOrganization = loginBean.getActOrganization();
            String isCloudDesign = "";
            int isMis = 0;
            if (actOrganization != null) {
                isCloudDesign = actOrganization.getIsCloudDesign();
                isMis = actOrganization.getIsMis();
            }
            intent.putExtra("loadUrl", Contacts.CREATECUSTOM + "?accountUid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode() +
                    "&isCloudDesign=" + isCloudDesign + "&isMis=" + isMis + "&phone=" + res +
                    "&wxName=" + wxName +
                    "&sex=" + sex);
            startActivity(intent);
        }


    }
}
