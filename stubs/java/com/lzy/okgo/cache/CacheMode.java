/* Stand-in for OkGo 3.x (com.lzy.okgo.cache.CacheMode), not served by any registry: written from the
 * app's calls (only NO_CACHE is used). */
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * NO_CACHE is the only mode here. OkGo's CacheMode also has DEFAULT and modes that read the
     * cache.
     */
    NO_CACHE
}
