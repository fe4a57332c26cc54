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
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {
    protected final String url;
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    /** Calls whose callbacks have not run yet; cancel stops those of a tag, even with the answer already on its way. */
    private static final Set<Call> PENDING = Collections.synchronizedSet(new HashSet<Call>());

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

    /**
     * Unlike OkGo, this never calls the callback's onStart before sending.
     */
    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        prepare(builder);
        Call call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        PENDING.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException is dropped; OkGo's Response would carry it, but this one only
                // reports code -1.
                deliver(call, callback, new Response<T>(null, null), false);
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
                deliver(call, callback, new Response<>(body, raw), success);
            }
        });
    }

    /** Cancels the calls of requests given this tag (OkGo.cancelTag). */
    public static void cancel(Object tag) {
        synchronized (PENDING) {
            for (Call call : PENDING) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    private void deliver(final Call call, final AbsCallback<T> callback, final Response<T> response, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PENDING.remove(call);
                if (call.isCanceled()) {
                    return;
                }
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
