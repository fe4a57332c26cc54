/*
 * Carries two views of a brand's goods in one reply: a short list of the most used items, and one
 * page of the full list with its overall count. Both views share one item shape, because
 * PageContentBean inherits every field and accessor of GoodsListTop10Bean. Code that reads one
 * item type can therefore read the other.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

/**
 * Goods of a brand: the ten most used and one page of all goods.
 */
public class GoodsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Either this list or the page may be null, and nothing here caps this list at ten
         * entries.
         */
        private List<GoodsListTop10Bean> goodsListTop10;
        /**
         * Holds only one page. pageContent is that page's items, while totalElements counts items
         * across all pages; e.g. totalElements 25 with 10 items loaded so far leaves 15 to fetch.
         */
        private PageGoodsListBean pageGoodsList;

        public List<GoodsListTop10Bean> getGoodsListTop10() {
            return goodsListTop10;
        }

        public void setGoodsListTop10(List<GoodsListTop10Bean> goodsListTop10) {
            this.goodsListTop10 = goodsListTop10;
        }

        public PageGoodsListBean getPageGoodsList() {
            return pageGoodsList;
        }

        public void setPageGoodsList(PageGoodsListBean pageGoodsList) {
            this.pageGoodsList = pageGoodsList;
        }

        public static class GoodsListTop10Bean {

            private String goodsCode;
            private String goodsName;
            private String model;
            /**
             * Price kept as text. Summing it means parsing it first, and Double.parseDouble throws
             * on an empty or non-numeric value.
             */
            private String priceMj;
            private String specification;

            public String getGoodsCode() {
                return goodsCode;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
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

            public String getPriceMj() {
                return priceMj;
            }

            public void setPriceMj(String priceMj) {
                this.priceMj = priceMj;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }
        }

        public static class PageGoodsListBean {

            private List<PageContentBean> pageContent;
            /**
             * An int field defaults to 0, so a reply without the count looks the same as an empty
             * result.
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
             * Same fields as GoodsListTop10Bean.
             */
            public static class PageContentBean extends GoodsListTop10Bean {
            }
        }
    }
}
