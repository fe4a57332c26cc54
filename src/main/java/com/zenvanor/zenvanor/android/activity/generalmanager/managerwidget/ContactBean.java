/*
 * Response body for the company contacts: a list of letter groups. SellContactActivity reads it
 * through getUserList, which returns null unless set.
 */
package com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget;

import java.util.List;

/**
 * Company contacts grouped by letter.
 */
public class ContactBean {

    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }
}
