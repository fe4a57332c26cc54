/* Stand-in for XXPermissions' Permission (com.hjq.permissions), not served by any registry (JitPack
 * only): written from the app's calls. */
package com.hjq.permissions;

import android.Manifest;

public final class Permission {
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    private Permission() {
    }
}
