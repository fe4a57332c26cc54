/*
 * Base for popups that slide up from the bottom over a dimmed backdrop. The constructor sets up a
 * full-width, wrap-height, focusable PopupWindow and gets its content from the subclass's
 * generateCustomView(t). Each show path first adds a half-transparent mask window on the parent's
 * window token, and dismiss() removes that mask before closing. Through MyHttpCycleContext, it
 * also reports a per-instance HTTP task key and the context.
 */
package com.zenvanor.zenvanor.android.popview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.MyHttpCycleContext;

public abstract class BaseBottomPushPopupWindow<T> extends PopupWindow implements MyHttpCycleContext {
    // HttpKey
    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();
    // 视图范型
    protected T t;
    // 上下文
    protected Context context;
    // 窗口管理
    private WindowManager wm;
    // 背景遮罩view
    private View maskView;

    public BaseBottomPushPopupWindow(Context context, T t) {
        super(context);
        this.t = t;
        this.context = context;
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initType();
        // Called from this constructor before any subclass constructor body or field initializer
        // has run, so generateCustomView may use only its argument and the base fields t and
        // context, which are set just above.
        View view = generateCustomView(t);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null but transparent background lets PopupWindow process outside touches for
        // dismissal without drawing anything behind the content.
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        this.setAnimationStyle(R.style.Animations_BottomPush);
    }

    @Override
    public String getHttpTaskKey() {
        return HTTP_TASK_KEY;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initType() {
        // The sub-panel type keeps the popup layered above the mask, which is added as
        // TYPE_APPLICATION_PANEL.
        setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The mask goes in before the popup shows; parent must already be attached, since its
        // window token becomes the mask's token.
        addMaskView(parent.getWindowToken());
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        addMaskView(anchor.getWindowToken());
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void dismiss() {
        removeMaskView();
        super.dismiss();
    }

    /**
     * 显示此弹窗
     *
     * @param activity
     */
    public void show(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Makes a new mask only when none is attached; showing twice without dismissing keeps the
     * earlier mask.
     */
    private void addMaskView(IBinder token) {
        if (maskView != null) {
            return;
        }
        WindowManager.LayoutParams lp = new LayoutParams();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 35;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.type = LayoutParams.TYPE_APPLICATION_PANEL;
        lp.token = token;
        lp.windowAnimations = android.R.style.Animation_Toast;
        maskView = new View(context);
        // ARGB 0x7f000000 is black at alpha 127 of 255, roughly half opacity.
        maskView.setBackgroundColor(0x7f000000);
        maskView.setFitsSystemWindows(false);
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes BACK and removes only the mask; other keys return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeMaskView();
                    return true;
                }
                return false;
            }
        });
        wm.addView(maskView, lp);
    }

    private void removeMaskView() {
        if (maskView != null) {
            // removeViewImmediate detaches the mask synchronously; clearing the field lets the
            // next show add a fresh mask, and further calls do nothing.
            wm.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    protected abstract View generateCustomView(T t);

}
