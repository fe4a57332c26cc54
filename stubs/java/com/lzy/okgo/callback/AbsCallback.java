/* Stand-in for OkGo 3.x callbacks (com.lzy.okgo.callback), not served by any registry: written from
 * the app's calls. Request.execute converts the body with convertResponse and calls onSuccess, for
 * any answer but 404 and 5xx (a 401 too, as OkGo 3.x does); those, a failed conversion or a network
 * error go to onError (Response.code() is the
 * HTTP code, or -1 when there was no answer, and body() is null). onFinish follows either. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * OkGo's onStart, onCacheSuccess and progress callbacks do not exist here.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
