/*
 * Holds one progress entry of a work order as a Serializable bean with nine private fields and a
 * plain getter and setter for each. Nothing is validated or derived: setters store what they get,
 * so unset String fields read null and progressTime reads 0. Status and flag are plain Strings, so
 * any value the caller passes is kept as is.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;

public class WorkProgressBean implements Serializable {

    /**
     * progressFlag and progressStatus are separate fields; no code here keeps them consistent with
     * each other.
     */
    private String progressFlag;
    private String nodeCode;
    private String progressDesc;
    private String progressName;
    private String progressStatus;
    /**
     * progressTime is the one long field; every other field is a String, including the codes and
     * the id.
     */
    private long progressTime;
    private String workerCode;
    private String workorderSendCode;
    private String workorderSendId;

    public String getProgressFlag() {
        return progressFlag;
    }

    public void setProgressFlag(String progressFlag) {
        this.progressFlag = progressFlag;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getProgressDesc() {
        return progressDesc;
    }

    public void setProgressDesc(String progressDesc) {
        this.progressDesc = progressDesc;
    }

    public String getProgressName() {
        return progressName;
    }

    public void setProgressName(String progressName) {
        this.progressName = progressName;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    public long getProgressTime() {
        return progressTime;
    }

    public void setProgressTime(long progressTime) {
        this.progressTime = progressTime;
    }

    public String getWorkerCode() {
        return workerCode;
    }

    public void setWorkerCode(String workerCode) {
        this.workerCode = workerCode;
    }

    public String getWorkorderSendCode() {
        return workorderSendCode;
    }

    public void setWorkorderSendCode(String workorderSendCode) {
        this.workorderSendCode = workorderSendCode;
    }

    public String getWorkorderSendId() {
        return workorderSendId;
    }

    public void setWorkorderSendId(String workorderSendId) {
        this.workorderSendId = workorderSendId;
    }
}
