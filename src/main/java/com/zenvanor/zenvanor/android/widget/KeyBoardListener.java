package com.zenvanor.zenvanor.android.widget;

import android.app.Activity;

/**
 * Keeps the page above the soft keyboard; the same fix as AndroidBug5497Workaround.
 */
public class KeyBoardListener {

    public static void assistActivity(Activity activity) {
        // The same rule applies here: call after setContentView.
        AndroidBug5497Workaround.assistActivity(activity);
    }
}
