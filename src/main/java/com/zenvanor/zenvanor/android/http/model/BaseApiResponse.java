package com.zenvanor.zenvanor.android.http.model;

/**
 * A reply: code and status (200 in either means success), message, and the data of type T.
 */
public class BaseApiResponse<T> extends ApiResponse {

    /**
     * code and status are kept apart; success is 200 in either, so a check must read both.
     */
    private int code;
    private int status;
    /**
     * Left null until set.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
