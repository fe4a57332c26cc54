/*
 * Carries one page of follow-ups under data: the rows in pageContent and a count in totalElements.
 * Each row names the customer and the follow-up person, with an id, a remind time and sex. The
 * fields are passed through unchanged.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

/**
 * One page of follow-ups.
 */
public class FollowAllBean {

    /**
     * Null until set; both the rows and the count are reached through it.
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
         * Rows of the current page only; null until set, and the getter returns the list itself.
         */
        private List<PageContentBean> pageContent;
        /**
         * A plain int, so a reply without it reads as 0.
         */
        private int totalElements;

        public List<PageContentBean> getPageContent() {
            return pageContent;
        }

        public void setPageContent(List<PageContentBean> pageContent) {
            this.pageContent = pageContent;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        /**
         * One follow-up; every field is a String.
         */
        public static class PageContentBean {

            private String customerName;
            private String followName;
            /**
             * A String id, so it is compared as text, not as a number.
             */
            private String id;
            /**
             * Kept as the reply's text; nothing here parses it into a date or checks its format.
             */
            private String remindTime;
            private String sex;

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }
}
