/*
 * Checks the customer list screen's two fragments, all customers and the dealt ones, against the
 * seeded data: their counts, which names each shows, the letter bar's touch feedback and the
 * customer code a tapped row passes on.
 */
package com.zenvanor.zenvanor.android.activity.crm.custom;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.Views;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zenvanor.zenvanor.android.activity.crm.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CustomListActivityTest extends AppTest {

    @Test
    public void listsTheCustomersByFollowStatusWithTheLetterBarAndOpensOne() {
        logIn("seed-token-1001");
        CustomListActivity list = Robolectric.buildActivity(CustomListActivity.class).setup().get();
        View all = null, deal = null;
        // Both tab fragments are attached after setup, so their root views are picked out by
        // fragment class.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomAllFragment) all = f.getView();
            if (f instanceof CustomDealFragment) deal = f.getView();
        }
        // Final copies let the wait lambda read the views.
        View allTab = all, dealTab = deal;
        waitUntil(() -> text(allTab, R.id.custom_num).equals("共5位客户") && text(dealTab, R.id.custom_num).equals("共2位客户"));
        assertNotNull(Views.withText(dealTab, "张伟"));
        // The dealt tab holds a subset: 张伟 is there and 陈美玲 is not.
        assertNull(Views.withText(dealTab, "陈美玲"));

        // the bar holds C L W Z: a touch at its middle is on W
        View bar = all.findViewById(R.id.sideBar);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f + 1, 0));
        assertEquals("W", text(all, R.id.dialog));

        ((View) Views.withText(all, "王志强").getParent()).findViewById(R.id.linear).performClick();
        assertEquals("C1004", shadowOf(list).getNextStartedActivity().getStringExtra("customerDataUid"));
    }
}
