/*
 * Wraps a list of ListBean entries together with a newSystemTime value kept at the model level.
 * The outer class stores the List reference it is given and returns that same reference, so
 * changes made through getList() show up in the model. Only the nested ListBean implements
 * Serializable; the outer model does not.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;
import java.util.List;

public class YunShejiModel {

    /**
     * Model-level time; each ListBean has its own newSystemTime field, and nothing here copies one
     * into the other.
     */
    private long newSystemTime;

    public long getNewSystemTime() {
        return newSystemTime;
    }

    public void setNewSystemTime(long newSystemTime) {
        this.newSystemTime = newSystemTime;
    }

    /**
     * Null until setList is called, so callers must handle a null list as well as an empty one.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be created without an outer model instance; each entry has
     * plain accessors and no logic.
     */
    public static class ListBean implements Serializable {
        private String thumbnail;
        /**
         * defaultTime is an int while finalTime and updateTime are longs; no arithmetic between
         * them happens in this class.
         */
        private int defaultTime;
        private long finalTime;
        private long newSystemTime;
        private String designerName;
        private String designerUid;
        private String cloudOrderCode;
        private String userSex;
        private long updateTime;

        public long getNewSystemTime() {
            return newSystemTime;
        }

        public void setNewSystemTime(long newSystemTime) {
            this.newSystemTime = newSystemTime;
        }

        public String getCloudOrderCode() {
            return cloudOrderCode;
        }

        public void setCloudOrderCode(String cloudOrderCode) {
            this.cloudOrderCode = cloudOrderCode;
        }


        public int getDefaultTime() {
            return defaultTime;
        }

        public void setDefaultTime(int defaultTime) {
            this.defaultTime = defaultTime;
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

        public long getFinalTime() {
            return finalTime;
        }

        public void setFinalTime(long finalTime) {
            this.finalTime = finalTime;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }
    }



}
