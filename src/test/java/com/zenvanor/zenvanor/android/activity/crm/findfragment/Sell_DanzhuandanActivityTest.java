/*
 * Tests the handover orders screen, whose ViewPager holds a waiting tab at position 0 and a
 * handed-over tab at position 1, each a fragment with its own list. tab reaches a tab's list
 * through the pager adapter. The flag extra chooses the starting tab: null leaves the screen on
 * tab 0, while the handed-over value opens tab 1, as its push message does. Tapping a waiting
 * order starts the order detail screen with a handover page URL.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailActivity;
import com.zenvanor.zenvanor.android.adapter.FragmentViewPagerAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.zenvanor.zenvanor.android.activity.crm.Views.text;
import static com.zenvanor.zenvanor.android.activity.crm.Views.waitForPosition;
import static com.zenvanor.zenvanor.android.activity.crm.Views.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class Sell_DanzhuandanActivityTest extends AppTest {

    /**
     * flag may be null; putExtra accepts a null value and the screen then starts on tab 0.
     */
    private static Sell_DanzhuandanActivity open(String flag) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), Sell_DanzhuandanActivity.class).putExtra("flag", flag));
    }

    private static ListView tab(Sell_DanzhuandanActivity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // getItem gives the tab's fragment; its getView is non-null only once that fragment has
        // created its view.
        return ((FragmentViewPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.mylistview);
    }

    @Test
    public void anOrderToHandOverOpensTheHandOverPage() {
        logIn("seed-token-1002");
        Sell_DanzhuandanActivity screen = open(null);
        ListView waiting = tab(screen, 0);
        // Waits for the row whose order number is DD7105 and returns its index, which the click
        // uses as both position and id.
        int i = waitForPosition(waiting, R.id.dingdan_dingdanhao, "DD7105");
        waiting.performItemClick(waiting.getAdapter().getView(i, null, waiting), i, i);

        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CrmOrderDetailActivity.class.getName(), page.getComponent().getClassName());
        // The handover page URL joins the ZhuandanH5 base with the order code, user, company and
        // the UNSUBMIT status.
        assertEquals(Contacts.ZhuandanH5 + "order_code=DD7105&uid=U1002&companyCode=S0001&transferStatus=UNSUBMIT", page.getStringExtra("loadUrl"));

        // The radio button switches the pager to tab 1.
        screen.findViewById(R.id.radioButtonyizhuan).performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void theHandedOverPushOpensTheHandedOverOrders() {
        logIn("seed-token-1002");
        Sell_DanzhuandanActivity screen = open("已转单");
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        ListView handed = tab(screen, 1);
        // The handed-over row shows, in its progress field, who the order went to.
        assertEquals("已转给钱销售", text(waitForRow(handed, R.id.dingdan_dingdanhao, "DD7104"), R.id.dingdan_jindu));
    }
}
