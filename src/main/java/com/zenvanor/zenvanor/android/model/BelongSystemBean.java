/*
 * Carries the list of systems that one payment is split across, under data.details. Bean supplies
 * code, message and flag. The four row fields match the names in ReceivePayDetailBean.DetailsBean,
 * but every field here is a String.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

/**
 * Systems that one payment belongs to.
 */
public class BelongSystemBean extends Bean {

    /**
     * Null until set; read details only after checking it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; the getter hands back the stored list itself.
         */
        private List<DetailsBean> details;

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public static class DetailsBean {

            /**
             * A String here, so the amount text is shown as given and must be parsed before any
             * sum.
             */
            private String payMoney;
            private String subSystemName;
            private String systemImage;
            private String systemName;

            public String getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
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

            public String getSystemName() {
                return systemName;
            }

            public void setSystemName(String systemName) {
                this.systemName = systemName;
            }
        }
    }
}
