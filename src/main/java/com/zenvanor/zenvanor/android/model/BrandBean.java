/*
 * Carries the brands of a system in two lists: brandList, the common brands, and pageBrandList,
 * one page of all brands with a total. This class does not extend Bean, so it has no code, message
 * or flag fields. PageContentBean extends BrandListBean, so both lists hold rows with the same
 * brandCode and brandName.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

/**
 * Brands of a system: the common brands and one page of all brands.
 */
public class BrandBean {

    /**
     * Null until set; both lists below are reached through it.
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
         * A plain list with no paging data, unlike pageBrandList.
         */
        private List<BrandListBean> brandList;
        /**
         * Holds only the current page's rows together with totalElements.
         */
        private PageBrandListBean pageBrandList;

        public List<BrandListBean> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<BrandListBean> brandList) {
            this.brandList = brandList;
        }

        public PageBrandListBean getPageBrandList() {
            return pageBrandList;
        }

        public void setPageBrandList(PageBrandListBean pageBrandList) {
            this.pageBrandList = pageBrandList;
        }

        public static class BrandListBean {

            private String brandCode;
            private String brandName;

            public String getBrandCode() {
                return brandCode;
            }

            public void setBrandCode(String brandCode) {
                this.brandCode = brandCode;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }
        }

        public static class PageBrandListBean {

            private List<PageContentBean> pageContent;
            /**
             * Kept apart from pageContent, which holds only the current page; 0 when the reply
             * leaves it out.
             */
            private int totalElements;

            public List<PageContentBean> getPageContent() {
                return pageContent;
            }

            public void setPageContent(List<PageContentBean> pageContent) {
                this.pageContent = pageContent;
            }

            public int getTotalElements() {
                return totalElements;
            }

            public void setTotalElements(int totalElements) {
                this.totalElements = totalElements;
            }

            /**
             * Same fields as BrandListBean.
             */
            public static class PageContentBean extends BrandListBean {
            }
        }
    }
}
