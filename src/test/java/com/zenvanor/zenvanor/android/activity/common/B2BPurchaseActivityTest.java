/*
 * Follows one tab click into B2BPurchaseActivity and through its web page's share flow, asserting
 * each step.
 */
package com.zenvanor.zenvanor.android.activity.common;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.TabCrmActivity;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class B2BPurchaseActivityTest extends AppTest {

    /** The personal-centre tab opens its B2B page; the page's product share popup passes the tap on to WeChat. */
    @Test
    public void tabOpensTheB2BPageWhoseProductShareGoesToWeChat() {
        Application app = RuntimeEnvironment.getApplication();
        logIn("seed-token-1001");
        TabCrmActivity tabs = launch(new Intent(app, TabCrmActivity.class).putExtra("role", 1));
        tabs.findViewById(R.id.home_tab5).performClick();
        // Robolectric records the intent the tab starts but does not run the activity, so the
        // recorded intent is launched here.
        B2BPurchaseActivity b2b = launch(shadowOf(tabs).getNextStartedActivity());
        WebView web = b2b.findViewById(R.id.b2b_purchase_webview);
        assertEquals(Contacts.GERENZHONGXIN, shadowOf(web).getLastLoadedUrl());

        ((B2BPurchaseActivity.Js) shadowOf(web).getJavascriptInterface("kfxt")).shareProduct(Contacts.B2B,
                "实木衣柜", "环保E0级板材", Contacts.B2B, "实木衣柜", "环保E0级板材");
        // The line above calls the bridge object registered as "kfxt" directly, as the page's
        // script would, and that call opens the share popup. Its chat entry is tapped here.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.linear_wenxin_huihua).performClick();
        // The tap ends in a CommonDialog, and its title must be the expected message.
        assertEquals("您当前未安装微信", dialogTitle());
    }
}
