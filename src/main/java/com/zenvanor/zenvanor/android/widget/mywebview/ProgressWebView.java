package com.zenvanor.zenvanor.android.widget.mywebview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenvanor.zenvanor.android.util.Utils;

/**
 * WebView with a thin horizontal progress bar along its top edge. The bar follows the page's
 * load progress through MyWebChromeClient (set by default; screens that set their own chrome
 * client subclass MyWebChromeClient to keep the bar) and hides at 100.
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressbar;

    /** Set by initVideoView: the activity whose window shows a page's full-screen video. */
    private Activity videoActivity;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) Utils.dp2px(getResources(), 3);
        // WebView is an AbsoluteLayout, so these params with x = 0 and y = 0 pin the bar to the
        // top edge.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressbar);
        setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Lets the page play video full screen over the activity's window while this WebView is
     * hidden. The only caller passes null for the three layouts, so they are not used.
     */
    public void initVideoView(Activity activity, View nonVideoLayout, ViewGroup videoLayout, View loadingView) {
        this.videoActivity = activity;
    }

    public class MyWebViewClient extends WebViewClient {

        public MyWebViewClient(Context context) {
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is GONE after each finished load. The next load's first value under 100
            // makes it visible again.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                progressbar.setProgress(newProgress);
            }
            // Kept so the base client's handling still runs after the bar is updated.
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Without initVideoView the screen handles full screen itself (or not at all).
            if (videoActivity == null) {
                return;
            }
            // A second full-screen view while one is showing is refused at once through its own
            // callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // INVISIBLE rather than GONE keeps the WebView's layout size while the video covers
            // the window.
            ProgressWebView.this.setVisibility(View.INVISIBLE);
            ((ViewGroup) videoActivity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The view and callback are stored only after the view has been added, so
            // onHideCustomView acts only on a view really shown.
            customView = view;
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }
            ((ViewGroup) customView.getParent()).removeView(customView);
            ProgressWebView.this.setVisibility(View.VISIBLE);
            customView = null;
            // Tells the WebView its full-screen view is gone, so playback can return to the page.
            customViewCallback.onCustomViewHidden();
        }
    }
}
