/*
 * Hosts an order-editing web page in a WebView and connects it to native screens. onCreate reads
 * loadUrl, orderCode and isVisiable from the launching Intent, then either loads the page or
 * restores it. It registers Js under the name "kfxt" and installs a WebViewClient that toggles the
 * right header button, sets the title, drops requests that ADFilterTool flags and shows an empty
 * view on main-frame errors. The page calls Js methods to close this screen, open other screens or
 * show dial prompts, and the right header button calls the page's saveLoginObject. The
 * two-argument showPhoneDialog shares the phone and sendconPhone fields with PhonePop, which lists
 * both numbers for calling or texting.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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

import com.google.gson.Gson;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.UMHybrid;
import com.zenvanor.zenvanor.android.activity.crm.findfragment.GerenzhanActivity;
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

public class CrmOrderDetailEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle that onCreate sets to the most recently created instance; nothing in this
     * class clears it.
     */
    public static CrmOrderDetailEditActivity instance;
    private ProgressWebView mProgressWebView;
    private ImageView mTextViewFinish;
    private TextView mTextViewCenterTitle;
    private TextView mTextViewRight;
    private String loadUrl = "";
    private String orderCode = "";
    /**
     * After each page load, any non-empty value hides the right header button; an empty or missing
     * extra shows it.
     */
    private String isVisiable = "";
    private RelativeLayout common_manager_listview_empty_Rela;

    /**
     * The Handler is built on the main thread, so handleMessage runs on the UI thread. Js methods
     * are called on a WebView background thread, so sucessCustomer posts message 0 here instead of
     * changing the view itself.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                mTextViewRight.setVisibility(View.GONE);
            }
        }
    };
    private String title = "";
    private String pageUrl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_order_detail_edit);
        setvisiable();
        instance = this;
        mProgressWebView = (ProgressWebView) findViewById(R.id.orderdetail_edit_progresswebview);
        mTextViewFinish = (ImageView) findViewById(R.id.crm_order_web_edit_finish);
        mTextViewCenterTitle = (TextView) findViewById(R.id.crm_order_web_edit_centertitle);
        mTextViewRight = (TextView) findViewById(R.id.crm_order_web_edit_add);
        common_manager_listview_empty_Rela =(RelativeLayout) findViewById(R.id.common_manager_listview_empty_Rela);
        mTextViewFinish.setOnClickListener(this);
        mTextViewRight.setOnClickListener(this);

        loadUrl = getIntent().getStringExtra("loadUrl");
        // Analytics key derived from loadUrl; onPause and onResume skip every analytics call when
        // it is empty.
        pageUrl= WebViewEditUtil.umengCount(loadUrl);
        orderCode = getIntent().getStringExtra("orderCode");
        isVisiable = getIntent().getStringExtra("isVisiable");

        // On re-creation, restoreState brings back the WebView history saved in
        // onSaveInstanceState instead of loading loadUrl again.
        if (savedInstanceState != null) {
            mProgressWebView.restoreState(savedInstanceState);
        }else{
            mProgressWebView.loadUrl(loadUrl);
        }

        View v = getWindow().getDecorView();
        WebViewEditUtil.setInput1(mProgressWebView,v,this);
        mProgressWebView.getSettings().setJavaScriptEnabled(true);
        // JavaScript must be enabled for the page to reach Js as window.kfxt and call its
        // @JavascriptInterface methods, such as kfxt.saveSucess().
        mProgressWebView.addJavascriptInterface(new Js(this),"kfxt");
        mProgressWebView.getSettings().setUseWideViewPort(true);
        mProgressWebView.getSettings().setLoadWithOverviewMode(true);
        mProgressWebView.getSettings().setTextZoom(100);
        mProgressWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mProgressWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mProgressWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the button while a page loads; onPageFinished then sets its final
                // visibility from isVisiable.
                mTextViewRight.setVisibility(View.VISIBLE);
                String title = view.getTitle();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation URL is decoded as UTF-8 and handed to UMHybrid; a decoding or
                // execution exception is printed and swallowed.
                try {
                    Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
                    url = URLDecoder.decode(url, "UTF-8");
                    UMHybrid umHybrid = UMHybrid.getInstance(CrmOrderDetailEditActivity.this);
                    umHybrid.execute(url, view);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Returning false lets the WebView load every URL itself, so UMHybrid never blocks
                // navigation.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page title is kept in the field and shown in the center title at the end of
                // this callback.
                title = view.getTitle();
                // Calls the page's setWebViewFlag function after every finished load.
                view.loadUrl("javascript:setWebViewFlag()");
                // Only URLs ending in "/index.html" record an extra page start named "index.html";
                // for example ".../m/index.html" matches but ".../index.html?x=1" does not.
                if (url != null && url.endsWith("/index.html")) {
                    MobclickAgent.onPageStart("index.html");
                }
                if(!TextUtils.isEmpty(isVisiable)){
                    mTextViewRight.setVisibility(View.GONE);
                }else{
                    mTextViewRight.setVisibility(View.VISIBLE);
                }

                mTextViewCenterTitle.setText(title);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The URL is lowercased before the check, so the filter match ignores case. A
                // response with null MIME type, encoding and data replaces a flagged request, so
                // it loads nothing; other requests get default handling.
                url = url.toLowerCase();
                if(ADFilterTool.hasAd(getContext(), url)){
                    return new WebResourceResponse(null,null,null);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main document swaps the WebView for the empty-state
                // layout; failed subresources such as images are ignored.
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }

        });
    }


    @SuppressLint("NewApi")
    private void showErrorPage() {
          mProgressWebView.setVisibility(View.GONE);
          common_manager_listview_empty_Rela.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end and session pause are skipped together when pageUrl is empty, matching
        // onResume.
        if(!TextUtils.isEmpty(pageUrl)) {
            MobclickAgent.onPageEnd(pageUrl);
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(pageUrl)) {
            MobclickAgent.onPageStart(pageUrl);
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; only when there is no history left does it
        // close the activity, and the event still reaches super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mProgressWebView.canGoBack()) {
            mProgressWebView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mProgressWebView!=null) {
            // Saves the WebView back/forward list into the same bundle that onCreate restores
            // from.
            mProgressWebView.saveState(outState);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.crm_order_web_edit_finish:
                finish();
                break;
            case R.id.crm_order_web_edit_add:
                // Asks the page to save by calling its saveLoginObject function; this class only
                // reacts when the page later calls back into Js.
                mProgressWebView.loadUrl("javascript:saveLoginObject()");
                break;
        }
    }

    public class Js {
        public Context context;

        public Js(Context context) {
            this.context =context;
        }

        @JavascriptInterface
        public void sucessCustomer(){
            handler.sendEmptyMessage(0);
        }

        @JavascriptInterface
        public void saveSucess(){
            Intent intent = new Intent(context,CrmOrderDetailEditActivity.class);
            // Result code 1813 is the same value that onActivityResult treats as a close signal
            // for request 1812, so a parent that waits on it can close in turn.
            setResult(1813);
            finish();
        }

        @JavascriptInterface
        public void saveCustomer(){
            finish();
        }

        @JavascriptInterface
        public void saveActivity(){
            finish();
        }

        @JavascriptInterface
        public void showcad(String orderCode, String subOrderCode){
            Intent cad=new Intent(getContext(),CADActivity.class);
            cad.putExtra("orderCode",orderCode);
            cad.putExtra("subOrderCode",subOrderCode);
            startActivity(cad);
        }

        @JavascriptInterface
        public void showPhoneDialog(String phone, String sendconPhone){
            // Both numbers are stored first because PhonePop reads these fields when it builds its
            // list. A non-empty second number opens the two-number popup in "call" mode; otherwise
            // a single confirm dialog dials the first number.
            CrmOrderDetailEditActivity.this.phone = phone;
            CrmOrderDetailEditActivity.this.sendconPhone = sendconPhone;
            if(!TextUtils.isEmpty(sendconPhone)){
                new PhonePop(getContext(), CrmOrderDetailEditActivity.this,"call").show(CrmOrderDetailEditActivity.this);
            }else {
                showDilogNoMessage(CrmOrderDetailEditActivity.this.phone, "取消", "呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CrmOrderDetailEditActivity.this.phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dismissDilog();
                    }
                });
            }
        }

        @JavascriptInterface
        public void showPhoneDialog(String phone){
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

        @JavascriptInterface
        public void moreDetail(String orderCode){
            Intent intent = new Intent(CrmOrderDetailEditActivity.this,CrmOrderDetailFinishActivity.class);
            // The order code is appended as a query string, e.g. orderCode "A1" gives
            // Contacts.moreDetail + "?orderCode=A1".
            intent.putExtra("loadUrl", Contacts.moreDetail+"?orderCode="+orderCode);
            intent.putExtra("leftText","合同详情");
            startActivity(intent);
            bury("23002");
        }

        @JavascriptInterface
        public void showQuotation(String customerdataUid, String orderCode, String createUid, String addressCode, String subOrderCode, String materialCode,String isSign,String isSignF){
            Intent intent = new Intent(CrmOrderDetailEditActivity.this,GerenzhanActivity.class);
            // Passes the eight page values as query parameters in a fixed order; orderCode is also
            // sent as a separate extra for the next screen.
            intent.putExtra("url", Contacts.showQuotation+"?customerdataUid="+customerdataUid+"&orderCode="+orderCode+"&createUid="+createUid+"&addressCode="+addressCode+"&subOrderCode="+subOrderCode+"&materialCode="+materialCode+"&isSign="+isSign+"&isSignF="+isSignF);
            intent.putExtra("leftText","合同详情");
            intent.putExtra("flag","报价单");
            intent.putExtra("orderCode",orderCode);
            startActivity(intent);
        }

        @JavascriptInterface
        public void showQuotationCloud(String cloudMaterialCode){
            Intent intent = new Intent(CrmOrderDetailEditActivity.this,CrmOrderDetailFinishActivity.class);
            // No "?" is added before cloudMaterialCode, so Contacts.YunSheji_Baojiadan must
            // already end with the separator the URL needs.
            intent.putExtra("loadUrl", Contacts.YunSheji_Baojiadan+"cloudMaterialCode="+cloudMaterialCode);
            intent.putExtra("leftText","返回");
            startActivity(intent);
        }

        @JavascriptInterface
        public void moveWisdom(String orderCode){
            Intent intent = new Intent(CrmOrderDetailEditActivity.this,CrmOrderDetailFinishActivity.class);
            intent.putExtra("loadUrl", Contacts.LookFamily+"?orderCode="+orderCode);
            intent.putExtra("leftText","订单详情");
            startActivity(intent);
        }

        @JavascriptInterface
        public void wisdomImageBrowse(String json){
            // Expects JSON that Gson can map to CadBean; only its src is used, wrapped in a
            // one-item list opened at position 0. A null or empty string shows a toast instead.
            if(!TextUtils.isEmpty(json)) {
                String src = new Gson().fromJson(json, CadBean.class).getSrc();
                ArrayList<String> urllist = new ArrayList<>();
                urllist.add(src);
                Intent intent = new Intent(context, LookZhihuiJiaActivity.class);
                intent.putExtra("urllist", urllist);
                intent.putExtra("currentPosition", 0);
                startActivity(intent);
            }else{
                ToastUtil.getInstance(getContext()).showToast("所传地址有误");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when a child started with request code 1812 returns 1813, the
        // same code that saveSucess sets.
        if(requestCode == 1812 && resultCode == 1813){
            finish();
        }
    }

    /**
     * Shared with PhonePop and written only by the two-argument showPhoneDialog.
     */
    private String phone = "";
    private String sendconPhone = "";
    /**
     * Bottom popup that lists phone and sendconPhone. A type of "sms" offers texting and "call"
     * offers dialing; any other type only dismisses on tap.
     */
    public class PhonePop extends BaseBottomPushPopupWindow<BaseActivity> {

        private BaseActivity activity;
        private String type;
        public PhonePop(Context context, BaseActivity target,String type) {
            super(context, target);
            this.activity = target;
            this.type  = type;
        }

        @Override
        protected View generateCustomView(BaseActivity target) {
            View v = View.inflate(context, R.layout.crm_pop, null);
            ListView listView = (ListView) v.findViewById(R.id.crm_pop_list);
            // The list is built from the fields as they are when the view is generated: index 0 is
            // phone, index 1 is sendconPhone and index 2 is the cancel row.
            ArrayList<String> list = new ArrayList<>();
            list.add(phone);
            list.add(sendconPhone);
            list.add("取消");
            listView.setAdapter(new Crm_Pop_Adapter(list,2));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The popup is dismissed before any action. Tapping the last row (index 2
                    // here) does nothing more, while rows 0 and 1 open a confirm dialog for that
                    // number.
                    PhonePop.this.dismiss();
                    if (position == list.size() - 1) {
                        return;
                    }
                    if (!TextUtils.isEmpty(PhonePop.this.type) && PhonePop.this.type.equals("sms")) {
                        showDilogNoMessage(list.get(position), "取消", "发短信", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The smsto: URI opens a messaging app addressed to the chosen
                                // number.
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + list.get(position)));
                                startActivity(intent);
                                dismissDilog();
                            }
                        });
                    } else if (!TextUtils.isEmpty(PhonePop.this.type) && PhonePop.this.type.equals("call")) {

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
            });
            return v;
        }
    }

}
