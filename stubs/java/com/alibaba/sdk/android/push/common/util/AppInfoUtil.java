/* Stand-in for Aliyun push's AppInfoUtil (com.alibaba.sdk.android.push.common.util), not served by any
 * public registry: written from the app's calls. */
package com.alibaba.sdk.android.push.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    /** The versionName of the app's package, or null when it cannot be read. */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
