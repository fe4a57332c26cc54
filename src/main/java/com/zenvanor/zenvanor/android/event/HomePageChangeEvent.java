/*
 * Carries a target page and child page for a home page switch, both 0 unless given. The shorter
 * constructors chain to the two-argument one and fill 0 for whatever is left out.
 */
package com.zenvanor.zenvanor.android.event;

/**
 * Class Des：首页跳转事件
 */

public class HomePageChangeEvent {

    private int toPage = 0;//页面
    private int toChildPage = 0; //子页面

    public HomePageChangeEvent(int toPage, int toChildPage) {
        this.toPage = toPage;
        this.toChildPage = toChildPage;
    }

    public HomePageChangeEvent() {
        this(0);
    }

    public HomePageChangeEvent(int toPage) {
        this(toPage, 0);
    }

    public int getToPage() {
        return toPage;
    }

    public void setToPage(int toPage) {
        this.toPage = toPage;
    }

    public int getToChildPage() {
        return toChildPage;
    }

    public void setToChildPage(int toChildPage) {
        this.toChildPage = toChildPage;
    }
}
