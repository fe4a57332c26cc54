package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenvanor.zenvanor.android.activity.crm.homepagefragment.GenjinTixingActivityTest.confirm;
import static com.zenvanor.zenvanor.android.activity.crm.homepagefragment.GenjinTixingActivityTest.reject;
import static com.zenvanor.zenvanor.android.activity.crm.homepagefragment.GenjinTixingActivityTest.row;
import static com.zenvanor.zenvanor.android.activity.crm.homepagefragment.GenjinTixingActivityTest.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShejiQunrenYunActivityTest extends AppTest {

    @Test
    public void cloudDesignIsApprovedOrRejectedWithAReason() {
        logIn("seed-token-1001");
        ShejiQunrenYunActivity screen = launch(new Intent(RuntimeEnvironment.getApplication(), ShejiQunrenYunActivity.class)
                .putExtra("titlename", "设计确认"));
        ListView list = screen.findViewById(R.id.mylistview);

        waitForRow(list, R.id.name_sheji, "云设计-何工-请求完成此订单设计").findViewById(R.id.yes_sheji).performClick();
        confirm("确认同意完成设计吗？");
        waitUntil(() -> "成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        View next = waitForRow(list, R.id.name_sheji, "云设计-许工-请求完成此订单设计");
        assertNull(row(list, R.id.name_sheji, "云设计-何工-请求完成此订单设计"));

        next.findViewById(R.id.no_sheji).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("YD20240502", started.getStringExtra("designOrderCode"));
        reject(launch(started), "请认真填写驳回原因", "成功！");
    }
}
