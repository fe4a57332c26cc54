/*
 * Asks for runtime permissions for a caller. startActivityForResult passes the permission names as
 * an extra, and onCreate asks the system only when at least one of them is missing; otherwise it
 * returns PERMISSIONS_GRANTED at once. After the system dialog, the result code comes from the
 * live permission state rather than from grantResults, and the activity finishes.
 */
package com.zenvanor.zenvanor.android.util.Permissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.zenvanor.zenvanor.android.activity.base.BaseActivity;

/**
 * 申请运行时权限；全部授予时返回 0，否则返回 1
 */
public class PermissionsActivity extends BaseActivity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    private static final String EXTRA_PERMISSIONS = "permissions";
    private String[] permissions;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (new PermissionsChecker(this).lacksPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 0);
        } else {
            setResult(PERMISSIONS_GRANTED);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks this.permissions, the full requested set, so any one still missing gives
        // PERMISSIONS_DENIED.
        setResult(new PermissionsChecker(this).lacksPermissions(this.permissions) ? PERMISSIONS_DENIED : PERMISSIONS_GRANTED);
        finish();
    }
}
