/*
 * Tests the forgotten-password flow from the login page: request an SMS code, read it back through
 * StubServer, pass to UpdatePasswordActivity with the mobile number, and set a new password that
 * replaces the old one for logins. The second test checks the refusals of both screens. There the
 * update screen is built straight from an intent, so its checks run without the code step.
 */
package com.zenvanor.zenvanor.android.activity.common;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.common.login.LoginActivity;
import com.zenvanor.zenvanor.android.activity.common.login.LoginActivityTest;
import com.zenvanor.zenvanor.android.activity.crm.TabCrmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordActivityTest extends AppTest {

    /**
     * Sets the text of one EditText found by id on the given screen.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The link is looked up by id, and the click is made only once that lookup returns a view.
        waitUntil(() -> login.findViewById(R.id.login_forgetPassword) != null);
        // Switches the page's login mode before the forgotten-password link is pressed.
        login.findViewById(R.id.tv_login_mode).performClick();
        login.findViewById(R.id.login_forgetPassword).performClick();
        // launch starts the intent the login screen recorded, which opens the reset screen.
        ForgetPasswordActivity forget = launch(shadowOf(login).getNextStartedActivity());
        type(forget, R.id.forgetPassword_account, "13800000004");
        View send = forget.findViewById(R.id.forgetPassword_get_verification_code);
        // The send button is already enabled once a phone number is typed.
        assertTrue(send.isEnabled());
        send.performClick();
        waitForToast("短信已经发送至13800000004");
        // StubServer.lastCode returns the code it sent to this number, so the real code is typed
        // without a fixed value.
        type(forget, R.id.forgetPassword_verification_code, StubServer.lastCode("13800000004"));
        forget.findViewById(R.id.forgetPassword_nextbut).performClick();
        // The intent for the next step carries the mobile number as the "mobile" extra.
        Intent next = waitForStart(forget);
        assertEquals("13800000004", next.getStringExtra("mobile"));

        UpdatePasswordActivity update = launch(next);
        type(update, R.id.updatePassword_password, "444000");
        type(update, R.id.updatePassword_password_twice, "444000");
        update.findViewById(R.id.updatePassword_confirmBut).performClick();
        waitForToast("重置密码成功，请登录");
        // After a successful reset the update screen closes itself.
        assertTrue(update.isFinishing());

        // The previous password 444444 must now be refused, while 444000 reaches the CRM tabs.
        LoginActivityTest.submitPassword("13800000004", "444444");
        waitForToast("用户名或密码错误");
        Intent main = waitForStart(LoginActivityTest.submitPassword("13800000004", "444000"));
        assertEquals(TabCrmActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void resetRefusesBadEntries() {
        // Built directly, with no login, since the screen's checks need none.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Pressing send with an empty number is refused with a prompt for the number.
        forget.findViewById(R.id.forgetPassword_get_verification_code).performClick();
        waitForToast("请输入手机号码");
        type(forget, R.id.forgetPassword_account, "13800000004");
        // A five-digit code fails the six-digit rule.
        type(forget, R.id.forgetPassword_verification_code, "12345");
        forget.findViewById(R.id.forgetPassword_nextbut).performClick();
        waitForToast("请输入6位数字验证码");

        // Carries the mobile and key extras that the code step would pass on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdatePasswordActivity.class)
                .putExtra("mobile", "13800000004").putExtra("key", "none");
        UpdatePasswordActivity update = launch(intent);
        // Five characters fall below the six to twenty range.
        type(update, R.id.updatePassword_password, "12345");
        type(update, R.id.updatePassword_password_twice, "12345");
        update.findViewById(R.id.updatePassword_confirmBut).performClick();
        waitForToast("请输入6-20位新密码");
        type(update, R.id.updatePassword_password, "123456");
        // Six characters each, but 123456 and 123457 differ, so the mismatch is reported.
        type(update, R.id.updatePassword_password_twice, "123457");
        update.findViewById(R.id.updatePassword_confirmBut).performClick();
        waitForToast("两次输入的密码不一致");
    }
}
