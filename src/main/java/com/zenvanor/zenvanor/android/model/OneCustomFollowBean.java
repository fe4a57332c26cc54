/*
 * Gathers one customer's name, phone, sex and tag with the list of that customer's follow-up
 * entries. The outer DataBean holds the customer fields. Each CustomerFollowListBean is a shorter
 * follow-up entry with its name, reminder time and completion flag. Each entry also carries an id
 * string, which FollowDetailBean does not have.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

/**
 * One customer with the follow-ups.
 */
public class OneCustomFollowBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String customerName;
        private String customerPhone;
        /**
         * This followName belongs to the customer and is separate from the followName of each
         * entry.
         */
        private String followName;
        /**
         * Plain text, with no mapping to a display value here.
         */
        private String sex;
        private String tagName;
        /**
         * May be null or empty when the customer has no entries, so check it before looping.
         */
        private List<CustomerFollowListBean> customerFollowList;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getFollowName() {
            return followName;
        }

        public void setFollowName(String followName) {
            this.followName = followName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public List<CustomerFollowListBean> getCustomerFollowList() {
            return customerFollowList;
        }

        public void setCustomerFollowList(List<CustomerFollowListBean> customerFollowList) {
            this.customerFollowList = customerFollowList;
        }

        public static class CustomerFollowListBean {

            /**
             * Same name and text form as FollowDetailBean.completeFlag. Compare it as a string.
             */
            private String completeFlag;
            private String followName;
            /**
             * The id is a String, so compare ids with equals, not ==.
             */
            private String id;
            private String remindTime;

            public String getCompleteFlag() {
                return completeFlag;
            }

            public void setCompleteFlag(String completeFlag) {
                this.completeFlag = completeFlag;
            }

            public String getFollowName() {
                return followName;
            }

            public void setFollowName(String followName) {
                this.followName = followName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRemindTime() {
                return remindTime;
            }

            public void setRemindTime(String remindTime) {
                this.remindTime = remindTime;
            }
        }
    }
}
