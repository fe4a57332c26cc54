/* Stand-in for OkGo 3.x PostRequest (com.lzy.okgo.request), not served by any registry: written from
 * the app's calls. upJson sends the string as an application/json body. */
package com.lzy.okgo.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected void prepare(okhttp3.Request.Builder builder) {
        builder.url(url).post(RequestBody.create(JSON, json));
    }
}
