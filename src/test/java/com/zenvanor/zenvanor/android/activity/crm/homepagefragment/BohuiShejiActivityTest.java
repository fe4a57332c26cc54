package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Intent;
import android.widget.EditText;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.StoredOrders;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class BohuiShejiActivityTest extends AppTest {

    @Test
    public void rejectsTheOrderDesignWithAReason() {
        logIn("seed-token-1001");
        BohuiShejiActivity reject = launch(new Intent(RuntimeEnvironment.getApplication(), BohuiShejiActivity.class).putExtra("orderCode", "DD1010"));
        reject.findViewById(R.id.lin_right_zidingyi).performClick();
        assertEquals("请填写原因", ShadowToast.getTextOfLatestToast());

        ((EditText) reject.findViewById(R.id.bohui_edit)).setText("衣柜尺寸与现场不符");
        reject.findViewById(R.id.lin_right_zidingyi).performClick();
        waitUntil(reject::isFinishing);
        assertEquals("已驳回设计", ShadowToast.getTextOfLatestToast());
        assertEquals("4/衣柜尺寸与现场不符", StoredOrders.get("DD1010").getString("designStatus") + "/" + StoredOrders.get("DD1010").getString("rejectCause"));
    }
}
