package unnamed;

/**
 * The device's last known coordinates for the "lbs" parameter of the account requests (kept by
 * LocationUtils).
 */
public class LocationHelper {

    public static double getLatitude() {
        return LocationUtils.getLatitude();
    }

    public static double getLongitude() {
        return LocationUtils.getLongitude();
    }
}
