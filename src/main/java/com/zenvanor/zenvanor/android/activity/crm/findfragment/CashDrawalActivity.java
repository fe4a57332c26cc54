/*
 * Runs a withdrawal screen. It shows the balance passed in by the launching intent and lets the
 * user enter an amount. It requests a verification code for the logged-in user's phone, checks
 * that code on the server and then posts an encrypted withdrawal request. The pay channel from the
 * login data picks the layout and the rules: for channel "1" the amount is locked to the whole
 * balance, and a balance of 1 or less blocks the code request. Whether the get-code button is
 * enabled is recomputed from the typed amount, the server's hourly and daily send counts and a
 * 60-second countdown, all through setVerificationCodeColor. Every network call is asynchronous
 * and acts only inside its OkHttpUtils callback.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.ClearEditText;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.model.SendMessageIfBean;
import com.zenvanor.zenvanor.android.util.EditTextUtil;
import com.zenvanor.zenvanor.android.util.EncryptUtilTest;
import com.zenvanor.zenvanor.android.util.Title;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

public class CashDrawalActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so none of these view fields may be touched before
     * that call.
     */
    @BindView(R.id.edit_money)
    ClearEditText edit_money;//提现金额
    @BindView(R.id.can_cashdrawal)
    TextView can_cashdrawal;//可提现金额
    @BindView(R.id.all_cashdrawal)
    TextView all_cashdrawal;//全部提现
    @BindView(R.id.text_phone)
    TextView text_phone;//手机号
    @BindView(R.id.get_VerificationCode)
    TextView get_VerificationCode;//获取验证码
    @BindView(R.id.edit_verificationCode)
    EditText edit_verificationCode;//输入验证码
    @BindView(R.id.cash_drawal)
    TextView cash_drawal;//提现
    @BindView(R.id.text_question)
    TextView text_question;//如何获得提现机会

    /**
     * Withdrawable balance as text from the intent extra "money". It is parsed again with
     * Double.parseDouble wherever amounts are compared, so a non-numeric value throws there,
     * except in the channel "1" branches that catch it.
     */
    private String money;
    private String userPhone;
    private String NAME="提现";
    private CountDownTimer countDownTimer;
    /**
     * Hourly and daily send counts reported by sendMessage_If. They are null until that call
     * succeeds, and while null the limit checks do not block.
     */
    private String hour_num,day_num;
    /**
     * Compared by exact string equality with hour_num and day_num: a count of "5" per hour or "10"
     * per day disables the get-code button.
     */
    private String MaxHourNum="5";
    private String MaxDayNum="10";
    /**
     * Pay channel from the login data. It is null when there is no login bean, which gives the
     * default layout and the non-"1" rules.
     */
    private String mPayChannel;

    /**
     * Set to the newest instance in onCreate so other code can reach the running screen
     * statically.
     */
    public static CashDrawalActivity cashDrawalActivity;
    /**
     * Starts this screen with the balance under the extra key "money", which getData reads back,
     * so the key must match on both sides.
     */
    public static void skipCashDrawalActivity(Context context,String can_cashdrawal) {
        Intent intent = new Intent(context, CashDrawalActivity.class);
        intent.putExtra("money",can_cashdrawal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginBean loginBean = getLoginBean();
        if (loginBean != null) {
            mPayChannel = loginBean.getActOrganization().getPayChannel();
        }
        // Channel "1" gets the second layout; "0", null or any other value gets the default one.
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        if ("0".equals(mPayChannel)) {
            setContentView(R.layout.activity_cash_drawal);
        } else if ("1".equals(mPayChannel)){
            setContentView(R.layout.activity_cash_drawal2);
        } else {
            setContentView(R.layout.activity_cash_drawal);
        }
        cashDrawalActivity=this;
        ButterKnife.bind(this);
        // Order matters: getData fills money and userPhone, which initView displays and uses to
        // query the send status, and initEvent then wires listeners that read the same fields.
        getData();
        initTitle();
        initView();
        initEvent();
    }

    private void getData() {
        Intent intent=getIntent();
        money = intent.getStringExtra("money");
        // Reads the inherited loginBean field, not the local variable used in onCreate.
        userPhone = loginBean.getUserPhone();
    }

    private void initTitle(){
        Title title=new Title(this);
        title.setTitleBack(NAME);
    }

    private void initView() {
        // Channel "1" withdraws the whole balance only: the withdraw-all box is hidden and the
        // amount field is filled and locked.
        if ("1".equals(mPayChannel)) {
            findViewById(R.id.cash_drawal_all_box).setVisibility(View.GONE);
            edit_money.setEnabled(false);
            edit_money.setText(money);
        }
        can_cashdrawal.setText(money);
        if (!TextUtils.isEmpty(userPhone)) {
            // Masks the middle four of eleven consecutive digits, e.g. 13800001234 becomes
            // 138****1234. A number without eleven consecutive digits is shown unchanged.
            String userPhoneTemp = userPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            text_phone.setText(userPhoneTemp);
            // The send-count status is fetched only when a phone number exists; otherwise the
            // get-code button keeps whatever state the layout gives it.
            sendMessage_If();
        }
    }

    private void initEvent() {
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            switch (v.getId()){
                case R.id.all_cashdrawal:
                    edit_money.setText(money);
                    //设置光标在字符串最后
                    edit_money.setSelection(money.length());
                    break;
                case R.id.get_VerificationCode:
                    // Checks the masked label text, while the request below still sends the
                    // unmasked userPhone.
                    if(TextUtils.isEmpty(text_phone.getText())){
                        showToast("电话号码不能为空");
                        return;
                    }
                    sendMessageRequest(userPhone);
                    // The countdown starts as soon as the request is sent, whether or not the
                    // server accepts it.
                    createCountDownTimerAndStart();
                    break;
                case R.id.cash_drawal:
                    // Rejects empty input and the literal zero forms before comparing with the
                    // balance. E.g. with a balance of "100.00", the amount "120" stops with the
                    // over-limit toast, while "50" goes on to code verification.
                    String strMoney = edit_money.getText().toString().trim();
                    if(TextUtils.isEmpty(strMoney)){
                        showToast("提现金额不可为0");
                        return;
                    }else if(strMoney.equals("0") || strMoney.equals("0.0")){
                        showToast("提现金额不可为0");
                        return;
                    }else if(strMoney.equals("0.00")){
                        showToast("提现金额不可为0");
                        return;
                    }else if(Double.parseDouble(edit_money.getText().toString()) > Double.parseDouble(money)){
                        showToast("提现金额超限");
                        return;
                    }
                    String strVerification = edit_verificationCode.getText().toString().trim();
                    // The withdrawal itself is posted only after the server accepts the code,
                    // inside sendVerifyMessageRequest.
                    sendVerifyMessageRequest(userPhone, strVerification);
                    break;
                case R.id.text_question:
                    sendMessage_If();//重新请求获取验证码的状态和次数
                    // The popup reads hour_num and day_num when it is built, so it shows the
                    // counts from before the status request above returns.
                    showPopupWindow(v);
                    break;
            }
            }
        };
        all_cashdrawal.setOnClickListener(onClickListener);
        get_VerificationCode.setOnClickListener(onClickListener);
        cash_drawal.setOnClickListener(onClickListener);
        text_question.setOnClickListener(onClickListener);

        edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-evaluates the get-code button; once either send limit is reached,
                // the button stays disabled whatever is typed.
                if (MaxHourNum.equals(hour_num) || MaxDayNum.equals(day_num)) {
                    setVerificationCodeColor(false);
                    return;
                }

                // 可提现金额不高于手续费时不允许获取验证码
                if ("1".equals(mPayChannel)) {
                    try {
                        double moneyDouble = Double.parseDouble(money);
                        // The typed text is ignored here because the amount is locked. E.g. a
                        // balance of "0.80" disables the button and the code field and shows a
                        // toast, "25.00" enables the button, and an unparsable balance disables it
                        // without a toast.
                        if (moneyDouble <= 1) {
                            setVerificationCodeColor(false);
                            edit_verificationCode.setEnabled(false);
                            showToast("可提现金额低于手续费，无法提现。");
                        } else {
                            setVerificationCodeColor(true);
                        }
                    } catch (NumberFormatException e){
                        setVerificationCodeColor(false);
                    }
                    return;
                }

                String str = s.toString();

                // Empty input or a partial zero ("0", "0.", "0.0", "0.00") disables the button.
                // Otherwise the amount must not exceed the balance: e.g. "30" against "20" shows
                // the over-limit toast and disables it.
                if (TextUtils.isEmpty(str)) {
                    setVerificationCodeColor(false);
                } else if (!(str.equals("0") || str.equals("0.") || str.equals("0.0") || str.equals("0.00"))) {
                    double strDouble = Double.parseDouble(str);
                    double moneyDouble = Double.parseDouble(money);
                    if (strDouble > moneyDouble) {
                        showToast("提现金额超限");
                        setVerificationCodeColor(false);
                    } else {
                        if(!get_VerificationCode.isEnabled()){
                            setVerificationCodeColor(true);
                        }else{
                            setVerificationCodeColor(true);
                        }
                    }
                } else {
                    setVerificationCodeColor(false);
                }
            }
           });
        EditTextUtil.numberPointTwo(edit_money);

        edit_verificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The withdraw button is enabled once the entered code is exactly six characters
                // long.
                if(s.toString().length()==6){
                    cash_drawal.setEnabled(true);
                }
            }
        });
    }

    //验证码的倒计时
    private void createCountDownTimerAndStart () {
        // The timer is built on the first tap and reused by later taps.
        if ( countDownTimer == null) {
            // Runs 60,000 ms with a tick every 1,000 ms.
            countDownTimer = new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {
                    if (get_VerificationCode != null) {
                        // Shows whole seconds left, e.g. 42,500 ms gives 42, and keeps the button
                        // disabled on every tick. The null check skips ticks that arrive after the
                        // view field has been cleared.
                        get_VerificationCode.setText("重新获取 "+ millisUntilFinished / 1000);
                        setVerificationCodeColor(false);
                    }
                }

                public void onFinish() {
                    if (get_VerificationCode != null) {
                        get_VerificationCode.setText("获取验证码");
                        // Restores the label and enables the button at the end of the minute.
                        setVerificationCodeColor(true);
                    }
                }
            };
        }
        countDownTimer.start();
    }

    //发送验证码
    private void sendMessageRequest(String userPhone) {
        // Asks the server to send a code to the unmasked phone. A non-"200" code shows the
        // server's message if there is one, and transport errors show the exception text.
        OkHttpUtils
                .post()
                .addParams("messageType", "1")
                .addParams("userPhone", userPhone)
                .url(Contacts.GetVerifyMessage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        Bean bean = JSON.parseObject(response, Bean.class);
                        String message = bean.getMessage();
                        if (bean.getCode().equals("200")) {
                            showToast("发送验证码成功");
                        } else {
                            if (!TextUtils.isEmpty(message)) {
                                showToast(message);
                            }
                        }
                    }
                });
    }

    //验证码核对后提现
    private void sendVerifyMessageRequest(String userPhone, String yzm) {
        // The loading indicator is dismissed in both callbacks; on success, cashDrawal shows it
        // again for the withdrawal request.
        showLoading();
        OkHttpUtils
                .post()
                .addParams("userPhone",userPhone)
                .addParams("yzm",yzm)
                .url(Contacts.CheckVerifyMessage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissLoading();
                        if(!TextUtils.isEmpty(e.getMessage())){
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        dismissLoading();
                        Bean bean = JSON.parseObject(response, Bean.class);
                        if (bean.getCode().equals("200")) {
                            // Reads the amount field when the code check returns, so an edit made
                            // while waiting is the amount sent.
                            String money = edit_money.getText().toString().trim();
                            cashDrawal(money);
                        } else {
                            showToast("验证码输入错误");
                        }
                    }
                });
    }
    //提现接口
    private void cashDrawal(final String money) {
        showLoading();
        // The request is a JSON map of user id, company code, pay channel as withdrawType, amount
        // and a random requestId. Each call, including a repeated tap, carries a new id.
        Map<String,Object> param=new HashMap<>();
        param.put("withdrawUid",loginBean.getUid());
        param.put("companyCode",loginBean.getCompanyCode());
        param.put("withdrawType",loginBean.getActOrganization().getPayChannel());
        param.put("totalWithdrawMoney",money);
        param.put("requestId", UUID.randomUUID().toString());
        String paramJson = new Gson().toJson(param).trim();
        String finalEncrypt = "";
        try {
            // The JSON is AES-encrypted with the key given here. The result is then signed with
            // the "withdraw" tag, and both values are sent as form fields.
            finalEncrypt = EncryptUtilTest.aesEncryptString(paramJson, "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            Toast.makeText(getContext(), "数据异常，请稍后再试", Toast.LENGTH_SHORT).show();
        }
        String token = EncryptUtilTest.createSign(finalEncrypt, "withdraw");
        OkHttpUtils
                .post()
                .addParams("finalEncrypt", finalEncrypt)
                .addParams("token", token)
                .url(Contacts.WITHDRAW_DEPOSIT_URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissLoading();
                        if(!TextUtils.isEmpty(e.getMessage())){
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        dismissLoading();
                        Bean bean=JSON.parseObject(response,Bean.class);
                        String message = bean.getMessage();
                        // Success needs both code "200" and flag true, and then opens the success
                        // screen with this amount. Code "200" with flag false shows a generic
                        // failure, and any other code shows the server message if present.
                        if(bean.getCode().equals("200")){
                            if(bean.isFlag()){
                                CashDreaalSuccessActivity.skipCashDreaalSuccessActivity(getContext(),money);
                            }else{
                                showToast("提现失败，请稍后再试");
                            }
                        }else{
                            if (!TextUtils.isEmpty(message)) {
                                showToast(message);
                            }
                        }
                    }
                });
    }

    //弹出提示框
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.cash_drawal_notice, null);
        // The popup is full-screen and focusable and shows the current send counts. The window
        // behind it is set to half alpha while it is open.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView hour_num_now=(TextView) contentView.findViewById(R.id.num_hour_now);
        TextView day_num_now=(TextView) contentView.findViewById(R.id.num_day_now);
        ImageView dismiss=(ImageView) contentView.findViewById(R.id.img_dismiss);
        // When a count is still unknown, its field keeps the layout's default text.
        if(!TextUtils.isEmpty(hour_num)) {
            hour_num_now.setText(hour_num);
        }
        if(!TextUtils.isEmpty(day_num)) {
            day_num_now.setText(day_num);
        }
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dim must be reset before dismissing. Dismissing by touching outside or
                // pressing back does not run this listener; the dismiss listener below covers it.
                backgroundAlpha(getActivity(),1f);//透明值 1f是不透明
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(contentView);
        // The background drawable together with setOutsideTouchable lets a tap outside or the back
        // key dismiss the popup, and that also runs the dismiss listener.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.lucency));
        backgroundAlpha(getActivity(),0.5f);//透明值 0.5f 是半透明
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(getActivity(),1f);//透明值 1f是不透明
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view,Gravity.CENTER,0,0);
    }

    /**
     * 设置添加屏幕的背景透明度
     */

    public void backgroundAlpha(Activity activity, float bgAlpha) {

        // Changes the alpha of this activity's whole window. setAttributes must be called for the
        // new value to take effect, and FLAG_DIM_BEHIND is added on every call.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

        lp.alpha = bgAlpha; //0.0-1.0

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        activity.getWindow().setAttributes(lp);

    }
    //获取验证码状态
    private void sendMessage_If() {
        // Fetches the hourly and daily send counts for userPhone and then recomputes the button by
        // the same rules as the amount watcher, with a toast when a limit is reached. A transport
        // error disables the button.
        OkHttpUtils.post()
                .addParams("phone", userPhone)
                .url(Contacts.SendMessage_If)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                        setVerificationCodeColor(false);
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        SendMessageIfBean sendMessageIfBean = JSON.parseObject(response, SendMessageIfBean.class);
                        String message = sendMessageIfBean.getMessage();
                        // On success the counts are stored first, so the popup and later watcher
                        // runs see them even if the balance check below returns early.
                        if (sendMessageIfBean.getCode().equals("200")) {
                            //获取验证码状态和次数
                            hour_num=sendMessageIfBean.getData().getCountH();
                            day_num=sendMessageIfBean.getData().getCountD();

                            // 可提现金额不高于手续费时不允许获取验证码
                            if ("1".equals(mPayChannel)) {
                                try {
                                    double moneyDouble = Double.parseDouble(money);
                                    if (moneyDouble <= 1) {
                                        setVerificationCodeColor(false);
                                        return;
                                    }
                                } catch (NumberFormatException e){
                                    setVerificationCodeColor(false);
                                    return;
                                }
                            }

                            // Same amount rules as the watcher, except that an amount over the
                            // balance disables the button without a toast.
                            if(!MaxHourNum.equals(hour_num) && !MaxDayNum.equals(day_num)) {
                                String str=edit_money.getText().toString();
                                if(TextUtils.isEmpty(str)){
                                    setVerificationCodeColor(false);
                                }else if(!(str.equals("0")||str.equals("0.")||str.equals("0.0")||str.equals("0.00"))){
                                    double strDouble = Double.parseDouble(str);
                                    double moneyDouble = Double.parseDouble(money);
                                    if (strDouble > moneyDouble) {
                                        setVerificationCodeColor(false);
                                        return;
                                    }else{
                                        if(!get_VerificationCode.isEnabled()){
                                            setVerificationCodeColor(true);
                                        }else{
                                            setVerificationCodeColor(true);
                                        }
                                    }
                                }else{
                                    setVerificationCodeColor(false);
                                }
                            }else{
                                setVerificationCodeColor(false);
                                showToast("获取验证码次数已超过限制");
                            }
                        } else {
                            // 可提现金额不高于手续费时不允许获取验证码
                            if ("1".equals(mPayChannel)) {
                                try {
                                    double moneyDouble = Double.parseDouble(money);
                                    if (moneyDouble <= 1) {
                                        setVerificationCodeColor(false);
                                        return;
                                    }
                                } catch (NumberFormatException e){
                                    setVerificationCodeColor(false);
                                    return;
                                }
                            }

                            // For a non-"200" code, after the channel check, the server message is
                            // shown if present and the button is disabled.
                            if (!TextUtils.isEmpty(message)) {
                                showToast(message);
                            }
                            setVerificationCodeColor(false);
                        }
                    }
                });
    }

    // 获取验证码按钮，根据可用与不可用进行设置颜色
    private void setVerificationCodeColor(boolean isEnable) {
        // Enabled means clickable with the accent text color; disabled means not clickable with
        // opaque white text.
        if (isEnable) {
            get_VerificationCode.setEnabled(true);
            get_VerificationCode.setTextColor(Color.parseColor("#FE9F31"));
        } else {
            get_VerificationCode.setEnabled(false);
            get_VerificationCode.setTextColor(0xffffffff);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer change the button after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
