/*
 * Tests the add-follow-up form; submit taps the add button and returns the latest toast, so each
 * validation failure is read from its message. The first test shows the order of the checks: title
 * first, then the customer, then the remind time. The second test fills the form through the
 * customer picker and the date dialog and submits it. It then finds the new entry both in the full
 * follow-up list and in the list for the one customer.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.Views;
import com.zenvanor.zenvanor.android.activity.crm.custom.SelectCustomsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AddFollowActivityTest extends AppTest {

    private AddFollowActivity add;

    private String submit() {
        add.findViewById(R.id.add_Follow).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void titleCustomerAndTimeAreCheckedInTurn() {
        logIn("seed-token-1001");
        add = launch(new Intent(RuntimeEnvironment.getApplication(), AddFollowActivity.class).putExtra("customerdataUid", "C1004").putExtra("customerName", "王志强"));
        ((EditText) add.findViewById(R.id.title_addFollow)).setText(" 约 ");
        assertEquals("请填写标题", submit());
        ((EditText) add.findViewById(R.id.title_addFollow)).setText("约看样板间");
        // With a title entered and the customer given in the intent, the remind time is the field
        // reported as missing.
        assertEquals("请设置提醒时间", submit());
        // A fresh screen with no extras has neither a customer nor a time, yet the customer is
        // reported, so the customer check runs before the time check.
        add = Robolectric.buildActivity(AddFollowActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.title_addFollow)).setText("约看样板间");
        assertEquals("请选择客户", submit());
    }

    @Test
    public void addsAFollowUpThatShowsInTheListsAfterwards() {
        logIn("seed-token-1001");
        add = Robolectric.buildActivity(AddFollowActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.title_addFollow)).setText("邀请参加周末促销");
        add.findViewById(R.id.selectCustomer_addFollow).performClick();
        SelectCustomsActivity select = launch(shadowOf(add).getNextStartedActivity());
        // The picker loads in the background; the row is found by the customer's name, and the
        // linear view inside the name view's parent is tapped.
        waitUntil(() -> Views.withText(select.getWindow().getDecorView(), "王志强") != null);
        ((View) Views.withText(select.getWindow().getDecorView(), "王志强").getParent()).findViewById(R.id.linear).performClick();
        // Picking a customer returns to the form with the chosen name filled in.
        assertEquals("王志强", ((TextView) add.findViewById(R.id.name_customer)).getText().toString());
        add.findViewById(R.id.selectTime_addFollow).performClick();
        Views.inDialog("确定").performClick();
        String remind = ((TextView) add.findViewById(R.id.remind_time)).getText().toString();
        // Only the length of the remind text is checked, not its value.
        assertEquals(16, remind.length());

        submit();
        // The form finishes once the save succeeds, and the success toast is read after that.
        waitUntil(() -> add.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The full follow-up list and the list for customer C1004, the one picked above, are both
        // checked for the new title.
        CustomerFollowListActivity all = Robolectric.buildActivity(CustomerFollowListActivity.class).setup().get();
        ListView rows = all.findViewById(R.id.myListView_goods);
        waitUntil(() -> Views.withText(rows, "邀请参加周末促销") != null);
        OneCustomFollowActivity one = launch(new Intent(RuntimeEnvironment.getApplication(), OneCustomFollowActivity.class).putExtra("customerdataUid", "C1004"));
        waitUntil(() -> Views.withText(one.findViewById(R.id.listview), "邀请参加周末促销") != null);
    }
}
