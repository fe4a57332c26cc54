/*
 * Saves a follow-up record for order DD1008 with the shared Views.save helper, giving it the edit
 * field id and the three texts it checks and types. The order is then fetched through
 * StoredOrders, and its orderOperation.content must be exactly the entered text.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.zenvanor.zenvanor.android.activity.crm.Views.save;
import static org.junit.Assert.assertEquals;

public class Sell_GenjinjiluActivityTest extends AppTest {

    @Test
    public void savesAFollowUpRecordOfTheOrder() {
        logIn("seed-token-1001");
        save(launch(new Intent(RuntimeEnvironment.getApplication(), Sell_GenjinjiluActivity.class).putExtra("orderCode", "DD1008")),
                R.id.sell_genjin_edit, "请填写跟进内容", "约好周六上门量尺", "保存成功");
        assertEquals("约好周六上门量尺", StoredOrders.get("DD1008").getJSONObject("orderOperation").getString("content"));
    }
}
