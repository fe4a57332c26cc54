/*
 * Holds a paged result of entries together with the filter values that produced it, as plain
 * get/set fields with no logic of its own. The outer object carries two int counters, a ParamBean
 * of filters with a start index, and two independent lists of DistributeListBean entries; each
 * entry may hold one OnetrackRecordBean. DistributeListBean, OnetrackRecordBean and ParamBean are
 * non-static inner classes, so every instance is tied to an enclosing instance: an entry needs a
 * ManagerDingDanBean to be created, and a track record needs an entry. Nothing here checks the
 * counters against the list sizes or keeps them in step.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization covers the whole tree because every nested type here also implements
 * Serializable. No serialVersionUID is declared, so the runtime derives one from each class's
 * shape, and adding, removing or retyping a field makes copies serialized earlier fail to read
 * back.
 */
public class ManagerDingDanBean implements Serializable {

    /**
     * totalElements and count are set separately from the lists. An unset value reads as 0, which
     * callers cannot tell apart from a real zero.
     */
    private int totalElements;
    private int count;
    /**
     * param stays null until setParam is called, so callers must null-check it before reading its
     * filters.
     */
    private ParamBean param;
    /**
     * list and distributeList share an element type but are separate fields. Filling one leaves
     * the other null, so code reading entries must know which setter the source used.
     */
    private List<DistributeListBean> list;
    private List<DistributeListBean> distributeList;

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public List<DistributeListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getList, and the reverse also holds.
     */
    public void setList(List<DistributeListBean> list) {
        this.list = list;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DistributeListBean> getDistributeList() {
        return distributeList;
    }

    public void setDistributeList(List<DistributeListBean> distributeList) {
        this.distributeList = distributeList;
    }

    /**
     * As an inner class, each entry keeps a hidden reference to the ManagerDingDanBean that
     * created it and is built with outer.new DistributeListBean(). Java serialization of an entry
     * therefore also writes that outer object and everything it references.
     */
    public class DistributeListBean implements Serializable {
        /**
         * isPayFinish and isReeze are int flags with no range check. Any int is accepted, and what
         * each value means is decided by the code that reads them.
         */
        private int isPayFinish;
        private int isReeze;
        private String sex;
        private String phase;
        private String distributeCode;
        private String actType;
        private String communityName;
        private String orderTypeTime;
        /**
         * dealMoney and forecastMoney are ints, so they hold whole numbers only and a fractional
         * amount must be rounded before it is set. ParamBean keeps its own forecastMoney as a
         * String.
         */
        private int dealMoney;
        private String operationTime;
        private String customerName;
        private int distributeCount;
        private String customerPhone;
        private String salarPhone;
        private String salarDepartmentName;
        private String salarName;
        private int orderType;
        private String operateDescr;
        private int overallStatus;
        private int resultStatus;
        private String salarCompanyName;
        private int trackRecordCount;
        /**
         * alreadyPercentage is a float with about seven significant digits. Whether it holds a
         * fraction such as 0.25 or a whole percent such as 25 depends on the code that sets it.
         */
        private float alreadyPercentage;
        private String thumbnail;
        private int forecastMoney;
        /**
         * onetrackRecord holds at most one nested record and is null until set. trackRecordCount
         * is a separate int and is not derived from it.
         */
        private OnetrackRecordBean onetrackRecord;
        private String trackTypeName;

        public int getIsPayFinish() {
            return isPayFinish;
        }

        public void setIsPayFinish(int isPayFinish) {
            this.isPayFinish = isPayFinish;
        }

        public float getAlreadyPercentage() {
            return alreadyPercentage;
        }

        public void setAlreadyPercentage(float alreadyPercentage) {
            this.alreadyPercentage = alreadyPercentage;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getActType() {
            return actType;
        }

        public void setActType(String actType) {
            this.actType = actType;
        }

        public int getDealMoney() {
            return dealMoney;
        }

        public void setDealMoney(int dealMoney) {
            this.dealMoney = dealMoney;
        }

        public String getTrackTypeName() {
            return trackTypeName;
        }

        public void setTrackTypeName(String trackTypeName) {
            this.trackTypeName = trackTypeName;
        }

        public int getIsReeze() {
            return isReeze;
        }

        public void setIsReeze(int isReeze) {
            this.isReeze = isReeze;
        }

        public String getPhase() {
            return phase;
        }

        public String getOrderTypeTime() {
            return orderTypeTime;
        }

        public void setOrderTypeTime(String orderTypeTime) {
            this.orderTypeTime = orderTypeTime;
        }

        public void setPhase(String phase) {
            this.phase = phase;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getDistributeCount() {
            return distributeCount;
        }

        public void setDistributeCount(int distributeCount) {
            this.distributeCount = distributeCount;
        }

        public String getOperateDescr() {
            return operateDescr;
        }

        public void setOperateDescr(String operateDescr) {
            this.operateDescr = operateDescr;
        }

        public String getDistributeCode() {
            return distributeCode;
        }

        public void setDistributeCode(String distributeCode) {
            this.distributeCode = distributeCode;
        }

        public String getSalarCompanyName() {
            return salarCompanyName;
        }

        public void setSalarCompanyName(String salarCompanyName) {
            this.salarCompanyName = salarCompanyName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getOperationTime() {
            return operationTime;
        }

        public void setOperationTime(String operationTime) {
            this.operationTime = operationTime;
        }

        public int getResultStatus() {
            return resultStatus;
        }

        public void setResultStatus(int resultStatus) {
            this.resultStatus = resultStatus;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getSalarDepartmentName() {
            return salarDepartmentName;
        }

        public void setSalarDepartmentName(String salarDepartmentName) {
            this.salarDepartmentName = salarDepartmentName;
        }

        public int getTrackRecordCount() {
            return trackRecordCount;
        }

        public void setTrackRecordCount(int trackRecordCount) {
            this.trackRecordCount = trackRecordCount;
        }

        public String getSalarPhone() {
            return salarPhone;
        }

        public void setSalarPhone(String salarPhone) {
            this.salarPhone = salarPhone;
        }

        public String getSalarName() {
            return salarName;
        }

        public void setSalarName(String salarName) {
            this.salarName = salarName;
        }

        public OnetrackRecordBean getOnetrackRecord() {
            return onetrackRecord;
        }

        public void setOnetrackRecord(OnetrackRecordBean onetrackRecord) {
            this.onetrackRecord = onetrackRecord;
        }

        public int getOverallStatus() {
            return overallStatus;
        }

        public void setOverallStatus(int overallStatus) {
            this.overallStatus = overallStatus;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public int getForecastMoney() {
            return forecastMoney;
        }

        public void setForecastMoney(int forecastMoney) {
            this.forecastMoney = forecastMoney;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        /**
         * Nested inside DistributeListBean as another inner class, so a record is created with
         * entry.new OnetrackRecordBean(). Serializing it also writes the owning entry and, through
         * that entry, the outer bean.
         */
        public class OnetrackRecordBean implements Serializable {

            /**
             * trackTime is a long, while createTimeStr and chatTimeStr are already strings.
             * Nothing here converts between them, so formatting trackTime is left to the caller.
             */
            private long trackTime;
            private String trackDescr;
            private String trackStatus;
            private String createTimeStr;
            private String chatTimeStr;

            public long getTrackTime() {
                return trackTime;
            }

            public void setTrackTime(long trackTime) {
                this.trackTime = trackTime;
            }

            public String getTrackDescr() {
                return trackDescr;
            }

            public void setTrackDescr(String trackDescr) {
                this.trackDescr = trackDescr;
            }

            public String getTrackStatus() {
                return trackStatus;
            }

            public void setTrackStatus(String trackStatus) {
                this.trackStatus = trackStatus;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public String getChatTimeStr() {
                return chatTimeStr;
            }

            public void setChatTimeStr(String chatTimeStr) {
                this.chatTimeStr = chatTimeStr;
            }
        }

    }

    /**
     * Inner class holding the query values. Every filter except startIndex is a String, so
     * numeric-looking ones such as forecastMoney and overallStatus must be parsed by whoever uses
     * them.
     */
    public class ParamBean implements Serializable {
        private String companyCode;
        private String keywords;
        private String forecastMoney;
        private String departmentCode;
        private String idmark;
        private String type;
        private String weigengjing;
        private String uid;
        /**
         * startIndex defaults to 0 when never set, and nothing ties it to totalElements, count or
         * the list sizes on the outer bean.
         */
        private int startIndex;
        private String startTime;
        private String trackPhase;
        /**
         * startTime, endTime and nowMonth are free-form Strings. No format is enforced, and
         * nothing checks that startTime comes before endTime.
         */
        private String endTime;
        private String nowMonth;
        private String overallStatus;

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getForecastMoney() {
            return forecastMoney;
        }

        public void setForecastMoney(String forecastMoney) {
            this.forecastMoney = forecastMoney;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getDepartmentCode() {
            return departmentCode;
        }

        public void setDepartmentCode(String departmentCode) {
            this.departmentCode = departmentCode;
        }

        public String getIdmark() {
            return idmark;
        }

        public void setIdmark(String idmark) {
            this.idmark = idmark;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWeigengjing() {
            return weigengjing;
        }

        public void setWeigengjing(String weigengjing) {
            this.weigengjing = weigengjing;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTrackPhase() {
            return trackPhase;
        }

        public void setTrackPhase(String trackPhase) {
            this.trackPhase = trackPhase;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getNowMonth() {
            return nowMonth;
        }

        public void setNowMonth(String nowMonth) {
            this.nowMonth = nowMonth;
        }

        public String getOverallStatus() {
            return overallStatus;
        }

        public void setOverallStatus(String overallStatus) {
            this.overallStatus = overallStatus;
        }
    }
}
