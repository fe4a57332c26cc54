/*
 * Shows a contract page in a web view and lets the page's script start signing the order. onCreate
 * reads the page URL and a version number from the launching intent, then builds the title bar and
 * a JavaScript-enabled web view with a bridge object. The page is loaded in onResume. When the
 * script calls sign, version 2 opens a drawing screen; any other version posts a sign request. On
 * success that request opens the finished-order screen and closes this screen and the order detail
 * screen.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.util.WebViewEditUtil;
import com.zenvanor.zenvanor.android.widget.mywebview.ProgressWebView;

public class PreviewContractActivity extends BaseActivity {

    /**
     * Passed as the centre title text in initTitle.
     */
    private String NAME = "预览合同内容";

    private ProgressWebView progressWebView;
    private String loadUrl;
    /**
     * Read from the intent with a default of 0; only the value 2 changes what sign does.
     */
    private int version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_contract);
        // initData runs first so loadUrl and version are set before onResume loads the page and
        // before the script can call sign.
        initData();
        initTitle();
        initView();
    }

    private void initData() {
        loadUrl = getIntent().getStringExtra("loadUrl");
        version = getIntent().getIntExtra("version", 0);
    }

    private void initTitle() {
        Title title = new Title(this);
        title.setTitle("返回", R.drawable.ic_arrow_back_black_24dp, NAME, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        progressWebView = (ProgressWebView) findViewById(R.id.orderyixiang_progresswebview);
        progressWebView.getSettings().setJavaScriptEnabled(true);
        // Exposes the Js methods annotated with JavascriptInterface to page script under the name
        // kfxt; this needs the JavaScript setting enabled on the previous line.
        progressWebView.addJavascriptInterface(new Js(this), "kfxt");
        WebViewEditUtil.setInput1(progressWebView, getWindow().getDecorView(), getContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reloads the page each time the activity returns to
        // the foreground, for example after DrawingActivity closes.
        progressWebView.loadUrl(loadUrl);
    }

    public void signOrder(String orderCode, String uid, String companyCode) {
        RequestParams params = new RequestParams(true);
        params.addPartMd5("orderCode", orderCode);
        params.addPartMd5("dealUid", uid);
        params.addPartMd5("dealCompanyCode", companyCode);
        HttpRequest.post(Contacts.CRMSIGN, params, new MyBaseHttpRequestCallback<BaseApiResponse>(PreviewContractActivity.this) {
            @Override
            public void onLogicFailure(BaseApiResponse baseApiResponse) {
                super.onLogicFailure(baseApiResponse);
                // The activity stays open on failure, so the user can try signing again.
                showToast(baseApiResponse.getMessage());
            }

            @Override
            public void onLogicSuccess(BaseApiResponse baseApiResponse) {
                super.onLogicSuccess(baseApiResponse);
                Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                // Appends query parameters to CRMORDERDETAILFINISH, giving
                // order_code=<orderCode>&uid=<uid>&companyCode=<code>. The uid and company code
                // come from loginBean, not from the method's arguments.
                intent.putExtra("loadUrl", Contacts.CRMORDERDETAILFINISH + "order_code=" + orderCode + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
                intent.putExtra("orderCode", orderCode);
                intent.putExtra("type", "intentContact");
                startActivity(intent);
                finish();
                // Closing the detail screen as well means Back does not return to the unsigned
                // order views.
                CrmOrderDetailActivity.instance.finish();
            }
        });
    }


    public class Js {
        public Context context;

        public Js(Context context) {
            this.context = context;
        }

        /**
         * Android calls JavascriptInterface methods on a background thread, not the UI thread.
         */
        @JavascriptInterface
        public void sign(String orderCode) {
            // Version 2 passes the order code as distributeCode to the drawing screen; every other
            // version signs at once with the logged-in user's uid and company code.
            if (version == 2) {
                Intent intent = new Intent(context, DrawingActivity.class);
                intent.putExtra("distributeCode", orderCode);
                startActivity(intent);
            } else {
                signOrder(orderCode, loginBean.getUid(), loginBean.getCompanyCode());
            }
        }
    }

}
