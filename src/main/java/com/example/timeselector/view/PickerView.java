/*
 * Draws a vertical wheel of strings and tracks which index sits at the centre, moving it as a
 * finger drags. setData replaces the list and resets to index 0, and setSelected moves without
 * notifying. onTouchEvent adds the drag distance to mMoveLen, shifts mCurrentSelected one item per
 * item height and redraws; onDraw reads both to place and scale seven rows. Release or cancel
 * resets the offset and passes the centre text to the listener.
 */
package com.example.timeselector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical scroll wheel of text items. The centre item is the selection, drawn larger and in the
 * accent colour, with its neighbours shrinking and fading away from it. Dragging moves the
 * selection item by item; on release the listener gets the selected text. In loop mode the list
 * wraps around at both ends.
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    /** Items drawn above and below the selection. */
    private static final int VISIBLE_SIDE_ITEMS = 3;

    private List<String> mDataList = new ArrayList<>();
    /**
     * Index into mDataList of the centre item.
     */
    private int mCurrentSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drag offset in pixels of all rows from their rest position; in loop mode the loops in
     * onTouchEvent keep it within half an item of zero.
     */
    private float mMoveLen;
    /**
     * Y of the previous touch event, so each move adds only the new delta.
     */
    private float mLastDownY;
    private boolean canScroll = true;
    private boolean loop = true;
    private onSelectListener mSelectListener;

    public PickerView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the list with its first item selected. */
    public void setData(List<String> data) {
        mDataList = data;
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    /** Selects the given position without calling the listener. */
    public void setSelected(int position) {
        mCurrentSelected = position;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
    }

    private float itemHeight() {
        // Seven equal rows: a view 700 px tall gives 100 px per item.
        return getMeasuredHeight() / (2f * VISIBLE_SIDE_ITEMS + 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        // With 100 px items the centre text is at most 60 px.
        float maxTextSize = itemHeight * 0.6f;
        for (int offset = -VISIBLE_SIDE_ITEMS; offset <= VISIBLE_SIDE_ITEMS; offset++) {
            int index = mCurrentSelected + offset;
            if (loop) {
                // Also wraps negative indexes: index -2 in a list of 5 gives 3.
                index = ((index % mDataList.size()) + mDataList.size()) % mDataList.size();
            } else if (index < 0 || index >= mDataList.size()) {
                // Without loop, rows beyond either end stay blank.
                continue;
            }
            float distance = offset * itemHeight + mMoveLen;
            // Scale falls linearly with distance over four items: with 100 px items and no drag,
            // offset 1 gives 0.75 and offset 3 gives 0.25.
            float scale = Math.max(0f, 1f - Math.abs(distance) / (itemHeight * (VISIBLE_SIDE_ITEMS + 1)));
            // Text size runs from 60% to 100% of the maximum; scale 0.75 gives 54 px of 60.
            mPaint.setTextSize(maxTextSize * (0.6f + 0.4f * scale));
            mPaint.setColor(offset == 0 ? Color.parseColor("#FF9E2E") : Color.GRAY);
            // setColor also sets alpha from the colour, so the fade must come after it; scale 0.75
            // gives alpha 191.
            mPaint.setAlpha((int) (255 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting the midpoint of the top and bottom font metrics centres the glyphs on
            // the row's y.
            float baseline = getMeasuredHeight() / 2f + distance - (fm.bottom + fm.top) / 2;
            canvas.drawText(mDataList.get(index), getMeasuredWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = itemHeight();
        // Still returns true, so the gesture is consumed while nothing moves and no listener is
        // called; a zero height before layout is caught here too.
        if (!canScroll || mDataList.isEmpty() || itemHeight <= 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // Dragging down by half an item brings the previous item to the centre.
                while (mMoveLen > itemHeight / 2 && (loop || mCurrentSelected > 0)) {
                    // Several steps can happen in one move when the finger jumps more than an
                    // item; without loop the index stops at 0 and mMoveLen keeps growing until
                    // release.
                    mCurrentSelected = loop ? (mCurrentSelected - 1 + mDataList.size()) % mDataList.size() : mCurrentSelected - 1;
                    mMoveLen -= itemHeight;
                }
                // Dragging up by half an item brings the next item to the centre: mMoveLen -60
                // with 100 px items steps once and leaves +40.
                while (mMoveLen < -itemHeight / 2 && (loop || mCurrentSelected < mDataList.size() - 1)) {
                    mCurrentSelected = loop ? (mCurrentSelected + 1) % mDataList.size() : mCurrentSelected + 1;
                    mMoveLen += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps back to the centre row with no animation, and the listener is
                // called on every release, even a tap with no movement.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        return true;
    }
}
