/* Stand-in for OkGo 3.x requests (com.lzy.okgo.request), not served by any registry: written from the
 * app's calls. R is the concrete request type so that chained calls keep it. The call is made with
 * OkGo's okhttp3 client; the callback runs on the main looper (see AbsCallback for the rules). */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {
    protected final String url;
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders httpHeaders) {
        headers.putAll(httpHeaders.headersMap);
        return (R) this;
    }

    /** Sets the url and method (with its body) on the builder. */
    protected abstract void prepare(okhttp3.Request.Builder builder);

    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        prepare(builder);
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<T>(null, null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                T body = null;
                // as in OkGo 3.x, only 404 and 5xx answers are errors; any other answer (a 401 too) is converted
                boolean success = raw.code() != 404 && raw.code() < 500;
                try {
                    if (success) {
                        body = callback.convertResponse(raw);
                    }
                } catch (Throwable t) {
                    success = false;
                } finally {
                    raw.close();
                }
                deliver(callback, new Response<>(body, raw), success);
            }
        });
    }

    private void deliver(final AbsCallback<T> callback, final Response<T> response, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
