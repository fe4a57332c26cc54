/* Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), not served by any registry
 * (JitPack only): written from the app's calls. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
