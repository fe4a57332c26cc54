/*
 * Checks the cash detail screen reached from the balance screen's title bar button. Its two tabs
 * are separate fragments. The first row of the waiting tab opens a payment detail showing the
 * customer, a tip and the product system, and that detail can open the finished order. The last
 * row of the withdrawals tab opens a withdrawal record with its number, card, fee and status.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailFinishActivity;

import org.junit.Test;

import static com.zenvanor.zenvanor.android.activity.crm.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CashDetailActivityTest extends AppTest {

    /** Taps a row of the tab's list once it has loaded and returns the screen it starts. */
    private static Intent tapLoaded(CashDetailActivity detail, Class<? extends Fragment> tab, boolean last) {
        // Scans the attached fragments for the one of the given class; if none matches, the list
        // stays null.
        ListView list = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                list = f.getView().findViewById(R.id.myListView);
            }
        }
        ListView rows = list;
        waitUntil(() -> rows.getAdapter().getCount() > 0);
        // With three rows, last picks position 2; otherwise position 0.
        int position = last ? rows.getAdapter().getCount() - 1 : 0;
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void showsPaymentsAndWithdrawalRecords() {
        logIn("seed-token-1001");
        BalancesActivity balances = BalancesActivityTest.openBalances();
        balances.findViewById(R.id.lin_right_zidingyi).performClick();
        CashDetailActivity detail = launch(shadowOf(balances).getNextStartedActivity());

        CashDrawalDetailActivity payment = launch(tapLoaded(detail, WaitCashDrawalsFragment.class, false));
        assertEquals("赵先生", text(payment, R.id.customer_name));
        assertEquals(View.VISIBLE, payment.findViewById(R.id.waitcash_tips).getVisibility());
        // The system name arrives after the rest of the screen, so it is waited for separately.
        waitUntil(() -> text(payment, R.id.system_name).equals("门窗/推拉门"));
        payment.findViewById(R.id.cash_drawal_detail_compact).performClick();
        assertEquals(CrmOrderDetailFinishActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());

        // The last record is the one checked, which is why this tab is tapped at its end.
        TixianDetailActivity record = launch(tapLoaded(detail, WithdrawalsrecordFragment.class, true));
        assertEquals("W20250218093000001", text(record, R.id.withdraw_deposit_odd_number));
        assertEquals("尾号 1234", text(record, R.id.bank_card_last_four_number));
        assertEquals("1.00元", text(record, R.id.withdraw_fee));
        assertEquals("到账成功", text(record, R.id.withdraw_deposit_complete_tv));
    }
}
