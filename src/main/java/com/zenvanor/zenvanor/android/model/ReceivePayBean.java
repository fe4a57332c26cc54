/*
 * Holds one page of received payments as titled groups, each group a list of records. Each record
 * reuses every field of CollectionDetailBean and adds a numeric pay status and a title of its own.
 * The group title can therefore be read from the group or from each record.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

/**
 * One page of payments received, grouped under titles.
 */
public class ReceivePayBean {

    private PageBean page;
    private List<ResultListBean> resultList;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public static class PageBean {

        /**
         * Total across all pages, not the size of resultList. It is 0 when absent.
         */
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class ResultListBean {

        private String title;
        /**
         * Records of this group; may be null.
         */
        private List<DataListBean> dataList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * A payment record, as CollectionDetailBean, with its pay status and the title of its group.
         */
        public static class DataListBean extends CollectionDetailBean {

            /**
             * 0 when absent, so a missing status looks the same as a status of 0.
             */
            private int payStatus;
            private String title;

            public int getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
