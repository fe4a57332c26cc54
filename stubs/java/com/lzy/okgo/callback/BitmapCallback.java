/* Stand-in for OkGo 3.x BitmapCallback (com.lzy.okgo.callback), not served by any registry: written
 * from the app's calls. The body is decoded with BitmapFactory; an undecodable body is an error. */
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        if (bitmap == null) {
            throw new IllegalStateException("not an image: " + response.request().url());
        }
        return bitmap;
    }
}
