/*
 * Lists store visitors, each with a time, an event text, an avatar, a nickname and an openId, all
 * kept as text.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

/**
 * Visitors of the store.
 */
public class VisitorBean {

    /**
     * Null or empty when there are no visitors, so check it before iterating.
     */
    private List<Visitor> data;

    public List<Visitor> getData() {
        return data;
    }

    public void setData(List<Visitor> data) {
        this.data = data;
    }

    public static class Visitor {

        /**
         * A time held as text, not a number, so ordering visitors by it needs parsing.
         */
        private String dateTime;
        private String eventMessage;
        private String headimgurl;
        private String nickname;
        private String openId;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getEventMessage() {
            return eventMessage;
        }

        public void setEventMessage(String eventMessage) {
            this.eventMessage = eventMessage;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }
    }
}
