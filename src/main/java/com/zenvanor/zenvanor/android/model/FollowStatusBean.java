/*
 * Holds the statuses a customer can be set to, each entry pairing a code with its display name.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

/**
 * The follow statuses a customer can be given.
 */
public class FollowStatusBean {

    /**
     * May be null or empty, since no default list is created.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Code and name travel together in each entry. Nothing here looks one up from the other.
         */
        private String statusCode;
        private String statusName;

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
