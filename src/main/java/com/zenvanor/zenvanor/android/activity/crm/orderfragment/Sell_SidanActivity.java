/*
 * Same screen as Sell_LengdongActivity but with a different title and endpoint, so its success
 * toast reads "设为死单成功".
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import com.zenvanor.zenvanor.android.http.Contacts;

/**
 * 设为死单：与冷冻此单同一页面，提交到死单接口
 */
public class Sell_SidanActivity extends Sell_LengdongActivity {

    @Override
    protected String pageTitle() {
        return "设为死单";
    }

    @Override
    protected String saveUrl() {
        return Contacts.Sell_SiDanSecond;
    }
}
