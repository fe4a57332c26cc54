/*
 * Serializable record of one logged operation with its description, time and name, each behind
 * plain accessors.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;

public class Loglistbean implements Serializable{
    private String operateDescr; // 操作描述
    /**
     * A long that reads 0 until set; this class does not convert or format it.
     */
    private long operateTimems;
    private String operateName;

    public String getOperateDescr() {
        return operateDescr;
    }
    public void setOperateDescr(String operateDescr) {
        this.operateDescr = operateDescr;
    }
    public long getOperateTimems() {
        return operateTimems;
    }
    public void setOperateTimems(long operateTimems) {
        this.operateTimems = operateTimems;
    }
    public String getOperateName() {
        return operateName;
    }
    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

}
