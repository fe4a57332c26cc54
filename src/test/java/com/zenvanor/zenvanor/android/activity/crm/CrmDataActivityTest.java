/*
 * Tests the monthly figures on the CRM data screen. open logs in and launches the screen. pick
 * sets a month in the date dialog by finding its PickerView wheels and dragging them with
 * synthetic touches, and openList taps a figure and launches the list it starts after checking its
 * "time" extra. Tests compare each figure with the count its list shows, follow a company figure
 * through the per-salesperson report to an order list, and check that a salesperson's account
 * hides the company block.
 */
package com.zenvanor.zenvanor.android.activity.crm;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.timeselector.view.PickerView;
import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.custom.ReportListActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmReportContractActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmReportRecePayActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmReportRefreActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.OrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.zenvanor.zenvanor.android.activity.crm.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CrmDataActivityTest extends AppTest {

    /**
     * Set by open, which every test must call before the helpers use it.
     */
    private CrmDataActivity screen;

    private void open(String token) {
        logIn(token);
        screen = launch(new Intent(RuntimeEnvironment.getApplication(), CrmDataActivity.class));
    }

    /** Picks a month on the month picker a date tile opens: drags the year and month wheels, then 确定. */
    private void pick(int dateTile, int year, int month) {
        screen.findViewById(dateTile).performClick();
        waitUntil(() -> true);
        List<PickerView> wheels = new ArrayList<>();
        // Wheels are collected depth-first from the dialog's decor view, so index 0 is the year
        // wheel and index 1 the month wheel.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        Calendar now = Calendar.getInstance();
        // The drag is the current value minus the target, in items: one year past 2024 gives a
        // drag of one item down, toward the earlier year.
        drag(wheels.get(0), now.get(Calendar.YEAR) - year);
        // Calendar.MONTH starts at zero, hence the + 1: in the sixth month it is 5, so reaching
        // May drags 5 + 1 - 5 = 1 item.
        drag(wheels.get(1), now.get(Calendar.MONTH) + 1 - month);
        Views.inDialog("确定").performClick();
    }

    /** The wheels under view, in their order. */
    private static void collect(View view, List<PickerView> into) {
        // Descends through every ViewGroup, adding each PickerView in child order without looking
        // inside it.
        if (view instanceof PickerView) {
            into.add((PickerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Drags a wheel down by some items (up when negative), as a finger does. */
    private static void drag(PickerView wheel, int items) {
        // Takes one item to be a seventh of the wheel's measured height, so a 700-pixel wheel
        // moves 100 pixels per item.
        float step = wheel.getMeasuredHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        // Down at y 0, then a move and an up at items * step, 100 ms apart; a negative count gives
        // a negative y, which drags up.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, items * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, items * step, 0));
    }

    /** Taps a figure and opens the list it starts. */
    private <T> T openList(int tile, Class<T> type, String time) {
        screen.findViewById(tile).performClick();
        // The started intent is checked before launch, so a wrong target fails at once.
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), list.getComponent().getClassName());
        assertEquals(time, list.getStringExtra("time"));
        return type.cast(launch(list));
    }

    @Test
    public void personalFiguresOfAMonthOpenTheirLists() {
        open("seed-token-1001");
        // Waits until the personal payment figure shows 0.00, meaning the starting month has
        // loaded.
        waitUntil(() -> "0.00".equals(text(screen, R.id.huikuanjine_geren)));
        screen.findViewById(R.id.lin_kehu_geren).performClick();
        screen.findViewById(R.id.lin_huikuan_geren).performClick();
        // With that month's figures shown, tapping the customer and payment tiles starts no
        // screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        pick(R.id.lin_gerendate, 2024, 5);
        // The title and the new-customer count both change once May's figures arrive.
        waitUntil(() -> "2024年5月个人简报".equals(text(screen, R.id.geren_title)) && "2".equals(text(screen, R.id.xinzengkehu_geren)));
        assertNotEquals("0.00", text(screen, R.id.huikuanjine_geren));

        // The month goes to the lists as "2024-05", with a two-digit month.
        ReportListActivity customers = openList(R.id.lin_kehu_geren, ReportListActivity.class, "2024-05");
        waitUntil(() -> "2".equals(text(customers, R.id.report_list_num)));
        OrderListActivity chances = openList(R.id.lin_jihui_geren, OrderListActivity.class, "2024-05");
        // The chance count on the data screen must equal the number the opened list shows.
        waitUntil(() -> text(screen, R.id.xinzengxiaoshoujihui_geren).equals(text(chances, R.id.genjindingdan_number)));
        CrmReportRefreActivity contracts = openList(R.id.lin_hetong_geren, CrmReportRefreActivity.class, "2024-05");
        waitUntil(() -> text(screen, R.id.xinzenghetong_geren).equals(text(contracts, R.id.genjindingdan_number)));
        CrmReportRecePayActivity payments = openList(R.id.lin_huikuan_geren, CrmReportRecePayActivity.class, "2024-05");
        // The payment list shows its count row once its data has loaded.
        waitUntil(() -> payments.findViewById(R.id.recepay_num_linear).getVisibility() == View.VISIBLE);
    }

    @Test
    public void companyChancesOpenPerSalespersonAndTheirOrders() {
        open("seed-token-1001");
        // Waits for the company block's first figure to appear before picking a month.
        waitUntil(() -> !text(screen, R.id.yuguchengjiao_gongsi).isEmpty());
        pick(R.id.lin_gongsidate, 2024, 5);
        waitUntil(() -> "2024年5月门店简报".equals(text(screen, R.id.gongsi_title)) && !"0".equals(text(screen, R.id.xinzengxiaoshoujihui_gongsi)));

        screen.findViewById(R.id.lin_jihui_gongsi).performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        // The per-salesperson report is told which figure was tapped through the "flag" extra.
        assertEquals("本月新增销售机会", report.getStringExtra("flag"));
        CrmReportContractActivity perSaler = launch(report);
        waitUntil(() -> text(screen, R.id.xinzengxiaoshoujihui_gongsi).equals(text(perSaler, R.id.report_contract_totalNum)));

        ListView salespeople = perSaler.findViewById(R.id.report_contact_list);
        // The first row is built through the adapter, and the same view is used for the click and
        // for the final count comparison.
        View first = salespeople.getAdapter().getView(0, null, salespeople);
        salespeople.performItemClick(first, 0, 0);
        Intent orders = shadowOf(perSaler).getNextStartedActivity();
        assertEquals(Crm_DingdanListActivity.class.getName(), orders.getComponent().getClassName());
        Crm_DingdanListActivity list = launch(orders);
        // The order list's count must match the count in the salesperson's row.
        waitUntil(() -> text(first, R.id.report_contact_item_Num).equals(text(list, R.id.genjindingdan_number)));
    }

    @Test
    public void aSalespersonSeesNoCompanyFigures() {
        open("seed-token-1002");
        // For this token the company block is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.lin_gongsi).getVisibility());
    }
}
