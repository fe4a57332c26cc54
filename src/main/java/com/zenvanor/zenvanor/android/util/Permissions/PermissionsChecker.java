/*
 * Tells whether the app lacks any of a set of runtime permissions.
 */
package com.zenvanor.zenvanor.android.util.Permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {
    private Context context;

    public PermissionsChecker(Context context) {
        // Keeps the application context instead of the given one, so no activity is held.
        this.context = context.getApplicationContext();
    }

    /** True when any of the permissions is not granted. */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission; an empty array gives false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
