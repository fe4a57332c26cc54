package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.zenvanor.zenvanor.android.util.Title;
import com.umeng.analytics.MobclickAgent;

/**
 * 订单跟进记录：写一条跟进内容并保存
 */
public class Sell_GenjinjiluActivity extends BaseActivity {
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_genjinjilu);
        contentEdit = findViewById(R.id.sell_genjin_edit);
        new Title(this).setTitle("", "跟进记录", "保存", v -> finish(), v -> save());
    }

    private void save() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请填写跟进内容");
            return;
        }
        showLoading();
        RequestParams params = new RequestParams(true);
        params.addPartMd5("orderCode", getIntent().getStringExtra("orderCode"));
        params.addPartMd5("uid", loginBean.getUid());
        params.addPartMd5("companyCode", loginBean.getCompanyCode());
        params.addPartMd5("content", content);
        HttpRequest.post(Contacts.OrderfollowSave, params, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {
            @Override
            public void onLogicSuccess(BaseApiResponse response) {
                super.onLogicSuccess(response);
                showToast("保存成功");
                finish();
            }

            @Override
            public void onLogicFailure(BaseApiResponse response) {
                super.onLogicFailure(response);
                showToast(response.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Sell_GenjinjiluActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Sell_GenjinjiluActivity");
        MobclickAgent.onPause(this);
    }
}
