/*
 * Exercises the two pages of the login activity. LoginFragment20200109 handles password and
 * SMS-code login, and RegisterFragment20200109 handles registration. Helpers open the activity,
 * find a page's view by fragment type and type into fields; submitPassword is public so other
 * tests can log in through the real page. Tests check refusals by their toasts, the agreement
 * dialogs, where a successful login or registration goes, what IApplication and PreferencesUtils
 * hold afterwards, that leaving mid-login leaves no login, and the protocol links.
 */
package com.zenvanor.zenvanor.android.activity.common.login;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.IApplication;
import com.zenvanor.zenvanor.android.activity.common.B2BPurchaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.TabCrmActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.ShareWebActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    static LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs work posted during setup so that page() finds the fragments in place.
        ShadowLooper.idleMainLooper();
        return login;
    }

    static View page(LoginActivity login, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that type; if none is present it throws an
        // AssertionError naming the type, so a missing page fails the test clearly.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Opens the login page in password mode with the agreement ticked, and presses 登录 with these entries. */
    public static LoginActivity submitPassword(String phone, String password) {
        // Each call opens a new login activity, so earlier entries do not carry over.
        LoginActivity login = open();
        View page = page(login, LoginFragment20200109.class);
        // Switches the page into password mode; without this click it starts in code mode, as the
        // SMS test types its code into login_password without switching.
        page.findViewById(R.id.tv_login_mode).performClick();
        ((CheckBox) page.findViewById(R.id.cb_agree)).setChecked(true);
        type(page, R.id.login_account, phone);
        type(page, R.id.login_password, password);
        // No wait here, so callers check the outcome themselves.
        page.findViewById(R.id.login_but).performClick();
        return login;
    }

    @Test
    public void passwordLoginAfterTheAgreementDialogOpensTheCrmTabs() {
        LoginActivity login = open();
        View page = page(login, LoginFragment20200109.class);
        page.findViewById(R.id.tv_login_mode).performClick();
        type(page, R.id.login_account, "13800000002");
        type(page, R.id.login_password, "22222");
        // A five-character password keeps the button disabled, and the sixth character enables it.
        assertFalse(page.findViewById(R.id.login_but).isEnabled());
        type(page, R.id.login_password, "222222");
        assertTrue(page.findViewById(R.id.login_but).isEnabled());
        // The agreement box is not ticked, so the press brings up the agreement dialog and confirm
        // accepts it before the login goes ahead.
        page.findViewById(R.id.login_but).performClick();
        confirm("登录即代表同意");

        Intent next = waitForStart(login);
        assertEquals(TabCrmActivity.class.getName(), next.getComponent().getClassName());
        // This account's login reports role 2 to the CRM tabs.
        assertEquals(2, next.getIntExtra("role", 0));
        IApplication app = (IApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.hasLogin());
        assertEquals("U1002", app.getLoginBean().getUid());
        // The same uid is held both in the application and in the stored preferences.
        assertEquals("U1002", ((LoginBean) new PreferencesUtils(app).getLoginObject()).getUid());
    }

    /** Leaving the login page while the login is on its way runs none of its answers. */
    @Test
    public void leavingDuringTheLoginRunsNoneOfItsAnswers() {
        // Keeps the controller so the test can drive the activity through its lifecycle after the
        // press.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowLooper.idleMainLooper();
        View page = page(controller.get(), LoginFragment20200109.class);
        page.findViewById(R.id.tv_login_mode).performClick();
        ((CheckBox) page.findViewById(R.id.cb_agree)).setChecked(true);
        type(page, R.id.login_account, "13800000002");
        type(page, R.id.login_password, "222222");
        page.findViewById(R.id.login_but).performClick();
        // Destroys the activity right after the press, before the answer can arrive.
        controller.pause().stop().destroy();
        // Polls until two seconds of wall time have passed, giving any late answer room to land;
        // hasLogin must still be false afterwards.
        long end = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertFalse(((IApplication) RuntimeEnvironment.getApplication()).hasLogin());
    }

    @Test
    public void passwordLoginRefusesBadEntriesAndShowsTheServerMessage() {
        // A number that starts with 2 fails the phone-format check.
        LoginActivity login = submitPassword("23800000002", "222222");
        waitForToast("请输入正确的手机号码");
        View page = page(login, LoginFragment20200109.class);
        type(page, R.id.login_account, "13800000002");
        // Twenty-one characters exceed the twenty-character limit.
        type(page, R.id.login_password, "123456789012345678901");
        page.findViewById(R.id.login_but).performClick();
        waitForToast("请输入6-20位密码");
        // A well-formed but wrong password reaches the server, and its message is shown.
        type(page, R.id.login_password, "999999");
        page.findViewById(R.id.login_but).performClick();
        waitForToast("用户名或密码错误");
        assertFalse(((IApplication) RuntimeEnvironment.getApplication()).hasLogin());
    }

    @Test
    public void smsCodeLoginOpensTheB2bShop() {
        LoginActivity login = open();
        View page = page(login, LoginFragment20200109.class);
        ((CheckBox) page.findViewById(R.id.cb_agree)).setChecked(true);
        type(page, R.id.login_account, "13800000003");
        page.findViewById(R.id.tv_get_yzm).performClick();
        waitForToast("短信验证码已经发送至13800000003");
        // After a send, the get-code view stops taking clicks.
        assertFalse(page.findViewById(R.id.tv_get_yzm).isClickable());
        String code = StubServer.lastCode("13800000003");
        // Types a six-digit code sure to be wrong: if the real code is 000000 it types 000001,
        // otherwise 000000.
        type(page, R.id.login_password, code.equals("000000") ? "000001" : "000000");
        page.findViewById(R.id.login_but).performClick();
        waitForToast("验证码错误");
        type(page, R.id.login_password, code);
        page.findViewById(R.id.login_but).performClick();

        Intent next = waitForStart(login);
        assertEquals(B2BPurchaseActivity.class.getName(), next.getComponent().getClassName());
        // The shop is opened with the Contacts.B2B address as its "url" extra.
        assertEquals(Contacts.B2B, next.getStringExtra("url"));
    }

    @Test
    public void registerLogsTheNewUserIn() {
        LoginActivity login = open();
        // The register page is found without any switching, so both pages are present once the
        // activity opens.
        View page = page(login, RegisterFragment20200109.class);
        type(page, R.id.et_phone, "13900000001");
        page.findViewById(R.id.tv_get_yzm).performClick();
        waitForToast("短信已经发送至13900000001");
        type(page, R.id.et_yzm, StubServer.lastCode("13900000001"));
        type(page, R.id.et_yqm, "ZV01");
        page.findViewById(R.id.login_but).performClick();
        // Registering without ticking the agreement brings up the register agreement dialog, which
        // confirm accepts.
        confirm("注册即代表同意");

        Intent next = waitForStart(login);
        assertEquals(B2BPurchaseActivity.class.getName(), next.getComponent().getClassName());
        // The new user is logged in under the registered phone number.
        assertEquals("13900000001", ((IApplication) RuntimeEnvironment.getApplication()).getLoginBean().getUserPhone());
    }

    @Test
    public void registerRefusesAKnownPhoneAndIncompleteEntries() {
        LoginActivity login = open();
        View page = page(login, RegisterFragment20200109.class);
        TextView getCode = page.findViewById(R.id.tv_get_yzm);
        type(page, R.id.et_phone, "13800000001");
        getCode.performClick();
        waitForToast("手机号已存在，请直接登录");
        // When a known number is refused, the view keeps its starting label and stays clickable,
        // so no send state begins.
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        ((CheckBox) page.findViewById(R.id.cb_agree)).setChecked(true);
        // With the agreement ticked, the first refusal is the empty code.
        page.findViewById(R.id.login_but).performClick();
        waitForToast("请输入验证码");
        type(page, R.id.et_yzm, "12345");
        page.findViewById(R.id.login_but).performClick();
        // A five-digit code is refused before the invitation code is checked.
        waitForToast("验证码不正确");
        type(page, R.id.et_yzm, "123456");
        page.findViewById(R.id.login_but).performClick();
        waitForToast("请输入邀请码");
        type(page, R.id.et_yqm, "ZV01");
        page.findViewById(R.id.login_but).performClick();
        // With every field filled, the known number is refused again, this time on submit.
        waitForToast("手机号已存在，请直接登录");
    }

    @Test
    public void protocolLinksOpenTheirPages() {
        LoginActivity login = open();
        // Each link must open ShareWebActivity loading its Contacts address; a fresh page view is
        // found for each call.
        assertEquals(Contacts.VIP_SERVER_PROTOCOL, openedPage(login, page(login, LoginFragment20200109.class), R.id.tv_hyfwxy));
        assertEquals(Contacts.CONCEAL_INDEX, openedPage(login, page(login, LoginFragment20200109.class), R.id.tv_yszc));
        assertEquals(Contacts.USER_REGISTER_PROTOCOL, openedPage(login, page(login, RegisterFragment20200109.class), R.id.tv_yhzcxy));
    }

    /** Clicks the link and returns the address the web page it opens loads. */
    private String openedPage(LoginActivity login, View page, int link) {
        page.findViewById(link).performClick();
        // getNextStartedActivity takes the intent off the recorded queue, so each call sees only
        // the one its own click started.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ShareWebActivity.class.getName(), next.getComponent().getClassName());
        ShareWebActivity web = launch(next);
        // The address is read from the WebView's shadow as the last URL it loaded.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
