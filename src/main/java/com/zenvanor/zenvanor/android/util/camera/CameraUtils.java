package com.zenvanor.zenvanor.android.util.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Starts the system camera or gallery for a result and reads the picked photo's file path.
 */
public class CameraUtils {

    /** Takes a photo into outFile, handed to the camera through the app's FileProvider (res/xml/file_paths). */
    public static void launchCamera(Activity activity, int requestCode, File outFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match the provider declared in the manifest. getUriForFile throws
        // IllegalArgumentException when outFile lies outside the provider's shared paths.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", outFile));
        // The camera app may write to the content Uri only with this grant.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Picks one image from the gallery; the result's data is its content Uri. */
    public static void launchGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** File path of the image the gallery returned in data; null when it has none. */
    public static String getPhotoPathByLocalUri(Context context, Intent data) {
        Uri uri = data.getData();
        // A file Uri carries the path directly; any other Uri is resolved through MediaStore's
        // DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor != null) {
            // The path stays null when the provider returns no row.
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
