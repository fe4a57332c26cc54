/*
 * Checks the article screen, whose WebView page talks to the app through the kfxt bridge. An image
 * call opens the picture pager with the image's address, and a message call opens the message
 * editor. The message written there is then looked up after logging in as another user, using
 * LeaveMessActivityTest's helpers, so the flow crosses both logins.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.widget.PhotoZoom.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class KnowDetailActivityTest extends AppTest {

    /** A reader writes a message on an article (an empty one is refused); its author then receives it. Its pictures open in the pager. */
    @Test
    public void writesAMessageTheAuthorReceives() {
        Application app = RuntimeEnvironment.getApplication();
        logIn("seed-token-1002");
        KnowDetailActivity know = launch(new Intent(app, KnowDetailActivity.class)
                .putExtra("loadUrl", "http://staticdfx.appvendor.example/knowledge/K001.html").putExtra("title", "全屋定制选材指南").putExtra("cid", "K001"));
        KnowDetailActivity.Js page = (KnowDetailActivity.Js) shadowOf((WebView) know.findViewById(R.id.know_webView)).getJavascriptInterface("kfxt");

        // imageBrowse takes a JSON object; its src field becomes the first entry of the pager's
        // image_urls list.
        page.imageBrowse("{\"src\":\"http://staticdfx.appvendor.example/knowledge/board.jpg\"}");
        Intent pager = shadowOf(know).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals("http://staticdfx.appvendor.example/knowledge/board.jpg", pager.getStringArrayListExtra("image_urls").get(0));

        page.writeMessage();
        EidtLeaveMessActivity edit = launch(shadowOf(know).getNextStartedActivity());
        // Submitting while the field is still empty only shows a toast and leaves the editor open.
        edit.findViewById(R.id.common_title_right).performClick();
        assertEquals("请填写留言", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_leave_message)).setText("踢脚线有推荐吗？");
        edit.findViewById(R.id.common_title_right).performClick();
        // The test waits until the editor finishes, which marks a successful send, instead of
        // checking right after the click.
        waitUntil(edit::isFinishing);

        // Logging in as the other user switches to the receiving side; a fresh message screen
        // loads the received messages, where the new one shows as unanswered.
        logIn("seed-token-1001");
        LeaveMessActivity received = Robolectric.buildActivity(LeaveMessActivity.class).setup().get();
        assertEquals("未回复", LeaveMessActivityTest.status(received, LeaveMessActivityTest.row(received, "踢脚线有推荐吗？")));
    }
}
