/*
 * Describes one left message: its text, who wrote it, a thumbnail, when it was created and whether
 * it has been replied to.
 */
package com.zenvanor.zenvanor.android.model;

/**
 * A left message; replyStatus "1" once replied.
 */
public class LeavePageBean {

    private String cid;
    private String content;
    /**
     * A long number, unlike the text times of the other beans here. It is 0 when absent.
     */
    private long createTime;
    /**
     * 0 when absent, which callers cannot tell apart from a real id of 0.
     */
    private int messageId;
    private String name;
    /**
     * Test it with "1".equals(replyStatus), so that a null status counts as not replied rather
     * than throwing.
     */
    private String replyStatus;
    private String thumbnail;
    private String userName;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(String replyStatus) {
        this.replyStatus = replyStatus;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
