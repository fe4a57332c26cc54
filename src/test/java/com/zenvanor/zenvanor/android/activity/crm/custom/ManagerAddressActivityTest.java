/*
 * Checks the address manager in two ways. The first test goes from the sales chances list to an
 * order's detail page, whose kfxt bridge asks to choose an address. It picks another address, then
 * builds the chances list again to see the new address in that order's row. The second test opens
 * the manager for a customer with no address and expects it to start the new-address page by
 * itself.
 */
package com.zenvanor.zenvanor.android.activity.crm.custom;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.Views;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.XiaoshoujihuiActivity;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class ManagerAddressActivityTest extends AppTest {

    /**
     * Builds the intent with a fixed order and address code; only the customer code varies between
     * tests.
     */
    private static ManagerAddressActivity open(String customerdataUid) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), ManagerAddressActivity.class)
                .putExtra("customerdataUid", customerdataUid).putExtra("orderCode", "DD1001").putExtra("addressCode", "A1005").putExtra("leftText", "返回"));
    }

    @Test
    public void aPickedAddressShowsInTheOrderRowAfterwards() {
        logIn("seed-token-1001");
        ListView orders = chances();
        waitUntil(() -> orders.getAdapter().getCount() > 0);
        View row = orders.getAdapter().getView(0, null, orders);
        // Kept so the row can be found again by order code after the reload.
        String orderCode = Views.text(row, R.id.dingdan_dingdanhao);
        // The address must differ beforehand, or the final check would prove nothing.
        assertNotEquals("万达广场", Views.text(row, R.id.dingdan_kehuaddress));
        orders.performItemClick(row, 0, 0);
        // The list's context is the activity that starts the detail screen.
        CrmOrderDetailActivity detail = launch(shadowOf((Activity) orders.getContext()).getNextStartedActivity());
        ((CrmOrderDetailActivity.Js) shadowOf((WebView) detail.findViewById(R.id.orderdetail_progresswebview))
                .getJavascriptInterface("kfxt")).chooseAddress("C1005", "A1005");
        ManagerAddressActivity screen = launch(shadowOf(detail).getNextStartedActivity());
        ListView list = screen.findViewById(R.id.managerAddress_Listview);
        waitUntil(() -> list.getAdapter().getCount() == 3);   // two addresses and the "add" footer

        // Position 1 is the second of the two addresses; position 2 is the footer.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitUntil(screen::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        ListView again = chances();
        // A newly built chances screen fetches again, and the row is matched by its order code
        // rather than its position.
        assertEquals("万达广场", Views.text(Views.waitForRow(again, R.id.dingdan_dingdanhao, orderCode), R.id.dingdan_kehuaddress));
    }

    /** The first tab (all open orders) of the sales chances screen. */
    private static ListView chances() {
        XiaoshoujihuiActivity screen = Robolectric.buildActivity(XiaoshoujihuiActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.xiaoshoujihui_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.mylistview);
    }

    @Test
    public void aCustomerWithoutAddressesGoesToTheNewAddressPage() {
        logIn("seed-token-1001");
        // With no address to list, the screen starts the create page itself, so the test waits for
        // that start.
        Intent next = waitForStart(open("C1003"));
        assertEquals(Contacts.CREATEADDRESS + "?createUid=U1001&customerdataUid=C1003", next.getStringExtra("loadUrl"));
    }
}
