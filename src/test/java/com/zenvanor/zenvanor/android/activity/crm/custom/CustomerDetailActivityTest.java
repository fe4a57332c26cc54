/*
 * Opens the customer detail screen for seeded customers and checks what it shows and what its
 * controls start. The open, tap and confirm helpers share the detail field, so open must run first
 * in each test. tap and confirm both return the intent the screen started last; confirm returns it
 * after accepting the dialog that the button raises.
 */
package com.zenvanor.zenvanor.android.activity.crm.custom;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.OneCustomFollowActivity;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.zenvanor.zenvanor.android.activity.crm.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CustomerDetailActivityTest extends AppTest {

    /**
     * The screen under test, set by open and used by the other helpers.
     */
    private CustomerDetailActivity detail;

    private void open(String customerDataUid, String name) {
        detail = launch(new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class).putExtra("customerDataUid", customerDataUid));
        // The customer loads asynchronously; its name appearing marks the data as in.
        waitUntil(() -> text(detail, R.id.name_customer).equals(name));
    }

    private Intent tap(int id) {
        detail.findViewById(id).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    /** Taps the button, then the action button of the dialog it shows. */
    private Intent confirm(int id) {
        detail.findViewById(id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commondialog_rightbut).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void showsTheCustomerWithAddressesAndCallsTextsEditsOrFollows() {
        logIn("seed-token-1001");
        open("C1001", "陈美玲");
        assertEquals("女士 意向客户", text(detail, R.id.type_customer));
        assertEquals("客户来源：门店到访", text(detail, R.id.from_customer));
        assertEquals("沟通中", text(detail, R.id.state_follow));
        assertEquals("手机：13900000011", text(detail, R.id.tel));
        assertEquals(2, ((ListView) detail.findViewById(R.id.list_proOrAddress)).getAdapter().getCount());

        // Calling and texting each go through a confirmation dialog before the intent is started.
        Intent call = confirm(R.id.img_tel);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900000011", call.getDataString());
        // Texting uses the smsto scheme with the same number.
        assertEquals("smsto:13900000011", confirm(R.id.img_message).getDataString());

        // The edit page URL carries the account, company and customer codes as query parameters.
        assertEquals(Contacts.EDITCUSTOM + "?accountUid=U1001&companyCode=S0001&customerdataUid=C1001",
                tap(R.id.lin_right_zidingyi).getStringExtra("loadUrl"));
        Intent follows = tap(R.id.select_statefollow);
        assertEquals(OneCustomFollowActivity.class.getName(), follows.getComponent().getClassName());
        assertEquals("C1001", follows.getStringExtra("customerdataUid"));
    }

    @Test
    public void aCustomerWithoutPhoneOrAddressHidesThoseRows() {
        logIn("seed-token-1001");
        open("C1003", "刘芳");
        // C1003 has no phone and no address, so both rows are hidden rather than left empty, while
        // the WeChat id still shows.
        assertEquals(View.GONE, detail.findViewById(R.id.lin_phone).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.list_proOrAddress).getVisibility());
        assertEquals("微信：liufang88", text(detail, R.id.weixin));
    }
}
