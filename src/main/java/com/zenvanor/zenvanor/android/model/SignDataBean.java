/*
 * Holds one sign record as a mutable bean: twelve private fields, each read and written only
 * through its own getter and setter, with no logic between them. Setters store the argument as
 * given, with no null check or validation, and getters return the stored value. A fresh object
 * therefore reads null for every String and 0 for createTime. Unlike WithdrawDepositRecordBean and
 * WorkProgressBean, it does not implement Serializable.
 */
package com.zenvanor.zenvanor.android.model;

public class SignDataBean {

    private String communityName;
    private String customerAddressId;
    private String salerCompanyCode;
    private String salerPhone;
    private String mail;
    /**
     * createTime is the only primitive field, so an unset value reads 0 rather than null; nothing
     * here attaches a unit or format to it.
     */
    private long createTime;
    /**
     * Room size is kept as a String; nothing here parses it or checks that it is a number.
     */
    private String roomSize;
    private String roomTypeName;
    private String headimgurl;
    private String actType;
    private String source;
    private String designerName;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCustomerAddressId() {
        return customerAddressId;
    }

    public void setCustomerAddressId(String customerAddressId) {
        this.customerAddressId = customerAddressId;
    }

    public String getSalerCompanyCode() {
        return salerCompanyCode;
    }

    public void setSalerCompanyCode(String salerCompanyCode) {
        this.salerCompanyCode = salerCompanyCode;
    }

    public String getSalerPhone() {
        return salerPhone;
    }

    public void setSalerPhone(String salerPhone) {
        this.salerPhone = salerPhone;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getRoomSize() {
        return roomSize;
    }

    public void setRoomSize(String roomSize) {
        this.roomSize = roomSize;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getActType() {
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDesignerName() {
        return designerName;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }
}
