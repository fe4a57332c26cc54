/*
 * Builds a small dialog with no title in code. A vertical layout with a rounded dark background
 * holds a spinner above a white message line, and setMessage can update that line while the dialog
 * shows.
 */
package com.zenvanor.zenvanor.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.util.Utils;

/**
 * Small progress dialog for uploads: a spinner over a message that can be changed while it
 * shows (e.g. the upload's progress).
 */
public class UpLoadingDialog extends Dialog {
    private TextView messageView;

    public UpLoadingDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) Utils.dp2px(context.getResources(), 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        // The corner radius and the gap above the message are each half the padding.
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(0, padding / 2, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
        // A transparent window background lets the layout's own rounded background show in place
        // of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
