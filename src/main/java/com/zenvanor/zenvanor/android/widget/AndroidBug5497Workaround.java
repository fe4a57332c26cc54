package com.zenvanor.zenvanor.android.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * adjustResize does not work for a full-screen (or translucent status bar) window (Android issue
 * 5497), so the soft keyboard covers the page. This shrinks the content view to the visible area
 * while the keyboard shows and gives the height back when it hides.
 * Call after setContentView.
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        // The instance is not kept anywhere; the layout listener keeps it alive as long as the
        // view tree.
        new AndroidBug5497Workaround(activity);
    }

    private FrameLayout content;
    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        content = (FrameLayout) activity.findViewById(android.R.id.content);
        // Requires setContentView first; before that, content has no child and getChildAt(0) is
        // null.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // Read after the listener is added. onGlobalLayout only runs on a later layout pass, so
        // the params are set by then.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always runs this branch.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // More than a quarter of the screen hidden means the keyboard is up.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                int[] location = new int[2];
                content.getLocationOnScreen(location);
                // r.bottom is measured from the top of the screen, so content's top is subtracted.
                // In full screen, a bottom of 1200 and a top of 0 give 1200.
                frameLayoutParams.height = usableHeightNow - location[1];
            } else {
                // MATCH_PARENT gives back the full height when the keyboard hides.
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            // Storing the height makes the layout pass caused by requestLayout a no-op.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Only bottom is used: while the keyboard shows, the visible frame ends at its top.
        return r.bottom;
    }
}
