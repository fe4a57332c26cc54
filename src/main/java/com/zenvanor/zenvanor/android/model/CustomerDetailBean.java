/*
 * Carries a customer's detail under data: contact and follow-up fields, then addressList. Inside
 * DataBean the name AddressListBean refers to the nested subclass, not to the top-level class. So
 * each list entry has every address field plus productJsonList, the products for that address.
 * Each product row holds brand, money text, name, model, picture and system names. All fields are
 * Strings or lists, and getters and setters pass values through unchanged.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

/**
 * Customer detail with the addresses and their products.
 */
public class CustomerDetailBean {

    /**
     * Null until set, so every read of the detail goes through a null check on this.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The customer itself. Field values are stored as given, with no trimming and no format checks
     * on phone or sex.
     */
    public static class DataBean {

        private String customerName;
        private String customerPhone;
        private String followName;
        private String qq;
        private String remark;
        /**
         * A String, unlike a boolean or enum, so any value from the reply is kept as is.
         */
        private String sex;
        private String sourceName;
        private String tagName;
        /**
         * Name kept as it stands so the getter and setter keep matching it.
         */
        private String weichart;
        /**
         * The element type is the nested AddressListBean declared below, which shadows the
         * top-level class within DataBean, so each element also carries productJsonList.
         */
        private List<AddressListBean> addressList;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getFollowName() {
            return followName;
        }

        public void setFollowName(String followName) {
            this.followName = followName;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getWeichart() {
            return weichart;
        }

        public void setWeichart(String weichart) {
            this.weichart = weichart;
        }

        /**
         * Returns the stored list itself, null until set; editing it edits this bean.
         */
        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public void setAddressList(List<AddressListBean> addressList) {
            this.addressList = addressList;
        }

        /**
         * An address of the customer with the products ordered for it.
         */
        public static class AddressListBean extends com.zenvanor.zenvanor.android.model.AddressListBean {

            /**
             * Null until set; an address with no products may come back as null or as an empty
             * list, so handle both.
             */
            private List<ProductJsonListBean> productJsonList;

            public List<ProductJsonListBean> getProductJsonList() {
                return productJsonList;
            }

            public void setProductJsonList(List<ProductJsonListBean> productJsonList) {
                this.productJsonList = productJsonList;
            }

            /**
             * One product row; every field is a String, so the money text and model codes are kept
             * as given.
             */
            public static class ProductJsonListBean {

                private String brand;
                /**
                 * Amount kept as display text, so sums need parsing first; the name is used as it
                 * stands in the getter and setter.
                 */
                private String faceMomeyStr;
                private String goodsName;
                /**
                 * Kept beside modelText as a pair; nothing checks that the two agree.
                 */
                private String model;
                private String modelText;
                private String pictureUrl;
                /**
                 * Uses the same names as the DetailsBean rows of ReceivePayDetailBean and
                 * BelongSystemBean, so a product can be matched to a system by name.
                 */
                private String systemName;
                private String subSystemName;

                public String getBrand() {
                    return brand;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                }

                public String getFaceMomeyStr() {
                    return faceMomeyStr;
                }

                public void setFaceMomeyStr(String faceMomeyStr) {
                    this.faceMomeyStr = faceMomeyStr;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public String getModelText() {
                    return modelText;
                }

                public void setModelText(String modelText) {
                    this.modelText = modelText;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }

                public void setPictureUrl(String pictureUrl) {
                    this.pictureUrl = pictureUrl;
                }

                public String getSystemName() {
                    return systemName;
                }

                public void setSystemName(String systemName) {
                    this.systemName = systemName;
                }

                public String getSubSystemName() {
                    return subSystemName;
                }

                public void setSubSystemName(String subSystemName) {
                    this.subSystemName = subSystemName;
                }
            }
        }
    }
}
