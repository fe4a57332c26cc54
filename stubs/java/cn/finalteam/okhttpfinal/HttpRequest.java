/* Stand-in for OkHttpFinal's HttpRequest (cn.finalteam.okhttpfinal), not served by any registry
 * (JCenter only): written from the app's calls. post sends the configured common headers and params
 * plus the request's own, as multipart/form-data when there are files, otherwise as
 * application/x-www-form-urlencoded, with OkHttpFinal's client. See BaseHttpRequestCallback for the
 * callback order and failure codes. With debug set, each answer is logged. */
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {
    public static void post(String url, RequestParams params, final BaseHttpRequestCallback<?> callback) {
        final OkHttpFinalConfiguration config = OkHttpFinal.getInstance().getConfiguration();
        List<Part> fields = new ArrayList<>(config.commonParams);
        fields.addAll(params.params);
        final RequestBody body;
        if (params.files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Part part : fields) {
                form.add(part.getKey(), part.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Part part : fields) {
                multipart.addFormDataPart(part.getKey(), part.getValue());
            }
            for (Part part : params.files) {
                String type = URLConnection.guessContentTypeFromName(part.getFile().getName());
                multipart.addFormDataPart(part.getKey(), part.getFile().getName(), RequestBody.create(
                        MediaType.parse(type == null ? "application/octet-stream" : type), part.getFile()));
            }
            body = multipart.build();
        }
        final boolean hasFiles = !params.files.isEmpty();
        Request request = new Request.Builder().url(url).headers(config.commonHeaders).post(body).build();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        OkHttpFinal.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = e.getMessage() == null ? e.toString() : e.getMessage();
                int code = BaseHttpRequestCallback.ERROR_NETWORK;
                if (e instanceof SocketTimeoutException) {
                    code = msg.toLowerCase().contains("connect") ? BaseHttpRequestCallback.ERROR_CONNECT_TIMEOUT
                            : BaseHttpRequestCallback.ERROR_READ_TIMEOUT;
                }
                deliver(callback, false, code, msg, -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body().string();
                    if (config.debug) {
                        Log.d("OkHttpFinal", response.code() + " " + call.request().url() + "\n" + text);
                    }
                    deliver(callback, response.isSuccessful(), BaseHttpRequestCallback.ERROR_RESPONSE, text,
                            hasFiles ? body.contentLength() : -1);
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final BaseHttpRequestCallback<?> callback, final boolean success,
                                final int code, final String text, final long uploaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (uploaded >= 0) {
                    callback.onProgress(100, uploaded, true);
                }
                if (success) {
                    callback.deliverSuccess(text);
                } else {
                    callback.onFailure(code, text);
                }
                callback.onFinish();
            }
        });
    }
}
