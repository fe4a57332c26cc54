/*
 * Checks withdrawing from the balance for three seeded users: a typed amount, the whole balance at
 * once, and code requests that are refused. The helpers follow the screen's order. First an SMS
 * code is asked for, and the stub server records it per phone number so the test can read it back.
 * Then the code is entered and submitted, and the balance screen is reopened afterwards to see the
 * result.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.IApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CashDrawalActivityTest extends AppTest {

    private static CashDrawalActivity open(String money) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), CashDrawalActivity.class).putExtra("money", money));
    }

    /**
     * Waits for the sent toast before reading, so the stub server already holds the code for the
     * logged-in user's phone.
     */
    private static String requestCode(CashDrawalActivity cash) {
        cash.findViewById(R.id.get_VerificationCode).performClick();
        waitForToast("发送验证码成功");
        return StubServer.lastCode(cash.loginBean.getUserPhone());
    }

    private static void submit(CashDrawalActivity cash, String code) {
        ((EditText) cash.findViewById(R.id.edit_verificationCode)).setText(code);
        cash.findViewById(R.id.cash_drawal).performClick();
    }

    private static String available(BalancesActivity balances) {
        return ((TextView) balances.findViewById(R.id.sumWithdrawMoney)).getText().toString();
    }

    /** Pay channel 0: the amount is typed; 0, an amount over the balance and a wrong code are refused. */
    @Test
    public void withdrawsATypedAmount() {
        logIn("seed-token-1003");
        BalancesActivity balances = BalancesActivityTest.openBalances();
        // Dropping the two-character prefix leaves the number, e.g. "¥ 523.40" gives 523.40.
        BigDecimal before = new BigDecimal(available(balances).substring(2));
        balances.findViewById(R.id.cash_drawal).performClick();
        CashDrawalActivity cash = launch(shadowOf(balances).getNextStartedActivity());
        EditText amount = cash.findViewById(R.id.edit_money);
        // Each pair is an input and the toast it must raise; empty and 0.00 count as zero, 99999
        // exceeds the balance.
        for (String[] refused : new String[][]{{"", "提现金额不可为0"}, {"0.00", "提现金额不可为0"}, {"99999", "提现金额超限"}}) {
            amount.setText(refused[0]);
            cash.findViewById(R.id.cash_drawal).performClick();
            assertEquals(refused[1], ShadowToast.getTextOfLatestToast());
        }
        amount.setText("100");
        String code = requestCode(cash);
        // Sends a code sure to differ from the real one: 111111 if the real one is 000000, else
        // 000000.
        submit(cash, "000000".equals(code) ? "111111" : "000000");
        waitForToast("验证码输入错误");
        submit(cash, code);
        CashDreaalSuccessActivity success = launch(waitForStart(cash));
        assertEquals("成功提现￥100至银行账户", ((TextView) success.findViewById(R.id.text_success)).getText().toString());
        // BigDecimal subtraction keeps the two decimals, so 523.40 before gives "¥ 423.40" after,
        // matching the screen's format.
        assertEquals("¥ " + before.subtract(new BigDecimal("100")), available(BalancesActivityTest.openBalances()));
    }

    /** Pay channel 1: the whole balance is withdrawn; the balance screen then shows 0 and withdrawing is off. */
    @Test
    public void withdrawsTheWholeBalance() {
        logIn("seed-token-1001");
        BalancesActivity balances = BalancesActivityTest.openBalances();
        balances.findViewById(R.id.cash_drawal).performClick();
        CashDrawalActivity cash = launch(shadowOf(balances).getNextStartedActivity());
        // For this user the amount cannot be typed; the whole balance is taken.
        assertFalse(cash.findViewById(R.id.edit_money).isEnabled());
        submit(cash, requestCode(cash));
        assertEquals(CashDreaalSuccessActivity.class.getName(), waitForStart(cash).getComponent().getClassName());
        BalancesActivity after = BalancesActivityTest.openBalances();
        assertEquals("¥ 0.00", available(after));
        assertFalse(after.findViewById(R.id.cash_drawal).isEnabled());
    }

    /** No code can be asked for over the SMS quota, with a balance not above the 1 yuan fee, or without a phone. */
    @Test
    public void refusesTheCode() {
        logIn("seed-token-1002");
        // For this user the quota toast comes on opening, without a tap.
        View getCode = open("500").findViewById(R.id.get_VerificationCode);
        waitForToast("获取验证码次数已超过限制");
        assertFalse(getCode.isEnabled());
        logIn("seed-token-1001");
        // 0.80 is below the 1 yuan fee, so the button goes disabled once the screen has checked
        // it.
        View belowFee = open("0.80").findViewById(R.id.get_VerificationCode);
        waitUntil(() -> !belowFee.isEnabled());
        ((IApplication) RuntimeEnvironment.getApplication()).getLoginBean().setUserPhone(null);
        open("500").findViewById(R.id.get_VerificationCode).performClick();
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
