/* Stand-in for OkGo 3.x HttpHeaders (com.lzy.okgo.model), not served by any registry: written from
 * the app's calls. */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
