/*
 * Shows and edits one on/off setting, the cash-withdrawal reminder, for the logged-in user.
 * onCreate sets up the title and the switch, then fetches the current setting with
 * get_CashForReminder, which sets the switch from the server's remind flag. Tapping the switch
 * reads its new state and posts it back with set_CashForReminder. Both requests show a loading
 * indicator and hide it in every callback before doing anything else. A code other than "200", or
 * a transport error, is shown as a toast only when its message is non-empty.
 */
package com.zenvanor.zenvanor.android.activity.crm.myfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import ch.ielse.view.SwitchView;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.Get_CashForReminderBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CashForReminderActivity extends BaseActivity {

    private SwitchView switchView;

    private boolean isOpened;

    /**
     * Other screens start this one through here; it needs only a Context because it takes no
     * extras and loads its own data with loginBean's uid.
     */
    public static void skipCashForReminderActivity(Context context) {
        Intent intent = new Intent(context, CashForReminderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_for_reminder);
        initTitle();
        initView();
        initEvent();
        // Runs last so switchView is already bound by the time the response callback calls
        // setOpened on it.
        get_CashForReminder();
    }

    /**
     * 初始化
     */
    private void initTitle() {
        new Title(this).setTitleBack("提现");
    }

    /**
     * 控件初始化
     */
    private void initView() {
        switchView = (SwitchView) findViewById(R.id.switchView);
    }

    /**
     * 事件初始化
     */
    private void initEvent() {
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read at click time and stored in the isOpened field before being
                // sent, so the request carries whatever state the switch reports after the tap.
                isOpened = switchView.isOpened();
                set_CashForReminder(isOpened);
            }
        });

        // Each callback applies the requested state with toggleSwitch, so the switch's look
        // follows the user's tap.
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                switchView.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                switchView.toggleSwitch(false);
            }
        });
    }

    /**
     * 提现提醒
     */
    private void get_CashForReminder() {
        showLoading();
        OkHttpUtils.post()
                .addParams("uid",loginBean.getUid())
                .url(Contacts.Get_CashForReminder)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissLoading();
                        if (!TextUtils.isEmpty(e.getMessage())){
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        dismissLoading();
                        //解析
                        Get_CashForReminderBean bean = JSON.parseObject(response,Get_CashForReminderBean.class);
                        String message = bean.getMessage();
                        // Only a code string of exactly "200" counts as success; any other code
                        // leaves the switch as it was and at most shows the server message.
                        if (bean.getCode().equals("200")){
                            boolean isOpen = bean.getData().isRemind();
                            switchView.setOpened(isOpen);

                        }else {
                            if (!TextUtils.isEmpty(message)){
                                showToast(message);
                            }
                        }
                    }
                });
    }

    /**
     * 提现提醒
     *
     */
    private void set_CashForReminder(boolean isOpened) {
        showLoading();
        OkHttpUtils.post()
                .addParams("remind",String.valueOf(isOpened))
                .addParams("uid",loginBean.getUid())
                .url(Contacts.Set_CashForReminder)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissLoading();
                        if (!TextUtils.isEmpty(e.getMessage())){
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        dismissLoading();
                        //解析
                        Bean bean = JSON.parseObject(response,Bean.class);
                        String message = bean.getMessage();
                        // On success nothing more is done here, since the switch already shows the
                        // chosen state.
                        if (bean.getCode().equals("200")){

                        }else {
                            if (!TextUtils.isEmpty(message)){
                                showToast(message);
                            }
                        }
                    }
                });
    }
}
