/*
 * Tests paging in the follow-up list: the first page loads ten rows, a pull-up loads the remaining
 * two, and tapping a row opens its detail.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CustomerFollowListActivityTest extends AppTest {

    @Test
    public void pagesTheFollowUpsByPullingUpAndOpensOne() {
        logIn("seed-token-1002");
        CustomerFollowListActivity screen = Robolectric.buildActivity(CustomerFollowListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.myListView_goods);
        // The first page holds ten rows while the all-loaded footer stays hidden.
        waitUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals(View.GONE, screen.findViewById(R.id.listview_all_goods).getVisibility());

        ((PullToRefreshScrollView) screen.findViewById(R.id.customerfollow_scroll)).pullToRefresh(false);
        // After the pull-up the list grows to 12, and with nothing more to load the all-loaded
        // footer shows.
        waitUntil(() -> list.getAdapter().getCount() == 12);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.listview_all_goods).getVisibility());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The tapped row's id reaches the detail screen as the id extra.
        assertEquals("F2012", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
    }
}
