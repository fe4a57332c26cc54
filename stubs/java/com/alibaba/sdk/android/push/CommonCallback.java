/* Stand-in for Aliyun push's CommonCallback (com.alibaba.sdk.android.push), not served by any public
 * registry (Aliyun's own Maven only): written from the app's calls. */
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
