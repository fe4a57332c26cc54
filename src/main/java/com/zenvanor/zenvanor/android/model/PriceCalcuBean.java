/*
 * Holds one settlement summary and its list of SettlementinfolistBean rows, each a plain get/set
 * record with no logic. The summary keeps commissionMoney as a float, while each row keeps its
 * money fields as doubles. Nothing here sums the rows into the summary or checks that a row's
 * codes and dates match the summary's settlementCode and settlementDate. Both classes rely on
 * Java's default serialization with derived version ids, so changing a field breaks reading copies
 * serialized earlier.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;
import java.util.List;

public class PriceCalcuBean implements Serializable {

    /**
     * A float keeps about seven significant digits, so 123456.78 is stored as 123456.78125. The
     * rows use double for the same kinds of amounts.
     */
    private float commissionMoney;
    private int status;
    private String settlementDate;
    private String settlementCode;
    private String year;
    /**
     * settlementinfolist is null until set, and the setter keeps the caller's list reference, so a
     * change made through either reference is seen through both.
     */
    private List<SettlementinfolistBean> settlementinfolist;

    public float getCommissionMoney() {
        return commissionMoney;
    }

    public void setCommissionMoney(float commissionMoney) {
        this.commissionMoney = commissionMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSettlementDate() {
        return settlementDate;
    }

    public void setSettlementDate(String settlementDate) {
        this.settlementDate = settlementDate;
    }

    public String getSettlementCode() {
        return settlementCode;
    }

    public void setSettlementCode(String settlementCode) {
        this.settlementCode = settlementCode;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<SettlementinfolistBean> getSettlementinfolist() {
        return settlementinfolist;
    }

    public void setSettlementinfolist(List<SettlementinfolistBean> settlementinfolist) {
        this.settlementinfolist = settlementinfolist;
    }

    /**
     * Static, so it can be created on its own, and implements Serializable so that a
     * PriceCalcuBean whose list holds entries can be serialized.
     */
    public static class SettlementinfolistBean implements Serializable {
        private String companyCode;
        /**
         * The row's money values are doubles, so they take fractions but still round in binary:
         * 0.1 plus 0.2 gives 0.30000000000000004. Comparisons or display of these amounts usually
         * need explicit rounding.
         */
        private double commissionMoney;
        private String confirmUid;
        /**
         * confirmTime and sendTime are longs, while createTime and updateTime are Strings. Both
         * kinds are stored as given and never converted into each other here.
         */
        private long confirmTime;
        private String updateTime;
        private String settlementDate;
        private String settlementCode;
        private long sendTime;
        /**
         * deleted and status are unchecked ints, so any value is stored. statusName is a separate
         * String and is not derived from status.
         */
        private int deleted;
        private String month;
        /**
         * year appears on both the row and the summary, and each is set on its own with no
         * consistency check.
         */
        private String year;
        private String createTime;
        private String updateUid;
        private String statusName;
        private double settlementMoney;
        /**
         * id is a long that defaults to 0 when never set, so a zero id cannot be told apart from a
         * missing one.
         */
        private long id;
        private double paymentMoney;
        private double sellMoney;
        private String createUid;
        private double dealMoney;
        private int status;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public double getCommissionMoney() {
            return commissionMoney;
        }

        public void setCommissionMoney(double commissionMoney) {
            this.commissionMoney = commissionMoney;
        }

        public String getConfirmUid() {
            return confirmUid;
        }

        public void setConfirmUid(String confirmUid) {
            this.confirmUid = confirmUid;
        }

        public long getConfirmTime() {
            return confirmTime;
        }

        public void setConfirmTime(long confirmTime) {
            this.confirmTime = confirmTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getSettlementDate() {
            return settlementDate;
        }

        public void setSettlementDate(String settlementDate) {
            this.settlementDate = settlementDate;
        }

        public String getSettlementCode() {
            return settlementCode;
        }

        public void setSettlementCode(String settlementCode) {
            this.settlementCode = settlementCode;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateUid() {
            return updateUid;
        }

        public void setUpdateUid(String updateUid) {
            this.updateUid = updateUid;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public double getSettlementMoney() {
            return settlementMoney;
        }

        public void setSettlementMoney(double settlementMoney) {
            this.settlementMoney = settlementMoney;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getPaymentMoney() {
            return paymentMoney;
        }

        public void setPaymentMoney(double paymentMoney) {
            this.paymentMoney = paymentMoney;
        }

        public double getSellMoney() {
            return sellMoney;
        }

        public void setSellMoney(double sellMoney) {
            this.sellMoney = sellMoney;
        }

        public String getCreateUid() {
            return createUid;
        }

        public void setCreateUid(String createUid) {
            this.createUid = createUid;
        }

        public double getDealMoney() {
            return dealMoney;
        }

        public void setDealMoney(double dealMoney) {
            this.dealMoney = dealMoney;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
