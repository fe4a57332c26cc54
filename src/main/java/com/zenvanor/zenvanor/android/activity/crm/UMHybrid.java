package com.zenvanor.zenvanor.android.activity.crm;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;

/**
 * Umeng statistics for the H5 pages. A page reports an analytics call by loading a URL
 * "umanalytics:{"functionName":..., "arguments":[...]}"; the web screens hand every URL (decoded)
 * to execute, which forwards these calls to MobclickAgent and ignores all other URLs:
 * onEvent [eventId] or [eventId, label], onPageBegin [page], onPageEnd [page].
 */
public class UMHybrid {
    private static final String SCHEME = "umanalytics:";
    /**
     * One shared instance. It keeps the application context of the first caller.
     */
    private static UMHybrid instance;
    private Context context;

    private UMHybrid(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMHybrid getInstance(Context context) {
        if (instance == null) {
            instance = new UMHybrid(context);
        }
        return instance;
    }

    public void execute(String url, WebView webView) {
        if (url == null || !url.startsWith(SCHEME)) {
            return;
        }
        // The JSON follows the prefix. For example,
        // umanalytics:{"functionName":"onEvent","arguments":["buy","vip"]} becomes
        // onEvent(context, "buy", "vip").
        JSONObject call = JSON.parseObject(url.substring(SCHEME.length()));
        String functionName = call.getString("functionName");
        JSONArray args = call.getJSONArray("arguments");
        if ("onEvent".equals(functionName)) {
            // Two or more arguments use the label form; any beyond the second are ignored.
            if (args.size() > 1) {
                MobclickAgent.onEvent(context, args.getString(0), args.getString(1));
            } else {
                MobclickAgent.onEvent(context, args.getString(0));
            }
        } else if ("onPageBegin".equals(functionName)) {
            MobclickAgent.onPageStart(args.getString(0));
        } else if ("onPageEnd".equals(functionName)) {
            MobclickAgent.onPageEnd(args.getString(0));
        }
    }
}
