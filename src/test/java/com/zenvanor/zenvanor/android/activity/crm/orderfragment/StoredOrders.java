/*
 * Fetches an order's current state from the server. It posts the order code as keyword to the
 * order list endpoint and returns the first entry of data.content. Tests use it to check what was
 * saved rather than what a screen shows.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.zenvanor.android.http.Contacts;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Reads an order as the stand-in server now keeps it, through the order list (CRM_DingdanList, keyword = its code). */
public final class StoredOrders {

    public static JSONObject get(String orderCode) {
        Request request = new Request.Builder().url(Contacts.CRM_DingdanList)
                .post(new FormBody.Builder().add("keyword", orderCode).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Takes entry 0 without checking: a keyword matching several orders gives whichever
            // one the list puts first, and no match makes the lookup fail.
            return JSON.parseObject(response.body().string()).getJSONObject("data").getJSONArray("content").getJSONObject(0);
        } catch (IOException e) {
            // Wraps the checked exception, so tests calling get need no throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
