/*
 * One letter group from the server: the letter, a company code and the contacts under it.
 * SellContactActivity skips a group whose userInfoList is null.
 */
package com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget;

import java.util.List;

/**
 * The contacts under one letter.
 */
public class UserListBean {

    private String companyCode;
    /**
     * Copied onto the sortLetters of every row built from this group.
     */
    private String letter;
    private List<UserInfoListBean> userInfoList;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<UserInfoListBean> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<UserInfoListBean> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
