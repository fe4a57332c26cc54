/*
 * Opens the salesperson list for order DD1007, checks its grouped rows, picks one and confirms the
 * handover, then reads the stored order to see that its salerUid changed.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.StoredOrders;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenvanor.zenvanor.android.activity.crm.Views.text;
import static org.junit.Assert.assertEquals;

public class SellContactActivityTest extends AppTest {

    @Test
    public void handsTheOrderToThePickedSalesperson() {
        logIn("seed-token-1001");
        SellContactActivity contacts = launch(new Intent(RuntimeEnvironment.getApplication(), SellContactActivity.class).putExtra("orderCode", "DD1007"));
        ListView list = contacts.findViewById(R.id.sell_contact_list);
        // the company's salespeople by letter, then the footer row
        waitUntil(() -> list.getAdapter().getCount() == 4);
        // Row 0 carries the letter header C; row 2 is the logged-in user's own entry, whose mine
        // marker is visible.
        View first = list.getAdapter().getView(0, null, list), mine = list.getAdapter().getView(2, null, list);
        assertEquals("C", text(first, R.id.catalog));
        assertEquals("陈销售", text(first, R.id.manager_contact_name));
        assertEquals("张经理", text(mine, R.id.manager_contact_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.manager_contact_ismine).getVisibility());

        // Tapping a salesperson raises a confirm dialog naming them; after confirming, the screen
        // finishes with a success toast.
        list.performItemClick(first, 0, 0);
        confirm("确定将订单转给陈销售吗？");
        waitUntil(contacts::isFinishing);
        assertEquals("转单成功", ShadowToast.getTextOfLatestToast());
        // StoredOrders holds the order as saved, so the new owner U1005 is checked there rather
        // than on screen.
        assertEquals("U1005", StoredOrders.get("DD1007").getString("salerUid"));
    }
}
