package com.zenvanor.zenvanor.android.model;

/**
 * withdrawSwitch 1: withdrawing is open.
 */
public class WithdrawControlBean {

    private String code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int withdrawSwitch;

        public int getWithdrawSwitch() {
            return withdrawSwitch;
        }

        public void setWithdrawSwitch(int withdrawSwitch) {
            this.withdrawSwitch = withdrawSwitch;
        }
    }
}
