/*
 * Lists photo albums, one row per ImageBucketBean, showing its name, its image count and a
 * thumbnail of its first image. Rows are created and bound through the CommonBaseAdapter holder
 * pattern. Thumbnails load through a BitmapCache owned by this adapter. Each ImageView is tagged
 * with the source path it should show, and the shared callback applies a bitmap only while that
 * tag still matches. A bitmap that arrives after the row was rebound to another album is therefore
 * dropped.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.MyHttpCycleContext;
import com.zenvanor.zenvanor.android.model.ImageBucketBean;
import com.zenvanor.zenvanor.android.util.BitmapCache;

import java.util.List;

public class AlbumListAdapter extends CommonBaseAdapter<AlbumListAdapter.AlbumListHolder, ImageBucketBean> {

    private BitmapCache cache;

    public AlbumListAdapter(MyHttpCycleContext cycleContext, List<ImageBucketBean> mList) {
        super(cycleContext, mList);
        cache = new BitmapCache();
    }

    @Override
    public AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_albumlistview, null);
        return new AlbumListHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumListHolder holder, int position) {
        ImageBucketBean imageBucketBean = mList.get(position);
        holder.count.setText(imageBucketBean.count + "");
        holder.name.setText(imageBucketBean.bucketName);

        if (imageBucketBean.imageList != null && imageBucketBean.imageList.size() > 0) {
            String thumbPath = imageBucketBean.imageList.get(0).thumbnailPath;
            String sourcePath = imageBucketBean.imageList.get(0).imagePath;
            // The tag has to be set before displayBmp starts, since the callback compares against
            // it when the bitmap arrives.
            holder.img.setTag(sourcePath);
            cache.displayBmp(position, holder.img, thumbPath, sourcePath, callback);
        } else {
            // With no images, clearing the bitmap stops a recycled row from keeping another
            // album's thumbnail.
            holder.img.setImageBitmap(null);
        }
    }

    static class AlbumListHolder extends CommonBaseAdapter.ViewHolder {
        private ImageView img;
        private TextView name;
        private TextView count;

        public AlbumListHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_albumlistview_name);
            count = (TextView) itemView.findViewById(R.id.item_albumlistview_count);
            img = (ImageView) itemView.findViewById(R.id.item_albumlistview_img);
        }
    }

    /**
     * Shared by all rows; it never looks up the row itself and relies only on the view passed in
     * and its tag.
     */
    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView != null && bitmap != null) {
                String url = (String) params[0];
                // Applies the bitmap only when the first extra parameter equals the path stored as
                // the view's tag in onBindViewHolder.
                if (url != null && url.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }

        // Load failures are ignored, leaving whatever the view already shows.
        @Override
        public void badPicAction(int errcode) {
        }
    };
}
