/*
 * Shows the stored signature for one company and month. onCreate posts the "code" and "month"
 * intent extras. On success it loads the returned image URL into the ImageView with Picasso. No
 * loading state is shown while the request runs.
 */
package com.zenvanor.zenvanor.android.activity.generalmanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.ManagerSeeSignResponse;
import com.zenvanor.zenvanor.android.model.ManagerSeeSignBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

/**
 * 查看月结签字
 */
public class ManagerSeeSignActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_see_sign);
        new Title(this).setTitle("", "查看签字", v -> finish());
        ImageView signImage = findViewById(R.id.manager_see_sign_image);
        RequestParams params = new RequestParams(true);
        // The company code comes from the extra named "code", not "companyCode"; callers must use
        // that key.
        params.addPartMd5("companyCode", getIntent().getStringExtra("code"));
        params.addPartMd5("month", getIntent().getStringExtra("month"));
        HttpRequest.post(Contacts.BossSeeSign, params, new MyBaseHttpRequestCallback<ManagerSeeSignResponse>(this) {
            @Override
            public void onLogicSuccess(ManagerSeeSignResponse response) {
                super.onLogicSuccess(response);
                // A success can carry no data; that case is handled below together with an empty
                // image URL.
                ManagerSeeSignBean data = response.getData();
                // A null data and an empty signImg both count as having no signature, so either
                // one toasts "暂无签字" and leaves the image blank.
                if (data != null && !TextUtils.isEmpty(data.getSignImg())) {
                    // Picasso loads the image asynchronously, so it appears some time after the
                    // response.
                    Picasso.with(getContext()).load(data.getSignImg()).into(signImage);
                } else {
                    showToast("暂无签字");
                }
            }

            @Override
            public void onLogicFailure(ManagerSeeSignResponse response) {
                super.onLogicFailure(response);
                // An empty server message toasts nothing, so that failure shows no text and leaves
                // the image blank.
                if (!TextUtils.isEmpty(response.getMessage())) {
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ManagerSeeSignActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ManagerSeeSignActivity");
        MobclickAgent.onPause(this);
    }
}
