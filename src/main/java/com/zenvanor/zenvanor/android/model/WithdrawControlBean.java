/*
 * Adds to Bean one integer switch, held in DataBean.
 */
package com.zenvanor.zenvanor.android.model;

/**
 * withdrawSwitch 1: withdrawing is open.
 */
public class WithdrawControlBean extends Bean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int field defaults to 0, so a missing switch reads as a value other than 1 and is
         * treated like the closed state.
         */
        private int withdrawSwitch;

        public int getWithdrawSwitch() {
            return withdrawSwitch;
        }

        public void setWithdrawSwitch(int withdrawSwitch) {
            this.withdrawSwitch = withdrawSwitch;
        }
    }
}
