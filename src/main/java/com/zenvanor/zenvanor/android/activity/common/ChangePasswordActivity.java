/*
 * Lets a signed-in user change their password. There are three password fields, each with an eye
 * icon that switches between masked and plain display, and a submit button that is enabled only
 * while all three hold text. On submit, onClick checks the trimmed inputs in a fixed order and
 * stops at the first failure, showing a toast and focusing the offending field. Only when every
 * check passes does RequestPassword post the new password, the old password and the user id. A
 * successful reply stores the new password locally, updates the shared login record and closes the
 * screen, while Umeng page tracking is started in onResume and ended in onPause.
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

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.zenvanor.zenvanor.android.util.SPUtil;
import com.zenvanor.zenvanor.android.util.TitleView;
import com.zenvanor.zenvanor.android.util.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseActivity  implements TextWatcher,View.OnClickListener {
    private EditText oldPasswordEdt,newPasswordEdt,newPasswordTwiceEdt;
    private ImageView oldEye,newEye,newEyeTwice;
    private TextView submitBut;

    /**
     * Each flag is false while its field is masked. onClick flips a flag together with its field's
     * icon and input type, so the three stay in step.
     */
    private boolean passwordOldSee = false;
    private boolean passwordNewSee = false;
    private boolean passwordNewSeeTwice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_activity);
        setvisiable();
        // Must run after setContentView, because initView looks up views in the inflated layout.
        init();
    }

    private void init(){
        initView();
        initTitle();
    }

    private void initView(){
        oldPasswordEdt = (EditText)findViewById(R.id.changePassword_oldpassword);
        newPasswordEdt = (EditText)findViewById(R.id.changePassword_newpassword);
        newPasswordTwiceEdt = (EditText)findViewById(R.id.changePassword_newpasswordtwice);
        oldEye = (ImageView)findViewById(R.id.changePassword_oldeye);
        newEye = (ImageView)findViewById(R.id.changePassword_neweye);
        newEyeTwice = (ImageView)findViewById(R.id.changePassword_neweyetwice);
        submitBut = (TextView)findViewById(R.id.changePassword_submit);

        // One watcher instance serves all three fields, so onTextChanged cannot tell which field
        // changed and rechecks all of them.
        oldPasswordEdt.addTextChangedListener(this);
        newPasswordEdt.addTextChangedListener(this);
        newPasswordTwiceEdt.addTextChangedListener(this);
        oldEye.setOnClickListener(this);
        newEye.setOnClickListener(this);
        newEyeTwice.setOnClickListener(this);
        submitBut.setOnClickListener(this);

        // Starts disabled; onTextChanged enables the button once every field has at least one
        // character.
        submitBut.setEnabled(false);
    }

    private void initTitle(){
        TitleView titleView = new TitleView(this);
        titleView.setTitle("修改密码",R.drawable.ic_arrow_back_black_24dp,"我");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.changePassword_oldeye:
                // A false flag means the field is masked, so this click reveals it and switches to
                // the open-eye icon. The else branch masks it again.
                if(!passwordOldSee){
                    passwordOldSee = true;
                    oldEye.setImageDrawable(getResources().getDrawable(R.mipmap.cansee));
                    oldPasswordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    passwordOldSee = false;
                    oldEye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_hide));
                    oldPasswordEdt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Refocuses the field and puts the caret after the last character after the input
                // type change. For example, a 6-character entry gets selection index 6, so typing
                // continues at the end.
                oldPasswordEdt.requestFocus();
                oldPasswordEdt.setSelection(oldPasswordEdt.getText().length());
                break;
            // Same toggle as above, applied to the new-password field.
            case R.id.changePassword_neweye:
                if(!passwordNewSee){
                    passwordNewSee = true;
                    newEye.setImageDrawable(getResources().getDrawable(R.mipmap.cansee));
                    newPasswordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    passwordNewSee = false;
                    newEye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_hide));
                    newPasswordEdt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                newPasswordEdt.requestFocus();
                newPasswordEdt.setSelection(newPasswordEdt.getText().length());
                break;
            // Same toggle as above, applied to the confirmation field.
            case R.id.changePassword_neweyetwice:
                if(!passwordNewSeeTwice){
                    passwordNewSeeTwice = true;
                    newEyeTwice.setImageDrawable(getResources().getDrawable(R.mipmap.cansee));
                    newPasswordTwiceEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    passwordNewSeeTwice = false;
                    newEyeTwice.setImageDrawable(getResources().getDrawable(R.mipmap.icon_hide));
                    newPasswordTwiceEdt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                newPasswordTwiceEdt.requestFocus();
                newPasswordTwiceEdt.setSelection(newPasswordTwiceEdt.getText().length());
                break;
            case R.id.changePassword_submit:
                //确定
                if(!ValidateUtils.checkPassword(oldPasswordEdt.getText().toString().trim())){
                    showToast(getResources().getString(R.string.error_invalid_old_password));
                    oldPasswordEdt.requestFocus();
                    return;
                }
                if(!ValidateUtils.checkPassword(newPasswordEdt.getText().toString().trim())){
                    showToast(getResources().getString(R.string.error_invalid_new_password));
                    newPasswordEdt.requestFocus();
                    return;
                }
                // Compares trimmed text. An old "abc123" and a new " abc123 " count as the same
                // password and are rejected here.
                if (newPasswordEdt.getText().toString().trim().equals(oldPasswordEdt.getText().toString().trim())) {
                    showToast(getResources().getString(R.string.error_invalid_newpassword_old_same));
                    newPasswordEdt.requestFocus();
                    return;
                }
                //第二次密码
                if(!ValidateUtils.checkPassword(newPasswordTwiceEdt.getText().toString().trim())){
                    showToast(getResources().getString(R.string.error_invalid_new_password_twice));
                    newPasswordTwiceEdt.requestFocus();
                    return;
                }
                //两个密码一致校验
                if(!newPasswordEdt.getText().toString().trim().equals(newPasswordTwiceEdt.getText().toString().trim())){
                    showToast(getResources().getString(R.string.error_changepass_invalid_no_equals));
                    newPasswordTwiceEdt.requestFocus();
                    return;
                }
                // Passes the trimmed values in the order the method expects: new first, then old.
                RequestPassword(newPasswordEdt.getText().toString().trim(),oldPasswordEdt.getText().toString().trim());
                break;
        }
    }

    //请求接口，更改密码的
    private void RequestPassword(final String newPassword, final String oldPassword){
        // Returns before showLoading, so no spinner is shown when the request is never sent.
        if (!isNetworkAvailable(getContext())){
            showToast(getResources().getString(R.string.networkfail));
            return;
        }
        showLoading();
        RequestParams params=new RequestParams(true);
        params.addPartMd5("newPassword",newPassword);//MD5 加密传输密码
        params.addPartMd5("oldPassword",oldPassword);//MD5 加密传输密码
        params.addPartMd5("uid",loginBean.getUid());
        // The anonymous callback captures newPassword and this activity, so the success branch can
        // save the exact value that was sent.
        HttpRequest.post(Contacts.UPDATE_PASSWORD, params, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {
            @Override
            public void onLogicSuccess(BaseApiResponse baseApiResponse) {
                super.onLogicSuccess(baseApiResponse);
                // A null reply ends here: no toast, nothing saved, and the screen stays open.
                // onFinish still hides the loading indicator.
                if (baseApiResponse == null) return;
                showToast("重置密码成功");
                // Persists the same trimmed new password that was posted, then mirrors it into
                // loginBean and passes the bean to updateLoginBen before closing.
                SPUtil.put(getActivity(), "loginPassword", newPassword);
                loginBean.setPassword(newPassword);
                updateLoginBen(loginBean);
                finish();
            }
            @Override
            public void onLogicFailure(BaseApiResponse obj) {
                super.onLogicFailure(obj);
                // Shows the server's message only when it is non-empty; otherwise the failure is
                // silent beyond what the superclass does.
                if(!TextUtils.isEmpty(obj.getMessage()))showToast(obj.getMessage());
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // Pairs with the showLoading call in RequestPassword, so the indicator is hidden
                // whether the request succeeds or fails.
                dismissLoading();
            }
        });
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses raw lengths, not trimmed text. A field holding only spaces still enables the
        // button, and the later checkPassword call in onClick then judges the trimmed empty
        // string.
        if(oldPasswordEdt.getText().length() > 0 && newPasswordEdt.getText().length() > 0 && newPasswordTwiceEdt.getText().length() > 0){
            submitBut.setEnabled(true);
        }else{
            submitBut.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page record under the class name. onPause ends it under the same name so the
        // two calls stay paired.
        MobclickAgent.onPageStart("ChangePasswordActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChangePasswordActivity");
        MobclickAgent.onPause(this);
    }
}
