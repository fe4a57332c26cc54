/* Stand-in for OkHttpUtils (com.zhy.http.okhttp), not served by any registry (JCenter only), and the
 * app was built against a modified copy whose StringCallback has onError(Call, Exception) and
 * onResponse(Call, String): written from the app's calls. Requests run over the okhttp3 client given
 * to getInstance(OkHttpClient); callbacks run on the main looper. */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils instance;

    private final OkHttpClient okHttpClient;

    private OkHttpUtils(OkHttpClient client) {
        okHttpClient = client;
    }

    public static synchronized OkHttpUtils getInstance(OkHttpClient client) {
        if (instance == null) {
            instance = new OkHttpUtils(client == null ? new OkHttpClient() : client);
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        return getInstance(null);
    }

    /** A form post (application/x-www-form-urlencoded). */
    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder(true);
    }

    /** A GET with the params in the query string. */
    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder(false);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Cancels the waiting and running calls made with this tag; their callbacks are not run. */
    public void cancelTag(Object tag) {
        RequestCall.cancel(tag);
    }
}
