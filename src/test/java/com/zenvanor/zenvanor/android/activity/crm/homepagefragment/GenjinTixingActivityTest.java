package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GenjinTixingActivityTest extends AppTest {

    /** Opens the to-do list as the push message of its type does. */
    static GenjinTixingActivity open(String titlename) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), GenjinTixingActivity.class).putExtra("titlename", titlename));
    }

    /** The list row whose text view {@code id} shows {@code text}, once the list has it; null when it has gone. */
    static View row(ListView list, int id, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(id)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    static View waitForRow(ListView list, int id, String text) {
        waitUntil(() -> row(list, id, text) != null);
        return row(list, id, text);
    }

    /** Presses the right button of the app's confirm dialog after checking its question. */
    static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.commondialog_title)).getText().toString());
        dialog.findViewById(R.id.commondialog_rightbut).performClick();
    }

    @Test
    public void handOverIsAcceptedOrDeclinedAfterAConfirm() {
        logIn("seed-token-1002");
        GenjinTixingActivity screen = open("订单转接");
        ListView list = screen.findViewById(R.id.mylistview);

        waitForRow(list, R.id.zhuanjie_dingdanhao, "DD7101").findViewById(R.id.zhuanjie_jieshou).performClick();
        confirm("确认接受此订单吗？");
        waitUntil(() -> "接单成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        View next = waitForRow(list, R.id.zhuanjie_dingdanhao, "DD7102");
        assertNull(row(list, R.id.zhuanjie_dingdanhao, "DD7101"));

        next.findViewById(R.id.zhuanjie_bujieshou).performClick();
        confirm("确认不接受此订单吗？别让机会就这样溜走。");
        waitUntil(() -> "已拒绝接单".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitForRow(list, R.id.zhuanjie_dingdanhao, "DD7103");
        assertNull(row(list, R.id.zhuanjie_dingdanhao, "DD7102"));
    }

    @Test
    public void designerPickerHandsTheAcceptedOrderToTheChosenDesigner() {
        logIn("seed-token-1002");
        ZhuanJieSelectDesigner picker = launch(new Intent(RuntimeEnvironment.getApplication(), ZhuanJieSelectDesigner.class)
                .putExtra("orderCode", "DD7106"));
        waitUntil(() -> "周设计".equals(((TextView) picker.findViewById(R.id.designer_name)).getText().toString()));
        ListView others = picker.findViewById(R.id.designer_listview);
        waitUntil(() -> others.getAdapter().getCount() > 0);
        others.performItemClick(others.getAdapter().getView(0, null, others), 0, 0);
        picker.findViewById(R.id.lin_right_zidingyi).performClick();
        waitUntil(picker::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void designIsApprovedOrRejectedWithAReason() {
        logIn("seed-token-1002");
        GenjinTixingActivity screen = open("设计确认");
        ListView list = screen.findViewById(R.id.mylistview);

        waitForRow(list, R.id.name_sheji, "陈设计师-请求完成此订单设计").findViewById(R.id.yes_sheji).performClick();
        confirm("确认同意完成设计吗？");
        waitUntil(() -> "成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        View next = waitForRow(list, R.id.name_sheji, "林设计师-请求完成此订单设计");
        assertNull(row(list, R.id.name_sheji, "陈设计师-请求完成此订单设计"));

        next.findViewById(R.id.no_sheji).performClick();
        BohuiShejiActivity reject = launch(shadowOf(screen).getNextStartedActivity());
        reject(reject, "请填写原因", "已驳回设计");
        GenjinTixingActivity again = open("设计确认");
        waitUntil(() -> again.findViewById(R.id.genjindingdan_real_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cloudDesignModeAgreesOrRejectsWithAReason() {
        logIn("seed-token-1001");
        GenjinTixingActivity screen = open("云设计确认");
        ListView list = screen.findViewById(R.id.mylistview);

        waitForRow(list, R.id.name_yunsheji, "云设计-何工请求完成此订单设计").findViewById(R.id.yes_yunsheji).performClick();
        confirm("确认同意完成设计吗？");
        waitUntil(() -> "成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        View next = waitForRow(list, R.id.name_yunsheji, "云设计-许工请求完成此订单设计");
        assertNull(row(list, R.id.name_yunsheji, "云设计-何工请求完成此订单设计"));

        next.findViewById(R.id.no_yunsheji).performClick();
        reject(launch(shadowOf(screen).getNextStartedActivity()), "请填写原因", "驳回成功！");
    }

    /** Saves the reject screen empty (its check), then with a reason. */
    static void reject(BohuiShejiActivity reject, String emptyMessage, String doneMessage) {
        reject.findViewById(R.id.lin_right_zidingyi).performClick();
        assertEquals(emptyMessage, ShadowToast.getTextOfLatestToast());
        ((EditText) reject.findViewById(R.id.bohui_edit)).setText("柜体尺寸与户型不符");
        reject.findViewById(R.id.lin_right_zidingyi).performClick();
        waitUntil(reject::isFinishing);
        assertEquals(doneMessage, ShadowToast.getTextOfLatestToast());
    }
}
