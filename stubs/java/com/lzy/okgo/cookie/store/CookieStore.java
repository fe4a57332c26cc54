/* Stand-in for OkGo 3.x CookieStore (com.lzy.okgo.cookie.store), not served by any registry: written
 * from the app's calls (DBCookieStore typed for CookieJarImpl). */
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    void saveCookie(HttpUrl url, List<Cookie> cookies);

    List<Cookie> loadCookie(HttpUrl url);
}
