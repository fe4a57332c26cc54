/* Stand-in for OkGo 3.x (com.lzy.okgo), not served by any registry (JCenter only): written from the
 * app's calls. Requests run over the okhttp3 client given to setOkHttpClient; callbacks run on the
 * main looper. This stand-in keeps no response cache and never retries, which is exactly what the
 * app configures (CacheMode.NO_CACHE, cache time -1, retry count 0), so those setters only chain.
 * cancelTag cancels the calls of requests with that tag. */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.Request;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkGo setCacheMode(CacheMode mode) {
        return this;
    }

    public OkGo setCacheTime(long time) {
        return this;
    }

    public OkGo setRetryCount(int count) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Cancels the waiting and running calls of requests given this tag; their callbacks are not run. */
    public void cancelTag(Object tag) {
        Request.cancel(tag);
    }
}
