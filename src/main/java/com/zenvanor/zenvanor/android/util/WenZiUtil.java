package com.zenvanor.zenvanor.android.util;

import android.app.Activity;

/**
 * Sizes taken from the 750 px wide design, scaled to the screen's width in px.
 */
public class WenZiUtil {
    private static final float DESIGN_WIDTH = 750f;

    public static int getFontSize(Activity activity, int designSize) {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // A design size of 28 on a 1080 px wide screen gives round(40.32) = 40. The result is
        // never below 1.
        return Math.max(1, Math.round(designSize * screenWidth / DESIGN_WIDTH));
    }
}
