/*
 * Tests the to-do screen, whose titlename extra picks the list: handovers, design confirmations or
 * cloud design confirmations. pressAndConfirm runs the common pattern: press a button in a row,
 * confirm, wait for the toast, then check that the row left the list and the next one came in. The
 * handover tests cover accepting, declining, and a cloud-design store whose acceptance goes
 * through a designer picker and adds the order to the sales chances. The design tests approve one
 * request and reject the next through the reject screen, which requires a reason.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.XiaoshoujihuiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenvanor.zenvanor.android.activity.crm.Views.position;
import static com.zenvanor.zenvanor.android.activity.crm.Views.save;
import static com.zenvanor.zenvanor.android.activity.crm.Views.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GenjinTixingActivityTest extends AppTest {

    /** Opens the to-do list as the push message of its type does. */
    static GenjinTixingActivity open(String titlename) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), GenjinTixingActivity.class).putExtra("titlename", titlename));
    }

    /**
     * Presses the button of the list row whose TextView id shows text, confirms the question and waits for the toast;
     * the row has then gone and the row showing next is in. Returns that row.
     */
    static View pressAndConfirm(ListView list, int id, String text, int button, String question, String toast, String next) {
        // Finds the row showing the text in the given view id and taps the button inside that row.
        waitForRow(list, id, text).findViewById(button).performClick();
        confirm(question);
        waitForToast(toast);
        // The next row is waited for before checking the old one, so the lookup runs against the
        // list after it has refreshed.
        View row = waitForRow(list, id, next);
        // position returns -1 when no row shows the text, so this asserts that the pressed row has
        // gone.
        assertEquals(-1, position(list, id, text));
        // The next row is returned so a caller can press one of its buttons.
        return row;
    }

    @Test
    public void handOverIsAcceptedOrDeclinedAfterAConfirm() {
        logIn("seed-token-1002");
        ListView list = open("订单转接").findViewById(R.id.mylistview);
        // Accepting DD7101 brings DD7102 in; declining DD7102 then brings DD7103 in.
        pressAndConfirm(list, R.id.zhuanjie_dingdanhao, "DD7101", R.id.zhuanjie_jieshou, "确认接受此订单吗？", "接单成功", "DD7102");
        pressAndConfirm(list, R.id.zhuanjie_dingdanhao, "DD7102", R.id.zhuanjie_bujieshou, "确认不接受此订单吗？别让机会就这样溜走。",
                "已拒绝接单", "DD7103");
    }

    @Test
    public void aCloudDesignStoreAcceptsThroughTheDesignerPicker() {
        logIn("seed-token-1006");
        GenjinTixingActivity screen = open("订单转接");
        // For this user, accepting starts the designer picker rather than showing a confirm.
        waitForRow(screen.findViewById(R.id.mylistview), R.id.zhuanjie_dingdanhao, "DD7106").findViewById(R.id.zhuanjie_jieshou).performClick();
        ZhuanJieSelectDesigner picker = launch(shadowOf(screen).getNextStartedActivity());
        // The picker shows one designer in its header field and lists others; the first of those
        // is picked, and the right-hand button saves the choice.
        waitUntil(() -> "郑设计".equals(((TextView) picker.findViewById(R.id.designer_name)).getText().toString()));
        ListView others = picker.findViewById(R.id.designer_listview);
        waitUntil(() -> others.getAdapter().getCount() > 0);
        others.performItemClick(others.getAdapter().getView(0, null, others), 0, 0);
        picker.findViewById(R.id.lin_right_zidingyi).performClick();
        waitUntil(picker::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        GenjinTixingActivity again = open("订单转接");
        // Reopening the list shows the empty panel, so the accepted order was the only one left in
        // it.
        waitUntil(() -> again.findViewById(R.id.genjindingdan_real_empty).getVisibility() == View.VISIBLE);
        // the accepted order is now one of the store's sales chances
        XiaoshoujihuiActivity chances = Robolectric.buildActivity(XiaoshoujihuiActivity.class).setup().get();
        // Tab 0 of the sales chances pager is read through its adapter; that fragment's view must
        // already exist for the lookup.
        ListView all = ((FragmentPagerAdapter) ((ViewPager) chances.findViewById(R.id.xiaoshoujihui_pager)).getAdapter()).getItem(0)
                .getView().findViewById(R.id.mylistview);
        waitForRow(all, R.id.dingdan_dingdanhao, "DD7106");
    }

    @Test
    public void designIsApprovedOrRejectedWithAReason() {
        logIn("seed-token-1002");
        GenjinTixingActivity screen = open("设计确认");
        // Approving the first request brings in the second, whose reject button is pressed at
        // once.
        pressAndConfirm(screen.findViewById(R.id.mylistview), R.id.name_sheji, "陈设计师-请求完成此订单设计", R.id.yes_sheji,
                "确认同意完成设计吗？", "成功！", "林设计师-请求完成此订单设计").findViewById(R.id.no_sheji).performClick();
        // The reject screen started from that row requires a reason and reports success with a
        // toast.
        save(launch(shadowOf(screen).getNextStartedActivity()), R.id.bohui_edit, "请填写原因", "柜体尺寸与户型不符", "已驳回设计");
        GenjinTixingActivity again = open("设计确认");
        // Once both requests are handled, the list shows its empty panel.
        waitUntil(() -> again.findViewById(R.id.genjindingdan_real_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cloudDesignModeAgreesOrRejectsWithAReason() {
        logIn("seed-token-1001");
        GenjinTixingActivity screen = open("云设计确认");
        // The cloud design list follows the same approve-then-reject path, with its own view ids
        // and success toast.
        pressAndConfirm(screen.findViewById(R.id.mylistview), R.id.name_yunsheji, "云设计-何工请求完成此订单设计", R.id.yes_yunsheji,
                "确认同意完成设计吗？", "成功！", "云设计-许工请求完成此订单设计").findViewById(R.id.no_yunsheji).performClick();
        save(launch(shadowOf(screen).getNextStartedActivity()), R.id.bohui_edit, "请填写原因", "柜体尺寸与户型不符", "驳回成功！");
    }
}
