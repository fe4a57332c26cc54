/*
 * Shows the page named by the "loadUrl" extra in a ProgressWebView and exposes a JavaScript bridge
 * named "kfxt". The page can use it to open AddProductActivity with text or to close this screen.
 * The page is reloaded on every onResume.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.util.WebViewEditUtil;
import com.zenvanor.zenvanor.android.widget.mywebview.ProgressWebView;

public class OrderYiXiangActivity extends BaseActivity {
    private String NAME = "意向产品";
    private String loadUrl;
    private ProgressWebView progressWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_yi_xiang);
        initData();
        initTitle();
        initView();
    }

    private void initData() {
        loadUrl = getIntent().getStringExtra("loadUrl");
    }

    private void initTitle() {
        new Title(this).setTitle("返回", R.drawable.ic_arrow_back_black_24dp, NAME, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        progressWebView = (ProgressWebView) findViewById(R.id.orderyixiang_progresswebview);
        progressWebView.getSettings().setJavaScriptEnabled(true);  //必须使用js脚本与手机交互
        // Only Js methods marked @JavascriptInterface can be called from page scripts, as
        // kfxt.methodName(...).
        progressWebView.addJavascriptInterface(new Js(this), "kfxt");
        View decorView = getWindow().getDecorView();
        WebViewEditUtil.setInput1(progressWebView, decorView, getContext());  //键盘的弹出与向上扩充popwindow
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate makes the page reload each time the screen returns,
        // for example after AddProductActivity closes.
        progressWebView.loadUrl(loadUrl);
    }

    public class Js {
        /**
         * Stored but not used; the methods below call the outer activity directly.
         */
        public Context context;

        public Js(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void skipAddChanpinActivity(String text) {  //客户意向生成合同-->添加产品，选择产品
            Intent intent = new Intent(getContext(), AddProductActivity.class);
            // AddProductActivity receives the tag "1002" along with the text passed from the page.
            intent.putExtra("tag", "1002");
            intent.putExtra("text", text);
            startActivity(intent);

        }

        @JavascriptInterface
        public void saveSucess() {  //客户意向生成合同-->保存成功执行
            // This closes the outer activity, not the bridge object.
            finish();
        }

    }
}
