/*
 * Shows an order's detail web page in a WebView and links the page's script to native screens.
 * onCreate reads loadUrl and orderCode from the Intent, sets up the WebView and registers a Js
 * object under the script name "kfxt". Page script calls Js methods, which either start other
 * activities with URLs built from Contacts constants, or post messages to the handler so that view
 * changes run on the main thread. The handler and OrderDetailPop share orderList: telState
 * rebuilds it, and the popup opened by the more button displays it and routes each choice.
 * onResume reloads the page, and onPause and onResume pair analytics page events keyed by pageUrl.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.UMHybrid;
import com.zenvanor.zenvanor.android.activity.crm.custom.CustomerDetailActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.ManagerAddressActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.SelectCustomsActivity;
import com.zenvanor.zenvanor.android.activity.crm.findfragment.SellContactActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.BohuiShejiActivity;
import com.zenvanor.zenvanor.android.adapter.Crm_Pop_Adapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.zenvanor.zenvanor.android.popview.BaseBottomPushPopupWindow;
import com.zenvanor.zenvanor.android.util.ADFilterTool;
import com.zenvanor.zenvanor.android.util.WebViewEditUtil;
import com.zenvanor.zenvanor.android.widget.mywebview.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
* @Description:crm 订单详情
*/

public class CrmOrderDetailActivity extends BaseActivity implements View.OnClickListener {


    private String leftText = "";
    private ProgressWebView mProgressWebView;
    private ImageView mTextViewFinish;
    private TextView mTextViewCenterTitle, mTextViewRight;
    private ImageView mImageView;
    private OrderDetailPop pop;
    private RelativeLayout common_manager_listview_empty_Rela;
    /**
     * Set by the two-argument showPhoneDialog and read later by PhonePop when it builds its list,
     * so both must be assigned before the popup is shown.
     */
    private String phone = "", sendconPhone = "";
    private String loadUrl = "";
    private String orderCode = "";
    /**
     * Labels for the more menu. onCreate adds four starting entries, handler case 2 clears and
     * refills the list, and OrderDetailPop reads it when the popup is built, so the menu matches
     * the latest telState call.
     */
    private ArrayList<String> orderList = new ArrayList<String>();
    private String title = "";
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Js methods run on the WebView's background bridge thread, so they post here
     * instead of touching views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by sucessCustomer. Clearing history makes canGoBack false, so the next back
                // press skips page history and takes the exit branch in onKeyDown.
                case 0:
                    mTextViewRight.setVisibility(View.GONE);
                    mProgressWebView.clearHistory();
                    break;
                case 2:
                    orderList.clear();
                    int finish_state = msg.arg1;
                    String str = (String) msg.obj;
                    // msg.obj has the form "code&type&orderState" from telState. Text before the
                    // first '&' is code, text between the first and last '&' is order_type, and
                    // text after the last '&' is in_logistics. For example, "tr0003&2&0" gives
                    // tr0003, 2 and 0. The code must not contain '&', or the split points move.
                    String code = str.substring(0, str.indexOf("&"));
                    int order_type = Integer.parseInt(str.substring(str.indexOf("&") + 1, str.lastIndexOf("&")));
                    int in_logistics = Integer.parseInt(str.substring(str.lastIndexOf("&") + 1));
                    int state = msg.arg2;
                    // For states 1, 2 and 3 the more button is hidden and orderList stays empty
                    // after the clear. Any other state shows the button. A finish_state other than
                    // 0 or 1 leaves the menu empty.
                    if (state == 1 || state == 2 || state == 3) {
                        mImageView.setVisibility(View.GONE);
                    } else {
                        mImageView.setVisibility(View.VISIBLE);
                        if (finish_state == 1) {
                            orderList.add("解除冷冻");
                            orderList.add("设为死单");
                            orderList.add("取消");
                        } else if (finish_state == 0) {
                            orderList.add("冷冻此单");
                            orderList.add("设为死单");
                            // Trace for finish_state 0, code "tr0003" and order_type 2: the menu
                            // becomes "冷冻此单", "设为死单", "驳回设计", "取消". With order_type 1, "驳回设计" is
                            // added only when in_logistics is 1. "取消" always ends the list, and
                            // OrderDetailPop depends on that position.
                            if (!TextUtils.isEmpty(code) && code.equals("tr0003")) {
                                if (order_type == 2) {
                                    orderList.add("驳回设计");
                                } else if (order_type == 1 && in_logistics == 1) {
                                    orderList.add("驳回设计");
                                }
                            }
                            orderList.add("取消");
                        }

                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_order_detail);
        setvisiable();
        instance = this;
        mProgressWebView = findViewById(R.id.orderdetail_progresswebview);
        mTextViewFinish = findViewById(R.id.crm_order_web_finish);
        mTextViewCenterTitle = findViewById(R.id.crm_order_web_centertitle);
        mTextViewRight = findViewById(R.id.crm_order_web_add);
        mImageView = findViewById(R.id.crm_order_web_more);
        common_manager_listview_empty_Rela = findViewById(R.id.common_manager_listview_empty_Rela);
        mTextViewFinish.setOnClickListener(this);
        mTextViewRight.setOnClickListener(this);
        mImageView.setOnClickListener(this);
        orderList.add("冷冻此单");
        orderList.add("设为死单");
        orderList.add("驳回设计");
        orderList.add("取消");
        // loadUrl is used for the first load and, through umengCount, as the analytics page key in
        // onPause and onResume.
        loadUrl = getIntent().getStringExtra("loadUrl");
        pageUrl = WebViewEditUtil.umengCount(loadUrl);
        orderCode = getIntent().getStringExtra("orderCode");
        leftText = getIntent().getStringExtra("leftText");

