/*
 * Holds a set of counts plus company and department codes as a plain mutable bean. Each of the
 * eight fields has its own getter and setter with no logic, and the class is not Serializable.
 */
package com.zenvanor.zenvanor.android.model;

public class XiaoxiBean {

    /**
     * The int counts start at 0, so an object that was never filled reads as all-zero counts
     * rather than failing.
     */
    private int newsCount;
    private int newsMisCount;
    private int newsMoneyCount;

    /**
     * Both codes are Strings and read null until they are set.
     */
    private String companyCode;
    private String departmentCode;
    /**
     * The three track counts are independent fields; no code here adds them up, orders them or
     * checks them against each other.
     */
    private int trackCount10;
    private int trackCount5;
    private int trackCount7;

    public int getNewsMoneyCount() {
        return newsMoneyCount;
    }

    public void setNewsMoneyCount(int newsMoneyCount) {
        this.newsMoneyCount = newsMoneyCount;
    }

    public int getNewsMisCount() {
        return newsMisCount;
    }

    public void setNewsMisCount(int newsMisCount) {
        this.newsMisCount = newsMisCount;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public int getTrackCount10() {
        return trackCount10;
    }

    public void setTrackCount10(int trackCount10) {
        this.trackCount10 = trackCount10;
    }

    public int getTrackCount5() {
        return trackCount5;
    }

    public void setTrackCount5(int trackCount5) {
        this.trackCount5 = trackCount5;
    }

    public int getTrackCount7() {
        return trackCount7;
    }

    public void setTrackCount7(int trackCount7) {
        this.trackCount7 = trackCount7;
    }
}
