/*
 * Tests Crm_DingdanListActivity as the report opens it for one salesperson, with that person's
 * uid, the company and a one-year range. The first row of the list must open a web page built for
 * the viewing account in read mode, for both contracts and sales chances.
 */
package com.zenvanor.zenvanor.android.activity.crm;

import android.content.Intent;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Crm_DingdanListActivityTest extends AppTest {

    /** The report's drill-down into a salesperson's list: their rows open read-only. */
    private Intent firstRowOf(String titlename) {
        // titlename picks contracts or sales chances, while the other extras stay the same for
        // both calls.
        Crm_DingdanListActivity screen = launch(new Intent(RuntimeEnvironment.getApplication(), Crm_DingdanListActivity.class)
                .putExtra("titlename", titlename).putExtra("SalerUid", "U1002").putExtra("organizationCode", "S0001")
                .putExtra("startTime", "2024-01-01").putExtra("endTime", "2024-12-31").putExtra("leftText", "新签合同"));
        ListView list = screen.findViewById(R.id.mylistview);
        // Waits for the rows to load before tapping the first one.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // A null view is passed, and the click is handled by position alone.
        list.performItemClick(null, 0, 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void anotherSalespersonsContractsAndChancesOpenReadOnly() {
        logIn("seed-token-1001");
        // The page names the viewer U1001 as uid, not the salesperson U1002, and adds action=read.
        assertEquals(Contacts.HeTongXiangqing2 + "order_code=DD2002&uid=U1001&companyCode=S0001&action=read",
                firstRowOf("李销售的合同").getStringExtra("loadUrl"));
        assertTrue(firstRowOf("李销售的销售机会").getStringExtra("loadUrl").endsWith("&uid=U1001&companyCode=S0001&action=read"));
    }
}
