/*
 * Tests the follow-up detail screen, opened by id; open waits until the loaded title matches, so
 * later checks see the fetched record. One test marks a follow-up done and then undoes it, and
 * only the undo asks for confirmation. It then deletes the record and reopens its id to get the
 * not-found toast. The other test edits the title in the edit screen and reopens the record to see
 * the change.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zenvanor.zenvanor.android.activity.crm.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CustomerFollowDetailActivityTest extends AppTest {

    private CustomerFollowDetailActivity detail;

    private void open(String id, String title) {
        detail = launch(new Intent(RuntimeEnvironment.getApplication(), CustomerFollowDetailActivity.class).putExtra("id", id));
        waitUntil(() -> text(detail, R.id.title_FollowDetail).equals(title));
    }

    @Test
    public void marksDoneUndoesAfterAConfirmAndDeletes() {
        logIn("seed-token-1001");
        open("F1003", "确认合同细节");
        assertEquals("李建国", text(detail, R.id.name_customerDetail));
        assertEquals("标记完成", text(detail, R.id.sign_Follow));
        // Marking done needs no confirmation, and the done time becomes visible.
        detail.findViewById(R.id.lin_sign).performClick();
        waitUntil(() -> text(detail, R.id.sign_Follow).equals("已完成"));
        assertEquals("已标记完成", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sign_Follow_time).getVisibility());

        // Undoing the mark asks for confirmation first.
        detail.findViewById(R.id.lin_sign).performClick();
        confirm("请确认是否取消标记完成");
        waitUntil(() -> text(detail, R.id.sign_Follow).equals("标记完成"));

        detail.findViewById(R.id.del_Follow).performClick();
        // The delete dialog is answered by pressing its right button directly rather than through
        // confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.commondialog_rightbut).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Reopening the deleted id gives an error toast instead of a record.
        launch(new Intent(RuntimeEnvironment.getApplication(), CustomerFollowDetailActivity.class).putExtra("id", "F1003"));
        waitForToast("跟进记录不存在");
    }

    @Test
    public void editsTheFollowUp() {
        logIn("seed-token-1001");
        open("F1005", "预约上门量尺");
        detail.findViewById(R.id.lin_right_zidingyi).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals("C1005", edit.getStringExtra("customerdataUid"));
        EditFollowActivity editor = launch(edit);
        ((EditText) editor.findViewById(R.id.title_FollowDetail)).setText("上门量尺改到周六");
        // In the editor, the sign_Follow id belongs to the save button.
        editor.findViewById(R.id.sign_Follow).performClick();
        waitUntil(editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Reopening and waiting for the new title shows the edit was stored.
        open("F1005", "上门量尺改到周六");
    }
}
