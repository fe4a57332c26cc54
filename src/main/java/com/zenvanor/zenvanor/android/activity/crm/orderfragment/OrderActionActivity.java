/*
 * Base class for the order-action screens. post shows a loading state and sends one request. On a
 * logical success it toasts the caller's doneToast and closes the screen; on a logical failure it
 * toasts the server's message and leaves the screen open for another try; onFinish hides the
 * loading state. onResume and onPause report the page start and end to Umeng.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.umeng.analytics.MobclickAgent;

/**
 * 订单操作页（冷冻、死单、跟进记录、单转）：提交一次，成功时提示 doneToast 并关闭，失败时提示服务端的 message
 */
public abstract class OrderActionActivity extends BaseActivity {

    /**
     * The caller builds params, and the caller's text is shown only on success.
     */
    protected void post(String url, RequestParams params, String doneToast) {
        showLoading();
        HttpRequest.post(url, params, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {
            @Override
            public void onLogicSuccess(BaseApiResponse response) {
                super.onLogicSuccess(response);
                showToast(doneToast);
                finish();
            }

            @Override
            public void onLogicFailure(BaseApiResponse response) {
                super.onLogicFailure(response);
                showToast(response.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getClass() is the runtime subclass, so Sell_SidanActivity is reported as
        // "Sell_SidanActivity"; subclasses get page tracking without overriding these methods.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
