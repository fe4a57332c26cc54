/*
 * Opens the bank account screen from the balance screen and checks the seeded account number, type
 * and bank.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BankManagerActivityTest extends AppTest {

    @Test
    public void showsTheBankAccount() {
        logIn("seed-token-1001");
        BalancesActivity balances = BalancesActivityTest.openBalances();
        balances.findViewById(R.id.bank_management).performClick();
        BankManagerActivity bank = launch(shadowOf(balances).getNextStartedActivity());
        TextView number = bank.findViewById(R.id.account_number);
        // The fields fill after a request, so the number having any text marks the load as done;
        // the other two are then read without waiting.
        waitUntil(() -> number.length() > 0);
        assertEquals("6200000000001234", number.getText().toString());
        assertEquals("对公账户", ((TextView) bank.findViewById(R.id.account_type)).getText().toString());
        assertEquals("示例银行广州支行", ((TextView) bank.findViewById(R.id.opening_bank)).getText().toString());
    }
}
