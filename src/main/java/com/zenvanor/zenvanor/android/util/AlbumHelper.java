/*
 * Builds the album list in two passes over the media store. The first pass maps each image id to
 * its thumbnail path; the second reads every image, most recently modified first, and groups them
 * into buckets by folder id. init(Context) must be called before getImagesBucketList, which uses
 * the content resolver that init stores. The one shared instance keeps the last list, so callers
 * get the same list object until a refresh rebuilds it.
 */
package com.zenvanor.zenvanor.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zenvanor.zenvanor.android.model.ImageBucketBean;
import com.zenvanor.zenvanor.android.model.ImageItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's photo albums from the media store: one bucket per folder with its images and their
 * thumbnails. The result is built once and reused unless a refresh is asked for.
 */
public class AlbumHelper {
    /**
     * Created on the first getHelper call and kept from then on.
     */
    private static AlbumHelper instance;
    /**
     * Set by init. Before that it is null, and getImagesBucketList throws NullPointerException.
     */
    private ContentResolver contentResolver;
    /**
     * The cached result, handed out as the same object to every caller, so a change one caller
     * makes to it is seen by later callers.
     */
    private List<ImageBucketBean> bucketList;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * The albums, leaving out the images under excludedPath (the app's own folder, whose files
     * are its temporary uploads rather than the user's photos).
     */
    public List<ImageBucketBean> getImagesBucketList(boolean refresh, String excludedPath) {
        // A cached list is returned even when excludedPath differs from the path used to build it.
        // Pass refresh true to rebuild with a new path.
        if (bucketList != null && !refresh) {
            return bucketList;
        }
        Map<String, String> thumbnails = new HashMap<>();
        // Only IMAGE_ID and DATA are asked for, so column 0 is the image id and column 1 is the
        // thumbnail file path.
        Cursor thumbCursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA},
                null, null, null);
        if (thumbCursor != null) {
            while (thumbCursor.moveToNext()) {
                // If an image has several thumbnail rows, the last one read wins.
                thumbnails.put(thumbCursor.getString(0), thumbCursor.getString(1));
            }
            thumbCursor.close();
        }

        // LinkedHashMap keeps buckets in first-seen order. Rows come newest first, so the folder
        // holding the most recent image comes first.
        Map<String, ImageBucketBean> buckets = new LinkedHashMap<>();
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // startsWith is a plain prefix test, so an excludedPath of /a/app also skips
                // /a/apple/x.jpg.
                if (path == null || (excludedPath != null && path.startsWith(excludedPath))) {
                    continue;
                }
                String bucketId = cursor.getString(2);
                // The bucket name comes from the first row seen for each folder.
                ImageBucketBean bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucketBean();
                    bucket.bucketName = cursor.getString(3);
                    bucket.imageList = new ArrayList<>();
                    buckets.put(bucketId, bucket);
                }
                ImageItemBean item = new ImageItemBean();
                item.imageId = cursor.getString(0);
                item.imagePath = path;
                // null when the image has no thumbnail row.
                item.thumbnailPath = thumbnails.get(item.imageId);
                bucket.imageList.add(item);
                // count rises by one for each image added, so it matches imageList.size().
                bucket.count++;
            }
            cursor.close();
        }
        // Each rebuild puts a new list in the cache. Lists handed out earlier keep their old
        // contents.
        bucketList = new ArrayList<>(buckets.values());
        return bucketList;
    }
}
