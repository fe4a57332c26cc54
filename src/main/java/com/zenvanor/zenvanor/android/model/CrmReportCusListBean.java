package com.zenvanor.zenvanor.android.model;

/**
 * One customer of the report list; it has the fields of CustomListBean.CustomBean.
 */
public class CrmReportCusListBean extends CustomListBean.CustomBean {

    /**
     * Each instance builds its own throwaway CustomListBean to serve as the enclosing instance.
     */
    public CrmReportCusListBean() {
        // CustomBean is an inner class of CustomListBean, so it needs an enclosing instance.
        new CustomListBean().super();
    }
}
