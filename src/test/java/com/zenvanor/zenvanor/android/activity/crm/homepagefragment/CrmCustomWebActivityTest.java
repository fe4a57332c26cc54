/*
 * Tests the screen that wraps an order-creation web page. It loads the URL given in loadUrl, turns
 * its add button into a javascript:save() call, and answers the page's kfxt bridge calls. Some
 * calls start other screens and others load javascript: callbacks into the page. opens takes the
 * class of the next started activity, so each bridge call is checked right after it is made.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Intent;
import android.webkit.WebView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.Views;
import com.zenvanor.zenvanor.android.activity.crm.custom.CustomerDetailActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.SelectCustomsActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailActivity;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CrmCustomWebActivityTest extends AppTest {

    private CrmCustomWebActivity web;

    private String opens() {
        return shadowOf(web).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loadsThePageSavesThroughItAndItsCallsOpenTheirScreens() {
        logIn("seed-token-1001");
        String url = Contacts.CREATEORDER + "?createUid=U1001&companyCode=S0001&isCloudDesign=0&isMis=0&type=1";
        web = launch(new Intent(RuntimeEnvironment.getApplication(), CrmCustomWebActivity.class).putExtra("loadUrl", url));
        // The WebView is found under the crm_web_progress id.
        WebView page = web.findViewById(R.id.crm_web_progress);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        web.findViewById(R.id.crm_web_add).performClick();
        assertEquals("javascript:save()", shadowOf(page).getLastLoadedUrl());

        CrmCustomWebActivity.Js js = (CrmCustomWebActivity.Js) shadowOf(page).getJavascriptInterface("kfxt");
        js.selectCustom();
        assertEquals(SelectCustomsActivity.class.getName(), opens());
        js.skipCustomerDetail("C1001");
        assertEquals(CustomerDetailActivity.class.getName(), opens());
        // callImport builds a customer-creation URL from the user and company plus the phone,
        // WeChat name and sex passed in.
        js.callImport("13900000099", "wx", "0");
        assertEquals(Contacts.CREATECUSTOM + "?accountUid=U1001&companyCode=S0001&isCloudDesign=0&isMis=0&phone=13900000099&wxName=wx&sex=0",
                shadowOf(web).getNextStartedActivity().getStringExtra("loadUrl"));

        // Confirming the calendar dialog unchanged sends the current month back to the page's
        // getDate function, formatted as yyyy-MM.
        js.callCalendar();
        Views.inDialog("确定").performClick();
        assertEquals("javascript:getDate('" + new SimpleDateFormat("yyyy-MM").format(new Date()) + "')", shadowOf(page).getLastLoadedUrl());

        js.selectDesigner("{}");
        Intent designers = shadowOf(web).getNextStartedActivity();
        assertEquals(SelectDesigner.class.getName(), designers.getComponent().getClassName());
        // Delivers the designer choice with result code 1637 and a data extra; the screen hands
        // the value to the page's designerInfo function.
        shadowOf(web).receiveResult(designers, 1637, new Intent().putExtra("data", "D01"));
        assertEquals("javascript:designerInfo('D01')", shadowOf(page).getLastLoadedUrl());

        // Opening an order detail builds its URL from the order code, user and company, and this
        // web screen then finishes.
        js.orderDetail("O1001");
        Intent order = shadowOf(web).getNextStartedActivity();
        assertEquals(CrmOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(Contacts.CRMORDERDETAIL + "order_code=O1001&uid=U1001&companyCode=S0001", order.getStringExtra("loadUrl"));
        assertTrue(web.isFinishing());
    }
}
