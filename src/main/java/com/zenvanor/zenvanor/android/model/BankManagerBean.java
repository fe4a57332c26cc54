/*
 * Carries the organization's bank account reply. Bean supplies the common code, message and flag,
 * and the account fields sit in the nested DataBean under data. Getters and setters pass values
 * through unchanged.
 */
package com.zenvanor.zenvanor.android.model;

/**
 * Bank account of the organization. accountType: 1 or 2 (the two account kinds shown).
 */
public class BankManagerBean extends Bean {

    /**
     * Null until set, for example when a reply has no data part; callers should check it before
     * reading the account fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The account itself; all fields are Strings except accountType.
     */
    public static class DataBean {

        private String accountAddress;
        private String accountBank;
        private String accountNumber;
        /**
         * A plain int, so a reply without it reads as 0, which is neither of the two kinds 1 and
         * 2.
         */
        private int accountType;
        private String bankCode;
        /**
         * Kept as a String, so any leading zeros in the number survive.
         */
        private String coupletNumber;
        private String openBank;

        public String getAccountAddress() {
            return accountAddress;
        }

        public void setAccountAddress(String accountAddress) {
            this.accountAddress = accountAddress;
        }

        public String getAccountBank() {
            return accountBank;
        }

        public void setAccountBank(String accountBank) {
            this.accountBank = accountBank;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getCoupletNumber() {
            return coupletNumber;
        }

        public void setCoupletNumber(String coupletNumber) {
            this.coupletNumber = coupletNumber;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }
    }
}
