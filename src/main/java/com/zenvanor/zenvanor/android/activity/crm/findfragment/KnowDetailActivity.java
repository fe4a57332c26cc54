/*
 * Shows a knowledge-base article in a WebView whose address, title and back label come from the
 * Intent extras. Page script can call the inner bridge, registered as "kfxt", to open the message
 * editor for a new message or a reply, or to open the image viewer. HTML5 video fullscreen works
 * by putting the video view in a black container on the window's decor view. The fields
 * customView, fullscreenContainer and customViewCallback are set together when fullscreen starts
 * and cleared together in hideCustomView. The page reloads on every resume and when a reply
 * returns the expected result code.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailActivity;
import com.zenvanor.zenvanor.android.model.LeavePageBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.util.WebViewEditUtil;
import com.zenvanor.zenvanor.android.widget.PhotoZoom.ImagePagerActivity;
import com.zenvanor.zenvanor.android.widget.mywebview.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Objects;

/**
 * @describe 知识库详情
 */
public class KnowDetailActivity extends BaseActivity {
    private ProgressWebView mProgressWebView;
    private LinearLayout mLinnearLayout;
    private String leftText = "";//title左侧文字
    private String loadUrl = "";//加载url
    private String title = "";//标题
    private String pageUrl = "";//page统计url
    private String artileName = "";//文章标题
    private String cid = "";
    /**
     * Non-null only while a video is fullscreen, together with customView and customViewCallback.
     */
    private FullscreenHolder fullscreenContainer;//全屏容器
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public static CrmOrderDetailActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_detail);
        setvisiable();
        // initView must run before initTitle and loadUrl, because it reads the extras that those
        // steps use.
        initView();
        initTitle();
        // With saved state the WebView's history is restored instead of loading loadUrl again.
        if (savedInstanceState != null)
            mProgressWebView.restoreState(savedInstanceState);
        else
            mProgressWebView.loadUrl(loadUrl);
        // Exposes the @JavascriptInterface methods of Js to page script under the name "kfxt".
        mProgressWebView.addJavascriptInterface(new Js(this), "kfxt");

    }

    private void initTitle() {
        // Falls back to the label "返回" when the "leftText" extra is missing or empty.
        leftText = TextUtils.isEmpty(leftText) ? "返回" : leftText;
        new Title(this).setTitle(leftText, R.drawable.ic_arrow_back_black_24dp, artileName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mProgressWebView = (ProgressWebView) findViewById(R.id.know_webView);
        mLinnearLayout = (LinearLayout) findViewById(R.id.activity_know_detail);
        loadUrl = getIntent().getStringExtra("loadUrl");
        // Derived from the load address and used as the analytics page name in onResume and
        // onPause.
        pageUrl = WebViewEditUtil.umengCount(loadUrl);
        leftText = getIntent().getStringExtra("leftText");
        artileName = getIntent().getStringExtra("title");
        cid = getIntent().getStringExtra("cid");

        mProgressWebView.getSettings().setJavaScriptEnabled(true);
        mProgressWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mProgressWebView.getSettings().setDomStorageEnabled(true);
        mProgressWebView.getSettings().setUseWideViewPort(true);
        mProgressWebView.getSettings().setAllowFileAccess(true);
        mProgressWebView.getSettings().setSupportZoom(true);

        //视频全屏播放：放入铺满窗口的全屏容器
        mProgressWebView.setWebChromeClient(Objects.requireNonNull(mProgressWebView).new MyWebChromeClient() {
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // A second fullscreen request while one is showing is refused by telling its
                // callback at once that it is hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                FrameLayout decore = (FrameLayout) getWindow().getDecorView();
                fullscreenContainer = new FullscreenHolder(KnowDetailActivity.this);
                int virtualBarHeigh = WebViewEditUtil.getVirtualBarHeigh(KnowDetailActivity.this);
                // The height leaves out the virtual navigation bar so the video does not sit under
                // it. For example, a decor height of 1920 with a bar of 126 gives 1794.
                int v = decore.getHeight() - virtualBarHeigh;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v);
                fullscreenContainer.addView(view, layoutParams);
                // The same layout params size both the video inside the holder and the holder
                // inside the decor view.
                decore.addView(fullscreenContainer, layoutParams);
                customView = view;
                setStatusBarVisibility(false);
                // Kept so that hideCustomView can tell the WebView that fullscreen has ended.
                customViewCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public View getVideoLoadingProgressView() {
                // Returns an empty full-size frame, so no loading indicator is drawn while the
                // video buffers.
                FrameLayout frameLayout = new FrameLayout(KnowDetailActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }
        });
    }

    private void hideCustomView() {
        // Does nothing when no video is fullscreen, so the back key and the WebView can both call
        // it.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decore = (FrameLayout) getWindow().getDecorView();
        decore.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The callback is told only after the container is removed and the fields are cleared,
        // which hands the video back to the WebView.
        customViewCallback.onCustomViewHidden();
        mProgressWebView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // The mask limits the change to the fullscreen bit: 0 clears it and shows the status bar,
        // FLAG_FULLSCREEN sets it and hides the status bar.
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //全屏容器界面
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch so taps on empty parts of the black container do not reach the
            // views beneath it.
            return true;
        }
    }

    public class Js {
        public Context context;

        public Js(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void writeMessage() {
            // Type 0 opens the editor for a new message on this article. It starts without a
            // request code, so its result does not reload the page.
            Intent intent = new Intent(KnowDetailActivity.this, EidtLeaveMessActivity.class);
            intent.putExtra("cid", cid);
            intent.putExtra("title", artileName);
            intent.putExtra("type", 0);
            startActivity(intent);
        }

        @android.webkit.JavascriptInterface
        public void replyMessage(String info) {
            // info is a JSON object mapped onto LeavePageBean; its messageId becomes the reply's
            // parent and its userName the addressee.
            LeavePageBean mLeavePageBean = JSON.parseObject(info, LeavePageBean.class);
            Intent intent = new Intent(KnowDetailActivity.this, EidtLeaveMessActivity.class);
            intent.putExtra("cid", cid);
            intent.putExtra("title", artileName);
            intent.putExtra("messageParentId", mLeavePageBean.getMessageId());
            intent.putExtra("userName", mLeavePageBean.getUserName());
            intent.putExtra("type", 1);
            // Type 1 marks a reply. The request code 0x887 is matched in onActivityResult to
            // reload the page after the editor returns.
            startActivityForResult(intent, 0x887);
        }

        /**
         * @describe 图片浏览
         */
        @android.webkit.JavascriptInterface
        public void imageBrowse(String src) {
            // src is a JSON object whose "src" field holds the image address. If that field is
            // empty or missing, nothing opens.
            String url = (String) JSON.parseObject(src).get("src");
            if (!TextUtils.isEmpty(url)) {
                ArrayList<String> mUrlList = new ArrayList<>();
                mUrlList.add(url);
                Intent intent = new Intent(KnowDetailActivity.this, ImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                // The viewer gets a one-item list that starts at index 0.
                intent.putExtra("image_urls", mUrlList);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves video fullscreen, then steps back in the WebView history, and only
        // then finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 全屏播放退出全屏
            if (customView != null) {
                hideCustomView();
                return true;
            }
            if (mProgressWebView.canGoBack()) {
                mProgressWebView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //保存webview
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the WebView history into the bundle that onCreate restores from.
        if (mProgressWebView != null)
            mProgressWebView.saveState(bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageUrl);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate starts loading. This
        // shows content that changed while another screen was in front.
        mProgressWebView.reload();
        MobclickAgent.onPageStart(pageUrl);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the reply editor started by replyMessage ends with result code 0x889.
        if (requestCode == 0x887 && resultCode == 0x889) {
            mProgressWebView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressWebView != null) {
            // Detaches the WebView's child views before it is destroyed.
            mProgressWebView.removeAllViews();
        }
        mProgressWebView.destroy();
    }
}
