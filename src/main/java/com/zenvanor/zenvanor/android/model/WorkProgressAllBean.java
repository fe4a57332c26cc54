package com.zenvanor.zenvanor.android.model;

/**
 * Type of an unused field of SuggestionInfoActivity.
 */
public class WorkProgressAllBean {
}
