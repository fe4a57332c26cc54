/*
 * Holds one confirmation entry with five fields, each exposed by a plain getter and setter with no
 * checks. Unset Strings read null and updateTime reads 0; the class does not implement
 * Serializable.
 */
package com.zenvanor.zenvanor.android.model;

public class YunShejiQuerenBean {

    private String designName;
    /**
     * designOrderCode and orderCode are separate fields; nothing here links or compares them.
     */
    private String designOrderCode;
    private String headImgUrl;
    private String orderCode;
    private long updateTime;

    public String getDesignName() {
        return designName;
    }

    public void setDesignName(String designName) {
        this.designName = designName;
    }

    public String getDesignOrderCode() {
        return designOrderCode;
    }

    public void setDesignOrderCode(String designOrderCode) {
        this.designOrderCode = designOrderCode;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
