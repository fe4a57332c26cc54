/* Stand-in for Aliyun push's OppoRegister (com.alibaba.sdk.android.push.register), not served by any
 * public registry: written from the app's calls. The stand-in push service has no vendor channels,
 * so registering one does nothing. */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
