package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.widget.EditText;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class Sell_LengdongActivityTest extends AppTest {

    @Test
    public void freezingNeedsAReasonAndFreezesTheOrder() {
        logIn("seed-token-1001");
        Sell_LengdongActivity freeze = launch(new Intent(RuntimeEnvironment.getApplication(), Sell_LengdongActivity.class).putExtra("orderCode", "DD1005"));
        freeze.findViewById(R.id.lin_right_zidingyi).performClick();
        assertEquals("请填写原因", ShadowToast.getTextOfLatestToast());

        ((EditText) freeze.findViewById(R.id.sell_reason_edit)).setText("客户出国三个月");
        freeze.findViewById(R.id.lin_right_zidingyi).performClick();
        waitUntil(freeze::isFinishing);
        assertEquals("冷冻此单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StoredOrders.get("DD1005").getIntValue("suspendStatus"));
        assertEquals("冷冻此单：客户出国三个月", StoredOrders.get("DD1005").getJSONObject("orderOperation").getString("content"));
    }
}
