/*
 * Forwards a click to the static B2BPurchaseActivity.onShareProductPopWindowClick. It passes along
 * the activity, the six strings and the popup window captured at construction, plus the clicked
 * view.
 */
package com.zenvanor.zenvanor.android.activity.common;

import android.view.View;
import android.widget.PopupWindow;

public final class ShareProductClickListener implements View.OnClickListener {
    private final B2BPurchaseActivity activity;
    private final String text1;
    private final String text2;
    private final String text3;
    private final String text4;
    private final String text5;
    private final String text6;
    private final PopupWindow window;

    public ShareProductClickListener(B2BPurchaseActivity activity, String text1, String text2, String text3, String text4, String text5, String text6, PopupWindow window) {
        this.activity = activity;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        // Only the clicked view comes from the event; every other argument is fixed when the
        // listener is built, in the same order as the constructor's parameters.
        B2BPurchaseActivity.onShareProductPopWindowClick(this.activity, text1, this.text2, this.text3, this.text4, this.text5, this.text6, this.window, v);
    }
}
