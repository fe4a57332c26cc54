package com.zenvanor.zenvanor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import com.zenvanor.zenvanor.android.activity.common.LaunchActivity;
import com.zenvanor.zenvanor.android.util.SPUtil;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app runs under Robolectric against the stand-in server, which starts before
 * http.Contacts reads its address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        // Runs once per test class, before any activity is built and sends requests.
        StubServer.start();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, as network answers arrive. */
    public static void waitUntil(BooleanSupplier condition) {
        // Fails after 15 seconds of real time rather than hanging the build.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling 100ms of looper time runs delayed posts. The short real sleep lets network
            // threads deliver their answers.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more pass runs whatever was posted together with the change that met the condition.
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the latest toast shows the text. */
    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The title of the app's latest dialog (CommonDialog), or null while none shows one. */
    public static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null both when no dialog was shown and when the latest dialog has no CommonDialog title
        // view.
        TextView title = dialog == null ? null : dialog.findViewById(R.id.commondialog_title);
        return title == null ? null : title.getText().toString();
    }

    /** Presses the right button of the app's latest dialog after checking its question. */
    public static void confirm(String question) {
        assertEquals(question, dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.commondialog_rightbut).performClick();
    }

    /** Stores a token as a past login did, past the first-launch guide. */
    public static void storeLogin(String token) {
        // false marks the first-launch guide as already seen.
        SPUtil.put(RuntimeEnvironment.getApplication(), "VERSION_470_FIRST", false);
        SPUtil.put(RuntimeEnvironment.getApplication(), "ACCESS_TOKEN", token);
    }

    /** Logs in as the app starts with a stored token: LaunchActivity loads the user info (the app's LoginBean). */
    public static void logIn(String token) {
        storeLogin(token);
        waitForStart(Robolectric.buildActivity(LaunchActivity.class).setup().get());
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent waitForStart(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in an array the
        // lambda can assign.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity an intent names, resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // Only works for explicit intents; an implicit one has no component.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
