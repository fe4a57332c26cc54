/* Stand-in for OkGo 3.x HttpLoggingInterceptor (com.lzy.okgo.interceptor), not served by any
 * registry: written from the app's calls. An okhttp3 Interceptor that logs each exchange through
 * java.util.logging (logger named by the tag, at the colour level) as the print level BODY, the only
 * one the app sets, asks: the request line and headers, the response line and headers, and the
 * response body. */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { BODY }

    private final Logger logger;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    /**
     * Ignored: this always logs as BODY; OkGo's NONE, BASIC and HEADERS levels log less.
     */
    public void setPrintLevel(Level level) {
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log(colorLevel, "--> " + request.method() + " " + request.url() + "\n" + request.headers());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000;
        logger.log(colorLevel, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)\n" + response.headers());
        logger.log(colorLevel, response.peekBody(1024 * 1024).string());
        return response;
    }
}
