/*
 * Holds the reply for one payment's detail in two parts. The first is the pay record, which keeps
 * every CollectionDetailBean field and adds order, status, payment type name and seller. The
 * second is a list of DetailsBean rows naming each system the payment covers. There is no logic:
 * each getter returns its field, and each setter stores the value as given, with no copy and no
 * check.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.CollectionDetailBean;

import java.util.List;

/**
 * Detail of one payment: the record (payTime in milliseconds) and the systems it pays for.
 */
public class ReceivePayDetailBean {

    /**
     * Stays null until set, so callers reading the record must handle a reply that leaves it out.
     */
    private PayRecordsBean payRecords;
    /**
     * Each entry is one system the payment covers; null until set, and empty only if the reply
     * gives an empty list.
     */
    private List<DetailsBean> details;

    public PayRecordsBean getPayRecords() {
        return payRecords;
    }

    public void setPayRecords(PayRecordsBean payRecords) {
        this.payRecords = payRecords;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this bean.
     */
    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * The pay record, as CollectionDetailBean, with its order, pay status, payment type name and
     * seller.
     */
    public static class PayRecordsBean extends CollectionDetailBean {

        private String orderCode;
        /**
         * A plain int, so it reads as 0 when never set; no status values are checked here.
         */
        private int payStatus;
        private String paymentTypeName;
        private String sellerUid;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getPaymentTypeName() {
            return paymentTypeName;
        }

        public void setPaymentTypeName(String paymentTypeName) {
            this.paymentTypeName = paymentTypeName;
        }

        public String getSellerUid() {
            return sellerUid;
        }

        public void setSellerUid(String sellerUid) {
            this.sellerUid = sellerUid;
        }
    }

    /**
     * One system paid for, with the amount that went to it.
     */
    public static class DetailsBean {

        private String systemName;
        private String subSystemName;
        private String systemImage;
        /**
         * Held as a float, while the same name in BelongSystemBean.DataBean.DetailsBean is a
         * String, so the two kinds of row cannot be swapped without converting.
         */
        private float payMoney;

        public String getSystemName() {
            return systemName;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }

        public String getSubSystemName() {
            return subSystemName;
        }

        public void setSubSystemName(String subSystemName) {
            this.subSystemName = subSystemName;
        }

        public String getSystemImage() {
            return systemImage;
        }

        public void setSystemImage(String systemImage) {
            this.systemImage = systemImage;
        }

        public float getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(float payMoney) {
            this.payMoney = payMoney;
        }
    }
}
