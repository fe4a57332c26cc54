/*
 * Adds to Bean the two SMS send counts held in DataBean.
 */
package com.zenvanor.zenvanor.android.model;

/**
 * SMS codes sent in the last hour (countH) and day (countD).
 */
public class SendMessageIfBean extends Bean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both counts arrive as text, so a limit check must parse them first. Integer.parseInt
         * throws on null or non-numeric text.
         */
        private String countH;
        private String countD;

        public String getCountH() {
            return countH;
        }

        public void setCountH(String countH) {
            this.countH = countH;
        }

        public String getCountD() {
            return countD;
        }

        public void setCountD(String countD) {
            this.countD = countD;
        }
    }
}
