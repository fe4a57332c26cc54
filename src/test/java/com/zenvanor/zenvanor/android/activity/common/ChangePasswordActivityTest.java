/*
 * Drives the change-password screen through submit, which logs in, fills the old, new and repeat
 * fields and presses the button. The tests then check the toast, whether the screen closes, the
 * password kept in PreferencesUtils, and a later login with the new password. The refusal test
 * edits the same open screen between presses, so each press meets exactly one failing check.
 */
package com.zenvanor.zenvanor.android.activity.common;

import android.content.Intent;
import android.widget.EditText;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.common.login.LoginActivityTest;
import com.zenvanor.zenvanor.android.activity.crm.TabCrmActivity;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChangePasswordActivityTest extends AppTest {

    /** Logged in as 13800000005, fills the three fields and presses 确定. */
    private static ChangePasswordActivity submit(String old, String password, String again) {
        // logIn comes before the activity is built so the screen starts with that session; in the
        // success case the old entry 555555 is accepted, so it is this account's current password.
        logIn("seed-token-1005");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.changePassword_oldpassword)).setText(old);
        ((EditText) screen.findViewById(R.id.changePassword_newpassword)).setText(password);
        ((EditText) screen.findViewById(R.id.changePassword_newpasswordtwice)).setText(again);
        // The click only starts the change, and callers wait for its outcome themselves.
        screen.findViewById(R.id.changePassword_submit).performClick();
        return screen;
    }

    @Test
    public void changedPasswordIsKeptAndLogsIn() {
        ChangePasswordActivity screen = submit("555555", "555000", "555000");
        waitForToast("重置密码成功");
        // After success the screen finishes itself rather than staying open.
        assertTrue(screen.isFinishing());
        // The stored login must carry the new password, or a later login from preferences would
        // still use 555555.
        LoginBean saved = (LoginBean) new PreferencesUtils(RuntimeEnvironment.getApplication()).getLoginObject();
        assertEquals("555000", saved.getPassword());

        // The new password must also pass the ordinary login page, which then starts the CRM tabs.
        Intent main = waitForStart(LoginActivityTest.submitPassword("13800000005", "555000"));
        assertEquals(TabCrmActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void changeRefusesBadEntriesAndAWrongOldPassword() {
        // With all three entries 666666 the new password equals the old entry, and that refusal
        // comes before the wrong old password is noticed, which only appears at the last press.
        ChangePasswordActivity screen = submit("666666", "666666", "666666");
        waitForToast("新密码不能与原密码相同");
        ((EditText) screen.findViewById(R.id.changePassword_newpasswordtwice)).setText("777777");
        ((EditText) screen.findViewById(R.id.changePassword_newpassword)).setText("777778");
        screen.findViewById(R.id.changePassword_submit).performClick();
        waitForToast("两次输入的密码不一致");
        ((EditText) screen.findViewById(R.id.changePassword_newpassword)).setText("777777");
        // The entries now agree and differ from the old one, so the only fault left is the old
        // password 666666, which the account refuses.
        screen.findViewById(R.id.changePassword_submit).performClick();
        waitForToast("原密码错误");
    }
}
