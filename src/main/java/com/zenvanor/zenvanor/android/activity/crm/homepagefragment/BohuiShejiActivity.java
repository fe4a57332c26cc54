/*
 * Lets the user give a reason for rejecting a design and sends it to one of three endpoints,
 * chosen by the "tag" Intent extra. initTitle wires the save button, whose handler picks save,
 * yunshejiyes or save2. Each of these shows loading, requires a non-empty reason, posts form parts
 * built with RequestParams, and relies on onFinish to hide loading. Success closes the screen;
 * failure shows the server message and keeps the screen open. onResume and onPause report the page
 * to Umeng analytics under one fixed name.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.example.timeselector.Util.TextUtil;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class BohuiShejiActivity extends BaseActivity {

    /**
     * The reason input; it is looked up in initView, so it is null until onCreate has run.
     */
    private EditText editText;
    /**
     * Sent by all three submit paths, under a different parameter name in each.
     */
    private String orderCode;
    /**
     * Chooses the submit path; a missing or empty value selects save.
     */
    private String tag;
    /**
     * Used only by save2.
     */
    private String designOrderCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bohui_sheji);
        setvisiable();

        // The save listener reads tag and orderCode only when tapped. initView must still run
        // before any tap, because every submit path reads editText.
        initData();
        initTitle();
        initView();
    }

    private void initData() {
        orderCode = getIntent().getStringExtra("orderCode");
        tag = getIntent().getStringExtra("tag");
        designOrderCode = getIntent().getStringExtra("designOrderCode");
    }


    private void initTitle() {
        new Title(this).setTitle("取消", "驳回设计", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //云设计
                if(TextUtil.isEmpty(tag)){
                    save(orderCode);
                }else if (tag.equals("云设计")){
                    yunshejiyes(orderCode);
                }else if(tag.equals("ShejiQunrenYunActivity")){
                    save2(orderCode,designOrderCode);
                }
            }
        });
    }

    private void initView() {
        editText = (EditText) findViewById(R.id.bohui_edit);
    }

    private void save(String orderCode) {
        showLoading();
        String reason = editText.getText().toString();
        // The reason is checked before any request. An empty box shows a toast and undoes the
        // showLoading just made, because no callback will run to dismiss it.
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.getInstance(getContext()).showToast("请填写原因");
            dismissLoading();
            return;
        }
        Log.e("reason", "==::" + reason);
        // design_status is a fixed "4" and reject_cause is the text as typed; the operator and
        // company come from the logged-in user held by BaseActivity.
        RequestParams params = new RequestParams(true);
        params.addPartMd5("order_code", orderCode);
        params.addPartMd5("operator_uid", loginBean.getUid());
        params.addPartMd5("company_code", loginBean.getCompanyCode());
        params.addPartMd5("design_status", "4");
        params.addPartMd5("reject_cause", reason);

        HttpRequest.post(Contacts.ShejiBianGeng, params, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {
            @Override
            public void onLogicSuccess(BaseApiResponse response) {
                super.onLogicSuccess(response);
                // Success shows the server's message only when it has one, then closes the screen.
                if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.getInstance(BohuiShejiActivity.this.getContext()).showToast(response.getMessage());
                }
                BohuiShejiActivity.this.finish();
            }

            @Override
            public void onLogicFailure(BaseApiResponse response) {
                // Failure leaves the screen open with the reason still in the box for another try.
                super.onLogicFailure(response);
                if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.getInstance(BohuiShejiActivity.this.getContext()).showToast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // onFinish hides loading for both outcomes, so the callbacks above don't dismiss
                // it themselves.
                super.onFinish();
                BohuiShejiActivity.this.dismissLoading();
            }
        });
    }

    /**
     * 云设计
     */
    public void yunshejiyes(String orderCode) {
        // Follows the same flow as save, but it is public and reports success with a fixed toast
        // instead of the server message.
        showLoading();
        String reason = editText.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.getInstance(getContext()).showToast("请填写原因");
            dismissLoading();
            return;
        }
        Log.e("reason", "==2::" + reason);
        RequestParams params = new RequestParams(true);
        // Sends the order code as cloudOrderCode, together with a fixed isAgree "1", the reason as
        // rejectCause and the current user as salerUid.
        params.addPartMd5("cloudOrderCode", orderCode);
        params.addPartMd5("isAgree", "1");
        params.addPartMd5("rejectCause", reason);
        params.addPartMd5("salerUid", loginBean.getUid());
        HttpRequest.post(Contacts.YunShejiZidong, params, new MyBaseHttpRequestCallback<BaseApiResponse>(getContext()) {
            @Override
            public void onLogicSuccess(BaseApiResponse response) {
                super.onLogicSuccess(response);
                // The success toast is fixed text whatever the server returns; then the screen
                // closes.
                ToastUtil.getInstance(BohuiShejiActivity.this.getContext()).showToast("驳回成功！");
                BohuiShejiActivity.this.finish();
            }

            @Override
            public void onLogicFailure(BaseApiResponse response) {
                super.onLogicFailure(response);
                if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.getInstance(BohuiShejiActivity.this.getContext()).showToast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                BohuiShejiActivity.this.dismissLoading();
            }
        });

    }

    /**云设计群人云-同意或者驳回
     * @param orderCode 子订单编号
     * @param designOrderCode 设计订单编号
     */
    private void save2(String orderCode, String designOrderCode) {
        showLoading();
        String reason = editText.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            // This empty-reason prompt differs in wording from the other two paths.
            ToastUtil.getInstance(getContext()).showToast("请认真填写驳回原因");
            dismissLoading();
            return;
        }
        Log.e("reason", "==::" + reason);
        RequestParams params = new RequestParams(true);
        // Sends both codes from the Intent with a fixed state "1"; unlike save and yunshejiyes, it
        // adds no user or company fields.
        params.addPartMd5("orderCode", orderCode);
        params.addPartMd5("designOrderCode", designOrderCode);
        params.addPartMd5("reasonsRejection", reason);
        params.addPartMd5("state", "1");

        HttpRequest.post(Contacts.YunShejiQuerenorBohui, params, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {
            @Override
            public void onLogicSuccess(BaseApiResponse response) {
                super.onLogicSuccess(response);
                // Success uses a fixed toast and closes the screen.
                ToastUtil.getInstance(BohuiShejiActivity.this.getContext()).showToast("成功！");
                BohuiShejiActivity.this.finish();
            }

            @Override
            public void onLogicFailure(BaseApiResponse response) {
                super.onLogicFailure(response);
                if (!TextUtils.isEmpty(response.getMessage())) {
                    // As in the other paths, failure keeps the screen open and shows the server
                    // message only when it is non-empty.
                    ToastUtil.getInstance(BohuiShejiActivity.this.getContext()).showToast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                BohuiShejiActivity.this.dismissLoading();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and session resume pair with the page end and pause in onPause under the same
        // page name, so time on this screen is recorded between the two.
        MobclickAgent.onPageStart("BohuiShejiActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BohuiShejiActivity");
        MobclickAgent.onPause(this);
    }
}
