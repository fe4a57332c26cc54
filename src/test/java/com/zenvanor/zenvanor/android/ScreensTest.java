/*
 * Checks that screens render visibly. Each test opens activities and, where content comes from the
 * network, waits for it; it then lays out the window at 1080x1920 and walks the view tree. unseen
 * drives the check, collect visits each visible view and flags interactive or text-bearing ones
 * that have no size or nothing to show, and shows decides what counts as showing. assertSeen
 * passes only on an empty list, and each flagged view is reported by its resource name or, without
 * an id, by its class name.
 */
package com.zenvanor.zenvanor.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.zenvanor.zenvanor.android.activity.common.ChangePasswordActivity;
import com.zenvanor.zenvanor.android.activity.common.ForgetPasswordActivity;
import com.zenvanor.zenvanor.android.activity.common.GuidanceActivity;
import com.zenvanor.zenvanor.android.activity.common.LaunchActivity;
import com.zenvanor.zenvanor.android.activity.common.login.LoginActivity;
import com.zenvanor.zenvanor.android.activity.crm.CrmDataActivity;
import com.zenvanor.zenvanor.android.activity.crm.Crm_Custom_SearchActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.CustomListActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.ManagerAddressActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.AddFollowActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.GenjinTixingActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.AddProductActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailActivity;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs' screens as a user sees them at phone size (1080x1920): each visible view that the code makes clickable,
 * each input and each filled text has a width and a height, and each control or input shows a word, a hint or an image.
 */
public class ScreensTest extends AppTest {

    /** The views of the screen that a user can't see or can't tell apart, by id. */
    private static List<String> unseen(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Measuring and laying out the decor view with exact sizes gives every view a width and
        // height at phone size, which collect then checks.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View v, List<String> found) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden children
        // are never flagged.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean filled = v instanceof TextView && ((TextView) v).getText().length() > 0;
        // A view is checked if it is clickable, an input, or a TextView with text. It is flagged
        // when its width or height is 0, or when shows finds nothing in it.
        if ((v.isClickable() || v instanceof EditText || filled) && (v.getWidth() == 0 || v.getHeight() == 0 || !shows(v))) {
            // Views without a positive id are named by their class, since getResourceEntryName
            // needs a real resource id.
            found.add(v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    /** Whether the view shows something of its own or through a child: a text or hint, an image, a background, a list or a page. */
    private static boolean shows(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView) {
            // A hint counts, so an empty input with a hint passes. Because && binds tighter than
            // ||, the hint's length is read only when the hint is non-null.
            return ((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null && ((TextView) v).getHint().length() > 0;
        }
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() != null || v.getBackground() != null;
        }
        // Lists, web views, views with a background and any view that is not a ViewGroup all count
        // as showing. Only a plain ViewGroup without a background depends on its children.
        if (v instanceof AdapterView || v instanceof WebView || v.getBackground() != null || !(v instanceof ViewGroup)) {
            return true;
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        // A ViewGroup whose children all show nothing, such as an empty clickable frame, ends up
        // here and is reported.
        return false;
    }

    private static void assertSeen(Activity screen) {
        assertEquals(screen.getClass().getSimpleName(), new ArrayList<String>(), unseen(screen));
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void accountScreensShowTheirInputsAndButtons() {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("111111");
        assertSeen(login);
        assertSeen(open(ForgetPasswordActivity.class));
        logIn("seed-token-1001");
        assertSeen(open(ChangePasswordActivity.class));
    }

    @Test
    public void homeTabsAndCustomerRowsShow() {
        storeLogin("seed-token-1001");
        Activity tabs = launch(waitForStart(open(LaunchActivity.class)));
        // Waits until the list has rows from the server, so the check sees filled rows rather than
        // an empty list.
        waitUntil(() -> ((ListView) tabs.findViewById(R.id.ls_visitors)).getAdapter().getCount() > 0);
        assertSeen(tabs);
        CustomListActivity customers = open(CustomListActivity.class);
        waitUntil(() -> ((TextView) customers.findViewById(R.id.custom_num)).getText().length() > 0);
        assertSeen(customers);
        assertSeen(open(Crm_Custom_SearchActivity.class));
    }

    @Test
    public void followUpReportAndOrderScreensShowTheirRowsAndFigures() {
        logIn("seed-token-1001");
        assertSeen(launch(new Intent(RuntimeEnvironment.getApplication(), AddFollowActivity.class)
                .putExtra("customerdataUid", "C1004").putExtra("customerName", "王志强")));
        CrmDataActivity data = open(CrmDataActivity.class);
        waitUntil(() -> ((TextView) data.findViewById(R.id.chengjiaojine_gongsi)).getText().length() > 0);
        assertSeen(data);
        assertSeen(launch(new Intent(RuntimeEnvironment.getApplication(), CrmOrderDetailActivity.class)
                .putExtra("loadUrl", Contacts.CRMORDERDETAIL + "order_code=DD1003").putExtra("orderCode", "DD1003")));
        assertSeen(open(AddProductActivity.class));
        // The hand-over screen below is opened while logged in with a second seed token.
        logIn("seed-token-1002");
        GenjinTixingActivity handOvers = launch(new Intent(RuntimeEnvironment.getApplication(), GenjinTixingActivity.class)
                .putExtra("titlename", "订单转接"));
        waitUntil(() -> ((ListView) handOvers.findViewById(R.id.mylistview)).getAdapter().getCount() > 0);
        assertSeen(handOvers);
    }

    @Test
    public void guidePagesAndTheAddressPickersNewAddressRowShow() {
        GuidanceActivity guide = open(GuidanceActivity.class);
        ViewPager pages = guide.findViewById(R.id.guidance_viewPaper);
        // Selecting page 1 without animation keeps pages 0, 1 and 2 attached under ViewPager's
        // default off-screen limit of one, and the count of 3 below relies on that.
        pages.setCurrentItem(1, false);
        assertSeen(guide);
        assertEquals(3, pages.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertTrue("guide page view " + i, shows(pages.getChildAt(i)));
        }
        logIn("seed-token-1001");
        ManagerAddressActivity addresses = launch(new Intent(RuntimeEnvironment.getApplication(), ManagerAddressActivity.class)
                .putExtra("customerdataUid", "C1001").putExtra("orderCode", "DD1001").putExtra("addressCode", "A1001"));
        ListView list = addresses.findViewById(R.id.managerAddress_Listview);
        // Waits for three rows; the third (index 2) is the new-address row checked below.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        assertSeen(addresses);
        View footer = list.getChildAt(2);
        assertTrue(footer.getHeight() > 0 && shows(footer));
        // Clicking position 2 must start the page whose loadUrl carries createUid=U1001 and the
        // customerdataUid passed in this intent.
        list.performItemClick(footer, 2, 2);
        assertEquals(Contacts.CREATEADDRESS + "?createUid=U1001&customerdataUid=C1001",
                shadowOf(addresses).getNextStartedActivity().getStringExtra("loadUrl"));
    }
}
