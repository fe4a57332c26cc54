package com.zenvanor.zenvanor.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {

    /** The app's version name (shown as "V" + name). */
    public static String packageName(Context context) {
        try {
            // Returns an empty string when the lookup fails, so callers get a string rather than
            // an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** True when an on-screen navigation bar takes part of the display. */
    public static boolean isNavigationBarExist(Activity activity) {
        // Only a difference in height counts. A bar that takes width instead, as at the side in
        // landscape, is not detected.
        return getNavigationHeight(activity) > 0;
    }

    /** Height in px of the on-screen navigation bar; 0 without one. */
    public static int getNavigationHeight(Context context) {
        return WebViewEditUtil.getVirtualBarHeigh(context);
    }
}
