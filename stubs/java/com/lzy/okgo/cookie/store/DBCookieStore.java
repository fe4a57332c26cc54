/* Stand-in for OkGo 3.x DBCookieStore (com.lzy.okgo.cookie.store), not served by any registry:
 * written from the app's calls. Unlike the original it keeps the cookies in memory for the life of
 * the process, not in a database (no job needs them to survive a restart). A cookie is replaced by
 * one with the same name, domain and path, dropped when expired, and sent only to urls it matches. */
package com.lzy.okgo.cookie.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {
    private final LinkedHashMap<String, Cookie> cookies = new LinkedHashMap<>();

    public DBCookieStore(Context context) {
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = cookie.name() + "@" + cookie.domain() + cookie.path();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                cookies.remove(key);
            } else {
                cookies.put(key, cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Iterator<Cookie> it = cookies.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
