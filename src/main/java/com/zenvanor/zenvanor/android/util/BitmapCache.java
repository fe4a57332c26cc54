/*
 * Loads bitmaps for ImageViews from local files or a URL, keeping decoded results in a map of soft
 * references keyed by path so the collector can reclaim them under memory pressure. displayBmp
 * checks that map first. On a miss it blanks the view and decodes on a new thread, falling back
 * from the thumbnail to a downsampled source image. The result is stored with put and delivered
 * through ImageCallback on the thread that built the Handler h. The static revitionImageSize
 * variants pick a power-of-two sample size, and getBitmap fetches over HTTP.
 */
package com.zenvanor.zenvanor.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

/**
 * BitmapCache is used for loading listview performance
 *
 * set image from file,url or resource to imageview,use image cache tool
 */
public class BitmapCache {
	/**
	 * Created with the constructing thread's Looper, so the instance must be built on a thread
	 * that has one for callbacks to be posted there.
	 */
	public Handler h = new Handler();
	public final String TAG = getClass().getSimpleName();

	/**
	 * Guarded by synchronizing on the map itself, since loader threads write while callers read.
	 */
	private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

	public void put(String path, Bitmap bmp) {
		if (!TextUtils.isEmpty(path) && bmp != null) {
			synchronized (imageCache) {
				imageCache.put(path, new SoftReference<Bitmap>(bmp));
			}
		}
	}

	public void displayBmp(final int position,final ImageView iv, final String thumbPath, final String sourcePath, final ImageCallback callback) {
		if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
			Log.e(TAG, "no paths pass in");
			Log.i("holder","小图大图地址都为空");
			return;
		}
		final String path;
		final boolean isThumbPath;
		// The thumbnail path wins when both are given. The source path stays the fallback and is
		// passed to the callback either way.
		if (!TextUtils.isEmpty(thumbPath)) {
			path = thumbPath;
			isThumbPath = true;
		} else if (!TextUtils.isEmpty(sourcePath)) {
			path = sourcePath;
			isThumbPath = false;
		} else {
			return;
		}

		SoftReference<Bitmap> reference;
		synchronized (imageCache) {
			reference = imageCache.get(path);
		}
		// A soft reference can be present but already cleared, so a null get() falls through to a
		// reload.
		if (reference != null) {
			Bitmap bmp = reference.get();
			if (bmp != null) {
				if (callback != null) {
					// On a hit the callback runs synchronously on the caller's thread, before the
					// view is set directly.
					callback.imageLoad(iv, bmp, new Object[] { sourcePath });
					Log.i("holder","软缓存图");
				}
				iv.setImageBitmap(bmp);
				Log.d(TAG, "hit cache");
				return;
			}
		}

		// Blanks the view first so a reused row does not keep showing an earlier bitmap while the
		// decode runs.
		iv.setImageBitmap(null);//加载过程中显示一个空的图片



		new Thread() {
			Bitmap thumb;

			public void run() {
				try {
					if (isThumbPath) {
						thumb = BitmapFactory.decodeFile(thumbPath);
						Log.i("holder","缩略图"); //小图可能不在了
						// A missing or unreadable thumbnail decodes to null, so the source image
						// is downsampled instead.
						if (thumb == null) {
							thumb = revitionImageSize(sourcePath);
							Log.i("holder","有缩略图地址，bitmap=null，原图压缩");
						}
					} else {
						thumb = revitionImageSize(sourcePath);
						Log.i("holder","没有缩略图地址，原图压缩");
					}
				} catch (Exception e) {
				}
				// thumb stays null if decoding failed or threw, since exceptions above are
				// swallowed. badPicAction runs on this worker thread, not via h. put ignores a
				// null bitmap, so failures are not cached and are retried next time, and imageLoad
				// still receives the null.
				if (thumb == null) {
					Log.i("holder","最后图为空");
					if (callback != null) {
						callback.badPicAction(position);
					}
				}
				put(path, thumb);
				if (callback != null) {
					// imageLoad is posted through h so the view work happens on h's thread.
					h.post(new Runnable() {
						@Override
						public void run() {
							callback.imageLoad(iv, thumb, new Object[] { sourcePath });
						}
					});
				}
			}
		}.start();
	}

	/**
	 * imageLoad gets the bitmap, null on failure, with the source path as its single param;
	 * badPicAction gets the position given to displayBmp.
	 */
	public static interface ImageCallback {
		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
		public void badPicAction(int position);
	}

/**
 * 压缩到256
 * */
	public static Bitmap revitionImageSize(String path) throws IOException {
		// Opens the file twice: once with inJustDecodeBounds to read only the dimensions, then a
		// fresh stream for the real decode, because the first stream is consumed.
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int i = 0;
		while (true) {
			// Finds the smallest shift whose halved sizes both fit 256. For example, 1024x768
			// needs i=2 (256x192), sampling one pixel in four per side.
			if ((options.outWidth >> i <= 256)
					&& (options.outHeight >> i <= 256)) {
				in = new BufferedInputStream(
						new FileInputStream(new File(path)));
				options.inSampleSize = (int) Math.pow(2.0D, i);
				options.inJustDecodeBounds = false;
				Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
				return bitmap;
			}
			i += 1;
		}
	}

	/**
	 * Uses the same power-of-two search as the 256 version, with the caller-given bound size
	 * instead.
	 */
	public static Bitmap revitionImageSize(String path, int size) throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int i = 0;
		while (true) {
			if ((options.outWidth >> i <= size)
					&& (options.outHeight >> i <= size)) {
				in = new BufferedInputStream(
						new FileInputStream(new File(path)));
				options.inSampleSize = (int) Math.pow(2.0D, i);
				options.inJustDecodeBounds = false;
				Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
				return bitmap;
			}
			i += 1;
		}
	}


    /**
     * Fetches and decodes an image on the calling thread. Any failure, including a non-HTTP URL
     * failing the cast, is printed and yields null.
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            // The content length becomes the buffer size. A length of -1 falls back to the
            // default buffer size.
            int bit = ((HttpURLConnection)conn).getContentLength();         // 读取图片文件大小
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = bit > 0 ? new BufferedInputStream(is, bit) : new BufferedInputStream(is); 	// 使用实时数据流读取图片文件数据
            bm = BitmapFactory.decodeStream(bis);           				// 将数据转接成图片数据
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }
}
