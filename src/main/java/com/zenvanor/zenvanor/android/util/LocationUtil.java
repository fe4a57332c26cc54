package com.zenvanor.zenvanor.android.util;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtil {

    /** True when the system location service is on (GPS or network provider). */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being on counts. Whether a location fix is actually available is not
        // checked.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
