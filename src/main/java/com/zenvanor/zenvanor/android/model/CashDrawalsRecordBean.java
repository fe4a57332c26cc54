/*
 * Models a paged list of withdrawal records with the status fields around it: a text code, a
 * boolean flag and a message wrap a DataBean, which carries page counters and a list of
 * PageContentBean entries. All three levels are plain getter/setter beans with no logic, so any
 * agreement between the counters and the list comes only from whoever fills them. Unlike several
 * sibling beans, none of the three classes implements Serializable.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

public class CashDrawalsRecordBean {

    /**
     * code : 200
     * flag : true
     * data : {"pageNumber":1,"firstPage":true,"lastPage":true,"pageSql":"","numberOfBeginElements":0,"totalPages":1,"pageSize":10,"numberOfEndPages":0,"numberOfBeginPages":0,"totalElements":2,"pageContent":[...]}
     * message : 成功
     */

    private String code;
    /**
     * flag is a primitive boolean, so it reads false when never set; its getter is named isFlag,
     * following the boolean bean convention.
     */
    private boolean flag;
    /**
     * data starts null until set, so callers reaching pageContent through getData() need a null
     * check first.
     */
    private DataBean data;
    private String message;

    /**
     * code is text, with sample "200", so compare it with equals rather than as a number.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be created without an outer CashDrawalsRecordBean instance, unlike
     * the inner classes in CollectionDetailSubBean.
     */
    public static class DataBean {
        /**
         * pageNumber : 1
         * firstPage : true
         * lastPage : true
         * pageSql :
         * numberOfBeginElements : 0
         * totalPages : 1
         * pageSize : 10
         * numberOfEndPages : 0
         * numberOfBeginPages : 0
         * totalElements : 2
         * pageContent : [...]
         */

        private int pageNumber;
        /**
         * In the sample, firstPage and lastPage are both true alongside totalPages 1.
         */
        private boolean firstPage;
        private boolean lastPage;
        private String pageSql;
        private int numberOfBeginElements;
        /**
         * The sample counters fit totalPages = ceil(totalElements / pageSize): ceil(2 / 10) = 1,
         * and 25 elements would give 3 under the same rule; the bean stores the value and computes
         * nothing.
         */
        private int totalPages;
        private int pageSize;
        private int numberOfEndPages;
        private int numberOfBeginPages;
        private int totalElements;
        /**
         * Null when never set, so to a caller of getPageContent a missing list and an empty page
         * are different cases.
         */
        private List<PageContentBean> pageContent;

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public String getPageSql() {
            return pageSql;
        }

        public void setPageSql(String pageSql) {
            this.pageSql = pageSql;
        }

        public int getNumberOfBeginElements() {
            return numberOfBeginElements;
        }

        public void setNumberOfBeginElements(int numberOfBeginElements) {
            this.numberOfBeginElements = numberOfBeginElements;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public int getNumberOfEndPages() {
            return numberOfEndPages;
        }

        public void setNumberOfEndPages(int numberOfEndPages) {
            this.numberOfEndPages = numberOfEndPages;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getNumberOfBeginPages() {
            return numberOfBeginPages;
        }

        public void setNumberOfBeginPages(int numberOfBeginPages) {
            this.numberOfBeginPages = numberOfBeginPages;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public List<PageContentBean> getPageContent() {
            return pageContent;
        }

        public void setPageContent(List<PageContentBean> pageContent) {
            this.pageContent = pageContent;
        }

        /**
         * Static nested entry type for the pageContent elements, creatable without a DataBean
         * instance.
         */
        public static class PageContentBean {
            /**
             * openBank :
             * receiveTime : 1499236309000
             * withdrawNo : 20170705113829210501
             * withdrawBankPayNo :
             * withdrawResult : 0
             * receiveAccount :
             * id : 759
             * totalWithdrawMoney : -1000
             * withdrawTime : 2017-07-05 11:38:29
             * withdrawFee : 0
             */

            private String openBank;
            /**
             * Held as text although the sample is a 13-digit number; numeric use needs
             * Long.parseLong, since values like 1499236309000 exceed int range.
             */
            private String receiveTime;
            private String withdrawNo;
            private String withdrawBankPayNo;
            /**
             * Primitive int status, 0 in the sample and also 0 when never set.
             */
            private int withdrawResult;
            private String receiveAccount;
            private int id;
            /**
             * A double whose sample -1000 is negative, so the sign travels in the value; decimal
             * fractions such as 0.1 are held as the nearest binary value, so long sums can differ
             * in the last digits.
             */
            private double totalWithdrawMoney;
            /**
             * Preformatted date-time text, unlike receiveTime, whose sample is all digits.
             */
            private String withdrawTime;
            /**
             * An int, so a fee with a fractional part cannot be stored here, while
             * totalWithdrawMoney is a double.
             */
            private int withdrawFee;

            public String getOpenBank() {
                return openBank;
            }

            public void setOpenBank(String openBank) {
                this.openBank = openBank;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public void setReceiveTime(String receiveTime) {
                this.receiveTime = receiveTime;
            }

            public String getWithdrawNo() {
                return withdrawNo;
            }

            public void setWithdrawNo(String withdrawNo) {
                this.withdrawNo = withdrawNo;
            }

            public String getWithdrawBankPayNo() {
                return withdrawBankPayNo;
            }

            public void setWithdrawBankPayNo(String withdrawBankPayNo) {
                this.withdrawBankPayNo = withdrawBankPayNo;
            }

            public int getWithdrawResult() {
                return withdrawResult;
            }

            public void setWithdrawResult(int withdrawResult) {
                this.withdrawResult = withdrawResult;
            }

            public String getReceiveAccount() {
                return receiveAccount;
            }

            public void setReceiveAccount(String receiveAccount) {
                this.receiveAccount = receiveAccount;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getTotalWithdrawMoney() {
                return totalWithdrawMoney;
            }

            public void setTotalWithdrawMoney(double totalWithdrawMoney) {
                this.totalWithdrawMoney = totalWithdrawMoney;
            }

            public String getWithdrawTime() {
                return withdrawTime;
            }

            public void setWithdrawTime(String withdrawTime) {
                this.withdrawTime = withdrawTime;
            }

            public int getWithdrawFee() {
                return withdrawFee;
            }

            public void setWithdrawFee(int withdrawFee) {
                this.withdrawFee = withdrawFee;
            }
        }
    }
}
