/*
 * Checks the balance screen: the available and pending amounts, the hidden care view, and that the
 * enabled withdraw button starts the withdrawal screen with the shown amount. openBalances is
 * shared with the other wallet tests.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BalancesActivityTest extends AppTest {

    /** Opens the balance screen as push type 14 does (no extras) and waits until the balance and the withdraw switch are in. */
    static BalancesActivity openBalances() {
        BalancesActivity balances = launch(new Intent(RuntimeEnvironment.getApplication(), BalancesActivity.class));
        // Readiness is read from the latest dialog closing rather than from a view's text.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return balances;
    }

    @Test
    public void showsTheBalanceAndOpensTheWithdrawal() {
        logIn("seed-token-1003");
        BalancesActivity balances = openBalances();
        TextView available = balances.findViewById(R.id.sumWithdrawMoney);
        // Only the currency prefix is fixed, so the check holds whatever the available amount is.
        assertTrue(available.getText().toString().startsWith("¥ "));
        assertEquals("待入账金额 ¥ 800.00", ((TextView) balances.findViewById(R.id.sumNoWithdrawMoney)).getText().toString());
        assertEquals(View.GONE, balances.findViewById(R.id.care).getVisibility());
        View withdraw = balances.findViewById(R.id.cash_drawal);
        assertTrue(withdraw.isEnabled());
        withdraw.performClick();
        Intent next = shadowOf(balances).getNextStartedActivity();
        assertEquals(CashDrawalActivity.class.getName(), next.getComponent().getClassName());
        // The money extra is the shown amount without its two-character prefix, e.g. "¥ 500.00"
        // passes "500.00".
        assertEquals(available.getText().toString(), "¥ " + next.getStringExtra("money"));
    }
}
