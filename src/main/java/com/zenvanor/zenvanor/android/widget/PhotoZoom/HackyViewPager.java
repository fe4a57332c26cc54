package com.zenvanor.zenvanor.android.widget.PhotoZoom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for the photo viewers: a multi-touch gesture on a page can make ViewPager's touch
 * interception throw IllegalArgumentException (pointer index out of range); that event is dropped
 * instead of crashing the screen.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false after the exception leaves the gesture to the page, so a pinch on
            // the photo goes on and the pager does not swipe.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
