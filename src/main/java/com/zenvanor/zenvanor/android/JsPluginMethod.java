/*
 * Bridges page script in a WebView to native Android actions: the stored Context launches either
 * the SMS composer or an image-viewer activity. The held WebView is kept for the instance's life
 * alongside that Context.
 */
package com.zenvanor.zenvanor.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.zenvanor.zenvanor.android.widget.PhotoZoom.ImagePagerActivity;

import java.util.ArrayList;

/**
 * Js交互
 */
public final class JsPluginMethod {
    private Context context;
    private WebView webView;

    /**
     * JavaScript接口
     */
    public JsPluginMethod(Context context, WebView webView) {

        this.context = context;
        this.webView = webView;
    }

    /**
     * 发送短信
     *
     * @param phoneNumber 电话号码
     */
    @JavascriptInterface
    public void SendMessage(String phoneNumber) {
        Log.i("phoneNumber", "" + phoneNumber);
        // An empty or null number shows a short toast instead of starting the SMS app.
        if (!TextUtils.isEmpty(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "\u65e0\u6548\u7684\u53f7\u7801", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 查看图片，从第 index 张开始
     */
    @JavascriptInterface
    public void showImg(int index, String[] imageUrls) {
        // The array is copied into an ArrayList so it travels as one extra; ImagePagerActivity
        // reads the list under "image_urls" and the starting position under "image_index", so both
        // keys must match its lookup.
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < imageUrls.length; i++) {
            urls.add(imageUrls[i]);
        }
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        context.startActivity(intent);
    }


}
