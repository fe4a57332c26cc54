/*
 * Carries the balance reply under data, with Bean supplying code, message and flag. Money sums
 * stay as Strings and the bank check is a boolean.
 */
package com.zenvanor.zenvanor.android.model;

/**
 * Balance: withdrawable and pending sums, and whether the bank information is complete.
 */
public class CashDrawalBean extends Bean {

    /**
     * Null until set, so callers must check it before reading the sums.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as text, so it can be shown directly but must be parsed before any arithmetic.
         */
        private String sumWithdrawMoney;
        private String sumNoWithdrawMoney;
        /**
         * Defaults to false when absent. The getter name isIsBankInfoWhole keeps the field's own
         * "is" prefix and adds another one.
         */
        private boolean isBankInfoWhole;

        public String getSumWithdrawMoney() {
            return sumWithdrawMoney;
        }

        public void setSumWithdrawMoney(String sumWithdrawMoney) {
            this.sumWithdrawMoney = sumWithdrawMoney;
        }

        public String getSumNoWithdrawMoney() {
            return sumNoWithdrawMoney;
        }

        public void setSumNoWithdrawMoney(String sumNoWithdrawMoney) {
            this.sumNoWithdrawMoney = sumNoWithdrawMoney;
        }

        public boolean isIsBankInfoWhole() {
            return isBankInfoWhole;
        }

        public void setIsBankInfoWhole(boolean isBankInfoWhole) {
            this.isBankInfoWhole = isBankInfoWhole;
        }
    }
}
