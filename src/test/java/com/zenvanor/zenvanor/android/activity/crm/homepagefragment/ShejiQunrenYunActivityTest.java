/*
 * Checks the design-confirmation list screen. One row's approve button is pressed and its
 * confirmation accepted, through the pressAndConfirm helper shared with another test. A second
 * row's reject button then opens the rejection screen, where a reason is entered and saved through
 * the shared save helper.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Intent;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.zenvanor.zenvanor.android.activity.crm.Views.save;
import static com.zenvanor.zenvanor.android.activity.crm.homepagefragment.GenjinTixingActivityTest.pressAndConfirm;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShejiQunrenYunActivityTest extends AppTest {

    @Test
    public void cloudDesignIsApprovedOrRejectedWithAReason() {
        logIn("seed-token-1001");
        ShejiQunrenYunActivity screen = launch(new Intent(RuntimeEnvironment.getApplication(), ShejiQunrenYunActivity.class)
                .putExtra("titlename", "设计确认"));
        ListView list = screen.findViewById(R.id.mylistview);
        // The approve-and-confirm steps run inside the helper; the reject button is then pressed
        // on the view it returns.
        pressAndConfirm(list, R.id.name_sheji, "云设计-何工-请求完成此订单设计", R.id.yes_sheji, "确认同意完成设计吗？", "成功！",
                "云设计-许工-请求完成此订单设计").findViewById(R.id.no_sheji).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The rejection screen must receive the design order code YD20240502 for the rejected row.
        assertEquals("YD20240502", started.getStringExtra("designOrderCode"));
        // The rejection screen is launched from the captured intent, so its reason field can be
        // filled and saved.
        save(launch(started), R.id.bohui_edit, "请认真填写驳回原因", "柜体尺寸与户型不符", "成功！");
    }
}
