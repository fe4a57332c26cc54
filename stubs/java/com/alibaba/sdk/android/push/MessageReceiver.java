/* Stand-in for Aliyun push's MessageReceiver (com.alibaba.sdk.android.push), not served by any public
 * registry (Aliyun's own Maven only): written from the app's calls. The stand-in push service only
 * delivers "notification opened": a broadcast with ACTION_NOTIFICATION_OPENED and the extras
 * "title", "summary", "extraMap" (the extras as a JSON string) calls onNotificationOpened, and
 * deliverNotificationOpened hands one to a given receiver directly, as the push service would. The
 * other callbacks exist for the app's overrides and are not called by the stand-in. */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";

    public static void deliverNotificationOpened(Context context, MessageReceiver receiver,
                                                 String title, String summary, String extraMap) {
        receiver.onReceive(context, new Intent(ACTION_NOTIFICATION_OPENED)
                .putExtra("title", title).putExtra("summary", summary).putExtra("extraMap", extraMap));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                    intent.getStringExtra("extraMap"));
        }
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
