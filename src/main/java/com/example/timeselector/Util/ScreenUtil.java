/*
 * Lazily created singleton that reports the display width in pixels, read through the application
 * context.
 */
package com.example.timeselector.Util;

import android.content.Context;

public class ScreenUtil {
    private static ScreenUtil instance;
    private Context context;

    private ScreenUtil(Context context) {
        // Keeps the application context, so the singleton holds no caller's activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
