/*
 * Collects a new password twice and submits it as a password reset. Both fields report their edits
 * to this activity, which enables the confirm button only while both hold text. On confirm, each
 * entry is checked with ValidateUtils.checkPassword and the two must match before changePassword
 * posts JSON to Contacts.RESET_PASSWORD_NEW. The JSON carries the "key" and "mobile" intent extras
 * and the trimmed first entry. Two eye buttons toggle plain-text display of each field, and
 * resume/pause report the page to MobclickAgent.
 */
package com.zenvanor.zenvanor.android.activity.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.util.ToastUtil;
import com.zenvanor.zenvanor.android.util.ValidateUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * First entry; its trimmed text is what gets sent as newPassword.
     */
    private EditText passwordEdt;
    private EditText passwordTwiceEdt;

    private TextView confirmBut;
    private ImageView eyeBut;
    private ImageView eyeTwiceBut;
    /**
     * Both are read from intent extras in initView; changePassword quietly does nothing when phone
     * is empty, while key is sent as-is.
     */
    private String phone = null;
    private String key=null;

    /**
     * Each flag mirrors its field's current display state and flips on every eye-button click.
     */
    private boolean passwordCanSee = false;
    private boolean passwordCanSeeTwice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because initView looks up every view with
        // findViewById.
        setContentView(R.layout.update_password_activity);
        setvisiable();
        init();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields share this watcher, so both lengths are checked whichever one changed; for
        // example, "abc" with an empty second field leaves the button disabled.
        if (passwordEdt.getText().length() > 0 && passwordTwiceEdt.getText().length() > 0) {
            confirmBut.setEnabled(true);
        } else {
            confirmBut.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void init() {
        initView();
        initTitle();
    }


    private void initView() {
        // getExtras() must be non-null here, so the launching intent has to carry the extras.
        phone = getIntent().getExtras().getString("mobile");
        key=getIntent().getExtras().getString("key");
        passwordEdt = findViewById(R.id.updatePassword_password);
        passwordTwiceEdt = findViewById(R.id.updatePassword_password_twice);
        confirmBut = findViewById(R.id.updatePassword_confirmBut);
        eyeBut = findViewById(R.id.updatePassword_eye);
        eyeTwiceBut = findViewById(R.id.updatePassword_eye_twice);
        confirmBut.setOnClickListener(this);
        // Starts disabled until onTextChanged sees text in both fields.
        confirmBut.setEnabled(false);
        eyeBut.setOnClickListener(this);
        eyeTwiceBut.setOnClickListener(this);
        passwordEdt.addTextChangedListener(this);
        passwordTwiceEdt.addTextChangedListener(this);
    }

    private void initTitle() {


        Title title = new Title(this);
        title.setTitleBack("重置密码");


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updatePassword_confirmBut:
                // Checks run in this order: the first field, then the second, then equality. The
                // first failure shows its own message and stops, so changePassword runs only when
                // all three pass.
                boolean pwdCorrect = ValidateUtils.checkPassword(passwordEdt.getText().toString());
                if (!pwdCorrect) {
                    showToast(getResources().getString(R.string.error_invalid_new_password));
                    return;
                }
                pwdCorrect = ValidateUtils.checkPassword(passwordTwiceEdt.getText().toString());
                if (!pwdCorrect) {
                    showToast(getResources().getString(R.string.error_invalid_new_password_twice));
                    return;
                }
                // Compares the untrimmed texts, although only the first field's trimmed text is
                // submitted.
                if (!passwordEdt.getText().toString().equals(passwordTwiceEdt.getText().toString())) {
                    showToast(getResources().getString(R.string.error_changepass_invalid_no_equals));
                    return;
                }
                changePassword();
                break;
            case R.id.updatePassword_eye:
                if (!passwordCanSee) {
                    passwordCanSee = true;
                    eyeBut.setImageDrawable(getResources().getDrawable(R.mipmap.cansee));
                    // Switches between a visible input type and a class-text password type,
                    // swapping the eye icon to match.
                    passwordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordCanSee = false;
                    eyeBut.setImageDrawable(getResources().getDrawable(R.mipmap.icon_hide));
                    passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Refocuses the field and puts the cursor after the existing text once the input
                // type has changed.
                passwordEdt.requestFocus();
                passwordEdt.setSelection(passwordEdt.getText().length());
                break;
            case R.id.updatePassword_eye_twice:
                if (!passwordCanSeeTwice) {
                    passwordCanSeeTwice = true;
                    eyeTwiceBut.setImageDrawable(getResources().getDrawable(R.mipmap.cansee));
                    passwordTwiceEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordCanSeeTwice = false;
                    eyeTwiceBut.setImageDrawable(getResources().getDrawable(R.mipmap.icon_hide));
                    passwordTwiceEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                passwordTwiceEdt.requestFocus();
                passwordTwiceEdt.setSelection(passwordTwiceEdt.getText().length());
                break;
        }
    }

    /**
     * 修改密码
     */
    private void changePassword() {
        // The network and phone checks both return before showLoading, so no loading indicator is
        // left open.
        if (!isNetworkAvailable(getContext())) {
            showToast(this.getResources().getString(R.string.networkfail));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("mobile", phone);
        map.put("newPassword", passwordEdt.getText().toString().trim());


        // The request is tagged with this activity so OkGo can identify it by tag.
        PostRequest request = OkGo.<String>post(Contacts.RESET_PASSWORD_NEW).tag(this);
        request.upJson(JSON.toJSONString(map)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only HTTP 200 counts as success and closes the screen. Any other response
                // reaching onSuccess has its body parsed as JSON, and its "message" field is
                // shown.
                if(response.code()==200){
                    showToast("重置密码成功，请登录");
                    finish();
                }else{
                    JSONObject jsonObject=JSON.parseObject(response.body());
                    showToast(jsonObject.getString("message"));
                }

            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Failures routed to onError get a fixed message rather than anything from the
                // server.
                ToastUtil.getInstance(getActivity()).showToast("重置密码失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish closes the indicator opened by showLoading, on both the success and
                // error paths.
                dismissLoading();
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here is matched by onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("UpdatePasswordActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UpdatePasswordActivity");
        MobclickAgent.onPause(this);
    }
}
