package com.zenvanor.zenvanor.android.http.model;

/**
 * The part every reply has: message. Also read from the body of a failed request.
 */
public class ApiResponse {

    /**
     * Subclasses inherit this field, so every reply type exposes message the same way.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
