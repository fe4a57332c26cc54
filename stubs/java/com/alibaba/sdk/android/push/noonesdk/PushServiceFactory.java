/* Stand-in for Aliyun push's PushServiceFactory (com.alibaba.sdk.android.push.noonesdk), not served by
 * any public registry (Aliyun's own Maven only): written from the app's calls. The stand-in push
 * service lives in this process and has no server: register answers onSuccess with a device id made
 * once per process, bindAccount remembers the account (getAccount) and answers onSuccess with it.
 * Notifications are delivered to the app through MessageReceiver.deliverNotificationOpened or by
 * starting an AndroidPopupActivity (see those classes). */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static final Service SERVICE = new Service();

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    public static class Service implements CloudPushService {
        private final String deviceId = UUID.randomUUID().toString().replace("-", "");
        private volatile String account;

        @Override
        public void register(Context context, CommonCallback callback) {
            callback.onSuccess(deviceId);
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            this.account = account;
            callback.onSuccess(account);
        }

        /** The account last bound, or null. */
        public String getAccount() {
            return account;
        }
    }
}
