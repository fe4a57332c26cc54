/*
 * Holds only the thumbnail text returned for an uploaded image; it is null until set.
 */
package com.zenvanor.zenvanor.android.model;

/**
 * An uploaded image.
 */
public class UploadHeadBean {

    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
