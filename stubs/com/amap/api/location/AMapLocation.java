// Stand-in for the AMap location SDK (com.amap.api.location, not served by any registry): only what this app calls.
package com.amap.api.location;

/** A location fix, or the error that stopped one. */
public class AMapLocation {
    public static final int LOCATION_SUCCESS = 0;

    private final int errorCode;
    private final double latitude;
    private final double longitude;

    public AMapLocation(int errorCode, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
