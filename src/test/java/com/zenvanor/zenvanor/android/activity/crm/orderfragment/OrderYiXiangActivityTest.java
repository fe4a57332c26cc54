/*
 * Drives the product edit web page end to end: logs in, opens OrderYiXiangActivity on an
 * editCurrency URL, then calls the page's JavaScript bridge directly as the web content would. The
 * bridge's skipAddChanpinActivity must start AddProductActivity, and saveSucess must close the
 * screen.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.webkit.WebView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderYiXiangActivityTest extends AppTest {

    @Test
    public void thePageEditsAProductAndClosesOnSave() {
        logIn("seed-token-1001");
        String url = Contacts.editCurrency + "?code=DD1003&operator_uid=U1001&company_code=S0001&sub_order_code=SO1003-1&version=1&isDesign=0";
        OrderYiXiangActivity products = launch(new Intent(RuntimeEnvironment.getApplication(), OrderYiXiangActivity.class).putExtra("loadUrl", url));
        WebView page = products.findViewById(R.id.orderyixiang_progresswebview);
        // The activity must load exactly the URL passed as loadUrl, with the query string
        // unchanged.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // kfxt is the name the bridge is registered under; a wrong name gives null, which the cast
        // accepts, so the failure only shows as a NullPointerException on the next call.
        OrderYiXiangActivity.Js js = (OrderYiXiangActivity.Js) shadowOf(page).getJavascriptInterface("kfxt");

        js.skipAddChanpinActivity("{\"orderCode\":\"DD1003\",\"subOrderCode\":\"SO1003-1\"}");
        Intent edit = shadowOf(products).getNextStartedActivity();
        assertEquals(AddProductActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("1002", edit.getStringExtra("tag"));
        js.saveSucess();
        assertTrue(products.isFinishing());
    }
}
