// Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry): only what this app calls.
package com.amap.api.services.geocoder;

/** The address found for a point. */
public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String cityCode;
    private final String district;
    private final String adCode;
    private final StreetNumber streetNumber;
    private final String formatAddress;

    public RegeocodeAddress(String province, String city, String cityCode, String district, String adCode,
            StreetNumber streetNumber, String formatAddress) {
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.adCode = adCode;
        this.streetNumber = streetNumber;
        this.formatAddress = formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
