/*
 * Adds to Bean one boolean, inside DataBean, that gives the state of the withdrawal reminder.
 */
package com.zenvanor.zenvanor.android.model;

/**
 * State of the withdrawal reminder switch.
 */
public class Get_CashForReminderBean extends Bean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A boolean field defaults to false, so a missing value reads as reminder off.
         */
        private boolean remind;

        public boolean isRemind() {
            return remind;
        }

        public void setRemind(boolean remind) {
            this.remind = remind;
        }
    }
}
