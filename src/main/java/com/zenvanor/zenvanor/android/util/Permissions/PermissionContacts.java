package com.zenvanor.zenvanor.android.util.Permissions;

import android.Manifest;

/**
 * Permissions the app asks for at launch: storage, for its photo and file folders.
 */
public class PermissionContacts {

    /**
     * Both are requested together. PermissionsActivity reports granted only when every entry is
     * granted.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
