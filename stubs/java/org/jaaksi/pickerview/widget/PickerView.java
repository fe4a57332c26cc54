/* Stand-in for pickerview's PickerView (org.jaaksi.pickerview.widget), not served by any registry
 * (JCenter only): written from the app's calls. A wheel of text rows: the selected row is drawn in
 * the centre (centre colour and size, over DefaultCenterDecoration), two rows above and below in
 * the outer colour and size. Dragging by one row height moves the selection by one. The static
 * fields are the defaults the app sets once: row height in dp, text sizes in sp, colours. */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends View {
    public static int sDefaultItemSize = 50;
    public static int sOutTextSize = 18;
    public static int sCenterTextSize = 22;
    public static int sCenterColor = Color.BLUE;
    public static int sOutColor = Color.GRAY;

    private static final int VISIBLE_ROWS = 5;

    public interface OnSelectedListener {
        void onSelected(PickerView pickerView, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DefaultCenterDecoration decoration = new DefaultCenterDecoration();
    private List<CharSequence> items = new ArrayList<>();
    private int selected;
    private float lastY;
    private OnSelectedListener listener;

    public PickerView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<CharSequence> items, int selected) {
        this.items = items;
        this.selected = Math.max(0, Math.min(selected, items.size() - 1));
        invalidate();
    }

    public int getSelectedPosition() {
        return selected;
    }

    public void setSelectedPosition(int position) {
        position = Math.max(0, Math.min(position, items.size() - 1));
        if (position != selected) {
            selected = position;
            invalidate();
            if (listener != null) {
                listener.onSelected(this, position);
            }
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    private float px(int unit, int value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (px(TypedValue.COMPLEX_UNIT_DIP, sDefaultItemSize) * VISIBLE_ROWS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float item = px(TypedValue.COMPLEX_UNIT_DIP, sDefaultItemSize);
        int centerTop = (int) (item * (VISIBLE_ROWS / 2));
        decoration.drawIndicator(canvas, 0, centerTop, getWidth(), (int) (centerTop + item));
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            int index = selected + row - VISIBLE_ROWS / 2;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            boolean center = index == selected;
            paint.setColor(center ? sCenterColor : sOutColor);
            paint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, center ? sCenterTextSize : sOutTextSize));
            float baseline = item * row + item / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(index).toString(), getWidth() / 2f, baseline, paint);
        }
    }

    /**
     * Only drags move the selection, one row per row height, with no fling or scroll animation,
     * unlike the library's wheel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float item = px(TypedValue.COMPLEX_UNIT_DIP, sDefaultItemSize);
            int steps = (int) ((lastY - event.getY()) / item);
            if (steps != 0) {
                lastY -= steps * item;
                setSelectedPosition(selected + steps);
            }
        }
        return true;
    }
}
