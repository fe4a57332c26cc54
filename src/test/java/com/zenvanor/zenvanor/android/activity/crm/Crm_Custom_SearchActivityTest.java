/*
 * Tests the customer search screen, whose "type" extra names the screen it serves. pick launches
 * the search, types a keyword, waits for exactly one matching row and taps that row's linear view.
 * What follows depends on the type: CustomListActivity opens the customer's detail.
 * CrmCustomWebActivity opens an address list for a customer with several addresses, or sends a
 * script call to the open web page.
 */
package com.zenvanor.zenvanor.android.activity.crm;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.custom.AddressListActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.CustomerDetailActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.CrmCustomWebActivity;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Crm_Custom_SearchActivityTest extends AppTest {

    /** Types the keyword and taps the one customer found. */
    private static Crm_Custom_SearchActivity pick(String type, String keyword, String name) {
        Crm_Custom_SearchActivity search = launch(new Intent(RuntimeEnvironment.getApplication(), Crm_Custom_SearchActivity.class).putExtra("type", type));
        ListView list = search.findViewById(R.id.crm_search_listview);
        ((EditText) search.findViewById(R.id.crm_search_clearedit)).setText(keyword);
        // Waits until exactly one row is listed and that row shows the expected name.
        waitUntil(() -> list.getAdapter().getCount() == 1 && Views.withText(list, name) != null);
        ((View) Views.withText(list, name).getParent()).findViewById(R.id.linear).performClick();
        return search;
    }

    @Test
    public void aKeywordFindsTheCustomerAndAPickOpensItsDetail() {
        logIn("seed-token-1001");
        Crm_Custom_SearchActivity search = pick("CustomListActivity", "王", "王志强");
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the customer's uid as "customerDataUid".
        assertEquals("C1004", detail.getStringExtra("customerDataUid"));
    }

    @Test
    public void forTheWebPageTwoAddressesOpenTheListAndOneIsSentToThePage() {
        logIn("seed-token-1001");
        Crm_Custom_SearchActivity search = pick("CrmCustomWebActivity", "张", "张伟");
        Intent addresses = shadowOf(search).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), addresses.getComponent().getClassName());
        // Here the extra is spelled "customerdataUid", with a lowercase d, unlike the detail
        // screen's extra.
        assertEquals("C1005", addresses.getStringExtra("customerdataUid"));

        // The web page is opened first so the search has a page to hand the customer to.
        CrmCustomWebActivity web = launch(new Intent(RuntimeEnvironment.getApplication(), CrmCustomWebActivity.class).putExtra("loadUrl", Contacts.CREATEORDER));
        search = pick("CrmCustomWebActivity", "李", "李建国");
        assertTrue(search.isFinishing());
        // With a single address the search finishes itself, and the page loads a javascript: call
        // with the customer uid and the address uid.
        assertEquals("javascript:customerInfo('C1002','A1003')", shadowOf((WebView) web.findViewById(R.id.crm_web_progress)).getLastLoadedUrl());
    }
}
