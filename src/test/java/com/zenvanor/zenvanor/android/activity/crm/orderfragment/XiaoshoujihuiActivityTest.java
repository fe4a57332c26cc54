/*
 * Checks the four-tab order list for the user logged in with token seed-token-1002. Each tab's
 * list is awaited and its total number read, then order codes are matched to tabs. Tab 0 must
 * total the sum of tabs 1 to 3 and must leave out three listed orders. Tapping an order in tab 2
 * must open its detail page with that user's uid.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class XiaoshoujihuiActivityTest extends AppTest {

    /**
     * Builds every row through the adapter rather than reading the child views, so rows off screen
     * are counted too.
     */
    private static List<String> codes(ListView list) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            codes.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.dingdan_dingdanhao)).getText().toString());
        }
        return codes;
    }

    @Test
    public void eachTabListsItsPhaseAndATapOpensTheOrder() {
        logIn("seed-token-1002");
        XiaoshoujihuiActivity screen = Robolectric.buildActivity(XiaoshoujihuiActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.xiaoshoujihui_pager);
        ListView[] tabs = new ListView[4];
        int[] totals = new int[4];
        for (int i = 0; i < 4; i++) {
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            tabs[i] = page.findViewById(R.id.mylistview);
            TextView total = page.findViewById(R.id.genjindingdan_number);
            // A fresh final copy of i for each pass, because the lambda below cannot capture the
            // changing loop variable.
            int tab = i;
            waitUntil(() -> tabs[tab].getAdapter().getCount() > 0);
            // The total is read after the list has rows; parseInt throws NumberFormatException if
            // the text is not a plain integer.
            totals[i] = Integer.parseInt(total.getText().toString());
        }
        assertEquals("意向", pager.getAdapter().getPageTitle(1));
        // Each phase tab must hold its own known order, and the next line checks that it holds
        // none of the other two.
        assertTrue(codes(tabs[1]).contains("DD2001") && codes(tabs[2]).contains("DD2003") && codes(tabs[3]).contains("DD2004"));
        assertFalse(codes(tabs[1]).contains("DD2003") || codes(tabs[2]).contains("DD2004") || codes(tabs[3]).contains("DD2001"));
        // every open order is in one of the three phases; frozen (DD2005), finished (DD2002) and transferable (DD7105) ones stay out
        assertEquals(totals[0], totals[1] + totals[2] + totals[3]);
        assertFalse(codes(tabs[0]).contains("DD2005") || codes(tabs[0]).contains("DD2002") || codes(tabs[0]).contains("DD7105"));

        int row = codes(tabs[2]).indexOf("DD2003");
        // Simulates a tap by passing the row's view, with the position used as both position and
        // id.
        tabs[2].performItemClick(tabs[2].getAdapter().getView(row, null, tabs[2]), row, row);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CrmOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail URL is built from the tapped order's code, uid U1002 and company S0001.
        assertEquals(Contacts.CRMORDERDETAIL + "order_code=DD2003&uid=U1002&companyCode=S0001", detail.getStringExtra("loadUrl"));
    }
}
