/*
 * An immutable place record holding an id, a latitude and longitude, a city name, a place name and
 * an address, which can be carried in a Parcel. writeToParcel and the Parcel constructor handle
 * the six fields in one fixed order, so a new field has to go at the same position in both.
 * PublishVideoInfo rebuilds one of these from an unwrapped parcel.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LocationInfo implements Parcelable {
    public static final Parcelable.Creator<LocationInfo> CREATOR = new Parcelable.Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            return new LocationInfo(in);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };

    private final String id;
    private final double latitude;
    private final double longitude;
    private final String cityName;
    private final String locationName;
    private final String address;

    /**
     * All values are stored as given; the coordinates get no range check and the strings may be
     * null.
     */
    public LocationInfo(String id, double latitude, double longitude, String cityName, String locationName, String address) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
        this.locationName = locationName;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        // 0 reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, latitude, longitude, city, place name and address, mirrored exactly by
        // the Parcel constructor.
        dest.writeString(id);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(cityName);
        dest.writeString(locationName);
        dest.writeString(address);
    }

    public LocationInfo(Parcel in) {
        id = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        cityName = in.readString();
        locationName = in.readString();
        address = in.readString();
    }
}
