/*
 * Robolectric test for the customer follow-up screen. It opens the screen for customer C2001 under
 * a seeded login and waits until the status label and both lists are filled. It then changes the
 * follow status through the status dialog. The open helper also serves as the check after the
 * change: reopening must show the new status with the same row counts.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.Views;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class OneCustomFollowActivityTest extends AppTest {

    /**
     * Returns the list adapter's row count, or -1 while the list has no adapter yet, so a wait
     * condition can be polled before the data arrives.
     */
    private static int rows(OneCustomFollowActivity one, int list) {
        ListView view = one.findViewById(list);
        return view.getAdapter() == null ? -1 : view.getAdapter().getCount();
    }

    private static OneCustomFollowActivity open(String status) {
        OneCustomFollowActivity one = launch(new Intent(RuntimeEnvironment.getApplication(), OneCustomFollowActivity.class).putExtra("customerdataUid", "C2001"));
        // All three must hold together: the expected status text, 4 rows in the main list and 8 in
        // the history list.
        waitUntil(() -> ((TextView) one.findViewById(R.id.status_text)).getText().toString().equals(status)
                && rows(one, R.id.listview) == 4 && rows(one, R.id.listview_history) == 8);
        return one;
    }

    @Test
    public void listsTheCustomersFollowUpsAndChangesItsFollowStatus() {
        logIn("seed-token-1002");
        open("沟通中").findViewById(R.id.constraintLayout_status).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && Views.inDialog("已成交") != null);
        TextView dealt = Views.inDialog("已成交");
        ListView statuses = (ListView) dealt.getParent();
        // performItemClick needs both the row view and its position, so both come from the dialog
        // list that holds the "已成交" label.
        statuses.performItemClick(dealt, statuses.getPositionForView(dealt), 0);
        Views.inDialog("确定").performClick();
        waitForToast("修改成功");
        // Reopening the screen proves the new status was stored, not only drawn on the old screen.
        open("已成交");
    }
}
