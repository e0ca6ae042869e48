// Stand-in for the AMap location SDK (com.amap.api.location): the served 5.5.0 jar gets no fix on the JVM. A fix with its
// geocoded address; error code 0 for a fix, 12 when the device has none (or no permission).
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final Address address;

    AMapLocation(Location fix, Address address) {
        super(fix == null ? new Location("amap") : fix);
        this.errorCode = fix == null ? 12 : 0;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; address != null && i <= address.getMaxAddressLineIndex(); i++) {
            b.append(address.getAddressLine(i));
        }
        return b.toString();
    }

    public String getCity() {
        return address == null || address.getLocality() == null ? "" : address.getLocality();
    }
}
