// Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry): only what this app calls.
package com.amap.api.services.geocoder;

/** The result of a geocode (address to point). */
public class GeocodeResult {
}
