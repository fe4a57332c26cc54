/*
 * Checks an order's drawings screen and its viewer. The grid loads two drawings, and a click opens
 * the viewer at that index with the full URL list. The viewer's title-bar menu then saves the
 * shown image.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CADActivityTest extends AppTest {

    @Test
    public void showsTheDrawingsAndTheViewerSavesOne() {
        logIn("seed-token-1001");
        CADActivity cad = launch(new Intent(RuntimeEnvironment.getApplication(), CADActivity.class)
                .putExtra("orderCode", "DD1003").putExtra("subOrderCode", "SO1003-1"));
        GridView grid = cad.findViewById(R.id.cad_gridview);
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        // Position 1 is the second drawing, so the started intent must carry index 1 and the list
        // of all URLs.
        grid.performItemClick(null, 1, 1);
        Intent look = shadowOf(cad).getNextStartedActivity();
        assertEquals(1, look.getIntExtra("currentPosition", -1));
        assertTrue(look.getStringArrayListExtra("urllist").get(1).endsWith("/cad-2.png"));

        LookCadActivity viewer = launch(look);
        // The title counts from 1, so index 1 of 2 drawings reads (2/2).
        assertEquals("CAD图(2/2)", ((TextView) viewer.findViewById(R.id.title_zidingyi)).getText().toString());
        viewer.findViewById(R.id.lin_right_zidingyi).performClick();
        // The right title-bar button opens a popup list whose first item is the save entry.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.crm_pop_list);
        assertEquals("保存图片", menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        // The test waits for the success toast rather than asserting on it at once.
        waitForToast("保存成功");
    }
}
