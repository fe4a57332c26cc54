/*
 * Serves as the splash entry point and decides where the app opens. onCreate saves any incoming
 * data URI on the application object and schedules a check one second later. On the first run that
 * check shows the guidance pages; otherwise a logged-out user goes to login and a logged-in one
 * goes through userInfo, which fetches the profile with the stored tokens. The profile response
 * refreshes the saved tokens, stores the user globally, binds the push account and routes by role.
 * A permissions-screen result can re-run the same startup after reinitialising the app and wiping
 * web caches and cookies.
 */
package com.zenvanor.zenvanor.android.activity.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebStorage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.timeselector.Util.TextUtil;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.base.IApplication;
import com.zenvanor.zenvanor.android.activity.common.login.LoginActivity;
import com.zenvanor.zenvanor.android.activity.crm.TabCrmActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.util.Permissions.PermissionContacts;
import com.zenvanor.zenvanor.android.util.Permissions.PermissionsActivity;
import com.zenvanor.zenvanor.android.util.SPUtil;
import com.just.agentweb.AgentWebConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动页
 */

public class LaunchActivity extends BaseActivity {

    private static final int REQUEST_CODE = 0; // 请求码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start_layout);
        Uri uri = this.getIntent().getData();
        // Only a non-null URI is passed on, so a launch without data makes no setAppUri call.
        if (uri!=null){
            ((IApplication)this.getApplication()).setAppUri(uri);
        }
        jinruIntent();
    }


    /**
     * 进入主页
     */
    private void jinruIntent(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            public void run() {
                // With true as the default, a launch before this flag is written takes the
                // guidance branch; the flag is set to false before leaving, so later launches skip
                // it.
                Boolean boolean4701 = (Boolean) SPUtil.get(LaunchActivity.this, "VERSION_470_FIRST", true);
                if (boolean4701) {
                    //跳转新特性界面
                    SPUtil.put(LaunchActivity.this, "VERSION_470_FIRST", false);
                    Intent mainIntent = new Intent(LaunchActivity.this, GuidanceActivity.class);
                    startActivity(mainIntent);
                    finish();
                }else {
                    // When hasLogin returns false, the user goes to login with no network call.
                    if (!getMyApplication().hasLogin()) {
                        jumpLogin();
                        return;
                    }
                    userInfo();
                }
            }

        }, 1000);
    }
    private void jumpMain(int roleId) {
        Intent intent = new Intent(this, TabCrmActivity.class);
        intent.putExtra("role", roleId);
        startActivity(intent);
        // Zero animation ids turn off the transition between screens.
        overridePendingTransition(0, 0);
        finish();
    }

    private void skipB2b(){
        Intent intent = new Intent(this, B2BPurchaseActivity.class);
        intent.putExtra("url", Contacts.B2B);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    private void jumpLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        // Stored user data is cleared before the login screen opens.
        clearUserInfo();
        startActivity(intent);
        finish();
    }

    /**
     * 请求权限
     */
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PermissionContacts.PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 权限请求返回0时继续初始化, 否则关闭页面
        if (requestCode == REQUEST_CODE && resultCode == 0) {
            getMyApplication().initAPP();
            AgentWebConfig.clearDiskCache(this);
            AgentWebConfig.removeAllCookies();
            WebStorage.getInstance().deleteAllData();
            // Startup restarts from the delayed check once the app and web state have been reset.
            jinruIntent();
        } else {
            finish();
        }
    }


    public void userInfo() {
        //ACCESS_TOKEN
        String ACCESS_TOKEN = (String) SPUtil.get(this, "ACCESS_TOKEN", "");
        //REFRESH_TOKEN
        String REFRESH_TOKEN = (String) SPUtil.get(this, "REFRESH_TOKEN", "");

        // The access token is sent in a Bearer Authorization header and the refresh token in its
        // own header; the response headers may carry replacements for both.
        GetRequest<String> okRequest = OkGo.<String>get(Contacts.USER_INFO)
                .headers("Authorization", "Bearer " + ACCESS_TOKEN)
                .headers("Refresh-Token", REFRESH_TOKEN);
        StringCallback splitStringCallback = new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                if (response.code() == 401) {
                    jumpLogin();
                } else if (response.code() == 200) {
                    //获取新的access_token和refresh_token
                    String aToken = response.getRawResponse().header("access_token");
                    String rToken = response.getRawResponse().header("refresh_token");
                    //存入sp
                    if (!TextUtil.isEmpty(aToken)){
                        SPUtil.put(getContext(), "ACCESS_TOKEN", aToken);
                    }

                    if (!TextUtil.isEmpty(rToken)){
                        SPUtil.put(getContext(), "REFRESH_TOKEN", rToken);
                    }
                    JSONObject userInfo = JSON.parseObject(response.body());
                    /**
                     * 获取登录后用户信息，存入全局变量
                     */
                    getMyApplication().setUSER_INFO(userInfo);

                    //======绑定阿里推送=====
                    PushServiceFactory.getCloudPushService().bindAccount(userInfo.getString("id"), new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            Log.e("11111","成功");
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            Log.e("11111","失败");
                        }
                    });

                    /**
                     * 登录后跳转页面，根据角色的id跳转到不同的界面
                     */
                    int roleId = userInfo.getIntValue("roleId");
                    if (roleId == 1 || roleId == 2) {
                        jumpMain(roleId);
                    } else {
                        skipB2b();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only a 502 error redirects to login; any other error leaves this screen showing
                // with no further navigation.
                if (response.code() == 502) {
                    jumpLogin();
                }
            }

        };
        okRequest.execute(splitStringCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LaunchActivity");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LaunchActivity");
        MobclickAgent.onPause(this);
    }
}
