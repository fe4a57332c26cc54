/*
 * Holds one page of payments as a Bean reply: DataBean pairs paging numbers with a list of groups,
 * and each group holds DataListBean records. DataListBean implements Serializable so that a single
 * record can be placed in an Intent extra. That works only while every field it holds is
 * serializable, which its String and long fields are. Amounts stay text throughout.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of withdrawable or pending payments.
 */
public class WithdrawalBean extends Bean {

    /**
     * Null until set; check it before reading the page or the list.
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
         * Paging numbers that describe the whole result, not just the records in resultList.
         */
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
             * If pageNumber counts from 1, pageNumber 2 with totalPages 3 leaves one more page; if
             * it counts from 0, it leaves none.
             */
            private int pageNumber;
            private int totalPages;
            /**
             * Count of records over all pages. All three ints are 0 when absent.
             */
            private int totalElements;

            public int getPageNumber() {
                return pageNumber;
            }

            public void setPageNumber(int pageNumber) {
                this.pageNumber = pageNumber;
            }

            public int getTotalPages() {
                return totalPages;
            }

            public void setTotalPages(int totalPages) {
                this.totalPages = totalPages;
            }

            public int getTotalElements() {
                return totalElements;
            }

            public void setTotalElements(int totalElements) {
                this.totalElements = totalElements;
            }
        }

        public static class ResultListBean {

            /**
             * Records of one group; may be null.
             */
            private List<DataListBean> dataList;

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public void setDataList(List<DataListBean> dataList) {
                this.dataList = dataList;
            }

            /**
             * Passed to CashDrawalDetailActivity as the extra "dataListBean".
             */
            public static class DataListBean implements Serializable {

                /**
                 * Amounts are strings, so any arithmetic on them needs parsing first. new
                 * BigDecimal(...) throws on null or non-numeric text.
                 */
                private String balance;
                private String customerName;
                private String orderCode;
                private String payMoney;
                private String payNo;
                /**
                 * A long, unlike the text amounts. It is 0 when absent.
                 */
                private long payTime;
                private String paymentType;
                private String sellerUid;
                private String serviceFee;
                private String withdrawMoney;

                public String getBalance() {
                    return balance;
                }

                public void setBalance(String balance) {
                    this.balance = balance;
                }

                public String getCustomerName() {
                    return customerName;
                }

                public void setCustomerName(String customerName) {
                    this.customerName = customerName;
                }

                public String getOrderCode() {
                    return orderCode;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }

                public String getPayMoney() {
                    return payMoney;
                }

                public void setPayMoney(String payMoney) {
                    this.payMoney = payMoney;
                }

                public String getPayNo() {
                    return payNo;
                }

                public void setPayNo(String payNo) {
                    this.payNo = payNo;
                }

                public long getPayTime() {
                    return payTime;
                }

                public void setPayTime(long payTime) {
                    this.payTime = payTime;
                }

                public String getPaymentType() {
                    return paymentType;
                }

                public void setPaymentType(String paymentType) {
                    this.paymentType = paymentType;
                }

                public String getSellerUid() {
                    return sellerUid;
                }

                public void setSellerUid(String sellerUid) {
                    this.sellerUid = sellerUid;
                }

                public String getServiceFee() {
                    return serviceFee;
                }

                public void setServiceFee(String serviceFee) {
                    this.serviceFee = serviceFee;
                }

                public String getWithdrawMoney() {
                    return withdrawMoney;
                }

                public void setWithdrawMoney(String withdrawMoney) {
                    this.withdrawMoney = withdrawMoney;
                }
            }
        }
    }
}
