/*
 * Collects a handwritten signature for one company and month and uploads it. The submit view
 * starts disabled; any touch on the pad enables it and hides the hint, and the redo button clears
 * the pad and restores both. Confirming the submit dialog saves the pad to a file and uploads it
 * as multipart form data. A successful upload sets SIGN_BACK as the result and closes the screen.
 */
package com.zenvanor.zenvanor.android.activity.generalmanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.common.SignView;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.zenvanor.zenvanor.android.util.Title;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 月结签字：在签字板上签名后上传；成功后以 2185 返回，结算页据此刷新。
 * 签字板未被触摸前不能提交。
 */
public class ManagerSignActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Passed to setResult as the result code itself, not RESULT_OK; the opening screen compares
     * its resultCode with this value.
     */
    private static final int SIGN_BACK = 2185;
    private SignView signView;
    private View submit;
    /**
     * Prompt shown while the pad is untouched; redo shows it again.
     */
    private View signHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_sign);
        new Title(this).setTitle("", "签字", "提交", v -> finish(), v ->
                showDilog("", "确定提交吗？", "取消", "确定", v1 -> dismissDilog(), v1 -> {
                    dismissDilog();
                    // saveToSDCard returns a path, which is wrapped in a File and uploaded. The
                    // dialog is dismissed first so the loading state is not hidden behind it.
                    upload(new File(signView.saveToSDCard()));
                }));
        submit = findViewById(R.id.lin_right_zidingyi);
        // Disabled until onTouch runs, so an untouched pad cannot be submitted.
        submit.setEnabled(false);
        signHint = findViewById(R.id.manager_sign_hint);
        signView = findViewById(R.id.manager_sign_view);
        // This activity is the pad's touch listener; its onTouch enables submission.
        signView.setOnTouchListener(this);
        findViewById(R.id.manager_sign_redo).setOnClickListener(v -> {
            signView.redo();
            // After a clear the pad is blank again, so submission is blocked until the next touch.
            submit.setEnabled(false);
            signHint.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch event enables submission, including a tap that draws no stroke.
        submit.setEnabled(true);
        signHint.setVisibility(View.GONE);
        // Not consumed, so the pad still draws the stroke.
        return false;
    }

    private void upload(File file) {
        showLoading();
        // Unlike the other requests, this one uses addFormDataPart parts, and the image file goes
        // under "files" along with the company code, month and signer uid.
        RequestParams params = new RequestParams();
        params.addFormDataPart("companyCode", getIntent().getStringExtra("code"));
        params.addFormDataPart("month", getIntent().getStringExtra("month"));
        params.addFormDataPart("signUid", loginBean.getUid());
        params.addFormDataPart("files", file);
        HttpRequest.post(Contacts.BossCalcuSign, params, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {
            @Override
            public void onLogicSuccess(BaseApiResponse response) {
                super.onLogicSuccess(response);
                // Sets only a result code and no data; the opening screen reloads for itself.
                setResult(SIGN_BACK);
                finish();
            }

            @Override
            public void onLogicFailure(BaseApiResponse response) {
                super.onLogicFailure(response);
                // An empty failure message shows nothing, and the screen stays open with the
                // signature still on the pad.
                if (!TextUtils.isEmpty(response.getMessage())) {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure and hides the loading state that upload showed.
                dismissLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ManagerSignActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ManagerSignActivity");
        MobclickAgent.onPause(this);
    }
}
