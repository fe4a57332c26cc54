package com.zenvanor.zenvanor.android.model;

/**
 * Payload type of Shaixuan_xiaoshouResponse; nothing reads a member of it.
 */
public class XiaoshouBean {
}
