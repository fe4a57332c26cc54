/* Stand-in for OkGo 3.x StringCallback (com.lzy.okgo.callback), not served by any registry: written
 * from the app's calls. The body is read as a string. */
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
