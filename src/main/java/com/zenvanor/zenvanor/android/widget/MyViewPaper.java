package com.zenvanor.zenvanor.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the online-order screen; it behaves as a plain ViewPager.
 */
public class MyViewPaper extends ViewPager {

    /**
     * Only the inflation constructor exists, so code that builds this pager must pass an
     * AttributeSet.
     */
    public MyViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
