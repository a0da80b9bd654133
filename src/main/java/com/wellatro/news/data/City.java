/*
 * Holds a city as four strings that parseData reads from a comma-separated
 * "cid,name,latitude,longitude" line; toString writes the same layout back. The coordinates stay
 * as text and are parsed to double only on request. Non-numeric text is logged and yields 0.
 */
package com.wellatro.news.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

import unnamed.Logger2;

public class City implements Serializable {

    private static final long serialVersionUID = 161;

    public String cityCid;
    public String cityName;
    public String latitude;
    public String longitude;

    @Nullable
    public static City parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // The limit -1 keeps trailing empty fields, so "7,A,," still yields four elements. Input
        // with fewer than four fields makes the indexing below throw.
        String[] dataArray = data.split(",", -1);
        City tempCity = new City();
        tempCity.cityCid = dataArray[0];
        tempCity.cityName = dataArray[1];
        tempCity.latitude = dataArray[2];
        tempCity.longitude = dataArray[3];
        return tempCity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof City) {
            City city = (City) o;
            // All four fields are compared null-safely, and hashCode hashes the same four, so the
            // two stay consistent.
            return TextUtils.equals(city.cityName, cityName) && TextUtils.equals(city.cityCid, cityCid)
                    && TextUtils.equals(city.longitude, longitude) && TextUtils.equals(city.latitude, latitude);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(cityCid, cityName, latitude, longitude);
    }

    public double getLatitude() {
        try {
            // A non-numeric value returns 0 after logging, so a caller cannot tell it apart from a
            // real zero coordinate.
            return Double.parseDouble(latitude);
        } catch (NumberFormatException e) {
            Logger2.n(e);
            return 0;
        }
    }

    public double getLongitude() {
        try {
            return Double.parseDouble(longitude);
        } catch (NumberFormatException e) {
            Logger2.n(e);
            return 0;
        }
    }

    /**
     * True only when the name is non-null and exactly equal to the cid.
     */
    public boolean isTag() {
        if (this.cityName == null) {
            return false;
        }
        return this.cityName.equals(this.cityCid);
    }

    @Override
    public String toString() {
        return cityCid + "," + cityName + "," + latitude + "," + longitude;
    }
}
