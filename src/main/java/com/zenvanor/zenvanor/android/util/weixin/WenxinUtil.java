package com.zenvanor.zenvanor.android.util.weixin;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Helper for WeChat share messages.
 */
public class WenxinUtil {

    /** The bitmap as PNG bytes (a share's thumbData); recycles the bitmap when needRecycle. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compress, when the bytes are already written. bmp must not be
        // used again when needRecycle is true.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
