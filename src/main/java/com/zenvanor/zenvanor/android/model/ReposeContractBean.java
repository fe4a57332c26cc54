/*
 * Holds one row of grouping and person fields plus a summed amount and a count, as plain get/set
 * fields with no logic. It is serializable through Java's default mechanism.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;

public class ReposeContractBean implements Serializable {

    private String organizationCode;
    /**
     * forecastMoneySum is a String, so totals must be parsed before they are added.
     * salesOpportunities is an int that reads 0 when unset.
     */
    private String forecastMoneySum;
    private String organizationName;
    private String salerName;
    private String salerUid;
    private int salesOpportunities;
    /**
     * thumbnail is stored exactly as given, and nothing here checks its form.
     */
    private String thumbnail;

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getForecastMoneySum() {
        return forecastMoneySum;
    }

    public void setForecastMoneySum(String forecastMoneySum) {
        this.forecastMoneySum = forecastMoneySum;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public String getSalerUid() {
        return salerUid;
    }

    public void setSalerUid(String salerUid) {
        this.salerUid = salerUid;
    }

    public int getSalesOpportunities() {
        return salesOpportunities;
    }

    public void setSalesOpportunities(int salesOpportunities) {
        this.salesOpportunities = salesOpportunities;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
