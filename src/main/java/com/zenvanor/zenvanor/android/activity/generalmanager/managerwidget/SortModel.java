/*
 * Flat row model for letter-sorted contact lists, made only of fields with getters and setters.
 * SellContactActivity fills name, sortLetters, thumbnail, uid and phone from one server user and
 * that user's group letter. departmentCode and companyCode have setters but no getters here.
 */
package com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget;

/**
 * A contact in a letter-sorted list.
 */
public class SortModel {

    private String name;
    /**
     * Copied from the server group's letter, not worked out from the name.
     */
    private String sortLetters;
    private String phone;
    /**
     * The value handOver sends as salerUid.
     */
    private String uid;
    private String thumbnail;
    private String department;
    /**
     * A plain int, so it is 0 until set.
     */
    private int active;
    private String departmentCode;
    private String companyCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
}
