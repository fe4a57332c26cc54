package com.zenvanor.zenvanor.android.util;

/**
 * An EventBus event: a code telling what happened and the data that goes with it.
 */
public class EventMessage<T> {

    /**
     * Both fields are set only by the constructor, and there are no setters.
     */
    private int code;
    private T data;

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
