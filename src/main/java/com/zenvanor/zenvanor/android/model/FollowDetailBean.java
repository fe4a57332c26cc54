/*
 * Holds a single follow-up record: the outer object only wraps one DataBean, and DataBean keeps
 * every value as a String with no parsing or checking, flags and times alike.
 */
package com.zenvanor.zenvanor.android.model;

/**
 * One follow-up; times are formatted text.
 */
public class FollowDetailBean {

    /**
     * Null until set, and nothing creates a default DataBean, so callers reading getData().getX()
     * must check it first.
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
         * Kept as text, so a done/not-done test is a string comparison made by the caller. No
         * constants for its values are defined here.
         */
        private String completeFlag;
        private String customerName;
        private String customerdataUid;
        private String followName;
        private String remark;
        /**
         * Sorting or comparing follow-ups by remindTime or updateTime means parsing the text
         * first.
         */
        private String remindTime;
        private String updateTime;

        public String getCompleteFlag() {
            return completeFlag;
        }

        public void setCompleteFlag(String completeFlag) {
            this.completeFlag = completeFlag;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerdataUid() {
            return customerdataUid;
        }

        public void setCustomerdataUid(String customerdataUid) {
            this.customerdataUid = customerdataUid;
        }

        public String getFollowName() {
            return followName;
        }

        public void setFollowName(String followName) {
            this.followName = followName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
