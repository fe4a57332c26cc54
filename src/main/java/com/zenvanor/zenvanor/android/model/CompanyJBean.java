/*
 * Holds four summary figures: deal and forecast money as decimal text, and increasedContractCount
 * and increasedOrderCount as ints. It has no Serializable marker and no logic.
 */
package com.zenvanor.zenvanor.android.model;

public class CompanyJBean {

    /**
     * dealMoney : 1957.730000
     * forecastMoney : 263222.150000
     * increasedContractCount : 1
     * increasedOrderCount : 1
     */

    private String dealMoney;
    /**
     * Both money fields are strings with six decimals in the sample, such as 263222.150000; new
     * BigDecimal on that text keeps every digit, while parsing to double may not.
     */
    private String forecastMoney;
    private int increasedContractCount;
    private int increasedOrderCount;

    public String getDealMoney() {
        return dealMoney;
    }

    public void setDealMoney(String dealMoney) {
        this.dealMoney = dealMoney;
    }

    public String getForecastMoney() {
        return forecastMoney;
    }

    public void setForecastMoney(String forecastMoney) {
        this.forecastMoney = forecastMoney;
    }

    public int getIncreasedContractCount() {
        return increasedContractCount;
    }

    public void setIncreasedContractCount(int increasedContractCount) {
        this.increasedContractCount = increasedContractCount;
    }

    public int getIncreasedOrderCount() {
        return increasedOrderCount;
    }

    public void setIncreasedOrderCount(int increasedOrderCount) {
        this.increasedOrderCount = increasedOrderCount;
    }
}
