/*
 * Tests the received-messages screen and provides two static helpers that KnowDetailActivityTest
 * also uses. row polls the list adapter until a message with the given content appears and returns
 * its index, and status builds that row's view to read its status text. The test replies through
 * the editor opened by tapping a row. It hands the editor's result back to the list by hand, then
 * builds a new screen to check that the reply was kept.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.LeavePageBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LeaveMessActivityTest extends AppTest {

    /** Opens the received messages and waits for the row whose content is given; returns its position. */
    static int row(LeaveMessActivity screen, String content) {
        ListView list = screen.findViewById(R.id.common_listview);
        // A one-element array lets the lambda record the index, because a captured local must stay
        // effectively final; -1 means no match yet.
        int[] found = {-1};
        waitUntil(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (content.equals(((LeavePageBean) list.getAdapter().getItem(i)).getContent())) {
                    // The assignment inside the return stores the index, and since i is never
                    // negative the comparison is always true, ending the wait.
                    return (found[0] = i) >= 0;
                }
            }
            return false;
        });
        return found[0];
    }

    static String status(LeaveMessActivity screen, int row) {
        ListView list = screen.findViewById(R.id.common_listview);
        // Asks the adapter for a fresh view of the row with no convertView, so the text reflects
        // the adapter's current data.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.leave_message_item_status)).getText().toString();
    }

    /** An unanswered message is answered (an empty reply is refused); it then shows as answered, also after a reload. */
    @Test
    public void repliesToAReceivedMessage() {
        logIn("seed-token-1001");
        LeaveMessActivity screen = Robolectric.buildActivity(LeaveMessActivity.class).setup().get();
        int row = row(screen, "衣柜板材怎么选？");
        assertEquals("未回复", status(screen, row));
        ((ListView) screen.findViewById(R.id.common_listview)).performItemClick(null, row, 0);
        ShadowActivity.IntentForResult reply = shadowOf(screen).getNextStartedActivityForResult();
        EidtLeaveMessActivity edit = launch(reply.intent);
        assertEquals("全屋定制选材指南", ((TextView) edit.findViewById(R.id.leave_mess_title)).getText().toString());

        edit.findViewById(R.id.common_title_right).performClick();
        assertEquals("请填写回复", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_leave_message)).setText("推荐E0级颗粒板");
        edit.findViewById(R.id.common_title_right).performClick();
        waitUntil(edit::isFinishing);
        // Robolectric does not deliver an activity result by itself, so the editor's result code
        // and data are passed to the list screen before its row is read again.
        shadowOf(screen).receiveResult(reply.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("已回复", status(screen, row));

        // A newly built screen loads the messages again, showing that the reply was stored and not
        // only changed in the open list.
        LeaveMessActivity reloaded = Robolectric.buildActivity(LeaveMessActivity.class).setup().get();
        assertEquals("已回复", status(reloaded, row(reloaded, "衣柜板材怎么选？")));
    }
}
