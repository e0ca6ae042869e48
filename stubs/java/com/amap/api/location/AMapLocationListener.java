// Stand-in for the AMap location SDK (com.amap.api.location): the served 5.5.0 jar gets no fix on the JVM. The fix callback.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
