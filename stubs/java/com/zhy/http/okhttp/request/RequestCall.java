/* Stand-in for OkHttpUtils' RequestCall (com.zhy.http.okhttp.request), not served by any registry:
 * written from the app's calls. A 2xx answer goes to onResponse with the body; any other status
 * goes to onError with an IOException naming the code, and a network error with its exception.
 * A call cancelled by its tag runs no callback, even with the answer already on its way. */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    /** Calls whose callbacks have not run yet. */
    private static final Set<Call> PENDING = Collections.synchronizedSet(new HashSet<Call>());

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        Call pending = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        PENDING.add(pending);
        pending.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        deliver(callback, call, response.body().string(), null);
                    } else {
                        deliver(callback, call, null, new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    deliver(callback, call, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Cancels the calls of requests given this tag (OkHttpUtils.cancelTag). */
    public static void cancel(Object tag) {
        synchronized (PENDING) {
            for (Call call : PENDING) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    private static void deliver(final StringCallback callback, final Call call, final String body, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PENDING.remove(call);
                if (call.isCanceled()) {
                    return;
                }
                if (e != null) {
                    callback.onError(call, e);
                } else {
                    callback.onResponse(call, body);
                }
            }
        });
    }
}
