/*
 * Drives a phone-number login screen with two modes, password or SMS code, and remembers the
 * chosen mode in preferences under "loginMode". onCreateView inflates the layout and calls init,
 * which binds every view and listener before any callback can fire. A login tap is validated and
 * passed to requestData. On success it stores the credentials, binds the push account, clears web
 * storage and calls getB2BFlag, which saves a "b2b" flag and then opens TabCrmActivity through
 * jumpMain. Requesting a code starts a Handler-driven countdown in leftSeconds that disables the
 * request button until it runs out.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseFragment;
import com.zenvanor.zenvanor.android.activity.common.ForgetPasswordActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.ShareWebActivity;
import com.zenvanor.zenvanor.android.activity.crm.TabCrmActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.LoginResponse;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.util.PhoneInputStyleUtil;
import com.zenvanor.zenvanor.android.util.SPUtil;
import com.zenvanor.zenvanor.android.util.SystemUtil;
import com.zenvanor.zenvanor.android.util.ToastUtil;
import com.zenvanor.zenvanor.android.util.ValidateUtils;
import com.just.agentweb.AgentWebConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * description: 登录页面
 */

public class LoginFragment extends BaseFragment implements View.OnClickListener, TextWatcher {
    /**
     * Tracks whether the password is shown as plain text; the eye button flips it and swaps the
     * icon and transformation together.
     */
    private boolean passwordCanSee = false;
    private EditText accountEdt;
    private EditText passwordEdt;
    /**
     * Root view from onCreateView; initView looks up every widget from it, so it must be set
     * before init runs.
     */
    private View view;
    private TextView loginBut;
    private ImageView btnPwdEye;
    private TextView forgetPasswordBut;
    private TextView tvGetYzm;
    private TextView tvLoginMode;
    private ImageView ivAccountClear, ivPwdClear;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Assigned before init because initView reads this field.
        view=inflater.inflate(R.layout.fragment_login,container,false);
        init();

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //手机号清空按钮
            case R.id.account_clear:
                accountEdt.setText("");
                break;
            //密码显示状态按钮
            case R.id.iv_pwd_eye:
                // Each tap inverts the flag and applies the matching icon and transformation
                // method, so the icon always matches what the field shows.
                if(!passwordCanSee){
                    passwordCanSee=true;
                    btnPwdEye.setImageDrawable(getResources().getDrawable(R.mipmap.cansee));
                    passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    passwordCanSee=false;
                    btnPwdEye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_hide));
                    passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                passwordEdt.setSelection(passwordEdt.getText().length());
                break;
            //登录按钮
            case R.id.login_but:
                // The phone check uses the trimmed text, but the value sent has every space
                // removed, so internal spaces are allowed here and stripped before sending.
                if(!ValidateUtils.checkPhone(accountEdt.getText().toString().trim())){
                    ToastUtil.getInstance(getActivity()).showToast(getResources().getString(R.string.error_invalid_phone));
                    setEditTextPosition(accountEdt);
                    return;
                }
                // The password is checked untrimmed but sent trimmed. The same request is sent in
                // both modes, so in code mode the entered code goes out as "password".
                if(!ValidateUtils.checkPassword(passwordEdt.getText().toString())){
                    ToastUtil.getInstance(getActivity()).showToast(getResources().getString(R.string.error_invalid_password));
                    setEditTextPosition(passwordEdt);
                    return;
                }
                requestData(accountEdt.getText().toString().replace(" ", ""), passwordEdt.getText().toString().trim());
                break;
            case R.id.login_forgetPassword:
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
                break;
            //密码清空按钮
            case R.id.pwd_clear:
                passwordEdt.setText("");
                break;
            case R.id.tv_get_yzm:
                getYzm();
                break;
            case R.id.tv_login_mode:
                // The new mode is saved before the UI is updated, so the next launch opens in the
                // same mode.
                pwdMode = !pwdMode;
                SPUtil.put(getActivity(),"loginMode",pwdMode);
                changeLoginMode();
                break;

        }
    }

    /**
     * True means password mode. init overwrites it with the saved "loginMode" value, defaulting to
     * true.
     */
    private boolean pwdMode = true;

    /**
     * Only switches labels, the hint and which controls are visible; the input field itself is
     * shared by both modes.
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

    /**
     * Length of the code countdown, in ticks of one second.
     */
    private static final int TOTAL_SECOND_COUNT = 60;
    /**
     * Seconds still to show; it is reset to TOTAL_SECOND_COUNT only when a countdown finishes.
     */
    private int leftSeconds = TOTAL_SECOND_COUNT;
    /**
     * Runs the countdown on message 0. Starting from 60, each tick shows the value and then
     * decrements it: "60S", "59S" … "1S". The tick after that finds 0, restores the label, makes
     * the button clickable again and resets the count to 60, so the button stays locked for about
     * 60 seconds.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 0) {
                if (leftSeconds > 0) {
                    tvGetYzm.setText(leftSeconds + "S");
                    leftSeconds--;
                    // Each tick schedules the next, so exactly one message chain runs while the
                    // count is above zero.
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    tvGetYzm.setText("获取验证码");
                    tvGetYzm.setClickable(true);
                    leftSeconds = TOTAL_SECOND_COUNT;
                }
            }
        }
    };

    private void getYzm() {
        // Spaces are removed before validation, unlike the login check, which only trims.
        final String phone = accountEdt.getText().toString().replace(" ", "");
        if (!ValidateUtils.checkPhone(phone)) {
            ToastUtil.getInstance(getActivity()).showToast(getResources().getString(R.string.error_invalid_phone));
            setEditTextPosition(accountEdt);
            return;
        }

        // The countdown and the click lock start before the request is sent and run to the end
        // whether or not the request succeeds.
        handler.sendEmptyMessage(0);
        tvGetYzm.setClickable(false);
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumbers", phone);

        // Tagged with this fragment so OkGo can match the request to it; the body is JSON of the
        // form {"phoneNumbers": phone}.
        OkGo.<String>post(Contacts.REGISTER_SEND_VALIDATION)
                .tag(this)
                .upJson(JSON.toJSONString(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseStr = response.body();
                        // An empty body is treated as success. A non-empty body is parsed, and
                        // only its "message" field, if present, is shown.
                        if (TextUtils.isEmpty(responseStr)) {
                            ToastUtil.getInstance(getActivity()).showToast("短信验证码已经发送至" + phone);
                        } else {
                            JSONObject json = JSON.parseObject(responseStr);
                            if (json.containsKey("message")) {
                                ToastUtil.getInstance(getActivity()).showToast(json.getString("message"));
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Shared by both fields, because the fragment is registered as a watcher on the account field
     * and the password field. Login is enabled only when the account text is exactly 13
     * characters, spaces included, and the password has at least 6.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(accountEdt.getText().length()==13 && passwordEdt.getText().length() >=6){
            loginBut.setEnabled(true);
        }else {
            loginBut.setEnabled(false);
        }
        // Runs on edits to either field, so while the account holds 13 characters any edit
        // requests focus on the password field.
        if(accountEdt.getText().length()==13){
            passwordEdt.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Order matters: views must exist before the input style is applied and before changeLoginMode
     * touches them.
     */
    private void init() {
        initView();
        PhoneInputStyleUtil.setloginButStyle(accountEdt);

        pwdMode = (boolean) SPUtil.get(getActivity(),"loginMode",true);
        changeLoginMode();
    }

    private void initView() {
        accountEdt = (EditText) view.findViewById(R.id.login_account);
        passwordEdt = (EditText) view.findViewById(R.id.login_password);
        forgetPasswordBut = (TextView) view.findViewById(R.id.login_forgetPassword);
        // Starts hidden to match passwordCanSee being false.
        passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        accountEdt.clearFocus();
        passwordEdt.clearFocus();
        loginBut = (TextView) view.findViewById(R.id.login_but);
        btnPwdEye = (ImageView) view.findViewById(R.id.iv_pwd_eye);
        ivAccountClear = (ImageView) view.findViewById(R.id.account_clear);
        ivPwdClear = (ImageView) view.findViewById(R.id.pwd_clear);
        tvLoginMode = (TextView) view.findViewById(R.id.tv_login_mode);
        tvGetYzm = (TextView) view.findViewById(R.id.tv_get_yzm);

        ivAccountClear.setOnClickListener(this);
        ivPwdClear.setOnClickListener(this);
        loginBut.setOnClickListener(this);
        // Disabled until onTextChanged sees valid lengths.
        loginBut.setEnabled(false);
        accountEdt.addTextChangedListener(this);
        passwordEdt.addTextChangedListener(this);
        btnPwdEye.setOnClickListener(this);
        forgetPasswordBut.setOnClickListener(this);
        tvLoginMode.setOnClickListener(this);
        tvGetYzm.setOnClickListener(this);

        TextView textView1 = (TextView) view.findViewById(R.id.tv_version_name);
        String packageName = SystemUtil.packageName(getActivity());
        // Shows the string from SystemUtil.packageName with a "V" prefix.
        textView1.setText("V" + packageName);
        TextView tvHyfwxy = (TextView) view.findViewById(R.id.tv_hyfwxy);
        tvHyfwxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareWebActivity.skipShareWebActivity(getActivity(), Contacts.VIP_SERVER_PROTOCOL);
            }
        });
        TextView tvYszc = (TextView) view.findViewById(R.id.tv_yszc);
        tvYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareWebActivity.skipShareWebActivity(getActivity(), Contacts.CONCEAL_INDEX);
            }
        });

        // The clear icon shows only while the field has focus and is non-empty.
        accountEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    ivAccountClear.setVisibility(View.GONE);
                }else {
                    if(accountEdt.getText().toString().length() > 0){
                        ivAccountClear.setVisibility(View.VISIBLE);
                    }else {
                        ivAccountClear.setVisibility(View.GONE);
                    }
                }

            }
        });

        passwordEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    ivPwdClear.setVisibility(View.GONE);
                }else {
                    if(passwordEdt.getText().toString().length() > 0){
                        ivPwdClear.setVisibility(View.VISIBLE);
                    }else {
                        ivPwdClear.setVisibility(View.GONE);
                    }
                }
            }
        });

        // A second watcher on the account field, separate from the fragment's own. It hides the
        // clear icon when the text is empty or exactly 13 characters long and shows it otherwise.
        accountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(accountEdt.getText().toString().length() == 0){
                    ivAccountClear.setVisibility(View.GONE);
                }else if (accountEdt.getText().toString().length() == 13){
                    ivAccountClear.setVisibility(View.GONE);
                }else {
                    ivAccountClear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same rule for the password field: the icon is hidden at length 0 or exactly 13 and
        // visible otherwise.
        passwordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(passwordEdt.getText().toString().length() == 0){
                    ivPwdClear.setVisibility(View.GONE);
                }else if (passwordEdt.getText().toString().length() == 13){
                    ivPwdClear.setVisibility(View.GONE);
                }else {
                    ivPwdClear.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * 请求登陆接口数据
     *
     * @param loginName
     * @param password
     */
    private void requestData(String loginName, String password) {
        // Returns without showing the loading indicator, so no dismissLoading is needed on this
        // path.
        if (!isNetworkAvailable(getContext())) {
            showToast(getResources().getString(R.string.networkfail));
            return;
        }
        // Always paired with dismissLoading in onFinish once the request completes.
        showLoading();
        // The login name and password are added with addPartMd5.
        RequestParams params = new RequestParams(true);
        params.addPartMd5("loginName", loginName);
        params.addPartMd5("password", password);

        HttpRequest.post(Contacts.LOGIN_URL, params,
                new MyBaseHttpRequestCallback<LoginResponse>(getActivity()) {
                    @Override
                    public void onLogicSuccess(LoginResponse resultData) {
                        super.onLogicSuccess(resultData);
                        final LoginBean bean = resultData.getData();
                        // Without a bean and a uid nothing further happens: no navigation and no
                        // stored credentials, and only onFinish hides the loading indicator.
                        if (bean != null && bean.getUid() != null) {
                            buryVersion(bean, 1, 1);
                            // Stores the current field text rather than the loginName and password
                            // arguments; both apply the same space removal and trimming.
                            rememberPassAndAct(accountEdt.getText().toString().replace(" ", ""), passwordEdt.getText().toString().trim());
                            // 绑定手机阿里云推送id
                            String[] users = new String[]{bean.getUid().replace("-", "")};
                            PushServiceFactory.getCloudPushService().bindAccount(users[0], new CommonCallback() {
                                @Override
                                public void onSuccess(String s) {
                                    Log.e("11111","成功");
                                }

                                @Override
                                public void onFailed(String s, String s1) {
                                    Log.e("11111","失败");
                                }
                            });
                            // Clears the web view disk cache, cookies and WebStorage before
                            // navigation, so web pages opened afterwards start without the data
                            // stored before this login.
                            AgentWebConfig.clearDiskCache(getActivity());
                            AgentWebConfig.removeAllCookies();
                            WebStorage.getInstance().deleteAllData();

                            bean.getDepartments();
                            // Navigation happens only inside getB2BFlag's callback.
                            getB2BFlag(bean);
                        }
                    }

                    @Override
                    public void onLogicFailure(LoginResponse resultData) {
                        super.onLogicFailure(resultData);
                        // Shows the server message only when one is present; otherwise the failure
                        // is silent here beyond the base callback.
                        if (!TextUtils.isEmpty(resultData.getMessage())) {
                            ToastUtil.getInstance(getActivity()).showToast(resultData.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                });
    }

    /*查询是否开启b2b，然后进入主页*/
    private void getB2BFlag(LoginBean loginBean) {
        // Every successful HTTP response leads to jumpMain; only onError keeps the user on this
        // screen with a toast.
        com.zhy.http.okhttp.callback.StringCallback callback = new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.getInstance(getActivity()).showToast("登录失败");
            }

            @Override
            public void onResponse(Call call, String response) {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject json = JSON.parseObject(response);
                    // The "b2b" preference is written only when "data" is present, with
                    // getBooleanValue giving false if "startB2b" is absent. Otherwise no value is
                    // written before navigating.
                    if (json == null || json.getJSONObject("data") == null) {
                        jumpMain();
                    } else {
                        JSONObject dataJson = json.getJSONObject("data");
                        boolean startB2b = dataJson.getBooleanValue("startB2b");
                        Log.i("参数请求", "b2b" + startB2b);
                        SPUtil.put(getActivity(), "b2b", startB2b);
                        jumpMain();
                    }
                } else {
                    jumpMain();
                }

            }
        };

        // GET request with the bean's current position and company code as query parameters.
        OkHttpUtils.get()
                .addParams("positionCode", loginBean.getCurrentPosition())
                .addParams("organizationCode", loginBean.getCompanyCode() )
                .url(Contacts.IS_START_B2B)
                .build()
                .execute(callback);
    }

    /**
     * Finishes the host activity after starting TabCrmActivity, so going back does not return to
     * the login screen.
     */
    private void jumpMain() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TabCrmActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * 设置光标位置
     *
     * @param editText
     */
    private void setEditTextPosition(EditText editText) {
        // Focuses the field and moves the cursor to the end of its text so the user can correct it
        // directly.
        editText.requestFocus();
        CharSequence text = editText.getText();
        //获取光标所在位置  
        int position = text.length();
        //设置光标  
        editText.setSelection(position);
    }

    /**
     * Saves both values under the "loginName" and "loginPassword" keys; called only after a login
     * succeeds with a uid.
     */
    private void rememberPassAndAct(String loginName, String password) {
        //记住密码
        SPUtil.put(getActivity(), "loginName", loginName);
        SPUtil.put(getActivity(), "loginPassword", password);
    }

}
