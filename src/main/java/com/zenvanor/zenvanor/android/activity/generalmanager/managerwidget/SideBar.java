package com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The contacts screen's name for the letter index bar; it is widget.SideBar.
 */
public class SideBar extends com.zenvanor.zenvanor.android.widget.SideBar {

    /**
     * Only the XML constructor is provided, so this view is meant to be inflated from a layout.
     */
    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
