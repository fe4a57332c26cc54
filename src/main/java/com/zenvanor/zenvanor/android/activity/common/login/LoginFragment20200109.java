/*
 * Runs a login screen that signs a user in by phone number with either a password or an SMS code,
 * then loads the user's profile and opens the next screen by role. A single boolean mode decides
 * whether the second field holds a password or a code, which form keys are sent and which login
 * URL is posted to. The path runs from the login click through field checks and the
 * privacy-consent check to requestLogin. That call returns tokens, which userInfo sends back as
 * headers to fetch the profile, store session data and route to jumpMain or skipB2b. A Handler
 * loop drives the 60-second resend countdown on the code button, and every request is tagged with
 * the fragment so onDestroy can cancel it.
 */
package com.zenvanor.zenvanor.android.activity.common.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebStorage;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.base.BaseFragment;
import com.zenvanor.zenvanor.android.activity.common.B2BPurchaseActivity;
import com.zenvanor.zenvanor.android.activity.common.ForgetPasswordActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.ShareWebActivity;
import com.zenvanor.zenvanor.android.activity.crm.TabCrmActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.util.PhoneInputStyleUtil;
import com.zenvanor.zenvanor.android.util.PrivacyPolicyDialogUtil;
import com.zenvanor.zenvanor.android.util.SPUtil;
import com.zenvanor.zenvanor.android.util.SystemUtil;
import com.zenvanor.zenvanor.android.util.ToastUtil;
import com.zenvanor.zenvanor.android.util.ValidateUtils;
import com.just.agentweb.AgentWebConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment20200109 extends BaseFragment implements View.OnClickListener {
    private View view;
    private TextView tvLoginMode;
    private TextView tvGetYzm;
    private EditText accountEdt;
    private EditText passwordEdt;
    private TextView loginBut, forgetPasswordBut;
    /**
     * Tracks the current masking state so the eye icon can flip between the two transformation
     * methods.
     */
    private boolean passwordCanSee = false;// 密码是否可见
    private ImageView btnPwdEye, ivAccountClear, ivPwdClear;
    private CheckBox cbAgree;
    /**
     * True means password login and false means SMS-code login. It starts false, so the screen
     * first opens in code mode, and only the mode link click flips it.
     */
    private boolean pwdMode = false;
    /**
     * Seconds left before the code can be requested again. It is reset to TOTAL_SECOND_COUNT once
     * the countdown reaches zero.
     */
    private int leftSeconds = 60;
    private static final int TOTAL_SECOND_COUNT = 60;
    /**
     * Each message 0 shows the current count, then decrements it and posts itself again one second
     * later. Starting at 60, the button shows "60S" through "1S". At 0 it restores its label and
     * becomes clickable again, and the count resets to 60.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                if (leftSeconds > 0){
                    tvGetYzm.setText(leftSeconds + "S");
                    leftSeconds--;
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    tvGetYzm.setText("获取验证码");
                    tvGetYzm.setClickable(true);
                    leftSeconds = TOTAL_SECOND_COUNT;
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in a field because initView looks up every widget through it, so init
        // must run after this inflate.
        view = inflater.inflate(R.layout.fragment_login20200109, container, false);
        init();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_but:
                // Invalid input shows a toast, focuses the offending field and breaks out of the
                // switch without sending anything.
                if (!ValidateUtils.checkPhone(accountEdt.getText().toString().trim())) {
                    ToastUtil.getInstance(getActivity()).showToast(getResources().getString(R.string.error_invalid_phone));
                    setEditTextPosition(accountEdt);
                    break;
                }
                // In password mode the password rule is checked, while in code mode any non-empty
                // input is accepted.
                if (pwdMode) {
                    if (!ValidateUtils.checkPassword(passwordEdt.getText().toString())) {
                        ToastUtil.getInstance(getActivity()).showToast(getResources().getString(R.string.error_invalid_password));
                        setEditTextPosition(passwordEdt);
                        break;
                    }
                } else {
                    if (TextUtils.isEmpty(passwordEdt.getText().toString())) {
                        ToastUtil.getInstance(getActivity()).showToast(getResources().getString(R.string.hint_verification_code));
                        setEditTextPosition(passwordEdt);
                        break;
                    }
                }

                // Without the agreement box ticked, login waits for confirmation in a consent
                // dialog. The dialog helper is passed into requestLogin so that the request's
                // onFinish can close the dialog.
                if (!cbAgree.isChecked()){
                    PrivacyPolicyDialogUtil privacyPolicyDialogUtil = new PrivacyPolicyDialogUtil(getActivity());
                    privacyPolicyDialogUtil.showDilogNoMessage("登录即代表同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestLogin(accountEdt.getText().toString().replace(" ", ""), passwordEdt.getText().toString().trim(), privacyPolicyDialogUtil);
                        }
                    });
                } else {
                    // Spaces are stripped from the account before it is sent, while the password
                    // or code is only trimmed at its ends.
                    requestLogin(accountEdt.getText().toString().replace(" ", ""), passwordEdt.getText().toString().trim(), null);
                }
                break;
            case R.id.account_clear:
                accountEdt.setText("");
                break;
            case R.id.pwd_clear:
                passwordEdt.setText("");
                break;
            case R.id.iv_pwd_eye:
                if (!passwordCanSee) {// 密码不可见
                    passwordCanSee = true;
                    btnPwdEye.setImageDrawable(getResources().getDrawable(R.mipmap.cansee));
                    passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {// 密码可见
                    passwordCanSee = false;
                    btnPwdEye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_hide));
                    passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text after the transformation method is
                // swapped.
                passwordEdt.setSelection(passwordEdt.getText().length());
                break;
            case R.id.login_forgetPassword://忘记密码
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
                break;
            case R.id.tv_login_mode:
                // The new mode is written through SPUtil under "loginMode" before the UI is
                // switched over to it.
                pwdMode = !pwdMode;
                SPUtil.put(getActivity(), "loginMode", pwdMode);
                changeLoginMode();
                break;
            case R.id.tv_get_yzm:
                getYzm();
                break;
        }
    }

    /**
     * The same EditText serves as the password field or the code field. This method only changes
     * its hint and which helper controls are visible. Code mode shows the get-code button, and
     * password mode shows the eye toggle and the forgot-password link.
     */
    private void changeLoginMode() {
        if (pwdMode) {
            tvLoginMode.setText("手机验证码登录");
            passwordEdt.setHint("请输入密码");
            tvGetYzm.setVisibility(View.GONE);
            btnPwdEye.setVisibility(View.VISIBLE);
            forgetPasswordBut.setVisibility(View.VISIBLE);
        } else {
            tvLoginMode.setText("密码登录");
            passwordEdt.setHint("请输入验证码");
            tvGetYzm.setVisibility(View.VISIBLE);
            btnPwdEye.setVisibility(View.GONE);
            forgetPasswordBut.setVisibility(View.GONE);
        }
    }

    private void getYzm() {
        // Spaces are removed before validation and before the number goes into the query string.
        String phone = accountEdt.getText().toString().replace(" ", "");
        if (!ValidateUtils.checkPhone(phone)) {
            ToastUtil.getInstance(getActivity()).showToast(getResources().getString(R.string.error_invalid_phone));
            setEditTextPosition(accountEdt);
            return;
        }
        // The countdown starts and the button is disabled before the request is sent. The wait
        // therefore runs its full 60 seconds even if the request fails.
        handler.sendEmptyMessage(0);
        tvGetYzm.setClickable(false);
        OkGo.<String>get(Contacts.LOGIN_SEND_VALIDATION + "?phone=" + phone)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // An empty body counts as success. A non-empty body is parsed as JSON, and
                        // its "message" is shown only when that key exists.
                        if (TextUtils.isEmpty(result)){
                            ToastUtil.getInstance(getActivity()).showToast("短信验证码已经发送至" + phone);
                        } else {
                            JSONObject jsonObject = JSON.parseObject(result);
                            if (jsonObject.containsKey("message")){
                                ToastUtil.getInstance(getActivity()).showToast(jsonObject.getString("message"));
                            }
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
     * 初始化
     */
    private void init() {
        // initView must run first, because the following two calls use the EditText and TextView
        // fields it assigns.
        initView();
        PhoneInputStyleUtil.setloginButStyle(accountEdt);
        changeLoginMode();
    }

    private void initView() {
        accountEdt = (EditText) view.findViewById(R.id.login_account);
        passwordEdt = (EditText) view.findViewById(R.id.login_password);
        forgetPasswordBut = (TextView) view.findViewById(R.id.login_forgetPassword);
        cbAgree = view.findViewById(R.id.cb_agree);
        // The password field starts masked, which matches passwordCanSee being false.
        passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        accountEdt.clearFocus();
        passwordEdt.clearFocus();
        loginBut = (TextView) view.findViewById(R.id.login_but);
        btnPwdEye = (ImageView) view.findViewById(R.id.iv_pwd_eye);
        ivAccountClear = (ImageView) view.findViewById(R.id.account_clear);
        ivPwdClear = (ImageView) view.findViewById(R.id.pwd_clear);
        tvLoginMode = (TextView)view.findViewById(R.id.tv_login_mode);
        tvGetYzm = (TextView)view.findViewById(R.id.tv_get_yzm);
        ivAccountClear.setOnClickListener(this);
        ivPwdClear.setOnClickListener(this);
        loginBut.setOnClickListener(this);
        // The login button stays disabled until showLoginBtn finds both fields long enough.
        loginBut.setEnabled(false);
        btnPwdEye.setOnClickListener(this);
        forgetPasswordBut.setOnClickListener(this);
        tvLoginMode.setOnClickListener(this);
        tvGetYzm.setOnClickListener(this);
        TextView tvVersionName = view.findViewById(R.id.tv_version_name);
        // The version label is "V" followed by whatever SystemUtil.packageName returns.
        tvVersionName.setText("V" + SystemUtil.packageName(getActivity()));
        view.findViewById(R.id.tv_hyfwxy).setOnClickListener(v -> ShareWebActivity.skipShareWebActivity(getActivity(), Contacts.VIP_SERVER_PROTOCOL));
        view.findViewById(R.id.tv_yszc).setOnClickListener(v -> ShareWebActivity.skipShareWebActivity(getActivity(), Contacts.CONCEAL_INDEX));

        // While focus is changing, the clear icon is shown only if the field is focused and
        // non-empty. The text watcher below shows it whenever the text is non-empty, whatever the
        // focus.
        accountEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && accountEdt.getText().toString().length() > 0) {
                ivAccountClear.setVisibility(View.VISIBLE);
            } else {
                ivAccountClear.setVisibility(View.GONE);
            }
        });
        passwordEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && passwordEdt.getText().toString().length() > 0) {
                ivPwdClear.setVisibility(View.VISIBLE);
            } else {
                ivPwdClear.setVisibility(View.GONE);
            }
        });
        accountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (accountEdt.getText().toString().length() == 0) {
                    ivAccountClear.setVisibility(View.GONE);
                } else {
                    ivAccountClear.setVisibility(View.VISIBLE);
                }
                // Once the account holds 11 characters after spaces are removed, focus jumps to
                // the second field so the user can go straight on typing.
                if (accountEdt.getText().toString().replaceAll(" ", "").length() == 11){
                    passwordEdt.requestFocus();
                }
                showLoginBtn();
            }
        });
        passwordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (passwordEdt.getText().toString().length() == 0) {
                    ivPwdClear.setVisibility(View.GONE);
                } else {
                    ivPwdClear.setVisibility(View.VISIBLE);
                }
                showLoginBtn();
            }
        });
    }

    /**
     * Runs after every edit of either field. For example, "138 0000 0000" strips to 11 characters,
     * and with a 6-character code the button is enabled. A 5-character password or code keeps it
     * disabled in both modes, even though onClick would accept a shorter code.
     */
    private void showLoginBtn() {
        if (accountEdt.getText().toString().replaceAll(" ", "").length() == 11
                && passwordEdt.getText().toString().replaceAll(" ", "").length() >= 6) {
            loginBut.setEnabled(true);
        } else {
            loginBut.setEnabled(false);
        }
    }

    /* 请求登录 */
    private void requestLogin(final String account, final String password, final PrivacyPolicyDialogUtil privacyPolicyDialogUtil) {
        // When offline the method returns before showLoading, so no loading indicator is left
        // open.
        if (!isNetworkAvailable(getContext())) {
            showToast(getResources().getString(R.string.networkfail));
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The form keys depend on the mode: password mode sends username and password, and code
        // mode sends phone and smsCode. The result is posted as a JSON body.
        map.put(pwdMode ? "username" : "phone", account);
        map.put(pwdMode ? "password" : "smsCode", password);
        ((BaseActivity) getActivity()).buryLogin(account);
        OkGo.<String>post(pwdMode ? Contacts.LOGIN_URL_NEW : Contacts.PHONE_LOGIN_URL_NEW)
                .tag(this)
                .upJson(JSON.toJSONString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        // On HTTP 200 the loading indicator is left showing on purpose. It is
                        // dismissed in userInfo's onFinish once the profile request completes.
                        if (response.code() == 200) {
                            String access_token = jsonObject.getString("access_token");
                            String refresh_token = jsonObject.getString("refresh_token");
                            userInfo(access_token, refresh_token);
                        } else {
                            // For other status codes the body is still parsed as JSON, and its
                            // "message" field is shown as the reason.
                            showToast(jsonObject.getString("message"));
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (privacyPolicyDialogUtil != null){
                            privacyPolicyDialogUtil.dismissDilog();
                        }
                    }
                });
    }

    /**
     * Sends the access token as a Bearer Authorization header and the refresh token in a
     * Refresh-Token header. On success it sets up the session and leaves the login screen.
     */
    public void userInfo(final String access_token, final String refresh_token) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "Bearer " + access_token);
        headers.put("Refresh-Token", refresh_token);
        OkGo.<String>get(Contacts.USER_INFO)
                .tag(this)
                .headers(headers)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A 401 means the tokens were rejected, and nothing is stored in that
                        // case.
                        if (response.code() == 401) {
                            showToast("登录失败");
                        } else {
                            if (response.code() == 200) {
                                JSONObject jsonObject = JSON.parseObject(response.body());
                                // The tokens are saved only after the profile request succeeds, so
                                // a failed lookup never leaves them stored.
                                SPUtil.put(getContext(), "ACCESS_TOKEN", access_token);
                                SPUtil.put(getContext(), "REFRESH_TOKEN", refresh_token);
                                getMyApplication().setUSER_INFO(jsonObject);
                                // The account and password are read again from the fields at this
                                // point, not taken from the values sent in requestLogin.
                                rememberPassAndAct(accountEdt.getText().toString().replace(" ", ""), passwordEdt.getText().toString().trim());
                                //绑定账号
                                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                                Log.e("11111", "用户id:" + jsonObject.getString("id"));
                                // Binds the push service account to the profile's "id". Both the
                                // success and failure callbacks only log.
                                pushService.bindAccount(jsonObject.getString("id"), new CommonCallback() {
                                    @Override
                                    public void onSuccess(String s) {
                                        Log.e("11111", "成功");
                                    }

                                    @Override
                                    public void onFailed(String s, String s1) {
                                        Log.e("11111", "失败");
                                    }
                                });
                                //清除WebView存储缓存
                                AgentWebConfig.clearDiskCache(getActivity());
                                AgentWebConfig.removeAllCookies();
                                WebStorage.getInstance().deleteAllData();
                                // With fastjson, getIntValue yields 0 when roleId is missing, so
                                // such a user is sent to the B2B screen.
                                int role = jsonObject.getIntValue("roleId");
                                if (role == 1 || role == 2) {
                                    jumpMain(role);
                                } else {
                                    skipB2b();
                                }
                            } else {
                                showToast("获取用户信息失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("获取用户信息失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after either the success or the error callback, so the loading
                        // indicator started in requestLogin is always closed here.
                        dismissLoading();
                    }
                });
    }

    /**
     * Passes the role as an Intent extra and finishes the host activity, so the back button does
     * not return to login.
     */
    private void jumpMain(int role) {
        Intent intent = new Intent(getActivity(), TabCrmActivity.class);
        intent.putExtra("role", role);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Opens B2BPurchaseActivity with the B2B address in the "url" extra and finishes the host
     * activity, like jumpMain does.
     */
    private void skipB2b() {
        Intent intent = new Intent(getActivity(), B2BPurchaseActivity.class);
        intent.putExtra("url", Contacts.B2B);
        startActivity(intent);
        getActivity().finish();
    }


    @Override
    public void onDestroy() {
        // Cancels the requests tagged with this fragment, which covers every request made in this
        // class, before the fragment is torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Focuses the field that failed validation and places the cursor after its last character.
     */
    private void setEditTextPosition(EditText editText) {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    // 记住账号和密码
    private void rememberPassAndAct(String loginName, String loginPassword) {
        // Saves the account under "loginName" and the entered password or code under
        // "loginPassword" through SPUtil. This runs only after a successful profile lookup.
        SPUtil.put(getActivity(), "loginName", loginName);
        SPUtil.put(getActivity(), "loginPassword", loginPassword);
    }

}
