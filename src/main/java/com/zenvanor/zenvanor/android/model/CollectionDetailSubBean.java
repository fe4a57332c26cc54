/*
 * Holds one payment record for an order: customer fields, amount, time and payment type, plus two
 * paid-versus-total pairs and a list of sub-order lines. The pairs and the lines use non-static
 * inner classes, so every OrderPaysBean or SubOrderListBean instance is tied to an enclosing
 * CollectionDetailSubBean. The outer class and both inner classes implement Serializable, so
 * serializing an inner instance also writes out its enclosing record.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;
import java.util.List;

public class CollectionDetailSubBean implements Serializable {
    /**
     * customerName :
     * customerUid : 5bf683457e144e2096e90568a72d0873
     * payMoney : 50.0
     * createUid : 5bf683457e144e2096e90568a72d0873
     * payNo : PC2017050902329020001011
     * orderCode : Z201704070001
     * oiRelation : {"alreadyMoney":450,"totalMoney":500}
     * orderPays : {"alreadyMoney":2100,"totalMoney":425460}
     * subOrderList : [...]
     * payTime : 1496958355000
     * paymentType : WX
     * paymentTypeName : 公司微信
     */

    private String customerName;
    private String customerUid;
    /**
     * payMoney is a float, which keeps about 7 significant digits: 16777217 is stored as 16777216.
     * The paid/total pairs use double.
     */
    private float payMoney;
    private String createUid;
    private String payNo;
    private String orderCode;
    /**
     * oiRelation and orderPays share the OrderPaysBean type, so each holds an
     * alreadyMoney/totalMoney pair; the sample has 450 of 500 and 2100 of 425460.
     */
    private OrderPaysBean oiRelation;
    private OrderPaysBean orderPays;
    /**
     * Null until set, so code walking the sub-order lines needs a null check before iterating.
     */
    private List<SubOrderListBean> subOrderList;
    /**
     * A long because the 13-digit sample 1496958355000 is above the int maximum of 2147483647.
     */
    private long payTime;
    /**
     * paymentType holds a short code such as WX, while paymentTypeName holds the display text that
     * goes with it.
     */
    private String paymentType;
    private String paymentTypeName;

    public OrderPaysBean getOiRelation() {
        return oiRelation;
    }

    public void setOiRelation(OrderPaysBean oiRelation) {
        this.oiRelation = oiRelation;
    }

    public OrderPaysBean getOrderPays() {
        return orderPays;
    }

    public void setOrderPays(OrderPaysBean orderPays) {
        this.orderPays = orderPays;
    }

    public List<SubOrderListBean> getSubOrderList() {
        return subOrderList;
    }

    public void setSubOrderList(List<SubOrderListBean> subOrderList) {
        this.subOrderList = subOrderList;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerUid() {
        return customerUid;
    }

    public void setCustomerUid(String customerUid) {
        this.customerUid = customerUid;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(float payMoney) {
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

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    /**
     * Non-static inner class: creating one outside this class needs an enclosing instance, as in
     * record.new OrderPaysBean(), and each instance keeps a hidden reference to that record.
     */
    public class OrderPaysBean implements Serializable{
        /**
         * alreadyMoney : 450
         * totalMoney : 500
         */

        private double alreadyMoney;
        private double totalMoney;

        public double getAlreadyMoney() {
            return alreadyMoney;
        }

        public void setAlreadyMoney(double alreadyMoney) {
            this.alreadyMoney = alreadyMoney;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }
    }

    /**
     * Also non-static, so the same enclosing-instance rule as for OrderPaysBean applies.
     */
    public class SubOrderListBean implements Serializable{
        /**
         * subAlreadyMoney : 350.0
         * subIsPayFinish : 1
         * subTotalMoney : 350.0
         * systemName :
         * subSystemName :
         * financialDealMoney : 65272.0
         * customerDealMoney : 44515.0
         * brand :
         */

        private double subAlreadyMoney;
        /**
         * An int flag that is 1 in the sample, where subAlreadyMoney and subTotalMoney are both
         * 350.0; the bean does not tie the flag to those amounts.
         */
        private int subIsPayFinish;
        private double subTotalMoney;
        private String systemName;
        private String subSystemName;
        /**
         * The two deal amounts are float while the sub-order paid/total fields are double, so
         * arithmetic that mixes them widens the float to double but keeps the float's rounding.
         */
        private float financialDealMoney;
        private float customerDealMoney;
        private String brand;

        public int getSubIsPayFinish() {
            return subIsPayFinish;
        }

        public void setSubIsPayFinish(int subIsPayFinish) {
            this.subIsPayFinish = subIsPayFinish;
        }

        public float getCustomerDealMoney() {
            return customerDealMoney;
        }

        public void setCustomerDealMoney(float customerDealMoney) {
            this.customerDealMoney = customerDealMoney;
        }

        public float getFinancialDealMoney() {
            return financialDealMoney;
        }

        public void setFinancialDealMoney(float financialDealMoney) {
            this.financialDealMoney = financialDealMoney;
        }

        public double getSubAlreadyMoney() {
            return subAlreadyMoney;
        }

        public void setSubAlreadyMoney(double subAlreadyMoney) {
            this.subAlreadyMoney = subAlreadyMoney;
        }

        public double getSubTotalMoney() {
            return subTotalMoney;
        }

        public void setSubTotalMoney(double subTotalMoney) {
            this.subTotalMoney = subTotalMoney;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getSubSystemName() {
            return subSystemName;
        }

        public void setSubSystemName(String subSystemName) {
            this.subSystemName = subSystemName;
        }

        public String getSystemName() {
            return systemName;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }
    }
}
