/*
 * Holds one payment record: customer, amount, number, time and type code.
 * ReceivePayDetailBean.PayRecordsBean and CrmReportRecPayBean.ResultListBean extend it, so a field
 * added here appears in both.
 */
package com.zenvanor.zenvanor.android.model;

/**
 * One payment record: payTime in milliseconds, paymentType "010" cash, "020" POS, "030" transfer.
 */
public class CollectionDetailBean {

    private String customerName;
    /**
     * A float, so it reads as 0.0 when absent.
     */
    private float payMoney;
    private String payNo;
    /**
     * A long, because millisecond times do not fit in an int; it is 0 when never set.
     */
    private long payTime;
    /**
     * Kept as the String code, not an enum, so any unknown code passes through unchanged.
     */
    private String paymentType;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
