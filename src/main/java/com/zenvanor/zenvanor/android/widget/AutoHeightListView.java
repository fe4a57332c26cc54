package com.zenvanor.zenvanor.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same full-height list as MyListView, under the name the home screen's layout uses.
 */
public class AutoHeightListView extends MyListView {

    /**
     * Only the two-argument constructor, the one layout inflation uses, is provided.
     */
    public AutoHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
