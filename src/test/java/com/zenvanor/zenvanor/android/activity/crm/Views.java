package com.zenvanor.zenvanor.android.activity.crm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Finds a view by the text a user sees: for views without an id (picker dialogs, list rows). */
public final class Views {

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
}
