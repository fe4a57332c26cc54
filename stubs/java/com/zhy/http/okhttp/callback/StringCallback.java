/* Stand-in for OkHttpUtils' StringCallback (com.zhy.http.okhttp.callback), not served by any
 * registry, in the modified two-argument form the app overrides: written from the app's calls. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(Call call, String response);
}
