/* Stand-in for OkHttpFinal's HttpCycleContext (cn.finalteam.okhttpfinal), not served by any
 * registry: written from the app's calls. The key names the owner's requests for HttpTaskHandler. */
package cn.finalteam.okhttpfinal;

public interface HttpCycleContext {

    String getHttpTaskKey();
}
