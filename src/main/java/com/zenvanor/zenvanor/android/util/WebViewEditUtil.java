package com.zenvanor.zenvanor.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * Helpers of the web screens: the page name for analytics, keeping a page's input fields above
 * the soft keyboard, and the navigation bar height.
 */
public class WebViewEditUtil {

    /**
     * Page name for Umeng page statistics: the URL's last path segment without query or
     * fragment, e.g. ".../h5/orderDetail.html?code=1" gives "orderDetail.html".
     */
    public static String umengCount(String url) {
        if (ValidateUtils.isEmpty(url)) {
            return "";
        }
        String page = url;
        // "?" is cut before "#", and "a.html#x?y" still gives "a.html". A URL ending in "/" gives
        // "".
        int cut = page.indexOf('?');
        if (cut >= 0) {
            page = page.substring(0, cut);
        }
        cut = page.indexOf('#');
        if (cut >= 0) {
            page = page.substring(0, cut);
        }
        return page.substring(page.lastIndexOf('/') + 1);
    }

    /**
     * While the soft keyboard is up, the WebView's height ends at the top of the keyboard, so
     * the focused input of the page can be scrolled into view; when the keyboard goes down the
     * WebView gets its layout height back.
     */
    public static void setInput1(final WebView webView, final View decorView, Context context) {
        final ViewGroup.LayoutParams params = webView.getLayoutParams();
        // Read once at setup; this is the height the WebView gets back when the keyboard hides. It
        // may be MATCH_PARENT (-1).
        final int originalHeight = params.height;
        // The listener is never removed, so it lasts as long as the decor view.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int screenHeight = decorView.getRootView().getHeight();
                // The keyboard counts as shown when more than a quarter of the root height lies
                // below the visible frame. A navigation bar alone stays under that.
                boolean keyboardShown = screenHeight - visible.bottom > screenHeight / 4;
                int height = originalHeight;
                if (keyboardShown) {
                    int[] location = new int[2];
                    webView.getLocationOnScreen(location);
                    // The height in px from the WebView's top on screen to the top of the
                    // keyboard.
                    height = visible.bottom - location[1];
                }
                // setLayoutParams causes another layout pass and another call here. Comparing
                // first ends that loop.
                if (params.height != height) {
                    params.height = height;
                    webView.setLayoutParams(params);
                }
            }
        });
    }

    /** Same as setInput1. */
    public static void setInput(WebView webView, View decorView, Activity activity) {
        // The activity is passed as the context, which setInput1 does not use.
        setInput1(webView, decorView, activity);
    }

    /** Height in px of the on-screen navigation bar: the real display height minus the usable one. */
    public static int getVirtualBarHeigh(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // For example, a real height of 2340 and a usable height of 2208 give 132 px.
        return real.heightPixels - usable.heightPixels;
    }
}
