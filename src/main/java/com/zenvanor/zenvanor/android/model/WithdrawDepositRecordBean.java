/*
 * Carries one withdrawal record as a Serializable bean, so it can be written with Java
 * serialization; each field has a plain getter and setter with no checks. The String fields start
 * as empty strings, so a new record reads "" instead of null, while the int fields start at 0.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;

public class WithdrawDepositRecordBean implements Serializable{

    /**
     * itemType has no initializer, so it reads 0 until set; this class gives its values no meaning
     * of its own.
     */
    private int itemType;

    /**
     * The "" initializers only cover the unset state: setters accept null and store it, after
     * which the getters return null.
     */
    private String month = "";
    private int withdrawDepositStatus;
    private String withdrawDepositMoney = "";
    private String withdrawDepositTime = "";
    private String withdrawNo = "";
    private String bankName = "";
    private String tailNumber = "";
    private String accountingDate = "";
    /**
     * The fee is an int while the amount is a String; no conversion or cross-check between the two
     * happens here.
     */
    private int withdrawFee;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getWithdrawDepositStatus() {
        return withdrawDepositStatus;
    }

    public void setWithdrawDepositStatus(int withdrawDepositStatus) {
        this.withdrawDepositStatus = withdrawDepositStatus;
    }

    public String getWithdrawDepositMoney() {
        return withdrawDepositMoney;
    }

    public void setWithdrawDepositMoney(String withdrawDepositMoney) {
        this.withdrawDepositMoney = withdrawDepositMoney;
    }

    public String getWithdrawDepositTime() {
        return withdrawDepositTime;
    }

    public void setWithdrawDepositTime(String withdrawDepositTime) {
        this.withdrawDepositTime = withdrawDepositTime;
    }

    public String getWithdrawNo() {
        return withdrawNo;
    }

    public void setWithdrawNo(String withdrawNo) {
        this.withdrawNo = withdrawNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getTailNumber() {
        return tailNumber;
    }

    public void setTailNumber(String tailNumber) {
        this.tailNumber = tailNumber;
    }

    public String getAccountingDate() {
        return accountingDate;
    }

    public void setAccountingDate(String accountingDate) {
        this.accountingDate = accountingDate;
    }

    public int getWithdrawFee() {
        return withdrawFee;
    }

    public void setWithdrawFee(int withdrawFee) {
        this.withdrawFee = withdrawFee;
    }
}
