/*
 * Lists months as text rows in statisticsMoneyList; nothing is parsed or sorted here.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

/**
 * Months that have settlement figures.
 */
public class CaculMonthBean {

    private List<StatisticsMoneyList> statisticsMoneyList;

    /**
     * Returns the stored list itself, null until set.
     */
    public List<StatisticsMoneyList> getStatisticsMoneyList() {
        return statisticsMoneyList;
    }

    public void setStatisticsMoneyList(List<StatisticsMoneyList> statisticsMoneyList) {
        this.statisticsMoneyList = statisticsMoneyList;
    }

    public static class StatisticsMoneyList {

        /**
         * A String, so the month text is kept in whatever form the reply uses.
         */
        private String months;

        public String getMonths() {
            return months;
        }

        public void setMonths(String months) {
            this.months = months;
        }
    }
}
