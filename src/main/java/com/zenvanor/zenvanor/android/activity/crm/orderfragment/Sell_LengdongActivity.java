/*
 * Lets the user enter a reason and submit it for an order. pageTitle and saveUrl are the only
 * hooks, so a subclass reuses this layout, the empty-reason check and the request parameters and
 * changes only the title, toast and endpoint. save trims the reason, rejects it if empty, and
 * posts it through OrderActionActivity.post.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.util.Title;

/**
 * 冷冻此单：填写原因后提交；订单详情页回到前台时会重新加载
 */
public class Sell_LengdongActivity extends OrderActionActivity {
    private EditText reasonEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_lengdong);
        reasonEdit = findViewById(R.id.sell_reason_edit);
        new Title(this).setTitle("", pageTitle(), "保存", v -> finish(), v -> save());
    }

    /**
     * Used both as the page title and as the start of the success toast, for example "冷冻此单" gives
     * "冷冻此单成功".
     */
    protected String pageTitle() {
        return "冷冻此单";
    }

    /**
     * Endpoint that save posts to; subclasses override it together with pageTitle.
     */
    protected String saveUrl() {
        return Contacts.Sell_LengDongSecond;
    }

    private void save() {
        String reason = reasonEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showToast("请填写原因");
            return;
        }
        RequestParams params = new RequestParams(true);
        // These keys are snake_case, unlike the camelCase keys of the follow-up and hand-over
        // requests; the server endpoints expect them as written.
        params.addPartMd5("order_code", getIntent().getStringExtra("orderCode"));
        params.addPartMd5("operator_uid", loginBean.getUid());
        params.addPartMd5("company_code", loginBean.getCompanyCode());
        params.addPartMd5("reason", reason);
        post(saveUrl(), params, pageTitle() + "成功");
    }
}
