/*
 * Lets the user write one follow-up note for an order. The title's "保存" button calls save, which
 * rejects blank text with a toast. Otherwise save posts the note through OrderActionActivity.post,
 * which closes the page on success and keeps it open with the server's message on failure.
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
 * 订单跟进记录：写一条跟进内容并保存
 */
public class Sell_GenjinjiluActivity extends OrderActionActivity {
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_genjinjilu);
        contentEdit = findViewById(R.id.sell_genjin_edit);
        new Title(this).setTitle("", "跟进记录", "保存", v -> finish(), v -> save());
    }

    private void save() {
        // Trimming means text of only spaces counts as empty, and the saved note has no leading or
        // trailing whitespace.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请填写跟进内容");
            return;
        }
        RequestParams params = new RequestParams(true);
        // The order code is read from the intent on each save. These keys are camelCase, unlike
        // the snake_case keys of the freeze screen.
        params.addPartMd5("orderCode", getIntent().getStringExtra("orderCode"));
        params.addPartMd5("uid", loginBean.getUid());
        params.addPartMd5("companyCode", loginBean.getCompanyCode());
        params.addPartMd5("content", content);
        post(Contacts.OrderfollowSave, params, "保存成功");
    }
}
