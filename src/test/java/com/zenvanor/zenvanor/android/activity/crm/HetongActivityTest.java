/*
 * Walks the contract list screen as a logged-in user under Robolectric. The list fills, and a tap
 * on its first row starts the finished-order detail screen with a URL built for that order. The
 * title bar's right icon starts the order search screen, where typing a customer name narrows the
 * results to one order, and that row passes on its order code.
 */
package com.zenvanor.zenvanor.android.activity.crm;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailFinishActivity;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HetongActivityTest extends AppTest {

    @Test
    public void listsMyContractsOpensOneAndSearchesThem() {
        logIn("seed-token-1001");
        HetongActivity screen = Robolectric.buildActivity(HetongActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.mylistview);
        // Rows arrive after an asynchronous load, so the tap waits for at least one.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CrmOrderDetailFinishActivity.class.getName(), detail.getComponent().getClassName());
        // The order code is read back from the intent, so the check holds whichever order comes
        // first.
        assertEquals(Contacts.HeTongXiangqing + "order_code=" + detail.getStringExtra("orderCode") + "&uid=U1001&companyCode=S0001",
                detail.getStringExtra("loadUrl"));

        screen.findViewById(R.id.image_right_zidingyi).performClick();
        Crm_Dingdan_SearchActivity search = launch(shadowOf(screen).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.crm_dingdan_search_edit)).setText("锦绣江南");
        ListView found = search.findViewById(R.id.crm_dingdan_search_list);
        waitUntil(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        assertEquals("DD1013", shadowOf(search).getNextStartedActivity().getStringExtra("orderCode"));
    }
}
