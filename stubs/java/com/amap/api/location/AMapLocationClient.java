// Stand-in for the AMap location SDK (com.amap.api.location): the served 5.5.0 jar gets no fix on the JVM. Takes the
// device's latest fix from Android's LocationManager and its address from the Geocoder; reports on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Geocoder geocoder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                // No new fix is requested as AMap does: each report reuses the newest cached
                // system fix, so repeated reports can repeat a stale position, and any absence
                // comes as error 12.
                AMapLocation fix = getLastKnownLocation();
                listener.onLocationChanged(fix != null ? fix : new AMapLocation(null, null));
                if (!option.onceLocation) {
                    main.postDelayed(this, option.interval);
                }
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.geocoder = new Geocoder(this.context);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        main.removeCallbacks(report);
        main.post(report);
    }

    public AMapLocation getLastKnownLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        if (best == null) {
            return null;
        }
        Address address = null;
        try {
            List<Address> found = geocoder.getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            address = found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException e) {
            // no address: the fix is reported without one
        }
        return new AMapLocation(best, address);
    }

    public void onDestroy() {
        listener = null;
        main.removeCallbacks(report);
    }
}
