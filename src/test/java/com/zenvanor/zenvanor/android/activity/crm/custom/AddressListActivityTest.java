/*
 * Checks the round trip between a web page and the address picker: the page's kfxt bridge asks for
 * one customer's addresses, the picker lists them, and picking one closes it and hands the codes
 * back to the same page.
 */
package com.zenvanor.zenvanor.android.activity.crm.custom;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.CrmCustomWebActivity;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressListActivityTest extends AppTest {

    @Test
    public void thePageAsksForAnAddressAndGetsThePickedOne() {
        logIn("seed-token-1001");
        CrmCustomWebActivity web = launch(new Intent(RuntimeEnvironment.getApplication(), CrmCustomWebActivity.class).putExtra("loadUrl", Contacts.CREATEORDER));
        WebView page = web.findViewById(R.id.crm_web_progress);
        ((CrmCustomWebActivity.Js) shadowOf(page).getJavascriptInterface("kfxt")).selectAddress("陈美玲", "C1001");
        AddressListActivity addresses = launch(shadowOf(web).getNextStartedActivity());
        ListView list = addresses.findViewById(R.id.AddressList_Listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);

        // Position 1 is the second of C1001's two addresses, so A1002 is the one expected in the
        // call.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(addresses.isFinishing());
        // The pick reaches the page as a javascript: URL loaded into its WebView.
        assertEquals("javascript:customerInfo('C1001','A1002')", shadowOf(page).getLastLoadedUrl());
    }
}
