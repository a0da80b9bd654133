// Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry): only what this app calls.
package com.amap.api.services.geocoder;

/** The street part of an address. */
public class StreetNumber {
    private final String street;

    public StreetNumber(String street) {
        this.street = street;
    }

    public String getStreet() {
        return street;
    }
}
