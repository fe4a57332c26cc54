package com.zenvanor.zenvanor.android.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's folders and files on storage: under the external storage root when it is mounted,
 * otherwise under the app's private files folder.
 */
public class FileUtil {
    /** The head (avatar/upload) image written by the camera and by SaveBitmapToSd. */
    private static final String HEAD_FILE_NAME = "zenvanor_head.jpg";

    /** Creates the app's base folder. */
    public static void initFile(Context context) {
        // The returned path is discarded; the call is made only for the folder it creates.
        getStoragePathIfMounted(context, "zenvanor/master");
    }

    /** Absolute path of the folder dir (created if missing). */
    public static String getStoragePathIfMounted(Context context, String dir) {
        // The root is chosen on every call. A file written while storage was mounted is not found
        // under the private folder later, and the reverse.
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        File folder = new File(root, dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG named name into the folder dir. With addToGallery the system
     * media scanner is told about the file, so it shows in the gallery. False when there is no
     * bitmap or the file cannot be written.
     */
    public static Boolean SaveBitmapToSd(Context context, String name, Bitmap bitmap, String dir, boolean addToGallery) {
        if (bitmap == null) {
            return false;
        }
        // An existing file with the same name in that folder is overwritten.
        File file = new File(getStoragePathIfMounted(context, dir), name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still closes the stream before false is returned.
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The broadcast is sent only after the stream is closed, so the scanner sees the complete
        // file.
        if (addToGallery) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return true;
    }

    /** The head image file in the folder dir. */
    public static File getHeadFile(Context context, String dir) {
        // The name is always the same, so each new head image replaces the previous one in that
        // folder.
        return new File(getStoragePathIfMounted(context, dir), HEAD_FILE_NAME);
    }

    public static String getHeadFilePath(Context context, String dir) {
        return getHeadFile(context, dir).getAbsolutePath();
    }

    /** A new file for a photo taken for the feedback screen. */
    public static File getWriteLogPhotoFilePath(Context context) {
        // The name is "IMG_" plus the current time in milliseconds, so two calls in the same
        // millisecond get the same file.
        return new File(getStoragePathIfMounted(context, "zenvanor/master/photo"),
                "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
