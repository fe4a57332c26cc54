package com.zenvanor.zenvanor.android.model;

/**
 * Common reply envelope: code ("200" on success), message and flag. Parsed first to check the
 * code, before the reply is parsed again into its own bean.
 */
public class Bean {

    private String code;
    private String message;
    private boolean flag;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
