// Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry): only what this app calls.
package com.amap.api.services.core;

/** A place found by a search. */
public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String cityName;
    private final String title;
    private final String snippet;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String cityName, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.cityName = cityName;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getCityName() {
        return cityName;
    }

    public String getTitle() {
        return title;
    }

    /** The address line. */
    public String getSnippet() {
        return snippet;
    }
}
