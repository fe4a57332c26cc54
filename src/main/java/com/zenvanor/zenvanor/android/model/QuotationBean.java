/*
 * Models a response envelope in which a code and a message string sit beside one DataBean. The
 * DataBean holds descriptive strings, a list of image strings and a list of QuoteRelationListBean
 * entries. All nested types are static, so each can be created without an outer instance, and none
 * of the classes implements Serializable. Every method only reads or writes its field, so callers
 * decide how code is interpreted and must null-check data, which stays null until set.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

public class QuotationBean {

    /**
     * code is kept as a String, so comparing it with a number requires parsing first. Nothing here
     * ties its value to whether data is present.
     */
    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it carries no hidden link to a QuotationBean and can be built and
     * reused on its own.
     */
    public static class DataBean {

        /**
         * id is an int, capping values at 2,147,483,647, while lastUpdate in the same class is a
         * long.
         */
        private int id;
        private String subOrderCode;
        private String systemCode;
        private String systemImageUrl;
        private String systemName;
        private String subSystemCode;
        private String subSystemName;
        private String salerSuggest;
        private String orderCode;
        /**
         * deleted and isSign are plain ints with no range check. QuoteRelationListBean has its own
         * isSign field, and nothing keeps the two in agreement.
         */
        private int deleted;
        private int isSign;
        private String updateUid;
        private String createUid;
        private long lastUpdate;
        /**
         * cadImages and quoteRelationList are null until set, and their setters store the given
         * references. An empty list and a missing list are therefore distinct states that callers
         * must handle.
         */
        private List<String> cadImages;
        private List<QuoteRelationListBean> quoteRelationList;

        public String getCreateUid() {
            return createUid;
        }

        public void setCreateUid(String createUid) {
            this.createUid = createUid;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public long getLastUpdate() {
            return lastUpdate;
        }

        public void setLastUpdate(long lastUpdate) {
            this.lastUpdate = lastUpdate;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getSalerSuggest() {
            return salerSuggest;
        }

        public void setSalerSuggest(String salerSuggest) {
            this.salerSuggest = salerSuggest;
        }

        public String getSubOrderCode() {
            return subOrderCode;
        }

        public void setSubOrderCode(String subOrderCode) {
            this.subOrderCode = subOrderCode;
        }

        public String getSubSystemCode() {
            return subSystemCode;
        }

        public void setSubSystemCode(String subSystemCode) {
            this.subSystemCode = subSystemCode;
        }

        public String getSubSystemName() {
            return subSystemName;
        }

        public void setSubSystemName(String subSystemName) {
            this.subSystemName = subSystemName;
        }

        public String getSystemCode() {
            return systemCode;
        }

        public void setSystemCode(String systemCode) {
            this.systemCode = systemCode;
        }

        public String getSystemImageUrl() {
            return systemImageUrl;
        }

        public void setSystemImageUrl(String systemImageUrl) {
            this.systemImageUrl = systemImageUrl;
        }

        public String getSystemName() {
            return systemName;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }

        public String getUpdateUid() {
            return updateUid;
        }

        public void setUpdateUid(String updateUid) {
            this.updateUid = updateUid;
        }

        public List<String> getCadImages() {
            return cadImages;
        }

        public void setCadImages(List<String> cadImages) {
            this.cadImages = cadImages;
        }

        public List<QuoteRelationListBean> getQuoteRelationList() {
            return quoteRelationList;
        }

        public void setQuoteRelationList(List<QuoteRelationListBean> quoteRelationList) {
            this.quoteRelationList = quoteRelationList;
        }

        /**
         * Static nested inside DataBean, so a quote entry needs no enclosing DataBean instance.
         */
        public static class QuoteRelationListBean {

            private String quoteCode;
            private String brand;
            /**
             * retailPrice is a String, so arithmetic on it needs parsing first. Sorting by it as
             * text puts "100" before "20".
             */
            private String retailPrice;
            private int state;
            private int isGetQuote;
            /**
             * lastGetMisTime is an int, unlike the long lastUpdate on DataBean, so it cannot hold
             * values above 2,147,483,647.
             */
            private int lastGetMisTime;
            private int isSign;

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public int getIsGetQuote() {
                return isGetQuote;
            }

            public void setIsGetQuote(int isGetQuote) {
                this.isGetQuote = isGetQuote;
            }

            public int getIsSign() {
                return isSign;
            }

            public void setIsSign(int isSign) {
                this.isSign = isSign;
            }

            public int getLastGetMisTime() {
                return lastGetMisTime;
            }

            public void setLastGetMisTime(int lastGetMisTime) {
                this.lastGetMisTime = lastGetMisTime;
            }

            public String getQuoteCode() {
                return quoteCode;
            }

            public void setQuoteCode(String quoteCode) {
                this.quoteCode = quoteCode;
            }

            public String getRetailPrice() {
                return retailPrice;
            }

            public void setRetailPrice(String retailPrice) {
                this.retailPrice = retailPrice;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
