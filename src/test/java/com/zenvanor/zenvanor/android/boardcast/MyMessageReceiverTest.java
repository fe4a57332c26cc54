/*
 * Tests how opened push notifications route to screens. open passes an extraMap JSON with the
 * app's receiver to the push library's deliverNotificationOpened, then returns the activity that
 * was started, or null when none was. One test walks the type cases and the no-token case. The
 * other builds a MyAndroidPopupActivity whose extras carry the payload as a HashMap and checks the
 * same routing.
 */
package com.zenvanor.zenvanor.android.boardcast;

import android.app.Application;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.activity.common.B2BPurchaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.TabCrmActivity;
import com.zenvanor.zenvanor.android.activity.crm.findfragment.BalancesActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailActivity;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyMessageReceiverTest extends AppTest {

    private static Intent open(String extraMap) {
        Application app = RuntimeEnvironment.getApplication();
        MessageReceiver.deliverNotificationOpened(app, new MyMessageReceiver(), "新消息", "", extraMap);
        // Started activities are read from the application's shadow; null here means the receiver
        // started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /** After login the push account is the user's id; an opened notification starts the screen its type names (the tabs without a type), and nothing without a token. */
    @Test
    public void openedNotificationRoutesByTypeOnlyWithAToken() {
        logIn("seed-token-1001");
        // Login must set the push account to the numeric id 1001, without the U prefix the URLs
        // carry.
        assertEquals("1001", ((PushServiceFactory.Service) PushServiceFactory.getCloudPushService()).getAccount());

        Intent order = open("{\"type\":\"4\",\"url\":\"http://x/a?order_code=DD001&uid=U1001&companyCode=S0001\"}");
        assertEquals(CrmOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // For type 4, only the query string of url is kept and appended to CRMORDERDETAIL; the
        // host and path are dropped.
        assertEquals(Contacts.CRMORDERDETAIL + "order_code=DD001&uid=U1001&companyCode=S0001", order.getStringExtra("loadUrl"));

        Intent b2b = open("{\"type\":\"16\",\"url\":\"/newshareh5/b2b/order/detail?code=P1\"}");
        assertEquals(B2BPurchaseActivity.class.getName(), b2b.getComponent().getClassName());
        // For type 16, a relative url is prefixed with BASE_B2B_DOMAIN and passed as the url
        // extra.
        assertEquals(Contacts.BASE_B2B_DOMAIN + "/newshareh5/b2b/order/detail?code=P1", b2b.getStringExtra("url"));

        assertEquals(BalancesActivity.class.getName(), open("{\"type\":\"14\"}").getComponent().getClassName());
        // A payload without type falls back to TabCrmActivity even when it has a url.
        assertEquals(TabCrmActivity.class.getName(), open("{\"url\":\"http://x/a\"}").getComponent().getClassName());
        Intent contract = open("{\"type\":\"8\",\"url\":\"http://x/a?order_code=DD001&companyCode=S0001\"}");
        // Type 8 gets HeTongXiangqing2 with the url's query, which has no uid, so the result
        // carries uid=null and ends in action=read.
        assertEquals(Contacts.HeTongXiangqing2 + "order_code=DD001&uid=null&companyCode=S0001&action=read", contract.getStringExtra("loadUrl"));

        // With an empty stored token, the same type 16 payload must start nothing.
        storeLogin("");
        assertNull(open("{\"type\":\"16\",\"url\":\"/newshareh5/b2b/order/detail?code=P1\"}"));
    }

    /** A tapped system notice carries its payload as a map; an address in it reaches the screen. */
    @Test
    public void tappedSystemNoticeOpensTheScreenOfItsType() {
        logIn("seed-token-1001");
        HashMap<String, String> extras = new HashMap<>();
        extras.put("type", "16");
        extras.put("url", "/newshareh5/b2b/order/detail?code=P1");
        // Here extraMap is a HashMap extra, not the JSON string open passes.
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), MyAndroidPopupActivity.class)
                .putExtra("title", "新消息").putExtra("summary", "").putExtra("extraMap", extras);
        MyAndroidPopupActivity popup = Robolectric.buildActivity(MyAndroidPopupActivity.class, notice).setup().get();
        Intent b2b = shadowOf(popup).getNextStartedActivity();
        assertEquals(Contacts.BASE_B2B_DOMAIN + "/newshareh5/b2b/order/detail?code=P1", b2b.getStringExtra("url"));
    }
}
