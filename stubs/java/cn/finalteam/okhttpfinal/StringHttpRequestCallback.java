/* Stand-in for OkHttpFinal's StringHttpRequestCallback (cn.finalteam.okhttpfinal), not served by any
 * registry: written from the app's calls. onSuccess receives the response body as text. */
package cn.finalteam.okhttpfinal;

public class StringHttpRequestCallback extends BaseHttpRequestCallback<String> {
}
