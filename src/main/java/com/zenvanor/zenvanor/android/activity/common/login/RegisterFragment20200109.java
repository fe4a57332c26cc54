/*
 * Drives a phone-number registration screen that sends an SMS code, registers the user and then
 * logs them straight in. getYzm checks the phone number, starts a 60-second countdown on the
 * handler, then calls the send-code endpoint. register checks every input and calls doRegister
 * either directly or from a consent dialog when the agreement box is unchecked. Success chains
 * requestLogin into userInfo, which stores tokens, binds the push account, clears web data and
 * opens the CRM or B2B screen by role. Every request is tagged with this fragment so onDestroy can
 * cancel them together.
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
import android.text.TextWatcher;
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
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.base.BaseFragment;
import com.zenvanor.zenvanor.android.activity.common.B2BPurchaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.ShareWebActivity;
import com.zenvanor.zenvanor.android.activity.crm.TabCrmActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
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

/**
 * 注册页面fragment
 */
public class RegisterFragment20200109 extends BaseFragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initView looks up every widget inside it, so initView
     * must run after inflation.
     */
    private View view;
    private EditText etPhone;
    private EditText etYzm;
    private TextView tvGetYzm;
    private EditText etYqm;
    private CheckBox cbAgree;
    private ImageView ivPhoneClear;
    private ImageView ivYqmClear;
    private ImageView ivYzmClear;
    private TextView btnRegisterAndLogin;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_register20200109, container, false);
        initView();
        return view;
    }

    /**
     * Length of the resend countdown in seconds; leftSeconds starts here and is reset here when
     * the countdown ends or is aborted.
     */
    private static final int TOTAL_SECOND_COUNT = 60;

    private int leftSeconds = TOTAL_SECOND_COUNT;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (leftSeconds > 0) {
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

    @Override
    public void onDestroy() {
        // Cancels every pending request tagged with this fragment, so none of their callbacks run
        // after the fragment is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        if (handler != null) {
            // Drops the queued countdown message; without this the handler would keep reposting
            // itself and updating tvGetYzm after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks from the three clear icons, the get-code label and the submit button,
        // all registered to this listener at the end of initView.
        switch (view.getId()) {
            case R.id.iv_yqm:
                etYqm.setText("");
                break;
            case R.id.iv_phone:
                etPhone.setText("");
                break;
            case R.id.iv_yzm:
                etYzm.setText("");
                break;
            case R.id.tv_get_yzm:
                getYzm();
                break;
            case R.id.login_but:
                register();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getYzm() {
        // Removes the spaces the phone watcher inserts, so the 13-character formatted text reaches
        // validation as 11 digits.
        final String phone = etPhone.getText().toString().replace(" ", "");
        if (!ValidateUtils.checkPhone(phone)) {
            ToastUtil.getInstance(getActivity()).showToast(getResources().getString(R.string.error_invalid_phone));
            setEditTextPosition(etPhone);
            return;
        }
        // The countdown starts and the label is locked before the request goes out, so repeated
        // taps cannot fire a second request; on a network error the countdown keeps running to its
        // end.
        handler.sendEmptyMessage(0);
        tvGetYzm.setClickable(false);
        OkGo.<String>get(Contacts.REGISTER_SEND_VALIDATION_NEW + "?mobile=" + phone).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.code() == 200) {
                            showToast("短信已经发送至" + phone);
                        } else {
                            // A non-200 body is read as JSON carrying message and code fields.
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            showToast(jsonObject.getString("message"));
                            // Only this already-registered reply stops the countdown early and
                            // unlocks the label; any other error reply leaves the countdown
                            // running.
                            if (jsonObject.getIntValue("code")==10400&&"手机号已存在，请直接登录".equals(jsonObject.getString("message"))){
                                handler.removeCallbacksAndMessages(null);
                                tvGetYzm.setText("获取验证码");
                                tvGetYzm.setClickable(true);
                                leftSeconds = TOTAL_SECOND_COUNT;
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
     * 注册
     */
    private void register() {
        // Checks run in order phone, code present, code length, invitation code; each failure
        // shows a toast, puts the cursor at the end of the offending field and returns without
        // sending anything.
        final String invitationCode = etYqm.getText().toString().trim();
        // Trimmed first, then the watcher's grouping spaces are removed, matching what getYzm
        // sent.
        final String phone = etPhone.getText().toString().trim().replace(" ", "");
        if (!ValidateUtils.checkPhone(phone)) {
            ToastUtil.getInstance(getActivity()).showToast(getResources().getString(R.string.error_invalid_phone));
            setEditTextPosition(etPhone);
            ToastUtil.getInstance(getActivity()).showToast("手机号不正确");
            return;
        }
        final String verificationCode = etYzm.getText().toString().trim();
        if (verificationCode.length() == 0) {
            ToastUtil.getInstance(getActivity()).showToast("请输入验证码");
            setEditTextPosition(etYzm);
            return;
        }
        // Codes shorter than six characters are rejected here; longer ones pass to the server
        // unchecked.
        if (verificationCode.length() < 6) {
            ToastUtil.getInstance(getActivity()).showToast("验证码不正确");
            setEditTextPosition(etYzm);
            return;
        }

        // The invitation code is mandatory; an empty field stops registration here.
        if (invitationCode.length() == 0) {
            ToastUtil.getInstance(getActivity()).showToast("请输入邀请码");
            setEditTextPosition(etYqm);
            return;
        }

        //同意才能注册
        if (!cbAgree.isChecked()){
            //弹出弹框同意才能注册
            PrivacyPolicyDialogUtil util=new PrivacyPolicyDialogUtil(getActivity());
            // With the box unchecked, registration only happens from the dialog's confirm
            // callback, and the dialog is handed to doRegister so its onFinish can close it once
            // the request completes.
            util.showDilogNoMessage("注册即代表同意",view -> doRegister(invitationCode,phone,verificationCode,util));
        }else {
            doRegister(invitationCode,phone,verificationCode,null);
        }
    }

    /**
     * Posts a JSON body of invitation code, mobile, verification code and the fixed source value
     * "3"; the loading indicator stays up until onFinish.
     */
    private void doRegister(final String invitationCode, final String phone,  final String verificationCode, final PrivacyPolicyDialogUtil privacyPolicyDialogUtil) {
        Map<String, String> map = new HashMap<>();
        map.put("invitationCode", invitationCode);
        map.put("mobile", phone);
        map.put("source", "3");
        map.put("verificationCode", verificationCode);
        showLoading();
        OkGo.<String>post(Contacts.REGISTER_NEW).tag(this)
                .upJson(JSON.toJSONString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // On 200 the new account is logged into immediately with the phone number
                        // and the fixed password given here; buryLogin casts the host, so this
                        // fragment must sit in a BaseActivity.
                        if (response.code() == 200) {
                            showToast("注册成功");
                            requestLogin(phone, "123456");
                            ((BaseActivity) getActivity()).buryLogin(phone);
                        } else {
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            showToast(jsonObject.getString("message"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.getInstance(getActivity()).showToast("注册失败");
                    }

                    // onFinish runs after both success and error, so the loading indicator and any
                    // consent dialog are always dismissed.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                        if (privacyPolicyDialogUtil!=null){
                            privacyPolicyDialogUtil.dismissDilog();
                        }
                    }
                });
    }

    /**
     * 登录接口请求
     *
     * @param loginName     账号
     * @param loginPassword 密码
     */

    private void requestLogin(String loginName, String loginPassword) {
        // Without a network connection the login step is skipped and only a toast is shown.
        if (!isNetworkAvailable(getContext())) {
            showToast(getResources().getString(R.string.networkfail));
            return;
        }
        final String loginName1 = loginName;
        final String loginPassword1 = loginPassword;
        Map<String, String> map = new HashMap<>();
        map.put("username", loginName);
        map.put("password", loginPassword);
        OkGo.<String>post(Contacts.LOGIN_URL_NEW)
                .tag(this)
                .upJson(JSON.toJSONString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed before the status check because both branches read
                        // from it.
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        // Credentials are stored first, then the returned tokens are used to fetch
                        // the user profile.
                        if (response.code() == 200) {
                            String access_token = jsonObject.getString("access_token");
                            String refresh_token = jsonObject.getString("refresh_token");
                            rememberPassAndAct(loginName1, loginPassword1);
                            userInfo(access_token, refresh_token);
                        } else {
                            showToast(jsonObject.getString("message"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                });
    }


    /**
     * Sends the access token as a Bearer Authorization header and the refresh token in its own
     * header; the tokens are only persisted if this request succeeds.
     */
    public void userInfo(final String access_token, final String refresh_token) {
        //请求用户信息
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", "Bearer " + access_token);
        httpHeaders.put("Refresh-Token", refresh_token);
        OkGo.<String>get(Contacts.USER_INFO)
                .tag(this)
                .headers(httpHeaders)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A 401 is handled before parsing, so its body is never read.
                        if (response.code() == 401) {
                            showToast("登录失败");
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(response.body());

                        if (response.code() == 200) {
                            // Tokens and the profile are saved only here, after the profile
                            // request returns 200.
                            SPUtil.put(getContext(), "ACCESS_TOKEN", access_token);
                            SPUtil.put(getContext(), "REFRESH_TOKEN", refresh_token);
                            getMyApplication().setUSER_INFO(jsonObject);
                            //推送绑定账号
                            PushServiceFactory.getCloudPushService().bindAccount(jsonObject.getString("id"), new CommonCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    Log.e("11111", "成功");
                                }

                                @Override
                                public void onFailed(String errorCode, String errorMessage) {
                                    Log.e("11111", "失败");
                                }
                            });

                            // Clears the web disk cache, cookies and web storage before the next
                            // screen opens, so its pages do not carry over data from an earlier
                            // session.
                            AgentWebConfig.clearDiskCache(getActivity());
                            AgentWebConfig.removeAllCookies();
                            WebStorage.getInstance().deleteAllData();

                            // roleId 1 or 2 opens the CRM tabs with the role passed as an extra;
                            // any other value, including a missing field which getIntValue reads
                            // as 0, opens the B2B page.
                            int role = jsonObject.getIntValue("roleId");
                            if (role == 1 || role == 2) {
                                //crm
                                jumpMain(role);
                            } else {
                                //b2b
                                skipB2b();
                            }

                        } else {
                            showToast(jsonObject.getString("message"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Finishes the host activity after starting the CRM screen, so Back does not return to
     * registration.
     */
    private void jumpMain(int role) {
        Intent intent = new Intent(getActivity(), TabCrmActivity.class);
        intent.putExtra("role", role);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Opens the B2B purchase page at Contacts.B2B and finishes the host activity in the same way
     * as jumpMain.
     */
    private void skipB2b() {
        Intent intent = new Intent(getActivity(), B2BPurchaseActivity.class);
        intent.putExtra("url", Contacts.B2B);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Stores the login name and password under the keys loginName and loginPassword through
     * SPUtil.
     */
    private void rememberPassAndAct(String loginName, String loginPassword) {
        SPUtil.put(getActivity(), "loginName", loginName);
        SPUtil.put(getActivity(), "loginPassword", loginPassword);
    }

    /**
     * Focuses the field and puts the cursor after its last character so the user can correct it
     * straight away.
     */
    private void setEditTextPosition(EditText et) {
        et.requestFocus();
        et.setSelection(et.getText().length());
    }


    /**
     * The clear icons are looked up after the watchers are attached; this works because the
     * watchers only read them on later edits, after initView has returned.
     */
    private void initView() {
        etYqm = view.findViewById(R.id.et_yqm);
        etPhone = view.findViewById(R.id.et_phone);
        etYzm = view.findViewById(R.id.et_yzm);
        cbAgree = view.findViewById(R.id.cb_agree);

        ((TextView) view.findViewById(R.id.tv_version_name)).setText("V" + SystemUtil.packageName(getActivity()));

        ((TextView) view.findViewById(R.id.tv_yhzcxy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user registration agreement page in ShareWebActivity; the next
                // listener does the same for the privacy policy.
                ShareWebActivity.skipShareWebActivity(getActivity(), Contacts.USER_REGISTER_PROTOCOL);
            }
        });
        ((TextView) view.findViewById(R.id.tv_yszc)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareWebActivity.skipShareWebActivity(getActivity(), Contacts.CONCEAL_INDEX);
            }
        });

        etYqm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so the icon shows after typing
                // and hides after any pure deletion, even if text remains.
                if (count > 0) {
                    ivYqmClear.setVisibility(View.VISIBLE);
                } else {
                    ivYqmClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //s为null或为空
                if (s == null || s.length() == 0) return;
                // Rebuilds the text into 3-4-4 groups: spaces are dropped except at positions 3
                // and 8, and a space is inserted whenever the builder reaches length 4 or 9 ending
                // in a digit. Typing "12345" gives "123" then "1234", which becomes "123 4", then
                // "123 45".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    //按3-4-4格式插入空格，光标随之调整
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') continue;
                    else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // Text is replaced only when the formatting changed it; the setText call re-enters
                // this listener, finds the text already formatted and stops.
                if (!sb.toString().equals(s.toString())) {
                    // Cursor placement: start + 1 is just after the edited character. If the new
                    // text has a space at start, typing skips past it and deleting steps back
                    // before it; otherwise a one-character deletion steps back one. Typing '4'
                    // after "123" gives start 3 and a space at index 3, so the cursor lands at 5,
                    // after the '4'.
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    etPhone.setText(sb.toString());
                    etPhone.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // 文本为空或已输入完整号码时隐藏清除图标
                if (etPhone.getText().toString().length() == 0) {
                    ivPhoneClear.setVisibility(View.GONE);
                } else if (etPhone.getText().toString().length() == 13) {
                    ivPhoneClear.setVisibility(View.GONE);
                } else {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                }
            }
        });

        etYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the invitation-code watcher: the icon follows whether the last edit
                // inserted characters.
                if (count > 0) {
                    ivYzmClear.setVisibility(View.VISIBLE);
                } else {
                    ivYzmClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivYqmClear = view.findViewById(R.id.iv_yqm);
        ivPhoneClear = view.findViewById(R.id.iv_phone);
        ivYzmClear = view.findViewById(R.id.iv_yzm);
        tvGetYzm = view.findViewById(R.id.tv_get_yzm);
        btnRegisterAndLogin = view.findViewById(R.id.login_but);

        // All five clickable views share this fragment's onClick, which tells them apart by view
        // id.
        ivYqmClear.setOnClickListener(this);
        ivPhoneClear.setOnClickListener(this);
        ivYzmClear.setOnClickListener(this);
        btnRegisterAndLogin.setOnClickListener(this);
        tvGetYzm.setOnClickListener(this);
    }

}
