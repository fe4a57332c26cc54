package com.zenvanor.zenvanor.android.model;

/**
 * Payload type of SellXiaoshouResponse; nothing reads a member of it.
 */
public class SellXiaoshouBean {
}
