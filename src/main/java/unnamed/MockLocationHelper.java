/*
 * Keeps a mock location in PrefsStore under fixed keys: an on/off flag, latitude and longitude
 * stored as strings, and address parts. Each getter reads the store again on every call, so a
 * value saved by a save method shows at the next read.
 */
package unnamed;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The testers' mock location: coordinates and the address they were looked up to, kept in the
 * settings; while it is on, the app's location (LocationUtils) is the mock one.
 */
public class MockLocationHelper {

    public static boolean isMockEnabled() {
        return PrefsStore.getBoolean("mock_location_enabled", false);
    }

    public static void setMockEnabled(boolean enabled) {
        PrefsStore.putBoolean("mock_location_enabled", enabled);
    }

    public static double getLatitude() {
        // Coordinates are stored as text and parsed on each read. When nothing has been saved, the
        // default "0" gives 0.0.
        return Double.parseDouble(PrefsStore.getString("mock_latitude", "0"));
    }

    public static double getLongitude() {
        return Double.parseDouble(PrefsStore.getString("mock_longitude", "0"));
    }

    public static String getProvince() {
        return PrefsStore.getString("mock_province", "");
    }

    public static String getCity() {
        return PrefsStore.getString("mock_city", "");
    }

    public static String getCityCode() {
        return PrefsStore.getString("mock_city_code", "");
    }

    public static String getAddress() {
        return PrefsStore.getString("mock_address", "");
    }

    /**
     * Writes province, city and city code. The "mock_address" key read by getAddress is written by
     * saveMockLocation.
     */
    public static void saveMockAddress(RegeocodeAddress address, LatLonPoint point) {
        PrefsStore.putString("mock_province", address.getProvince());
        PrefsStore.putString("mock_city", address.getCity());
        PrefsStore.putString("mock_city_code", address.getCityCode());
    }

    /**
     * Stores the address parts as one JSON string under its own key, adding the district, adcode
     * and formatted address.
     */
    public static void saveAddressJson(RegeocodeAddress address) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("province", address.getProvince());
        json.put("city", address.getCity());
        json.put("citycode", address.getCityCode());
        json.put("district", address.getDistrict());
        json.put("adcode", address.getAdCode());
        json.put("address", address.getFormatAddress());
        PrefsStore.putString("mock_address_json", json.toString());
    }

    public static void saveMockLocation(float latitude, float longitude, String address) {
        // The float is written with String.valueOf, so 39.9f is stored as "39.9", and getLatitude
        // later parses that text as a double.
        PrefsStore.putString("mock_latitude", String.valueOf(latitude));
        PrefsStore.putString("mock_longitude", String.valueOf(longitude));
        PrefsStore.putString("mock_address", address);
    }
}
