package com.zenvanor.zenvanor.android.activity.crm;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zenvanor.zenvanor.android.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;

/** The screens' views as a user finds and uses them: texts, views by the text they show (views without an id: picker dialogs,
 * list rows), list rows, a one-field save, a signature stroke. */
public final class Views {

    /** The text of the TextView id under root (or in the screen). */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The first TextView under root showing text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The TextView showing text in the latest dialog. */
    public static TextView inDialog(String text) {
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The position of the first list row whose TextView id shows text, or -1. */
    public static int position(ListView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(text(list.getAdapter().getView(i, null, list), id))) {
                return i;
            }
        }
        return -1;
    }

    /** Waits until the list has a row whose TextView id shows text and returns its position. */
    public static int waitForPosition(ListView list, int id, String text) {
        waitUntil(() -> position(list, id, text) >= 0);
        return position(list, id, text);
    }

    /** Waits until the list has a row whose TextView id shows text and returns that row. */
    public static View waitForRow(ListView list, int id, String text) {
        return list.getAdapter().getView(waitForPosition(list, id, text), null, list);
    }

    /** Saves a screen of one text field (its title bar's right button): empty it is refused with a toast; with the text it closes with another. */
    public static void save(Activity screen, int field, String refused, String text, String done) {
        screen.findViewById(R.id.lin_right_zidingyi).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(R.id.lin_right_zidingyi).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(done, ShadowToast.getTextOfLatestToast());
    }

    /** Draws one stroke across a signature pad, as a finger does. */
    public static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 40, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 60, 35, 0));
    }
}
