/*
 * Rejects the design of order DD1010 through the reject screen, then checks the design status and
 * reason saved on the stored order.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Intent;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.StoredOrders;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.zenvanor.zenvanor.android.activity.crm.Views.save;
import static org.junit.Assert.assertEquals;

public class BohuiShejiActivityTest extends AppTest {

    @Test
    public void rejectsTheOrderDesignWithAReason() {
        logIn("seed-token-1001");
        // save is given the edit field, the toast for an empty reason, the reason text and the
        // toast expected after success.
        save(launch(new Intent(RuntimeEnvironment.getApplication(), BohuiShejiActivity.class).putExtra("orderCode", "DD1010")),
                R.id.bohui_edit, "请填写原因", "衣柜尺寸与现场不符", "已驳回设计");
        // The two fields are joined so a single assert checks the design status 4 and the stored
        // reason together.
        assertEquals("4/衣柜尺寸与现场不符", StoredOrders.get("DD1010").getString("designStatus") + "/" + StoredOrders.get("DD1010").getString("rejectCause"));
    }
}
