package com.zenvanor.zenvanor.android.boardcast;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * 自定义的IntentService，可用于处理阿里云推送的消息
 */
public class MyMessageIntentService extends  AliyunMessageIntentService  {
    /**
     * Log tag shared by all callbacks in this service. Every callback below only logs and takes no
     * navigation action.
     */
    private static final String REC_TAG = "MyMessageIntentService";

    /**
     * Receive a normal reminder notification push
     * @param context Application context
     * @param title title of notification
     * @param summary summary of notification
     * @param extraMap extra map of notification
     */
    @Override
    protected void onNotification(Context context, String title, String summary,
                                  Map<String, String>extraMap) {
        //  Add your business logic processing code, such as pop dialog or jump page
        Log.i(REC_TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
    }
    /**
     * Receive pushed messages (without an reminder notification)
     * @param context Application context
     * @param cPushMessage Message objects
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // Add your business logic processing code
        Log.i(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }
    /**
     * Called when a notification is opened.
     */
    @Override
    protected void onNotificationOpened(Context context, String title,
                                        String summary, String extraMap) {
        // Add your business logic processing code
        Log.i(REC_TAG, "onNotificationOpened ： "  + " : " + title + " : " + summary + " : " + extraMap);
    }
    /**
     * Deal with push callbacks when a notice is displayed and the notice is clicked.
     * @param context Application context
     * @param title title of notification
     * @param summary summary of notification
     * @param extraMap extra map of notification
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title,
                                                     String summary, String extraMap) {
        // Add your business logic processing code
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ： "  + " : " + title + " : " + summary + " : " + extraMap);
    }
    /**
     * @param context Application context
     * @param messageId  Notification ID
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        // Only the id is logged, because no title or extras are passed when a notification is
        // removed.
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }
    /**
     * Push a callback to notify the callback(APP is in use)
     *
     * @param context Application context
     * @param title title of notification
     * @param summary summary of notification
     * @param extraMap extra map of notification
     * @param openType open type of notification
     * @param openActivity open activity of notification
     * @param openUrl open url of notification
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        //  Add your business logic processing code
        Log.i(REC_TAG, "onNotificationReceivedInApp ： "  + " : " + title + " : " + summary +
                " : " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }
}
