/* Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb), not served by any registry (JCenter
 * only; the newer AndroidX line is not served here either): written from the app's calls. */
package com.just.agentweb;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

public class AgentWebConfig {

    /** Clears the WebView disk cache of the app. */
    public static void clearDiskCache(Context context) {
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }

    public static void removeAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
