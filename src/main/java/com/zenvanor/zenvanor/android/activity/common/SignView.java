/*
 * Records touch strokes into one Path drawn over a white fill, and renders that same drawing into
 * a bitmap when saving. redo() resets the path; saveToSDCard() needs the view to be laid out
 * first.
 */
package com.zenvanor.zenvanor.android.activity.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvanor.zenvanor.android.util.FileUtil;
import com.zenvanor.zenvanor.android.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: the finger draws black strokes on a white pad. redo() clears it;
 * saveToSDCard() writes what is drawn as a PNG and returns the file's path.
 */
public class SignView extends View {
    private final Paint paint = new Paint();
    private final Path path = new Path();
    /**
     * Previous touch point, used as the control point of the next curve segment.
     */
    private float lastX, lastY;

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(Utils.dp2px(getResources(), 6));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The white fill is also drawn into the saved bitmap, so the PNG has an opaque white
        // background.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // getAction is unmasked, so secondary-pointer events fall to default and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves through the last point to the midpoint, smoothing the stroke: from (0,0)
                // to (10,4) it ends at (5,2) with (0,0) as control.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                // Ends the stroke at the point where the finger lifts.
                path.lineTo(x, y);
                break;
            default:
                // Other actions return early, leaving the last point and the drawing unchanged.
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /**
     * Clears the pad.
     */
    public void redo() {
        path.reset();
        invalidate();
    }

    /**
     * Saves the pad as zenvanor/master/sign/sign_&lt;time&gt;.png and returns its path, or null when
     * the file cannot be written.
     */
    public String saveToSDCard() {
        // The bitmap matches the view's size; createBitmap throws when the view is 0 wide or high,
        // as before layout.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // draw runs onDraw, so the PNG holds both the white fill and the strokes.
        draw(new Canvas(bitmap));
        File file = new File(FileUtil.getStoragePathIfMounted(getContext(), "zenvanor/master/sign"),
                "sign_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Recycled in every case, after compress has written it.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
