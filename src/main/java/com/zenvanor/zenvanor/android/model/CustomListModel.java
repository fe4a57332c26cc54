/*
 * Holds one customer row with name, contact, tag, address summary and shop-visit fields. Most
 * fields have a getter and a setter that pass values through unchanged. isToShop and toShopStatus
 * have getters only, so nothing in this class writes them. Every field but isToShop is a String.
 */
package com.zenvanor.zenvanor.android.model;

/**
 * A customer row of the customer lists; also the EventMessage payload of a picked customer
 * (codes 1000, 1002, 1003, 1004).
 */
public class CustomListModel {

    private String name;
    /**
     * Set per row; nothing here derives it from name.
     */
    private String sortLetters;
    private String tagName;
    /**
     * Sits beside uid; the two are separate fields and nothing here links them.
     */
    private String customerdataUid;
    /**
     * A count held as a String, so it must be parsed before any comparison such as "more than
     * one".
     */
    private String addressCount;
    /**
     * Matches the addressCode of one AddressListBean by name; nothing here checks that link.
     */
    private String defaultAddressCode;
    private String phone;
    private String sex;
    private String uid;
    private String thumbnail;
    private String address;
    /**
     * No setter exists for this field, and its getter is getIsToShop, not isToShop; it reads false
     * unless filled some other way.
     */
    private boolean isToShop;
    /**
     * A String with a getter only; null unless filled without a setter.
     */
    private String toShopStatus;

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

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getCustomerdataUid() {
        return customerdataUid;
    }

    public void setCustomerdataUid(String customerdataUid) {
        this.customerdataUid = customerdataUid;
    }

    public String getAddressCount() {
        return addressCount;
    }

    public void setAddressCount(String addressCount) {
        this.addressCount = addressCount;
    }

    public String getDefaultAddressCode() {
        return defaultAddressCode;
    }

    public void setDefaultAddressCode(String defaultAddressCode) {
        this.defaultAddressCode = defaultAddressCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getIsToShop() {
        return isToShop;
    }

    public String getToShopStatus() {
        return toShopStatus;
    }
}
