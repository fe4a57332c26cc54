package com.zenvanor.zenvanor.android.windows;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvanor.zenvanor.android.widget.MyListView;

/**
 * Same full-height list as widget.MyListView, under the name these screens' layouts use.
 */
public class Mylistview extends MyListView {

    /**
     * Only the inflation constructor; the full-height measuring comes from MyListView.
     */
    public Mylistview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
