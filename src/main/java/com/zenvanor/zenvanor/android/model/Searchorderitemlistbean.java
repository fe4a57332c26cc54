/*
 * Holds one result row made of identifier, name, contact and letter strings, as plain get/set
 * fields with no logic. Every field stays null until it is set.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;

public class Searchorderitemlistbean implements Serializable {
    /**
     * letter is a free String, not a char, so it may hold more than one character or be empty. Any
     * grouping by it depends on what the setter received.
     */
    private String letter;
    private String salerUid;
    private String phone;
    /**
     * addressCount is a String rather than an int, so counting or comparing needs parsing: as
     * text, "10" sorts before "9".
     */
    private String addressCount;
    private String customerUid;
    private String customerName;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getSalerUid() {
        return salerUid;
    }

    public void setSalerUid(String salerUid) {
        this.salerUid = salerUid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddressCount() {
        return addressCount;
    }

    public void setAddressCount(String addressCount) {
        this.addressCount = addressCount;
    }

    public String getCustomerUid() {
        return customerUid;
    }

    public void setCustomerUid(String customerUid) {
        this.customerUid = customerUid;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
