/* Stand-in for OkHttpFinal's HttpTaskHandler (cn.finalteam.okhttpfinal), not served by any registry:
 * written from the app's calls. removeTask cancels the requests made for the key. The app's
 * HttpRequest.post calls pass no HttpCycleContext (the modified RequestParams(boolean) takes none),
 * so none of its requests is made for a key and there is nothing to cancel. */
package cn.finalteam.okhttpfinal;

public class HttpTaskHandler {
    private static final HttpTaskHandler INSTANCE = new HttpTaskHandler();

    public static HttpTaskHandler getInstance() {
        return INSTANCE;
    }

    public void removeTask(String key) {
    }
}
