/*
 * Holds one designer with name, id, head image, signature and design pictures. All fields are
 * Strings passed through unchanged by getters and setters.
 */
package com.zenvanor.zenvanor.android.model;

/**
 * A designer; design_image holds the design pictures, several separated by ";".
 */
public class DesignBean {

    private String designName;
    private String designUid;
    private String headImgUrl;
    private String signature;
    /**
     * Kept as one String and split by callers; for example, "a.jpg;b.jpg" split on ";" gives two
     * entries. The underscore name carries into getDesign_image and setDesign_image.
     */
    private String design_image;

    public String getDesignName() {
        return designName;
    }

    public void setDesignName(String designName) {
        this.designName = designName;
    }

    public String getDesignUid() {
        return designUid;
    }

    public void setDesignUid(String designUid) {
        this.designUid = designUid;
    }

    /**
     * A single picture, unlike design_image, which may hold several.
     */
    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getDesign_image() {
        return design_image;
    }

    public void setDesign_image(String design_image) {
        this.design_image = design_image;
    }
}
