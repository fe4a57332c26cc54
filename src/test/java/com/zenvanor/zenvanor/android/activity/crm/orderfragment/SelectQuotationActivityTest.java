/*
 * Exercises the quotation picker for one sub-order. It waits for the header count, checks the
 * product line and CAD count, and follows the CAD link. Of the two quotation rows, the unconfirmed
 * one shows its note and opens its detail. Choosing the confirmed one closes the screen and marks
 * that quotation signed in the order as the server returns it.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.zenvanor.zenvanor.android.activity.crm.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectQuotationActivityTest extends AppTest {

    @Test
    public void listsTheProductLineQuotationsAndChoosesAConfirmedOne() {
        logIn("seed-token-1001");
        SelectQuotationActivity quotes = launch(new Intent(RuntimeEnvironment.getApplication(), SelectQuotationActivity.class)
                .putExtra("customerdataUid", "CU1003").putExtra("subOrderCode", "SO1003-1").putExtra("addressCode", "AD1003"));
        View screen = quotes.getWindow().getDecorView();
        waitUntil(() -> text(screen, R.id.list_num).equals("设计师已提交 2 个报价单"));
        assertEquals("门窗系统/推拉门", text(screen, R.id.text_system));
        assertEquals("2张", text(screen, R.id.cad_num));
        quotes.findViewById(R.id.rela_cad).performClick();
        Intent cad = shadowOf(quotes).getNextStartedActivity();
        assertEquals(CADActivity.class.getName(), cad.getComponent().getClassName());
        // Joining the two extras lets one assertion check both codes; the order code is not among
        // the launch extras, so the screen must have got it from the loaded data.
        assertEquals("DD1003/SO1003-1", cad.getStringExtra("orderCode") + "/" + cad.getStringExtra("subOrderCode"));

        ListView list = quotes.findViewById(R.id.quotation_Listview);
        // Rows are built straight from the adapter, position 0 confirmed and 1 unconfirmed in the
        // order the server lists them; clicks on these detached views still reach their listeners.
        View confirmed = list.getAdapter().getView(0, null, list), unconfirmed = list.getAdapter().getView(1, null, list);
        assertEquals("此报价单未确认，无法选择", text(unconfirmed, R.id.text_select));
        unconfirmed.findViewById(R.id.lin_detail).performClick();
        // The detail URL must carry this quotation's materialCode QT1003-2 with isSign=0 and
        // isSignF=0.
        assertTrue(shadowOf(quotes).getNextStartedActivity().getStringExtra("url")
                .contains("?customerdataUid=CU1003&orderCode=DD1003&createUid=U1001&addressCode=AD1003&subOrderCode=SO1003-1&materialCode=QT1003-2&isSign=0&isSignF=0"));

        confirmed.findViewById(R.id.img_select).performClick();
        waitUntil(quotes::isFinishing);
        // After the choice, the first product's first quote relation must hold isSign 1 when the
        // order is fetched again through StoredOrders.
        assertEquals(1, StoredOrders.get("DD1003").getJSONArray("products").getJSONObject(0)
                .getJSONArray("quoteRelationList").getJSONObject(0).getIntValue("isSign"));
    }
}
