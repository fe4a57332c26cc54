package com.zenvanor.zenvanor.android.model;

/**
 * An uploaded feedback image (GetStringImgs). The app reads no member of it: the list is sent
 * back with the feedback as JSON, so its field is what the upload reply carries.
 */
public class StringImgBean {

    private String imgUrl;

    /**
     * The class has no getter, so this setter is the only way imgUrl is filled.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
