/*
 * Holds one record of an order listing as plain getter/setter properties, shaped like the sample
 * in the field comment: identifiers and codes as text, the order status as an int and the creation
 * time as a long. It implements Serializable, and every field is a String, int or long, so an
 * instance can be written out as a whole.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;

public class AssessListBean implements Serializable {

    /**
     * createTime : 1503127497000
     * designerName :
     * designerUid : 0f91f22ec77011e6883400163e021528
     * id : cac269c3828c11e7abcb00163e003a59
     * isEvaluation : 2
     * orderCode : Y20170819104457533097
     * orderStatus : 0
     * salerUid : 0f91f22ec77011e6883400163e021528
     * taskName :
     */

    private long createTime;
    private String designerName;
    private String designerUid;
    private String id;
    /**
     * Typed as String although the sample shows 2, so checks must compare text such as "2" with
     * equals, not an int.
     */
    private String isEvaluation;
    private String orderCode;
    /**
     * A primitive int starts at 0 when never set, which matches the sample value 0, so an unset
     * status and status 0 look the same.
     */
    private int orderStatus;
    private String salerUid;
    private String taskName;

    /**
     * createTime is a long because the sample value 1503127497000 is above the int maximum of
     * 2147483647.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDesignerName() {
        return designerName;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public String getDesignerUid() {
        return designerUid;
    }

    public void setDesignerUid(String designerUid) {
        this.designerUid = designerUid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsEvaluation() {
        return isEvaluation;
    }

    public void setIsEvaluation(String isEvaluation) {
        this.isEvaluation = isEvaluation;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSalerUid() {
        return salerUid;
    }

    public void setSalerUid(String salerUid) {
        this.salerUid = salerUid;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
