package com.zenvanor.zenvanor.android.model;

/**
 * Extra payload of a push notification (read with Gson): type selects the screen, url carries
 * its query.
 */
public class AliyunModel {

    /**
     * There are no setters; Gson fills these fields by their names, so each name must match its
     * key in the payload.
     */
    private String id;
    private String payNo;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
