/*
 * Reports whether a URL contains, as a plain substring, any entry of the adBlockUrl string-array
 * resource, returning true at the first match.
 */
package com.zenvanor.zenvanor.android.util;

import android.content.Context;

import com.zenvanor.zenvanor.android.R;

public class ADFilterTool {
    public static boolean hasAd(Context context, String url) {
        String[] adUrls = context.getResources().getStringArray(R.array.adBlockUrl);
        for (String adUrl : adUrls) {
            if (url.contains(adUrl)) {
                return true;
            }
        }
        return false;
    }
}
