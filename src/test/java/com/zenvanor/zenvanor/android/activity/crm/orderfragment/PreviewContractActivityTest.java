/*
 * Tests contract signing from the order detail page. preview opens PreviewContractActivity through
 * the order page's signContract bridge call, and page fetches the contract page's kfxt bridge. A
 * first sign opens the finished-order screen and closes both the preview and the order detail. A
 * second preview of the same order must end in a toast instead.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.webkit.WebView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreviewContractActivityTest extends AppTest {

    /** The order page's "sign the contract" (signContract), then the contract page's own sign button (sign). */
    static PreviewContractActivity preview(String orderCode, int version) {
        // The order screen must be opened first, because the preview is started by its bridge
        // rather than launched directly.
        CrmOrderDetailActivity order = CrmOrderDetailActivityTest.order(orderCode);
        CrmOrderDetailActivityTest.page(order).signContract(orderCode, "U1001", "S0001", version);
        return launch(shadowOf(order).getNextStartedActivity());
    }

    static PreviewContractActivity.Js page(PreviewContractActivity preview) {
        return (PreviewContractActivity.Js) shadowOf((WebView) preview.findViewById(R.id.orderyixiang_progresswebview))
                .getJavascriptInterface("kfxt");
    }

    @Test
    public void signsAContractAtOnceAndOnlyOnce() {
        logIn("seed-token-1001");
        PreviewContractActivity preview = preview("DD6002", 1);
        // The contract URL is signContract plus the order code, uid, company code and version, in
        // this order.
        assertEquals(Contacts.signContract + "?orderCode=DD6002&uid=U1001&companyCode=S0001&version=1",
                shadowOf((WebView) preview.findViewById(R.id.orderyixiang_progresswebview)).getLastLoadedUrl());
        page(preview).sign("DD6002");
        Intent signed = waitForStart(preview);
        assertEquals(CrmOrderDetailFinishActivity.class.getName(), signed.getComponent().getClassName());
        assertEquals(Contacts.CRMORDERDETAILFINISH + "order_code=DD6002&uid=U1001&companyCode=S0001", signed.getStringExtra("loadUrl"));
        // CrmOrderDetailActivity.instance is read statically; both the preview and that order
        // screen must be finishing after a successful sign.
        assertTrue(preview.isFinishing() && CrmOrderDetailActivity.instance.isFinishing());

        PreviewContractActivity again = preview("DD6002", 1);
        page(again).sign("DD6002");
        waitForToast("该订单已签约");
    }
}
