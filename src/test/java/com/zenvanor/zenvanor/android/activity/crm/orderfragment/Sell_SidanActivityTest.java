/*
 * Marks order DD1006 dead: the reason is typed and the lin_right_zidingyi view clicked. Once the
 * screen finishes, the toast is checked, and the order's resultStatus must read 2 through
 * StoredOrders.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.widget.EditText;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class Sell_SidanActivityTest extends AppTest {

    @Test
    public void marksTheOrderDead() {
        logIn("seed-token-1001");
        Sell_SidanActivity dead = launch(new Intent(RuntimeEnvironment.getApplication(), Sell_SidanActivity.class).putExtra("orderCode", "DD1006"));
        ((EditText) dead.findViewById(R.id.sell_reason_edit)).setText("客户已选其他品牌");
        dead.findViewById(R.id.lin_right_zidingyi).performClick();
        // Waiting for the screen to finish first makes sure the toast is read only after the save
        // has completed.
        waitUntil(dead::isFinishing);
        assertEquals("设为死单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, StoredOrders.get("DD1006").getIntValue("resultStatus"));
    }
}
