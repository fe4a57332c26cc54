/*
 * Hosts a web page in a ProgressWebView and bridges it to native screens: the page calls methods
 * on the "kfxt" JavaScript object to open order, contract, quotation, signing and design-image
 * screens, dial or text phone numbers, and report the current month or a new title. After each
 * page loads, the title drives the screen orientation, the title bar text and whether the year or
 * month picker is offered. The yearly and monthly estimate pages share currentYear and
 * currentMonth, which the picker popup, the back handling and getMonth all read to rebuild the
 * year or month URLs. onCreate must run initTitle before loading, because that call assigns
 * loadUrl and finds and configures the web view.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.example.timeselector.Util.TextUtil;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.UMHybrid;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.BaoJiadanActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailFinishActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.Sell_GenjinjiluActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.ManagerSeeSignActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.ManagerSignActivity;
import com.zenvanor.zenvanor.android.adapter.CaculAdapter;
import com.zenvanor.zenvanor.android.adapter.Crm_Pop_Adapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.CaculMothResponse;
import com.zenvanor.zenvanor.android.http.model.DesignResponse;
import com.zenvanor.zenvanor.android.model.CaculMonthBean;
import com.zenvanor.zenvanor.android.model.DesignBean;
import com.zenvanor.zenvanor.android.popview.BaseBottomPushPopupWindow;
import com.zenvanor.zenvanor.android.util.WebViewEditUtil;
import com.zenvanor.zenvanor.android.widget.PhotoZoom.ImagePagerActivity;
import com.zenvanor.zenvanor.android.widget.mywebview.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Dingdan_xiangqing_web extends BaseActivity implements View.OnClickListener {
    private ProgressWebView webView;
    private RelativeLayout mCenterRelative;
    private ImageView mCenterImager;
    private TextView mCenterText;
    private LinearLayout mImageFinish;
    /**
     * Title of the last finished page, set in onPageFinished; back handling, the title-bar tap and
     * showPop all branch on whether it contains 年预估, 月预估 or 订单详情.
     */
    private String titleName;

    private PopupWindow popupWindow;
    private ListView listView;
    /**
     * Month choices from the last getMonth response; null until that response arrives, so the
     * title-bar tap checks it before opening the picker.
     */
    private ArrayList<String> monthlist;
    private static String distributeCode;
    /**
     * Year used in the yearly and monthly URLs; starts as the calendar year in initData and
     * changes when a year is picked in the popup.
     */
    private String currentYear = "";
    /**
     * Years offered in the picker, filled once by initData from 2017 up to the current year.
     */
    ArrayList<String> yearlist = new ArrayList();
    /**
     * Month used in the monthly URL and title; set by the page through sendmonth or by picking a
     * month in the popup.
     */
    private String currentMonth = "";
    private String TAG = "dingdanixanging";
    private ProgressBar progressbar;
    /**
     * Fallback title shown when a page's title is only its host; starts as the "flag" extra and is
     * replaced by any name the page sends through updateTitle.
     */
    private String flag = "";
    /**
     * Static, so it holds the URL of the most recently created instance; assigned in initTitle
     * before onCreate loads it.
     */
    private static String loadUrl;


    /**
     * Order matters: initTitle reads the intent extras and configures the web view, so it must run
     * before loadUrl; initData runs last because initPopWindow reads the web view's position.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dingdan_xiangqing_web);
        setvisiable();
        initTitle();

        // If the activity is recreated, the saved WebView history is restored instead of reloading
        // the start URL, so the user stays on the page they had reached.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(loadUrl);
        }

        initData();
    }

    /**
     * Saves the WebView back/forward state into the bundle that onCreate later passes to
     * restoreState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    /**
     * Created on the thread that constructs the activity, so title updates sent from JavaScript
     * callbacks, which WebView runs off the main thread, are applied to the TextView on the main
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mCenterText.setText((String) msg.obj);
        }
    };
    /**
     * Analytics page name derived from loadUrl; page start/end events and session resume/pause are
     * reported only when it is non-empty, so the two lifecycle calls stay paired.
     */
    private String pageUrl = "";

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pageUrl)) {
            MobclickAgent.onPageStart(pageUrl);
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(pageUrl)) {
            MobclickAgent.onPageEnd(pageUrl);
            MobclickAgent.onPause(this);
        }
    }

    /**
     * Reads distributeCode, loadUrl and flag from the launching intent, configures the web view
     * through initView, then binds the title bar views and makes the back area and title area
     * clickable.
     */
    private void initTitle() {
        distributeCode = getIntent().getStringExtra("distributeCode");
        loadUrl = getIntent().getStringExtra("loadUrl");

        pageUrl = WebViewEditUtil.umengCount(loadUrl);

        flag = getIntent().getStringExtra("flag"); // 页面标题为域名时用作标题
        webView = (ProgressWebView) findViewById(R.id.webview);
        initView();

        mCenterImager = (ImageView) findViewById(R.id.manager_xiangqing_centerimage);
        mCenterRelative = (RelativeLayout) findViewById(R.id.manager_xiangqing_centerRela);
        mCenterText = (TextView) mCenterRelative.findViewById(R.id.manager_xiangqing_title);
        mImageFinish = (LinearLayout) findViewById(R.id.lin_left_zidingyi);
        mImageFinish.setOnClickListener(this);
        mCenterRelative.setOnClickListener(this);

    }

    /**
     * Builds the year list from 2017 to the calendar year: in 2020, year1 is 3, giving 2017, 2018,
     * 2019 and 2020; in 2017, year1 is 0 and only 2017 is listed, so the year picker arrow is
     * hidden later.
     */
    private void initData() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        currentYear = year + "";
        int year1 = year - 2017;
        yearlist.add("2017");
        for (int i = 0; i < year1; i++) {
            yearlist.add((2018 + i) + "");
        }

        initPopWindow();
    }

    /**
     * Configures the web view for the embedded pages: JavaScript on, the Js bridge exposed as
     * window.kfxt, wide viewport with overview fit, text zoom fixed at 100 so system font scaling
     * does not change page layout, no HTTP cache, and single-column layout.
     */
    private void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Js(this), "kfxt");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Passes each navigation URL, decoded as UTF-8, to UMHybrid; returning false lets the
            // WebView load the URL itself in every case, and a decoding or handler exception is
            // only printed, so navigation still proceeds.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
                    String urlDecodeString = URLDecoder.decode(url, "UTF-8");
                    UMHybrid.getInstance(Dingdan_xiangqing_web.this).execute(urlDecodeString, view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Runs the page's setWebViewFlag function after every load.
                view.loadUrl("javascript:setWebViewFlag()");

                if (url != null && url.endsWith("/index.html")) {
                    MobclickAgent.onPageStart("index.html");
                }
                String title = view.getTitle();
                titleName = title;
                // Quotation pages (title containing 报价单 or 报价清单) are forced to landscape and every
                // other page to portrait; the current request is checked first so an unchanged
                // orientation is not requested again.
                if (title.contains("报价单") || title.contains("报价清单")) {
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // Yearly estimate page: the title is prefixed with the selected year, and the
                // dropdown arrow is shown only when more than one year can be picked.
                if (title.contains("年预估")) {
                    mCenterText.setText(currentYear + title);
                    if (yearlist.size() > 1) {
                        mCenterImager.setVisibility(View.VISIBLE);
                    } else {
                        mCenterImager.setVisibility(View.GONE);
                    }
                } else if (title.contains("月预估")) {
                    // Monthly estimate page: the title and arrow are set later in getMonth, once
                    // the month list arrives.
                    getMonth();

                } else {
                    if (title.equals(url.substring(url.indexOf(":") + 3))) {           //若标题是域名则替换为传递过来的flag值
                        mCenterText.setText(flag);
                    } else {
                        mCenterText.setText(title);
                    }
                    mCenterImager.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Numbers handed over by the two-argument showPhoneDialog; PhonePop reads them when it builds
     * its list.
     */
    private String phone = "";
    private String sendconPhone = "";

    /**
     * Bottom popup listing the two stored numbers plus 取消; type selects the action on a number,
     * "sms" opening an SMS composer and "call" the dialer.
     */
    public class PhonePop extends BaseBottomPushPopupWindow<BaseActivity> {
        private BaseActivity activity;
        private String type;

        public PhonePop(Context context, BaseActivity activity, String type) {
            super(context, activity);
            this.activity = activity;
            this.type = type;
        }

        @Override
        protected View generateCustomView(final BaseActivity baseActivity) {
            View inflate = View.inflate(context, R.layout.crm_pop, null);
            ListView crm_pop_list = (ListView) inflate.findViewById(R.id.crm_pop_list);
            final ArrayList<String> list = new ArrayList<>();
            list.add(phone);
            list.add(sendconPhone);
            list.add("取消");
            Crm_Pop_Adapter crm_pop_adapter = new Crm_Pop_Adapter(list, 2);
            crm_pop_list.setAdapter(crm_pop_adapter);
            crm_pop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    dismiss();
                    // The last row is 取消, so tapping it only dismisses; for any other row a
                    // confirmation dialog is shown, and a type other than "sms" or "call" shows
                    // nothing.
                    if (position != list.size() - 1) {
                        if (!TextUtils.isEmpty(type) && type.equals("sms")) {
                            showDilogNoMessage(list.get(position), "取消", "发短信", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent("android.intent.action.SENDTO",
                                            Uri.parse("smsto:" + list.get(position)));
                                    startActivity(i);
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
            return inflate;
        }
    }

    /**
     * Request code used when starting ManagerSignActivity, and the result code that activity must
     * return for this page to reload.
     */
    private static final int SIGN_TRANSIT = 2184;
    private static final int SIGN_BACK = 2185;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the signing screen started by goSign returns SIGN_BACK, so the page
        // shows the new signing state; other results leave the page as is.
        if (requestCode == SIGN_TRANSIT && resultCode == SIGN_BACK) {
            webView.reload();
        }

    }

    /**
     * Back key follows the estimate drill-down instead of raw history: the yearly page closes the
     * screen, the monthly page reloads the yearly page for currentYear, and an order detail page
     * reloads the monthly page for currentYear-currentMonth, or closes if there is no history;
     * other pages step back in history or close.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtil.isEmpty(titleName) && titleName.contains("年预估")) {
                finish();
            } else if (!TextUtil.isEmpty(titleName) && titleName.contains("月预估")) {
                webView.loadUrl(Contacts.BossBalanceYear + "companyCode=" + loginBean.getCompanyCode() + "&year=" + currentYear + "&uid=" + loginBean.getUid());
            } else if (!TextUtil.isEmpty(titleName) && titleName.contains("订单详情")) {
                if (webView.canGoBack()) {
                    webView.loadUrl(Contacts.BossBalanceMonth + "companyCode=" + loginBean.getCompanyCode() + "&updateTimeStr=" + currentYear + "-" + currentMonth);
                } else {
                    finish();
                }
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_left_zidingyi:
                // Mirrors onKeyDown for the on-screen back area, so both back paths lead to the
                // same page.
                if (!TextUtil.isEmpty(titleName) && titleName.contains("年预估")) {
                    finish();
                } else if (!TextUtil.isEmpty(titleName) && titleName.contains("月预估")) {
                    webView.loadUrl(Contacts.BossBalanceYear + "companyCode=" + loginBean.getCompanyCode() + "&year=" + currentYear + "&uid=" + loginBean.getUid());
                } else if (webView.canGoBack()) {
                    if (!TextUtil.isEmpty(titleName) && titleName.contains("订单详情")) {
                        webView.loadUrl(Contacts.BossBalanceMonth + "companyCode=" + loginBean.getCompanyCode() + "&updateTimeStr=" + currentYear + "-" + currentMonth);

                    } else {
                        webView.goBack();
                    }
                } else {
                    finish();
                }
                break;
            // Tapping the title opens the picker only on a yearly or monthly estimate page that
            // has more than one choice.
            case R.id.manager_xiangqing_centerRela:
                if (!TextUtils.isEmpty(titleName) && titleName.contains("年预估") && yearlist.size() > 1) {
                    showPop();
                } else if (!TextUtils.isEmpty(titleName) && titleName.contains("月预估") && monthlist != null && monthlist.size() > 1) {
                    showPop();
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int ori = newConfig.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            if (!TextUtils.isEmpty(titleName) && titleName.contains("报价单")) {
            }
        }
    }

    /**
     * Builds the picker popup once: full width, height from the display height down to the web
     * view's Y position, focusable, and with a background drawable set so it can be dismissed from
     * outside; any touch on its content dismisses it.
     */
    private void initPopWindow() {
        View inflate = View.inflate(getContext(), R.layout.contact_pop_item, null);
        float y = webView.getY();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, (int) (height - y), true);
        popupWindow.setContentView(inflate);
        listView = (ListView) inflate.findViewById(R.id.contact_pop_list);

        // 在popwindow关闭的时候回调
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the dropdown arrow that showPop turned to 180 degrees.
                mCenterImager.setRotation(360);
            }
        });
        inflate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_background));
    }


    /**
     * Fills the picker with years or months depending on the current title, marking the current
     * value, then anchors the popup under the title bar and flips the arrow.
     */
    public void showPop() {
        CaculAdapter adapter = null;
        if (titleName.contains("年预估")) {
            adapter = new CaculAdapter(yearlist, currentYear);
        } else {
            adapter = new CaculAdapter(monthlist, currentMonth);
        }

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                if (titleName.contains("年预估")) {
                    currentYear = yearlist.get(position);
                    webView.loadUrl(Contacts.BossBalanceYear + "companyCode=" + loginBean.getCompanyCode() + "&year=" + currentYear + "&uid=" + loginBean.getUid());
                } else {
                    currentMonth = monthlist.get(position);
                    webView.loadUrl(Contacts.BossBalanceMonth + "companyCode=" + loginBean.getCompanyCode() + "&updateTimeStr=" + currentYear + "-" + currentMonth);
                }
            }
        });
        popupWindow.showAsDropDown(mCenterRelative);
        int[] location = new int[2];
        mCenterRelative.getLocationInWindow(location);
        popupWindow.showAsDropDown(mCenterRelative, 0, location[1] - mCenterRelative.getHeight());
        mCenterImager.setRotation(180);
    }


    /**
     * Methods the loaded page calls through window.kfxt; each one either updates shared fields of
     * the activity or starts another screen with a URL built by appending the page's arguments as
     * given.
     */
    public class Js {
        public Context context;

        public Js(Context context) {
            this.context = context;
        }


        @JavascriptInterface
        public void getPicture(String url, String Url) {


        }

        @JavascriptInterface
        public void sendmonth(String month) {
            currentMonth = month;

        }


        @JavascriptInterface
        public void cksjttype(String distributeCode) {
            getDesignImage(distributeCode);
        }

        @JavascriptInterface                                  //跳到报价单界面
        public void jumpBaojia(String loadUrl) {
            Intent i = new Intent(Dingdan_xiangqing_web.this, BaoJiadanActivity.class);
            // The page passes a relative path, which is prefixed with the HTML base URL and a
            // slash.
            i.putExtra("loadUrl", Contacts.BASE_HTML_API_URL + "/" + loadUrl);
            i.putExtra("type", "manger");
            Log.e("uuu", "uuu::" + Contacts.BASE_HTML_API_URL + "/" + loadUrl);
            startActivity(i);
        }

        @JavascriptInterface
        public void goSign(String code, String month, int desType) {

            // desType 2 opens the view-only signing screen; any other value opens the signing
            // screen for a result, which onActivityResult uses to reload this page.
            if (desType == 2) {
                Intent intent = new Intent(Dingdan_xiangqing_web.this, ManagerSeeSignActivity.class);
                intent.putExtra("month", month);
                intent.putExtra("code", code);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Dingdan_xiangqing_web.this, ManagerSignActivity.class);
                intent.putExtra("month", month);
                intent.putExtra("code", code);
                startActivityForResult(intent, SIGN_TRANSIT);
            }
        }

        @JavascriptInterface                            //将标题更换为js传递过来的值
        public void updateTitle(String name) {
            // Posted through the handler because JavaScript calls arrive off the main thread; the
            // name is also kept in flag so later pages titled by their host show it.
            Message msg = Message.obtain();
            msg.obj = name;
            flag = name;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void showPhoneDialog(String companyName, String uName) {
            phone = companyName;
            sendconPhone = uName;
            if (!TextUtils.isEmpty(uName)) {
                new PhonePop(getContext(), Dingdan_xiangqing_web.this, "call").show(Dingdan_xiangqing_web.this);
            } else {                                            //若没有第二个号码，直接拨打第一个号码
                showDilogNoMessage(phone, "取消", "呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dismissDilog();
                    }
                });
            }
        }

        @JavascriptInterface
        public void showPhoneDialog(String companyName) {

            showDilogNoMessage(companyName, "取消", "呼叫", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + companyName));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dismissDilog();
                }
            });
        }

        @JavascriptInterface
        public void contractList(String orderCode, String uid, String customerdataUid, String customerAddress) {
            Intent intent = new Intent(Dingdan_xiangqing_web.this, CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.contract + "?orderCode=" + orderCode + "&uid=" + uid + "&customerdataUid=" + customerdataUid + "&customerAddress=" + customerAddress);
            intent.putExtra("leftText", "合同详情");
            startActivity(intent);

        }

        @JavascriptInterface
        public void moreDetail(String orderCode) {
            Intent intent = new Intent(Dingdan_xiangqing_web.this, CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.moreDetail + "?orderCode=" + orderCode);
            intent.putExtra("leftText", "合同详情");
            startActivity(intent);


        }

        @JavascriptInterface
        public void payMoney(String sendconPhone) {        //收款
            Intent intent = new Intent(Dingdan_xiangqing_web.this, CrmOrderDetailFinishActivity.class);
            // The page's argument is sent to the payment page as the distributeCode query
            // parameter.
            intent.putExtra("loadUrl", Contacts.PAY + "?distributeCode=" + sendconPhone);
            intent.putExtra("leftText", "合同详情");
            startActivity(intent);


        }

        @JavascriptInterface
        public void addFollow(String orderCode, String uid, String customerdataUid) {        //跟进
            // Only orderCode is forwarded to the follow-up record screen.
            Intent intent = new Intent(Dingdan_xiangqing_web.this, Sell_GenjinjiluActivity.class);
            intent.putExtra("orderCode", orderCode);
            intent.putExtra("leftText", "合同详情");
            startActivity(intent);


        }

        @JavascriptInterface
        public void letter(String orderCode) {
            Intent intent = new Intent(Dingdan_xiangqing_web.this, CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.letter + "?orderCode=" + orderCode);
            intent.putExtra("leftText", "合同书");
            startActivity(intent);


        }

        @JavascriptInterface
        public void salesContract(String orderCode) {
            Intent intent = new Intent(Dingdan_xiangqing_web.this, GerenzhanActivity.class);
            // Opens the sales contract through GerenzhanActivity, which takes the URL under "url"
            // and a fixed title under "flag".
            intent.putExtra("url", Contacts.salesContract + "?orderCode=" + orderCode);
            intent.putExtra("flag", "销售合同");
            intent.putExtra("leftText", "合同书");
            startActivity(intent);

        }

        @JavascriptInterface
        public void ei(String orderCode) {
            Intent intent = new Intent(Dingdan_xiangqing_web.this, GerenzhanActivity.class);
            // Same as salesContract but for the installation contract URL and title.
            intent.putExtra("url", Contacts.ei + "?orderCode=" + orderCode);
            intent.putExtra("flag", "工程安装合同");
            intent.putExtra("leftText", "合同书");
            startActivity(intent);

        }

        @JavascriptInterface
        public void qrcodeShow(String code, String distributeCode) {
            Intent intent = new Intent(Dingdan_xiangqing_web.this, CrmOrderDetailFinishActivity.class);
            // code becomes company_code and distributeCode becomes operator_uid in the QR code
            // page URL.
            intent.putExtra("loadUrl", Contacts.qrcodeShow + "?company_code=" + code + "&operator_uid=" + distributeCode);
            intent.putExtra("leftText", "合同详情");
            startActivity(intent);
        }

        @JavascriptInterface               //查看最终报价单
        public void showQuotation(String customerdataUid, String orderCode, String uid, String addressCode, String subOrderCode, String materialCode, int type) {
            Intent intent = new Intent(Dingdan_xiangqing_web.this, BaoJiadanActivity.class);
            intent.putExtra("loadUrl", Contacts.showQuotation + "?customerdataUid=" + customerdataUid + "&orderCode=" + orderCode + "&createUid=" + uid + "&addressCode=" + addressCode + "&subOrderCode=" + subOrderCode + "&materialCode=" + materialCode + "&type=" + type);
            // type 1 asks the quotation screen to hide something through the isVisiable extra; the
            // same type is also passed in the URL.
            if (type == 1) {
                intent.putExtra("isVisiable", "novisiable");
            }
            intent.putExtra("leftText", "合同详情");
            startActivity(intent);

        }

        @JavascriptInterface
        public void quotation(String orderCode, String uid, String customerdataUid, String addressCode) {
            Intent intent = new Intent(Dingdan_xiangqing_web.this, BaoJiadanActivity.class);
            intent.putExtra("loadUrl", Contacts.quotation + "?orderCode=" + orderCode + "&uid=" + uid + "&customerdataUid=" + customerdataUid + "&addressCode=" + addressCode);
            intent.putExtra("leftText", "合同详情");
            startActivity(intent);

        }

    }

    /**
     * Asks the server for the months of currentYear with the company code; on success it replaces
     * monthlist with each entry's month, prefixes the page title with currentMonth, and shows the
     * arrow only when more than one month came back. Nothing changes if the response or its data
     * is null.
     */
    public void getMonth() {
        RequestParams params = new RequestParams(true);
        params.addPartMd5("companyCode", loginBean.getCompanyCode() + "");
        params.addPartMd5("year", currentYear);
        HttpRequest.post(Contacts.CacluMonth, params, new MyBaseHttpRequestCallback<CaculMothResponse>(this) {
            @Override
            public void onLogicSuccess(CaculMothResponse response) {
                super.onLogicSuccess(response);
                if (response != null) {
                    CaculMonthBean data = response.getData();
                    if (data != null) {
                        List<CaculMonthBean.StatisticsMoneyList> statisticsMoneyList = data.getStatisticsMoneyList();
                        monthlist = new ArrayList<>();
                        for (int i = 0; i < statisticsMoneyList.size(); i++) {
                            monthlist.add(statisticsMoneyList.get(i).getMonths());
                        }
                        mCenterText.setText(currentMonth + titleName);
                        if (monthlist.size() > 1) {
                            mCenterImager.setVisibility(View.VISIBLE);
                        } else {
                            mCenterImager.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests the design images for a distribute code and opens them in the image pager starting
     * at the first one, or shows a toast when none are found.
     */
    public void getDesignImage(String ss) {
        final ArrayList<String> fileList = new ArrayList<>();
        RequestParams params = new RequestParams(true);
        params.addPartMd5("distributeCode", ss);

        HttpRequest.post(Contacts.FindDesigbPicture, params, new MyBaseHttpRequestCallback<DesignResponse>(this) {
            @Override
            public void onLogicSuccess(DesignResponse response) {
                super.onLogicSuccess(response);
                List<DesignBean> data = response.getData();
                if (data == null) {
                    return;
                }
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    String design_image = data.get(i).getDesign_image();
                    if (!TextUtils.isEmpty(design_image)) {
                        // One entry may hold several images joined by ";": entries "a;b" and "c"
                        // give the list a, b, c, while empty entries are skipped; String.split
                        // also drops trailing empty parts, so "a;" adds only a.
                        if (!design_image.contains(";")) {
                            fileList.add(design_image);
                        } else {
                            String[] split = design_image.split(";");
                            for (int k = 0; k < split.length; k++) {
                                fileList.add(split[k]);
                            }
                        }
                    }

                }
                if (fileList.size() > 0) {
                    Intent intent = new Intent(Dingdan_xiangqing_web.this, ImagePagerActivity.class);
                    intent.putExtra("image_index", 0);
                    intent.putExtra("image_urls", fileList);
                    intent.putExtra("addsave", "addsave");
                    startActivity(intent);
                } else {
                    showToast("暂无设计图");
                }
            }

            @Override
            public void onLogicFailure(DesignResponse response) {
                super.onLogicFailure(response);
                // Shows the server's message on a failed result only when it is non-empty.
                if (!TextUtils.isEmpty(response.getMessage())) {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }


}
