package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.widget.EditText;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class Sell_GenjinjiluActivityTest extends AppTest {

    @Test
    public void savesAFollowUpRecordOfTheOrder() {
        logIn("seed-token-1001");
        Sell_GenjinjiluActivity follow = launch(new Intent(RuntimeEnvironment.getApplication(), Sell_GenjinjiluActivity.class).putExtra("orderCode", "DD1008"));
        follow.findViewById(R.id.lin_right_zidingyi).performClick();
        assertEquals("请填写跟进内容", ShadowToast.getTextOfLatestToast());

        ((EditText) follow.findViewById(R.id.sell_genjin_edit)).setText("约好周六上门量尺");
        follow.findViewById(R.id.lin_right_zidingyi).performClick();
        waitUntil(follow::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("约好周六上门量尺", StoredOrders.get("DD1008").getJSONObject("orderOperation").getString("content"));
    }
}
