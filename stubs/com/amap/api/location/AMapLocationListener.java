// Stand-in for the AMap location SDK (com.amap.api.location, not served by any registry): only what this app calls.
package com.amap.api.location;

/** Told of each location fix or failure. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
