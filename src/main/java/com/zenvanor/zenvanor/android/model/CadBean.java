package com.zenvanor.zenvanor.android.model;

/**
 * A CAD drawing: imgUrl in the CAD list, src in the JSON a page hands over.
 */
public class CadBean {

    /**
     * Only imgUrl or only src is filled, depending on where the drawing came from, so read the
     * field that matches its source.
     */
    private String imgUrl;
    private String src;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
