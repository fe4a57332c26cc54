package com.zenvanor.zenvanor.android.widget.mywebview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin horizontal progress bar along its top edge. The bar follows the page's
 * load progress through MyWebChromeClient (set by default; screens that set their own chrome
 * client subclass MyWebChromeClient to keep the bar) and hides at 100.
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressbar;

    /** Set by initVideoView: where a page's full-screen video is shown. */
    private Activity videoActivity;
    private View nonVideoLayout;
    private ViewGroup videoLayout;
    private View loadingView;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressbar);
        setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Lets the page play video full screen: the video view goes into videoLayout (the window's
     * decor view when null) while nonVideoLayout (this WebView when null) is hidden; loadingView
     * is shown while a video loads (the system default when null).
     */
    public void initVideoView(Activity activity, View nonVideoLayout, ViewGroup videoLayout, View loadingView) {
        this.videoActivity = activity;
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
    }

    /**
     * Keeps http(s) pages in the WebView and hands other schemes (tel:, sms:, mailto:, app
     * links) to the system.
     */
    public class MyWebViewClient extends WebViewClient {
        private Context context;

        public MyWebViewClient(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        public MyWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Without initVideoView the screen handles full screen itself (or not at all).
            if (videoActivity == null) {
                return;
            }
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            ViewGroup container = videoLayout != null ? videoLayout
                    : (ViewGroup) videoActivity.getWindow().getDecorView();
            View hidden = nonVideoLayout != null ? nonVideoLayout : ProgressWebView.this;
            hidden.setVisibility(View.INVISIBLE);
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.setVisibility(View.VISIBLE);
            customView = view;
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }
            ViewGroup container = (ViewGroup) customView.getParent();
            if (container != null) {
                container.removeView(customView);
            }
            if (videoLayout != null) {
                videoLayout.setVisibility(View.GONE);
            }
            View hidden = nonVideoLayout != null ? nonVideoLayout : ProgressWebView.this;
            hidden.setVisibility(View.VISIBLE);
            customView = null;
            customViewCallback.onCustomViewHidden();
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (loadingView != null) {
                return loadingView;
            }
            return super.getVideoLoadingProgressView();
        }
    }
}
