/* Stand-in for OkHttpFinal's HttpTaskHandler (cn.finalteam.okhttpfinal), not served by any registry:
 * written from the app's calls. removeTask cancels the queued and running calls whose request is
 * tagged with the key. Note: the app's HttpRequest.post calls pass no HttpCycleContext (the modified
 * RequestParams(boolean) takes none), so none of its requests carries a key to cancel. */
package cn.finalteam.okhttpfinal;

import okhttp3.Call;
import okhttp3.Dispatcher;

public class HttpTaskHandler {
    private static final HttpTaskHandler INSTANCE = new HttpTaskHandler();

    public static HttpTaskHandler getInstance() {
        return INSTANCE;
    }

    public void removeTask(String key) {
        Dispatcher dispatcher = OkHttpFinal.getInstance().getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (key.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (key.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
