package com.zenvanor.zenvanor.android.event;

/**
 * Class Des：关闭B2B商城activity
 */
public class CloseB2BEvent {
}
