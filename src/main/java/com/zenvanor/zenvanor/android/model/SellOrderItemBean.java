/*
 * Holds one line item of system names, an image reference, a code and an amount, all Strings, as
 * plain get/set fields with no logic. It is serializable by Java's default mechanism.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;

public class SellOrderItemBean implements Serializable {

    private String fatherSystemName;
    private String imageUrl;
    private String subContractCode;
    private String systemName;
    /**
     * subContractMoney is a String, so totalling items means parsing each value. A null from an
     * unset field must be handled before parsing.
     */
    private String subContractMoney;

    public String getFatherSystemName() {
        return fatherSystemName;
    }

    public void setFatherSystemName(String fatherSystemName) {
        this.fatherSystemName = fatherSystemName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSubContractMoney() {
        return subContractMoney;
    }

    public void setSubContractMoney(String subContractMoney) {
        this.subContractMoney = subContractMoney;
    }

    public String getSubContractCode() {
        return subContractCode;
    }

    public void setSubContractCode(String subContractCode) {
        this.subContractCode = subContractCode;
    }
}
