/*
 * Runs a registration screen that validates the form, requests an SMS code, registers, then logs
 * in and opens the main tabs. Tapping tv_get_yzm checks the phone, starts a 60-second countdown on
 * the shared handler and posts the number to REGISTER_SEND_VALIDATION. Tapping login_but validates
 * every field, posts them to REGISTER, and on an accepted reply calls requestData, which logs in
 * and then calls getB2BFlag, which stores a flag and starts TabCrmActivity. A login failure or a
 * failed flag request switches the host back to its login page instead. Text watchers format the
 * phone as "xxx xxxx xxxx" and toggle the clear icons beside each field.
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
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.ShareWebActivity;
import com.zenvanor.zenvanor.android.activity.crm.TabCrmActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.LoginResponse;
import com.zenvanor.zenvanor.android.model.LoginBean;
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

public class RegisterFragment extends BaseFragment implements View.OnClickListener {

    private EditText etPhone, etQymc, etFrxm, etYqm, etYzm;
    private View view;
    private ImageView ivPhoneClear, ivYzmClear, ivQymcClear, ivFrxmClear, ivYqmClear;
    private TextView tvGetYzm;
    private TextView btnRegisterAndLogin;
    /**
     * Countdown state shared by getYzm and the handler: it starts at 60, the handler lowers it
     * once per second, and it is reset to 60 when the countdown ends.
     */
    private int leftSeconds = TOTAL_SECOND_COUNT;
    private static final int TOTAL_SECOND_COUNT = 60;

    /**
     * Drives the code countdown by reposting message 0 to itself every 1000 ms. Each tick shows
     * the current value and then decrements it, so the label reads 60S down to 1S. On the next
     * tick, with the value at 0, the label and clickability are restored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled; getYzm sends it once and every later tick comes from the
            // repost below.
            if (msg.what == 0) {
                if (leftSeconds > 0) {
                    tvGetYzm.setText(leftSeconds + "S");
                    --leftSeconds;
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    tvGetYzm.setText("获取验证码");
                    tvGetYzm.setClickable(true);
                    leftSeconds = TOTAL_SECOND_COUNT;
                }

            }
        }
    };

    /**
     * Drops the pending countdown message so the self-reposting loop stops and never touches
     * tvGetYzm after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must be inflated before initView, because initView looks up every widget
        // through this view.
        view = inflater.inflate(R.layout.fragment_register, container, false);
        initView();
        return view;
    }

    /**
     * Handles every click registered in initView. Clear icons empty their own field, which fires
     * that field's watcher with count 0 and hides the icon again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_qymc:
                etQymc.setText("");
                break;
            case R.id.iv_frxm:
                etFrxm.setText("");
                break;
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
            default:
                break;
        }
    }

    /**
     * Spaces are stripped first, so the formatted "138 1234 5678" is checked and sent as
     * "13812345678".
     */
    private void getYzm() {
        String _phone = etPhone.getText().toString().replace(" ", "");
        if (!ValidateUtils.checkPhone(_phone)) {
            ToastUtil.getInstance(getActivity()).showToast(getResources().getString(R.string.error_invalid_phone));
            setEditTextPosition(etPhone);
            return;
        }
        // The countdown and the disabled button start before the request is sent. They run the
        // full 60 seconds whether the request succeeds or fails.
        handler.sendEmptyMessage(0);
        tvGetYzm.setClickable(false);
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumbers", _phone);
        PostRequest request = OkGo.<String>post(Contacts.REGISTER_SEND_VALIDATION).tag(this);
        // The body is the JSON object {"phoneNumbers": phone}, tagged with this fragment.
        request.upJson(JSON.toJSONString(params)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                Log.i("验证码返回", body);
                // An empty body is shown as a successful send. A non-empty body only shows its
                // "message" field if present, and a body that fails to parse shows the failure
                // toast.
                if (TextUtils.isEmpty(body)) {
                    ToastUtil.getInstance(getActivity()).showToast("短信验证码已经发送至" + _phone);
                } else {
                    try {
                        JSONObject jo = JSON.parseObject(body);
                        if (jo.containsKey("message")) {
                            ToastUtil.getInstance(getActivity()).showToast(jo.getString("message"));
                        }

                    } catch (Exception e) {
                        ToastUtil.getInstance(getActivity()).showToast("验证码获取失败");
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.i("注册相关", "onError" + response.body());
                ToastUtil.getInstance(getActivity()).showToast("验证码获取失败");
            }
        });
    }

    /**
     * Validates the fields in a fixed order and stops at the first failure with a toast. After
     * trimming, the etQymc text must be 2–50 characters and the etFrxm text 2–4 characters. The
     * etYqm text must be exactly 4 characters, and the etYzm text at least 6. For example, "  AB "
     * trims to "AB", length 2, and passes the first check.
     */
    private void register() {
        String companyName = etQymc.getText().toString().trim();
        if (companyName.length() == 0) {
            ToastUtil.getInstance(getActivity()).showToast("请输入公司名称");
            return;
        }
        if (companyName.length() < 2) {
            ToastUtil.getInstance(getActivity()).showToast("公司名称字数太短");
            return;
        }
        if (companyName.length() > 50) {
            ToastUtil.getInstance(getActivity()).showToast("公司名称字数太长");
            return;
        }
        String legalPersonName = etFrxm.getText().toString().trim();
        if (legalPersonName.length() == 0) {
            ToastUtil.getInstance(getActivity()).showToast("请输入法人姓名");
            return;
        }
        if (legalPersonName.length() < 2) {
            ToastUtil.getInstance(getActivity()).showToast("法人姓名字数太短");
            return;
        }
        if (legalPersonName.length() > 4) {
            ToastUtil.getInstance(getActivity()).showToast("法人姓名字数太长");
            return;
        }
        String invitationCode = etYqm.getText().toString().trim();
        if (invitationCode.length() == 0) {
            ToastUtil.getInstance(getActivity()).showToast("请输入邀请码");
            return;
        }
        if (invitationCode.length() != 4) {
            ToastUtil.getInstance(getActivity()).showToast("邀请码长度不正确");
            return;
        }
        // Trailing and inner spaces are removed, so the formatter's separators never reach
        // ValidateUtils.checkPhone or the server.
        String phone = etPhone.getText().toString().trim().replace(" ", "");
        if (!ValidateUtils.checkPhone(phone)) {
            ToastUtil.getInstance(getActivity()).showToast(getResources().getString(R.string.error_invalid_phone));
            setEditTextPosition(etPhone);
            ToastUtil.getInstance(getActivity()).showToast("手机号不正确");
            return;
        }
        String verificationCode = etYzm.getText().toString().trim();
        if (verificationCode.length() == 0) {
            ToastUtil.getInstance(getActivity()).showToast("请输入验证码");
            setEditTextPosition(etYzm);
            return;
        }
        if (verificationCode.length() < 6) {
            ToastUtil.getInstance(getActivity()).showToast("验证码不正确");
            setEditTextPosition(etYzm);
            return;
        }

        // The JSON keys are the server's field names. For example, the etQymc text is sent as
        // memberName and the phone as legalPersonMobile.
        Map<String, String> params = new HashMap<>();
        params.put("invitationCode", invitationCode);
        params.put("legalPersonMobile", phone);
        params.put("legalPersonName", legalPersonName);
        params.put("memberName", companyName);
        params.put("verificationCode", verificationCode);
        // The loading indicator is dismissed in onFinish, which runs after either onSuccess or
        // onError.
        showLoading();
        PostRequest request = OkGo.<String>post(Contacts.REGISTER).tag(this);
        request.upJson(JSON.toJSONString(params)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // An empty body ends here silently, so the user stays on the form. A body without
                // a "code" key, or with code 200, counts as success and goes on to login.
                if (!TextUtils.isEmpty(body)) {
                    JSONObject jsonObject = JSON.parseObject(body);
                    if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") != 200) {
                        ToastUtil.getInstance(getActivity()).showToast(jsonObject.getString("message"));
                        return;
                    }
                    // Logs in with the registered phone as the login name and this fixed literal
                    // as the password.
                    requestData(phone, "123456");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.getInstance(getActivity()).showToast("注册失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * Posts the login request to LOGIN_URL and, on a usable reply, runs the post-login steps in
     * order: save credentials, bind the push account, clear web data, then fetch the B2B flag.
     * Nothing is sent when isNetworkAvailable reports no network.
     */
    private void requestData(final String username, final String password) {
        if (!isNetworkAvailable(getContext())) {
            showToast(getResources().getString(R.string.networkfail));
            return;
        }
        RequestParams params = new RequestParams(true);
        params.addPartMd5("loginName", username);
        params.addPartMd5("password", password);

        HttpRequest.post(Contacts.LOGIN_URL, params,
                new MyBaseHttpRequestCallback<LoginResponse>(getActivity()) {
                    @Override
                    public void onLogicSuccess(LoginResponse loginResponse) {
                        super.onLogicSuccess(loginResponse);
                        LoginBean loginBean = loginResponse.getData();
                        // Without a LoginBean or a uid, none of the steps below run and the user
                        // is left on this screen.
                        if (loginBean != null && loginBean.getUid() != null) {
                            rememberPassAndAct(username, password);
                            //阿里云推送绑定账号
                            final String uid = loginBean.getUid().replace("-", "");
                            PushServiceFactory.getCloudPushService().bindAccount(uid, new CommonCallback() {
                                @Override
                                public void onSuccess(String s) {
                                    Log.e("11111", "成功");
                                }

                                @Override
                                public void onFailed(String s, String s1) {
                                    Log.e("11111", "失败");
                                }
                            });

                            //清理缓存
                            AgentWebConfig.clearDiskCache(getActivity());
                            //移除Cookies
                            AgentWebConfig.removeAllCookies();
                            //删除Web存储
                            WebStorage.getInstance().deleteAllData();
                            // getB2BFlag decides the final screen, so it must come last after the
                            // credentials and web data are handled.
                            getB2BFlag(loginBean);

                        }
                    }

                    @Override
                    public void onLogicFailure(LoginResponse loginResponse) {
                        super.onLogicFailure(loginResponse);
                        // The toast and the switch to the login page only happen when the server
                        // supplied a message; an empty message leaves the user here.
                        if (!TextUtils.isEmpty(loginResponse.getMessage())) {
                            ToastUtil.getInstance(getActivity()).showToast(loginResponse.getMessage());
                            jumpLoginPage();
                        }
                    }

                    @Override
                    public void onFinish() {

                        super.onFinish();
                    }

                });

    }


    /**
     * Stores the login name and password under "loginName" and "loginPassword" through SPUtil.
     */
    private void rememberPassAndAct(String username, String password) {
        SPUtil.put(getActivity(), "loginName", username);
        SPUtil.put(getActivity(), "loginPassword", password);
    }

    /**
     * Sends a GET to IS_START_B2B with the logged-in user's position and company codes. A
     * transport error sends the user to the login page. Any response, even an empty one or one
     * without "data", ends in jumpMain.
     */
    private void getB2BFlag(LoginBean loginBean) {
        OkHttpUtils
                .get()
                .addParams("positionCode", loginBean.getCurrentPosition())
                .addParams("organizationCode", loginBean.getCompanyCode())
                .url(Contacts.IS_START_B2B)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("登录失败");
                        jumpLoginPage();
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject object = JSON.parseObject(s);
                            if (object != null && object.getJSONObject("data") != null) {
                                // getBooleanValue yields false when "startB2b" is absent, so a
                                // missing field is stored as false.
                                boolean b2b = object.getJSONObject("data").getBooleanValue("startB2b");
                                Log.i("参数请求", "b2b" + b2b);
                                // The value is stored under the key "b2b" for later screens to
                                // read; when "data" is missing, nothing is written and any earlier
                                // value stays.
                                SPUtil.put(getActivity(), "b2b", b2b);
                            }
                        }
                        jumpMain();
                    }
                });

    }

    /**
     * Casts the host to LoginActivity, so this fragment must only be attached to that activity or
     * the cast throws ClassCastException.
     */
    private void jumpLoginPage() {
        ((LoginActivity) getActivity()).jump2LoginPage();
    }

    /**
     * Finishing the host after starting TabCrmActivity keeps Back from returning to the
     * registration form.
     */
    private void jumpMain() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TabCrmActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Moves focus to the field and places the cursor after its last character, so the user can
     * correct it directly.
     */
    private void setEditTextPosition(EditText editText) {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    /**
     * Binds the widgets and attaches the listeners. The watchers below refer to the clear-icon
     * fields, which are only assigned near the end of this method. This works because watchers
     * fire only on later edits, after initView has finished.
     */
    private void initView() {
        etQymc = (EditText) view.findViewById(R.id.et_qymc);
        etFrxm = (EditText) view.findViewById(R.id.et_frxm);
        etYqm = (EditText) view.findViewById(R.id.et_yqm);
        etPhone = (EditText) view.findViewById(R.id.et_phone);
        etYzm = (EditText) view.findViewById(R.id.et_yzm);

        TextView tvVersionName = (TextView) view.findViewById(R.id.tv_version_name);
        // The label shows "V" followed by whatever SystemUtil.packageName returns.
        String netType = SystemUtil.packageName(getActivity());
        tvVersionName.setText("V" + netType);

        //用户注册协议
        TextView tv_yh_content = (TextView) view.findViewById(R.id.tv_yhzcxy);
        tv_yh_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareWebActivity.skipShareWebActivity(getActivity(), Contacts.USER_REGISTER_PROTOCOL);
            }
        });
        //隐私政策
        TextView tv_yszz = (TextView) view.findViewById(R.id.tv_yszc);
        tv_yszz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareWebActivity.skipShareWebActivity(getActivity(), Contacts.CONCEAL_INDEX);
            }
        });
        etQymc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this edit. The icon appears after
                // typing or pasting and hides after any deletion, even when text remains.
                if (count > 0) {
                    ivQymcClear.setVisibility(View.VISIBLE);
                } else {
                    ivQymcClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etFrxm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the etQymc watcher: shown on insertion, hidden on a pure deletion.
                if (count > 0) {
                    ivFrxmClear.setVisibility(View.VISIBLE);
                } else {
                    ivFrxmClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etYqm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the etQymc watcher: shown on insertion, hidden on a pure deletion.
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


        // Formats the phone number as "xxx xxxx xxxx" while typing
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the text with spaces only at indexes 3 and 8 and moves the cursor to
                // match. Setting the text re-enters this method, but the rebuilt string then
                // equals s, so the recursion stops after one pass.
                if (s == null || s.length() == 0) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // Spaces are dropped unless they sit at index 3 or 8, where they are kept as
                    // separators.
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        // When the built text reaches length 4 or 9 and its last char is not a
                        // space, a space is inserted before that char. For example, typing "1381"
                        // builds "138" + "1", then inserts to give "138 1".
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // Cursor trace for typing the 4th digit: start=3, before=0, so index=4.
                // sb.charAt(3) is the inserted space and before is 0, so index becomes 5, after
                // the "1" in "138 1". If the user deletes the space in "138 1234" instead,
                // start=3, before=1. The space is rebuilt and index drops from 4 to 3, leaving the
                // cursor before it.
                if (!sb.toString().equals(s.toString())) {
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
                // Length 13 is 11 digits plus the two separators. The clear icon is hidden both
                // when empty and when the number is complete.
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
                // Same rule as the etQymc watcher: shown on insertion, hidden on a pure deletion.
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


        //清除
        ivQymcClear = (ImageView) view.findViewById(R.id.iv_qymc);
        ivFrxmClear = (ImageView) view.findViewById(R.id.iv_frxm);
        ivYqmClear = (ImageView) view.findViewById(R.id.iv_yqm);
        ivPhoneClear = (ImageView) view.findViewById(R.id.iv_phone);
        ivYzmClear = (ImageView) view.findViewById(R.id.iv_yzm);
        //获取验证码
        tvGetYzm = (TextView) view.findViewById(R.id.tv_get_yzm);
        //注册
        btnRegisterAndLogin = (TextView) view.findViewById(R.id.login_but);
        // All of these clicks go to this fragment's onClick, which dispatches them by view id.
        ivQymcClear.setOnClickListener(this);
        ivFrxmClear.setOnClickListener(this);
        ivYqmClear.setOnClickListener(this);
        ivPhoneClear.setOnClickListener(this);
        ivYzmClear.setOnClickListener(this);
        btnRegisterAndLogin.setOnClickListener(this);
        tvGetYzm.setOnClickListener(this);
    }
}
