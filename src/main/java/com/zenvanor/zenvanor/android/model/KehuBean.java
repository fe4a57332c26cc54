package com.zenvanor.zenvanor.android.model;

import java.util.List;

/**
 * Customers grouped by the first letter of their names.
 */
public class KehuBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The letter that heads this group; the customers under it are in customerlist.
         */
        private String firstspell;
        private List<CustomerlistBean> customerlist;

        public String getFirstspell() {
            return firstspell;
        }

        public void setFirstspell(String firstspell) {
            this.firstspell = firstspell;
        }

        public List<CustomerlistBean> getCustomerlist() {
            return customerlist;
        }

        public void setCustomerlist(List<CustomerlistBean> customerlist) {
            this.customerlist = customerlist;
        }

        /**
         * A customer: the fields of CustomListBean.CustomBean plus the phone.
         */
        public static class CustomerlistBean extends CustomListBean.CustomBean {

            /**
             * Only this field is added to what CustomBean already holds.
             */
            private String customerPhone;

            /**
             * Each customer keeps its own CustomListBean as the enclosing instance, and nothing
             * else uses it.
             */
            public CustomerlistBean() {
                // CustomBean is an inner class of CustomListBean, so it needs an enclosing instance.
                new CustomListBean().super();
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public void setCustomerPhone(String customerPhone) {
                this.customerPhone = customerPhone;
            }
        }
    }
}