        // On recreation, restoreState brings back the page and its back history instead of
        // starting a fresh load of loadUrl.
        if (savedInstanceState != null) {
            mProgressWebView.restoreState(savedInstanceState);
        } else {
            mProgressWebView.loadUrl(loadUrl);
        }
        //WebSettings不能少，因为默认不支持javascript
        mProgressWebView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches the Js methods as window.kfxt.<method>.
        mProgressWebView.addJavascriptInterface(new Js(this), "kfxt");
        mProgressWebView.getSettings().setUseWideViewPort(true);
        mProgressWebView.getSettings().setLoadWithOverviewMode(true);
        mProgressWebView.getSettings().setTextZoom(100);
        // With caching off and the cache cleared, every load and every onResume reload fetches
        // fresh order data from the network.
        mProgressWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mProgressWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mProgressWebView.clearCache(true);
        mProgressWebView.clearHistory();
        //开启dom缓存
        mProgressWebView.getSettings().setDomStorageEnabled(true);
        //关闭应用缓存
        mProgressWebView.getSettings().setAppCacheEnabled(false);
        //设置Client
        mProgressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page shows the right button again, which undoes handler case 0.
                mTextViewRight.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
                    // The URL is decoded before UMHybrid handles it. A decode failure is caught
                    // and logged, and loading still continues.
                    String destUrl = URLDecoder.decode(url, "UTF-8");
                    UMHybrid.getInstance(CrmOrderDetailActivity.this).execute(destUrl, view);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning false lets the WebView load the URL itself after UMHybrid has seen it.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("/") && url.contains("?")) {
                        // Takes the file name just before the query. For
                        // "/crm/orderDetail.html?id=5", indexOf("?") finds the '?',
                        // lastIndexOf("/", that) finds the preceding slash, and the result is
                        // "orderDetail.html". A URL that has both '/' and '?' but a different file
                        // name leaves the button's visibility unchanged.
                        String str = url.substring(url.lastIndexOf("/", url.indexOf("?")) + 1, url.indexOf("?"));
                        if (str.equals("orderDetail.html")) {
                            mImageView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mImageView.setVisibility(View.GONE);
                    }
                }
                title = view.getTitle();
                mTextViewCenterTitle.setText(title);
                // Runs the page's setWebViewFlag function after each load, so the page can tell it
                // is running inside this WebView.
                view.loadUrl("javascript:setWebViewFlag()");
                // Only URLs ending in "/index.html" start an extra analytics page event.
                if (null != url && url.endsWith("/index.html")) {
                    MobclickAgent.onPageStart("index.html");
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String finalUrl = url.toLowerCase();
                // 判断广告
                if (ADFilterTool.hasAd(getContext(), finalUrl)) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, finalUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main page switch to the empty layout. Failed images or
                // scripts leave the WebView visible.
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }
        });
    }

    private void showErrorPage() {
        mProgressWebView.setVisibility(View.GONE);
        common_manager_listview_empty_Rela.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history. Only when no history is left does it close the
        // related screens and let super handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mProgressWebView.canGoBack()) {
            mProgressWebView.goBack();//返回上个页面
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Also closes SelectCustomsActivity and each activity in crmCustomWebActivities, so
            // leaving the order detail also leaves the screens that led to it.
            if (SelectCustomsActivity.instance != null) {
                SelectCustomsActivity.instance.finish();
            }
            if (crmCustomWebActivities != null) {
                for (int i = 0; i < crmCustomWebActivities.size(); i++) {
                    crmCustomWebActivities.get(i).finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);//退出WebView
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mProgressWebView != null) {
            // Pairs with restoreState in onCreate, which keeps the page and its history across
            // recreation.
            mProgressWebView.saveState(outState);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crm_order_web_finish:
                // The finish button closes this screen and the same related screens as the back
                // key, even when web history is left.
                finish();
                if (SelectCustomsActivity.instance != null) {
                    SelectCustomsActivity.instance.finish();
                }
                if (crmCustomWebActivities != null) {
                    for (int i = 0; i < crmCustomWebActivities.size(); i++) {
                        crmCustomWebActivities.get(i).finish();
                    }
                }
                break;
            case R.id.crm_order_web_add:
                // Runs the page's saveLoginObject function. The page handles the save, and it can
                // report back through sucessCustomer.
                mProgressWebView.loadUrl("javascript:saveLoginObject()");
                break;
            case R.id.crm_order_web_more:
                // A new popup is built on each click, so it shows orderList as it stands at that
                // moment.
                pop = new OrderDetailPop(this, this, orderCode);
                pop.show(this);
                break;
        }
    }

    private String pageUrl = "";

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page event started in onResume under the same pageUrl key.
        MobclickAgent.onPageEnd(pageUrl);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the front, so changes made in screens started
        // from the Js methods (address, freeze, budget) appear on the page.
        mProgressWebView.reload();
        MobclickAgent.onPageStart(pageUrl);
        MobclickAgent.onResume(this);
    }


    /**
     * Methods callable from page script. They run on the WebView's bridge thread, not the main
     * thread. context is this activity, passed in onCreate.
     */
    public class Js {

        public Context context;

        public Js(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void sucessCustomer() {
            // Hands the work to the handler so the view and history changes run on the main
            // thread.
            handler.sendEmptyMessage(0);
        }

        /**
         * 拨打电话
         */
        @JavascriptInterface
        public void showPhoneDialog(String no, String no1) {
            phone = no;
            sendconPhone = no1;
            // With no second number, a confirm dialog dials the first number. Otherwise PhonePop
            // in "call" mode lists both numbers stored in the fields above.
            if (TextUtils.isEmpty(no1)) {
                showDilogNoMessage(phone, "取消", "呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dismissDilog();
                    }
                });
            } else {
                PhonePop phonePop = new PhonePop(context, CrmOrderDetailActivity.this, "call");
                phonePop.show(CrmOrderDetailActivity.this);
            }
        }

        /**
         * The single-argument form skips the fields and always shows the confirm dialog for the
         * given number. ACTION_DIAL opens the dialer without placing the call.
         */
        @JavascriptInterface
        public void showPhoneDialog(final String phonenum) {
            showDilogNoMessage(phonenum, "取消", "呼叫", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenum));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dismissDilog();
                }
            });
        }


        @JavascriptInterface
        public void editCustomer(String customerdataUid) {
            CustomerDetailActivity.skipCustomerDetail(context, customerdataUid);
        }

        @JavascriptInterface
        public void chooseAddress(String customerdataUid, String address) {
            Intent intent = new Intent(context, ManagerAddressActivity.class);
            intent.putExtra("customerdataUid", customerdataUid);
            // Sends the activity's own orderCode, not a script argument, together with the
            // customer and address codes.
            intent.putExtra("orderCode", orderCode);
            intent.putExtra("addressCode", address);
            intent.putExtra("leftText", "订单详情");
            startActivity(intent);
        }

        @JavascriptInterface
        public void watchLogs(String orderCode) {
            Intent intent = new Intent(context, CrmOrderDetailFinishActivity.class);
            // Opens the order log page in CrmOrderDetailFinishActivity using the orderCode
            // supplied by the script, then records an analytics event with a fixed code through
            // bury.
            intent.putExtra("loadUrl", Contacts.watchLogs + "?order_code=" + orderCode);
            intent.putExtra("leftText", "订单详情");
            startActivity(intent);
            bury("220017");
        }

        @JavascriptInterface
        public void addCurrency(String code, String operatorUid, String companyCode) {
            Intent intent = new Intent(context, CrmOrderDetailEditActivity.class);
            // Like the other add and edit methods, this builds a query string on a Contacts base
            // URL from the script's arguments and passes it as loadUrl to the target activity.
            intent.putExtra("loadUrl", Contacts.addCurrency + "?code=" + code + "&operator_uid=" + operatorUid + "&company_code=" + companyCode);
            startActivity(intent);
        }

        @JavascriptInterface
        public void addSystem(String code, String operatorUid, String companyCode) {
            //添加系统
            Intent intent = new Intent(context, CrmOrderDetailEditActivity.class);
            intent.putExtra("loadUrl", Contacts.addSystem + "?code=" + code + "&operator_uid=" + operatorUid + "&company_code=" + companyCode);
            startActivity(intent);
        }

        @JavascriptInterface
        public void editCurrency(String code, String operatorUid, String companyCode, String subOrderCode, String version, String isDesign) {
            Intent intent = new Intent(context, OrderYiXiangActivity.class);

            // Appends sub order, version and isDesign to the usual code, operator and company
            // parameters, and opens OrderYiXiangActivity.
            intent.putExtra("loadUrl", Contacts.editCurrency + "?code=" + code + "&operator_uid=" + operatorUid + "&company_code=" + companyCode + "&sub_order_code=" + subOrderCode + "&version=" + version + "&isDesign=" + isDesign);
            startActivity(intent);
        }


        @JavascriptInterface
        public void skipAddChanpinActivity(String companyCode) {
            //添加产品
            Intent intent = new Intent(getContext(), AddProductActivity.class);
            intent.putExtra("tag", "1002");
            intent.putExtra("text", companyCode);
            startActivity(intent);
        }

        @JavascriptInterface
        public void skipSelectSystemActivity(String orderCode) {
            //选择系统
            Intent intent = new Intent(getContext(), SelectSystemActivity.class);
            intent.putExtra("orderCode", orderCode);
            startActivity(intent);
        }

        @JavascriptInterface
        public void skipSelectQuotationActivity(String companyCode, String operatorUid, String ordCode) {
            //选择报价
            SelectQuotationActivity.skipSelectQuotationActivity(context, companyCode, operatorUid, ordCode);
        }


        @JavascriptInterface
        public void addForecastmoney(String orderCode, String operatorUid, String companyCode) {
            //预算
            Intent intent = new Intent(context, CrmOrderDetailEditActivity.class);
            intent.putExtra("loadUrl", Contacts.addForecastmoney + "?order_code=" + orderCode + "&operator_uid=" + operatorUid + "&company_code=" + companyCode);
            startActivity(intent);
        }

        @JavascriptInterface
        public void editForecastmoney(String orderCode, String operatorUid, String companyCode) {
            //预算
            Intent intent = new Intent(context, CrmOrderDetailEditActivity.class);
            intent.putExtra("loadUrl", Contacts.editForecastmoney + "?order_code=" + orderCode + "&operator_uid=" + operatorUid + "&company_code=" + companyCode);
            startActivity(intent);
        }

        @JavascriptInterface
        public void addFollow(String orderCode, String operatorUid, String companyCode) {
            Intent intent = new Intent(context, Sell_GenjinjiluActivity.class);
            intent.putExtra("orderCode", orderCode);
            intent.putExtra("leftText", "订单详情");
            startActivity(intent);
        }

        @JavascriptInterface
        public void qrcodeShow(String companyCode, String operatorUid) {
            Intent intent = new Intent(context, CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.qrcodeShow + "?company_code=" + companyCode + "&operator_uid=" + operatorUid);
            intent.putExtra("leftText", "订单详情");
            startActivity(intent);
        }

        @JavascriptInterface
        public void signContract(String orderCode, String uid, String companyCode, int version) {
            Intent intent = new Intent(getContext(), PreviewContractActivity.class);
            // The version goes into the URL as a query value and is also sent as a separate int
            // extra.
            intent.putExtra("loadUrl", Contacts.signContract + "?orderCode=" + orderCode
                    + "&uid=" + uid + "&companyCode=" + companyCode + "&version=" + version);
            intent.putExtra("version", version);
            startActivity(intent);
        }

        @JavascriptInterface
        public void singleTurn(String orderCode) {
            Intent intent = new Intent(context, SellContactActivity.class);
            intent.putExtra("orderCode", orderCode);
            startActivity(intent);
        }

        @JavascriptInterface
        public void telState(String finish_state, String state, String code, int type, int orderState) {
            //判断状态
            Message msg = Message.obtain();
            // finish_state and state arrive as strings and are parsed here. A value that is not a
            // number throws on the bridge thread before any message is sent.
            msg.arg1 = Integer.parseInt(finish_state);
            msg.arg2 = Integer.parseInt(state);
            // type and orderState are packed into one string that handler case 2 splits on '&'.
            // For example, code "tr0003", type 1 and orderState 1 give "tr0003&1&1".
            msg.obj = code + "&" + type + "&" + orderState;
            msg.what = 2;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void moveWisdom(String orderCode) {
            Intent intent = new Intent(context, CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.LookFamily + "?orderCode=" + orderCode);
            intent.putExtra("leftText", "订单详情");
            startActivity(intent);
        }

    }

    /**
     * Bottom popup that lists orderList. Each choice opens a screen with this popup's orderCode or
     * calls getFreezing.
     */
    public class OrderDetailPop extends BaseBottomPushPopupWindow<BaseActivity> {

        private BaseActivity activity;
        private String orderCode;
        private ListView listView;

        public OrderDetailPop(Context context, BaseActivity hostActivity, String orderCode) {
            super(context, hostActivity);
            this.activity = hostActivity;
            this.orderCode = orderCode;
        }

        @Override
        protected View generateCustomView(final BaseActivity hostActivity) {
            View contentView = View.inflate(context, R.layout.crm_pop, null);
            listView = contentView.findViewById(R.id.crm_pop_list);
            if (orderList != null) {
                // Passes the index of the last entry, which is "取消" in every list the handler
                // builds.
                Crm_Pop_Adapter adapter = new Crm_Pop_Adapter(orderList, orderList.size() - 1);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Routing compares label text, so these strings must match the labels
                        // added in the handler and in onCreate. "取消" matches no branch and only
                        // closes the popup.
                        String str = orderList.get(position);
                        if (str.equals("冷冻此单")) {
                            Intent intent = new Intent(hostActivity, Sell_LengdongActivity.class);
                            intent.putExtra("orderCode", orderCode);
                            hostActivity.startActivity(intent);
                        } else if (str.equals("设为死单")) {
                            Intent intent = new Intent(hostActivity, Sell_SidanActivity.class);
                            intent.putExtra("orderCode", orderCode);
                            hostActivity.startActivity(intent);
                        } else if (str.equals("驳回设计")) {
                            Intent intent = new Intent(hostActivity, BohuiShejiActivity.class);
                            intent.putExtra("orderCode", orderCode);
                            hostActivity.startActivity(intent);
                        } else if (str.equals("解除冷冻")) {
                            getFreezing();
                        }
                        // The popup closes after every choice, including the ones that start
                        // another screen.
                        OrderDetailPop.this.dismiss();
                    }
                });
            }
            return contentView;
        }
    }

    public class PhonePop extends BaseBottomPushPopupWindow<BaseActivity> {
        private BaseActivity activity;
        private String type;

        public PhonePop(Context context, BaseActivity hostActivity, String type) {
            super(context, hostActivity);
            this.activity = hostActivity;
            this.type = type;
        }

        @Override
        protected View generateCustomView(BaseActivity hostActivity) {
            View contentView = View.inflate(context, R.layout.crm_pop, null);
            ListView listView = contentView.findViewById(R.id.crm_pop_list);
            // Three rows: the first number, the second number and a cancel row at index 2, which
            // is also the value passed to the adapter.
            final ArrayList<String> list = new ArrayList<>();
            list.add(phone);
            list.add(sendconPhone);
            list.add("取消");
            Crm_Pop_Adapter adapter = new Crm_Pop_Adapter(list, 2);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The popup closes first. The last row does nothing more. A type other than
                    // "sms" or "call" also only closes the popup.
                    dismiss();
                    if (position != list.size() - 1) {
                        if (!TextUtils.isEmpty(type) && type.equals("sms")) {
                            showDilogNoMessage(list.get(position), "取消", "发短信", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_SENDTO with a smsto URI opens a messaging app
                                    // addressed to the chosen number.
                                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + list.get(position)));
                                    startActivity(intent);
                                    dismissDilog();
                                }
                            });
                        } else if (!TextUtils.isEmpty(type) && type.equals("call")) {
                            showDilogNoMessage(list.get(position), "取消", "呼叫", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list.get(position)));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    dismissDilog();
                                }
                            });
                        }
                    }
                }
            });
            return contentView;
        }
    }

    /**
     * Posts the company code, user id and this screen's orderCode to Contacts.CRMNOFREEZ. It is
     * reached from the "解除冷冻" menu choice.
     */
    public void getFreezing() {
        RequestParams params = new RequestParams(true);
        params.addPartMd5("company_code", loginBean.getCompanyCode());
        params.addPartMd5("operator_uid", loginBean.getUid());
        params.addPartMd5("order_code", orderCode);
        HttpRequest.post(Contacts.CRMNOFREEZ, params, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {

            @Override
            public void onLogicFailure(BaseApiResponse data) {
                // Failure handling is left to MyBaseHttpRequestCallback. The page is not reloaded.
                super.onLogicFailure(data);
            }

            @Override
            public void onLogicSuccess(BaseApiResponse data) {
                super.onLogicSuccess(data);
                CrmOrderDetailActivity.this.showToast("解除冷冻成功");
                // After success, the page is reloaded so it and the next telState call reflect the
                // new freeze state.
                mProgressWebView.reload();
            }
        });
    }
    /**
     * Assigned to this in onCreate, so other classes can reach the current instance.
     */
    public static CrmOrderDetailActivity instance;
}
