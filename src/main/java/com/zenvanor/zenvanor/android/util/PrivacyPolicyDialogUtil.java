package com.zenvanor.zenvanor.android.util;

import android.app.Activity;

/**
 * The agreement dialog of the login and register pages; it is CommonDialogUtil's dialog.
 */
public class PrivacyPolicyDialogUtil extends CommonDialogUtil {

    /**
     * Adds no behaviour of its own; everything comes from CommonDialogUtil.
     */
    public PrivacyPolicyDialogUtil(Activity activity) {
        super(activity);
    }
}
