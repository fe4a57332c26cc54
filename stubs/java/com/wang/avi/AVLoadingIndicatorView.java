/* Stand-in for AVLoadingIndicatorView (com.wang.avi), not served by any registry (JCenter only):
 * written from the app's calls. A plain view (no animation); show() makes it visible. */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
