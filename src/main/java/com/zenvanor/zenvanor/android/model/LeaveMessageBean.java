package com.zenvanor.zenvanor.android.model;

/**
 * Payload type of LeaveMessageResponse; nothing reads a member of it.
 */
public class LeaveMessageBean {
}
