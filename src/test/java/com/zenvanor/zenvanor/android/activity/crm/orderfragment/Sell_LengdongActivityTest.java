/*
 * Freezes order DD1005 through Views.save with a reason, then reads the order back from the
 * server. suspendStatus must be 1, and orderOperation.content must be the reason with a fixed
 * prefix in front of it, not the bare text.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.zenvanor.zenvanor.android.activity.crm.Views.save;
import static org.junit.Assert.assertEquals;

public class Sell_LengdongActivityTest extends AppTest {

    @Test
    public void freezingNeedsAReasonAndFreezesTheOrder() {
        logIn("seed-token-1001");
        save(launch(new Intent(RuntimeEnvironment.getApplication(), Sell_LengdongActivity.class).putExtra("orderCode", "DD1005")),
                R.id.sell_reason_edit, "请填写原因", "客户出国三个月", "冷冻此单成功");
        assertEquals(1, StoredOrders.get("DD1005").getIntValue("suspendStatus"));
        assertEquals("冷冻此单：客户出国三个月", StoredOrders.get("DD1005").getJSONObject("orderOperation").getString("content"));
    }
}
