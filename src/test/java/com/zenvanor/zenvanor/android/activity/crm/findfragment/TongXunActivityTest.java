/*
 * Loads the contacts screen, checks the row count and footer text, and narrows the list by typing
 * into the search field. Tapping a match starts a dial intent only after the confirm dialog, and a
 * search that finds nobody shows the empty panel.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TongXunActivityTest extends AppTest {

    /** The company's contacts load, a search narrows them (or finds none), and a tap dials after a confirm. */
    @Test
    public void listsSearchesAndDialsTheCompanyContacts() {
        logIn("seed-token-1001");
        TongXunActivity screen = Robolectric.buildActivity(TongXunActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.manager_contact_list);
        // Four rows load; the row at index 3 carries the footer text giving the colleague count of
        // three.
        waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals("3位同事", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.textDialog)).getText().toString());

        EditText search = screen.findViewById(R.id.manager_contact_clearedit);
        search.setText("李");
        // Typing filters the list without leaving the screen, and the test waits for the count to
        // drop to two.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The click passes no view; the confirm dialog that follows shows the number to be
        // dialled.
        list.performItemClick(null, 0, 0);
        confirm("13800000002");
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        search.setText("王");
        // A search with no match shows the empty panel together with its empty-list text.
        waitUntil(() -> screen.findViewById(R.id.contact_common_listview_empty_Lin).getVisibility() == View.VISIBLE);
        assertEquals("暂无人员", ((TextView) screen.findViewById(R.id.contact_common_listview_empty_txt)).getText().toString());
    }
}
