package com.zenvanor.zenvanor.android.model;

import com.zenvanor.zenvanor.android.http.model.ApiResponse;

/**
 * Common reply envelope: code ("200" on success), message and flag. Parsed first to check the
 * code, before the reply is parsed again into its own bean.
 */
public class Bean extends ApiResponse {

    /**
     * code is a String here but an int in BaseApiResponse, so test it with "200".equals(code), not
     * ==.
     */
    private String code;
    private boolean flag;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
