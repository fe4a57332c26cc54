/* Stand-in for OkHttpFinal's BaseHttpRequestCallback (cn.finalteam.okhttpfinal), not served by any
 * registry (JCenter only): written from the app's calls. HttpRequest calls, on the main looper:
 * onStart, then onSuccess(T) with the body parsed by fastjson into T (the type argument found on
 * the callback's generic superclass; the raw text when T is String) or onFailure(code, msg), then
 * onFinish. Failure codes: 1001 network error, 1002 non-2xx answer (msg = the body), 1003 connect
 * timeout, 1004 read timeout, 1005 body not parsable as T. onProgress(100, length, true) is called
 * once a request with files has been sent and answered. */
package cn.finalteam.okhttpfinal;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseHttpRequestCallback<T> {
    public static final int ERROR_NETWORK = 1001;
    public static final int ERROR_RESPONSE = 1002;
    public static final int ERROR_CONNECT_TIMEOUT = 1003;
    public static final int ERROR_READ_TIMEOUT = 1004;
    public static final int ERROR_PARSE = 1005;

    public void onStart() {
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    public void onProgress(int progress, long total, boolean done) {
    }

    public void onFinish() {
    }

    @SuppressWarnings("unchecked")
    T parse(String body) {
        Class<?> cls = getClass();
        Type type = cls.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        Type target = ((ParameterizedType) type).getActualTypeArguments()[0];
        return target == String.class ? (T) body : (T) JSON.parseObject(body, target);
    }

    void deliverSuccess(String body) {
        T t;
        try {
            t = parse(body);
        } catch (RuntimeException e) {
            onFailure(ERROR_PARSE, "cannot parse response: " + e.getMessage());
            return;
        }
        onSuccess(t);
    }
}
