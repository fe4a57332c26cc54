package com.zenvanor.zenvanor.android.model;

import java.util.List;

/**
 * One page of the payments received in a period.
 */
public class CrmReportRecPayBean {

    /**
     * page and resultList sit at the top level, with no data wrapper.
     */
    private PageBean page;
    /**
     * Each entry has the fields of CollectionDetailBean, so its paymentType codes and payTime in
     * milliseconds apply here as well.
     */
    private List<ResultListBean> resultList;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Same field as ReceivePayBean.PageBean.
     */
    public static class PageBean extends ReceivePayBean.PageBean {
    }

    /**
     * A payment record, as CollectionDetailBean.
     */
    public static class ResultListBean extends CollectionDetailBean {
    }
}
