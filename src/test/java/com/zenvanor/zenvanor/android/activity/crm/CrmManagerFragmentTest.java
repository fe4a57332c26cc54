/*
 * Tests the CRM home in TabCrmActivity for a role-one login. It checks that the visitor list loads
 * and that each button starts its screen or a web page whose loadUrl carries the account and
 * company query. It also checks that the shop image opens the marketing page once its data is in.
 * The location test grants permissions, sets the expected place as system properties and waits for
 * MyLocationListener's static fields.
 */
package com.zenvanor.zenvanor.android.activity.crm;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.custom.CustomListActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.AddFollowActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.CustomerFollowListActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.ShareWebActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.ReceivePayActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.XiaoshoujihuiActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.interfance.MyLocationListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CrmManagerFragmentTest extends AppTest {

    private TabCrmActivity home;

    /**
     * Returns the intent this click started, taken off the shadow's queue so a later click never
     * sees it.
     */
    private Intent click(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private String opens(int id) {
        return click(id).getComponent().getClassName();
    }

    @Test
    public void loadsTheHomeAndEachButtonOpensItsScreen() {
        logIn("seed-token-1001");
        // The "role" extra of 1 matches the account behind this token.
        home = Robolectric.buildActivity(TabCrmActivity.class, new Intent().putExtra("role", 1)).setup().get();
        ListView visitors = home.findViewById(R.id.ls_visitors);
        // Waits for both loads: two visitor rows and the b2c image becoming visible.
        waitUntil(() -> visitors.getAdapter().getCount() == 2 && home.findViewById(R.id.iv_b2c).getVisibility() == View.VISIBLE);
        // For this role the home_tab1 view stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.home_tab1).getVisibility());

        // This query is shared by the customer and visitor pages; the sales-chance page names the
        // account createUid and adds type=1.
        String query = "?accountUid=U1001&companyCode=S0001&isCloudDesign=0&isMis=0";
        assertEquals(Contacts.CREATECUSTOM + query, click(R.id.tv_add_customer).getStringExtra("loadUrl"));
        assertEquals(Contacts.CREATEORDER + "?createUid=U1001&companyCode=S0001&isCloudDesign=0&isMis=0&type=1",
                click(R.id.tv_add_sale_chance).getStringExtra("loadUrl"));
        assertEquals(Contacts.VISITOR_LIST + query, click(R.id.lin_more_visitors).getStringExtra("loadUrl"));
        // The second visitor row adds its openId to the detail address.
        visitors.performItemClick(visitors.getAdapter().getView(1, null, visitors), 1, 0);
        assertEquals(Contacts.VISITOR_DETAIL + query + "&openId=oV0002", shadowOf(home).getNextStartedActivity().getStringExtra("loadUrl"));
        assertEquals(XiaoshoujihuiActivity.class.getName(), opens(R.id.tv_sale_chance));
        assertEquals(AddFollowActivity.class.getName(), opens(R.id.tv_add_customer_follow));
        assertEquals(CustomerFollowListActivity.class.getName(), opens(R.id.tv_add_customer_follow_list));
        assertEquals(CustomListActivity.class.getName(), opens(R.id.tv_customer_manager));
        assertEquals(HetongActivity.class.getName(), opens(R.id.tv_hetong));
        assertEquals(ReceivePayActivity.class.getName(), opens(R.id.tv_repay));
        assertEquals(CrmDataActivity.class.getName(), opens(R.id.tv_jysj));
        // the boss data answer has its own request: until it is in, the shop opens the error page
        Intent[] shop = new Intent[1];
        // Clicks again on each pass until the address starts with Contacts.Marketing; the
        // one-element array holds the last intent because a lambda cannot assign a local variable.
        waitUntil(() -> (shop[0] = click(R.id.iv_b2c)).getStringExtra("loadUrl").startsWith(Contacts.Marketing));
        assertEquals(ShareWebActivity.class.getName(), shop[0].getComponent().getClassName());
        // The marketing address names the account as updateUid and the store as storeCode.
        assertTrue(shop[0].getStringExtra("loadUrl").contains("?updateUid=U1001&storeCode=S0001&"));
    }

    @Test
    public void withLocationAllowedTheHomeLocatesTheUser() {
        // The expected place is set before setup and cleared in the finally block so later tests
        // do not see it.
        System.setProperty("zenvanor.location.province", "广东省");
        System.setProperty("zenvanor.location.city", "广州市");
        // Grants location and contacts permissions on the application's shadow before the home is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        logIn("seed-token-1001");
        try {
            Robolectric.buildActivity(TabCrmActivity.class, new Intent().putExtra("role", 1)).setup();
            // city and province are static fields on MyLocationListener, so a value set here stays
            // visible to later tests in the same run.
            waitUntil(() -> "广州市".equals(MyLocationListener.city));
            assertEquals("广东省", MyLocationListener.province);
        } finally {
            System.clearProperty("zenvanor.location.province");
            System.clearProperty("zenvanor.location.city");
        }
    }
}
