/* Stand-in for Aliyun push's AliyunMessageIntentService (com.alibaba.sdk.android.push), not served by
 * any public registry (Aliyun's own Maven only): written from the app's calls. Like MessageReceiver:
 * an intent with MessageReceiver.ACTION_NOTIFICATION_OPENED and the extras "title", "summary",
 * "extraMap" calls onNotificationOpened; the other callbacks are not called by the stand-in. */
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class AliyunMessageIntentService extends IntentService {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && MessageReceiver.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(this, intent.getStringExtra("title"), intent.getStringExtra("summary"),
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
