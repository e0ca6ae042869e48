package com.welnefen.kuji.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether location by GPS or by network is switched on.
 */
public class GpsUtil {

    public static boolean isGpsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
