/*
 * Carries three int counters and a money amount as a plain data holder with no logic. The counters
 * default to 0 when unset, and payMoney is a String that stays null until set, so any arithmetic
 * on it needs a null check and parsing first.
 */
package com.zenvanor.zenvanor.android.model;

public class PersonJBean {

    private int increasedContractCount;
    private int increasedCustomerCount;
    private int increasedOrderCount;
    private String payMoney;

    public int getIncreasedContractCount() {
        return increasedContractCount;
    }

    public void setIncreasedContractCount(int increasedContractCount) {
        this.increasedContractCount = increasedContractCount;
    }

    public int getIncreasedCustomerCount() {
        return increasedCustomerCount;
    }

    public void setIncreasedCustomerCount(int increasedCustomerCount) {
        this.increasedCustomerCount = increasedCustomerCount;
    }

    public int getIncreasedOrderCount() {
        return increasedOrderCount;
    }

    public void setIncreasedOrderCount(int increasedOrderCount) {
        this.increasedOrderCount = increasedOrderCount;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
}
