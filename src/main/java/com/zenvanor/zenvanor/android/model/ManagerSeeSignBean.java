package com.zenvanor.zenvanor.android.model;

/**
 * Payload type of ManagerSeeSignResponse: the address of the settlement signature image, read by
 * ManagerSeeSignActivity.
 */
public class ManagerSeeSignBean {
    /**
     * Null until set; check it before loading the image.
     */
    private String signImg;

    public String getSignImg() {
        return signImg;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }
}
