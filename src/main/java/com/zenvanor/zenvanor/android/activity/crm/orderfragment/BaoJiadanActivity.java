/*
 * Shows a web page inside a ProgressWebView and closes itself when that page reports a save. The
 * page address comes from the "loadUrl" intent extra, and the header shows the page title each
 * time a page finishes loading. JavaScript is turned on, and an inner Js object is exposed to the
 * page, so page scripts can call back into the activity. The web view's history is written out in
 * onSaveInstanceState and restored in onCreate instead of loading the address again. Analytics
 * page tracking uses a key derived from the load address, started in onResume and ended in
 * onPause.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.util.WebViewEditUtil;
import com.zenvanor.zenvanor.android.widget.mywebview.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

public class BaoJiadanActivity extends BaseActivity {
    private String leftText = "",loadUrl = "";
    private ProgressBar progressbar ;
    private String isVisiable = "";
    private String title = "";
    private String pageUrl = "";
    private ProgressWebView mProgressWebView;
    private ImageView mTextViewLeft;
    private TextView mTextViewCenter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_jiadan);
        setvisiable();
        leftText = getIntent().getStringExtra("leftText");
        isVisiable = getIntent().getStringExtra("isVisiable");
        mProgressWebView = (ProgressWebView) findViewById(R.id.baojiadan_progress);
        mTextViewLeft = (ImageView) findViewById(R.id.baojia_finish);
        mTextViewCenter = (TextView) findViewById(R.id.baojia_centertitle);
        mTextViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadUrl = getIntent().getStringExtra("loadUrl");
        // Computed once here so onResume and onPause report the same page key; onResume always
        // runs after onCreate, so the key is set before its first use.
        pageUrl = WebViewEditUtil.umengCount(loadUrl);
        leftText =getIntent().getStringExtra("leftText");
        // A non-null bundle means the activity is being recreated, so the web view gets back the
        // history that onSaveInstanceState saved instead of starting over from loadUrl.
        if (savedInstanceState != null) {
            mProgressWebView.restoreState(savedInstanceState);
        } else {
            mProgressWebView.loadUrl(loadUrl);
        }
        mProgressWebView.getSettings().setJavaScriptEnabled(true);
        Js js = new Js(this);
        // Page scripts reach the Js methods through a global object named "kfxt"; only methods
        // marked @JavascriptInterface are callable from it.
        mProgressWebView.addJavascriptInterface(js, "kfxt");

        mProgressWebView.getSettings().setUseWideViewPort(true); // 将图片调整到适合webview的大小
        mProgressWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mProgressWebView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        mProgressWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mProgressWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mProgressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                view.getTitle();

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page load, including links followed inside the view,
                // so the header always tracks the page currently shown.
                title = view.getTitle();
                mTextViewCenter.setText(title);

            }

        });
    }

    /**
     * Bridge object for page scripts: both methods end the outer activity through finish(), which
     * returns the user to the previous screen after the page saves a quote or a customer.
     */
    public class Js {
        public Context context;

        public Js(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void saveSucess(){
            finish();
        }

        @JavascriptInterface
        public void saveCustomer(){
            finish();
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageUrl); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageUrl); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the web view's back/forward history into the bundle, where the restoreState
        // branch in onCreate reads it back.
        if(mProgressWebView!=null){
            mProgressWebView.saveState(outState);
        }
    }


}
