package com.zenvanor.zenvanor.android.event;

/**
 * Class Des：关闭主界面-登录退出时
 */
public class CloseMainActivityEvent {
}
