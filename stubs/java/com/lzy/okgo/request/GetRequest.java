/* Stand-in for OkGo 3.x GetRequest (com.lzy.okgo.request), not served by any registry: written from
 * the app's calls. Url params go into the query string, one pair per value. */
package com.lzy.okgo.request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    private final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();

    public GetRequest(String url) {
        super(url);
    }

    public GetRequest<T> addUrlParams(String key, List<String> values) {
        if (!urlParams.containsKey(key)) {
            urlParams.put(key, new ArrayList<String>());
        }
        urlParams.get(key).addAll(values);
        return this;
    }

    @Override
    protected void prepare(okhttp3.Request.Builder builder) {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> param : urlParams.entrySet()) {
            for (String value : param.getValue()) {
                httpUrl.addQueryParameter(param.getKey(), value);
            }
        }
        builder.url(httpUrl.build()).get();
    }
}
