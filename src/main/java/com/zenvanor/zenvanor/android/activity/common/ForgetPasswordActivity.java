/*
 * Runs the first step of a password reset: the user enters a phone number, requests an SMS code,
 * types it in, and the server checks the code. Clicks go through onClick, which validates the
 * input before sendVerificationCode or checkVerficationCode sends a GET through OkGo. A text
 * watcher on both fields enables the two buttons only when the input looks complete. A 60-second
 * countdown, held in the time field, blocks resending after a code is sent. When the check
 * succeeds, the server's key and mobile are passed to UpdatePasswordActivity and this screen
 * closes.
 */
package com.zenvanor.zenvanor.android.activity.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.util.PhoneInputStyleUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.util.ToastUtil;
import com.zenvanor.zenvanor.android.util.ValidateUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    //Edittext账号
    private EditText accountEdt;
    // 验证码
    private EditText verificationCodeEdt;
    private TextView sendMessageText;
    private TextView nextBut;
    /**
     * Created once in initView with 60000 ms total and 1000 ms ticks; it is started only after the
     * send request succeeds.
     */
    private ForgetPasswordActivity.TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password_activity);
        setvisiable();
        init();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //获取验证码
            case R.id.forgetPassword_get_verification_code:
                // An empty field is reported on its own, before the format check runs.
                if (TextUtils.isEmpty(accountEdt.getText().toString())){
                    showToast("请输入手机号码");
                    return;
                }else if (!ValidateUtils.checkPhone(accountEdt.getText().toString().trim())) {// 手机号码输入错误
                    showToast(getResources().getString(R.string.error_invalid_phone));
                    return;
                }
                // Spaces are removed before sending, because the validation above only trimmed the
                // ends.
                sendVerificationCode(accountEdt.getText().toString().replace(" ", ""));
                break;

            //下一步按钮点击
            case R.id.forgetPassword_nextbut:
                 if (!ValidateUtils.checkPhone(accountEdt.getText().toString().trim())) {// 手机号码输入错误
                    showToast(getResources().getString(R.string.error_invalid_phone));
                    return;
                } else if (!ValidateUtils.checkValicode(verificationCodeEdt.getText().toString().trim())) { //验证码错误
                     showToast(getResources().getString(R.string.error_invalid_valicode));
                     return;
                 }
                 // Both checks above are local; only the server decides in checkVerficationCode
                 // whether the code is correct.
                 checkVerficationCode();
                 break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //判断账号框的改变
        if (accountEdt.getText().length() == 13 && verificationCodeEdt.getText().length() > 0) {
            nextBut.setEnabled(true);
        } else {
            nextBut.setEnabled(false);
        }
        // The send button is enabled only while its label equals this literal. While the countdown
        // has replaced the label with a remaining-seconds text, typing cannot re-enable it.
        if (accountEdt.getText().length() == 13 && sendMessageText.getText().toString().equals("发送验证码")) {
            sendMessageText.setEnabled(true);
        } else {
            sendMessageText.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 初始化
     */
    private void init() {
        initView();
        initTitle();
        PhoneInputStyleUtil.setloginButStyle(accountEdt);
    }

    /**
     * 初始控件
     */
    private void initView() {
        accountEdt =  findViewById(R.id.forgetPassword_account);
        verificationCodeEdt = findViewById(R.id.forgetPassword_verification_code);
        sendMessageText =  findViewById(R.id.forgetPassword_get_verification_code);
        nextBut =  findViewById(R.id.forgetPassword_nextbut);
        nextBut.setOnClickListener(this);
        // Starts disabled until onTextChanged sees a full-length phone number and a code.
        nextBut.setEnabled(false);
        sendMessageText.setOnClickListener(this);
        accountEdt.addTextChangedListener(this);
        verificationCodeEdt.addTextChangedListener(this);
        // 60000 ms total with 1000 ms ticks gives about 60 countdown updates.
        time = new ForgetPasswordActivity.TimeCount(60000, 1000);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        new Title(this).setTitleBack("验证手机号");
    }

    //等待时间倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //重新发送前的等待时间
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            sendMessageText.setEnabled(false);
            // Shows whole seconds left, rounded down; e.g. 42300 ms remaining shows 42.
            sendMessageText.setText("重新发送 " + millisUntilFinished / 1000);
        }

        //完成
        @Override
        public void onFinish() {
            // Restores the label from a string resource and re-enables sending once the full 60
            // seconds have passed.
            sendMessageText.setText(getResources().getString(R.string.get_verification_code));
            sendMessageText.setEnabled(true);
        }
    }

    /**
     * 获取短信验证码
     */
    private void sendVerificationCode(final String userPhone) {
        // Returns before any request is made when offline, so the timer is not started.
        if (!isNetworkAvailable(getContext())) {
            showToast(getResources().getString(R.string.networkfail));
            return;
        }

        // The phone number and operationType=1 go in the query string, and the request is tagged
        // with this activity.
        GetRequest<String> request = OkGo.<String>get(Contacts.REGISTER_SEND_VALIDATION_NEW + "?mobile=" + userPhone + "&operationType=1").tag(this);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                if (response.code() == 200) {
                    showToast("短信已经发送至" + userPhone);
                    // The countdown starts only on a 200 response, so a failed send leaves the
                    // button's state unchanged.
                    time.start();
                    verificationCodeEdt.requestFocus();
                } else {
                    // Any other status is expected to carry a JSON body whose message field is
                    // shown to the user.
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    showToast(jsonObject.getString("message"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.getInstance(getActivity()).showToast("验证码获取失败");
            }

        });
    }


    /**
     * 校验验证码
     */
    private void checkVerficationCode() {
        if (!isNetworkAvailable(getContext())) {
            showToast(getResources().getString(R.string.networkfail));
            return;
        }
        // The loading indicator is shown only after the network check passes, and it is dismissed
        // in onFinish, which runs after either success or error.
        showLoading();
        final String mobile = accountEdt.getText().toString().replace(" ", "");
        final String verificationCode = verificationCodeEdt.getText().toString().trim();
        GetRequest<String> request = OkGo.<String>get(Contacts.REGISTER_CONFIRM_VALIDATION_NEW + "?mobile=" + mobile + "&verificationCode=" + verificationCode).tag(this);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                if (response.code() == 200) {
                    JSONObject result = JSON.parseObject(response.body());
                    Intent intent = new Intent(getActivity(), UpdatePasswordActivity.class);
                    //经过验证码验证后，返回的key
                    intent.putExtra("key", result.getString("key"));
                    // The mobile passed on comes from the server response, not from the typed
                    // field.
                    intent.putExtra("mobile", result.getString("mobile"));
                    jumpActivity(intent);
                    finish();
                } else {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    showToast(jsonObject.getString("message"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.getInstance(getActivity()).showToast("验证码获取失败");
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
        // Analytics page tracking starts here and ends in onPause under the same page name, so the
        // two calls must stay paired.
        MobclickAgent.onPageStart("ForgetPasswordActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgetPasswordActivity");
        MobclickAgent.onPause(this);
    }
}
