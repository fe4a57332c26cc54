/*
 * Draws a list of index letters as evenly spaced rows centred in the view and turns touches into
 * row choices. Drawing and touch handling derive the same row height and top offset from the view
 * height and the letter count, so a touch lands on the letter drawn under it. choose carries the
 * highlighted row from the touch events to onDraw.
 */
package com.zenvanor.zenvanor.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical index bar of the letters given by setSideBarList. Touching or sliding over a letter
 * reports it to the listener and shows it in the dialog TextView until the finger lifts.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private List<String> letters = new ArrayList<>();
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView mTextDialog;
    /**
     * Index of the highlighted letter. -1 means none, and it is set back to -1 after a lift or
     * when a new list arrives.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    /** Upper bound for one letter's row height, so a short list is not spread over the whole bar. */
    private float maxRowHeight;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxRowHeight = Utils.dp2px(getResources(), 20);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(Utils.sp2px(getResources(), 12));
    }

    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setSideBarList(List<String> list) {
        letters = list == null ? new ArrayList<String>() : list;
        // The old index may not exist in the new list, so the highlight is cleared.
        choose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    private float rowHeight() {
        // Callers first check that letters is non-empty, because the division needs a count above
        // zero. With maxRowHeight 60 and a height of 600, 10 letters get min(60, 60) = 60 per row,
        // and 5 letters also get 60 rather than 120.
        return Math.min(maxRowHeight, (float) getHeight() / letters.size());
    }

    private float topOffset() {
        // Centres the block of rows: 5 rows of 60 in a 600-high view leave 300 spare, so the first
        // row starts at 150.
        return (getHeight() - rowHeight() * letters.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float rowHeight = rowHeight();
        float top = topOffset();
        for (int i = 0; i < letters.size(); i++) {
            String letter = letters.get(i);
            paint.setColor(i == choose ? Color.parseColor("#FF9E2E") : Color.parseColor("#FF666666"));
            float x = (getWidth() - paint.measureText(letter)) / 2;
            // ascent is negative, so subtracting half of (descent + ascent) moves the baseline
            // down and centres the glyphs on the row's middle.
            float y = top + rowHeight * i + rowHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return true;
        }
        // With top 150 and row height 60, a touch at y = 200 gives (200 - 150) / 60 = 0.83, which
        // truncates to row 0.
        int c = (int) ((event.getY() - topOffset()) / rowHeight());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // The listener fires only when the finger enters a different valid row, so sliding within
        // one row reports its letter once.
        if (c != choose && c >= 0 && c < letters.size()) {
            String letter = letters.get(c);
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(letter);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(letter);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
        }
        return true;
    }
}
