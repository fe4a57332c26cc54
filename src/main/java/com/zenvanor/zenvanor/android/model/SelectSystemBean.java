/*
 * Describes a two-level tree: top-level systems with code, name and picture, each holding a list
 * of sub-systems. Every sub-system entry repeats its parent's code and name. A selected sub-system
 * can therefore be passed on alone, with no link back to its parent object.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

/**
 * Systems with their sub-systems.
 */
public class SelectSystemBean {

    /**
     * May be null or empty, since no default list is created.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String categoryCode;
        private String categoryName;
        private String picture;
        /**
         * Sub-systems of this system; may be null or empty.
         */
        private List<CategoryRelListBean> categoryRelList;

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public List<CategoryRelListBean> getCategoryRelList() {
            return categoryRelList;
        }

        public void setCategoryRelList(List<CategoryRelListBean> categoryRelList) {
            this.categoryRelList = categoryRelList;
        }

        public static class CategoryRelListBean {

            private String categoryCode;
            private String categoryName;
            /**
             * A copy of the parent's code carried on the entry. Nothing here checks it against the
             * categoryCode of the enclosing DataBean.
             */
            private String parentCategoryCode;
            private String parentCategoryName;

            public String getCategoryCode() {
                return categoryCode;
            }

            public void setCategoryCode(String categoryCode) {
                this.categoryCode = categoryCode;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getParentCategoryCode() {
                return parentCategoryCode;
            }

            public void setParentCategoryCode(String parentCategoryCode) {
                this.parentCategoryCode = parentCategoryCode;
            }

            public String getParentCategoryName() {
                return parentCategoryName;
            }

            public void setParentCategoryName(String parentCategoryName) {
                this.parentCategoryName = parentCategoryName;
            }
        }
    }
}
