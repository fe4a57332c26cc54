/* Stand-in for Walle's WalleChannelReader (com.meituan.android.walle), not served by any registry
 * (JCenter only): written from the app's calls. The real one reads the channel written into the
 * APK's signing block; there is no such APK here, so the channel is the JVM system property
 * "zenvanor.channel" when set, otherwise null (as for an APK without a channel). */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return System.getProperty("zenvanor.channel");
    }
}
