/* Stand-in for Baidu location's LocationClient (com.baidu.location), not served by any registry
 * reachable here (and the newer real one throws a checked exception from its constructor, which the
 * app does not catch): written from the app's calls. There is no positioning service here: start()
 * delivers one location to the registered listeners on the main looper, whose address parts are read
 * from the JVM system properties zenvanor.location.addr / .country / .province / .city / .district /
 * .street (null when not set, and all null unless the option asked for the address). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    private String part(String name) {
        return option.needAddress ? System.getProperty("zenvanor.location." + name) : null;
    }

    public void start() {
        final BDLocation location = new BDLocation(part("addr"), part("country"), part("province"),
                part("city"), part("district"), part("street"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
