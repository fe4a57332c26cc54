/* Stand-in for Aliyun push's CloudPushService (com.alibaba.sdk.android.push), not served by any public
 * registry (Aliyun's own Maven only): written from the app's calls. See PushServiceFactory. */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);
}
