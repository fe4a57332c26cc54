/* Stand-in for Aliyun push's HuaWeiRegister (com.alibaba.sdk.android.push.huawei), not served by any
 * public registry: written from the app's calls. The stand-in push service has no vendor channels,
 * so registering one does nothing. */
package com.alibaba.sdk.android.push.huawei;

import android.content.Context;

public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
