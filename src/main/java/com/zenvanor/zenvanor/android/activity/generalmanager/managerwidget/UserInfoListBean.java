/*
 * One contact as the server sends it, with plain getters and setters. SellContactActivity copies
 * userName, thumbnail, uid and userPhone into a SortModel and reads none of the other fields.
 * flagActive is an int, so it is 0 when the response has no value for it.
 */
package com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget;

/**
 * One contact.
 */
public class UserInfoListBean {

    private String companyshortName;
    private String departmentCode;
    private String organizationName;
    private String thumbnail;
    /**
     * Copied into SortModel.uid, which becomes salerUid when this contact is chosen for a
     * hand-over.
     */
    private String uid;
    /**
     * Becomes SortModel.name, which the hand-over confirmation dialog shows.
     */
    private String userName;
    private String userPhone;
    private int flagActive;

    public String getCompanyshortName() {
        return companyshortName;
    }

    public void setCompanyshortName(String companyshortName) {
        this.companyshortName = companyshortName;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getFlagActive() {
        return flagActive;
    }

    public void setFlagActive(int flagActive) {
        this.flagActive = flagActive;
    }
}
