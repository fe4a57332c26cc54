/* Stand-in for pickerview's DefaultCenterDecoration (org.jaaksi.pickerview.widget), not served by any
 * registry (JCenter only): written from the app's calls. Marks a PickerView's centre row with the
 * drawable and a line above and below it (no line when the width is 0). The static fields are the
 * defaults the app sets once. */
package org.jaaksi.pickerview.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class DefaultCenterDecoration {
    public static float sDefaultLineWidth = 1;
    public static int sDefaultLineColor = Color.GRAY;
    public static Drawable sDefaultDrawable;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void drawIndicator(Canvas canvas, int left, int top, int right, int bottom) {
        if (sDefaultDrawable != null) {
            sDefaultDrawable.setBounds(left, top, right, bottom);
            sDefaultDrawable.draw(canvas);
        }
        if (sDefaultLineWidth > 0) {
            paint.setColor(sDefaultLineColor);
            paint.setStrokeWidth(sDefaultLineWidth);
            canvas.drawLine(left, top, right, top, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
    }
}
