/*
 * Keeps the last known coordinates in static volatile fields and refreshes them from the network
 * location provider when coarse or fine location is granted. requestLocation first copies the last
 * known fix, then marks locating and asks for one new fix on the main looper. When that fix
 * arrives, or the request throws, locating is cleared and LocationHelper notifies its waiting
 * listeners. Reads go through getLatitude and getLongitude, which return the mock helper's values
 * instead whenever mocking is on.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.wellatro.news.HipuApplication;

/**
 * The device's coarse location, taken from the network provider when the app may read it.
 */
public class LocationUtils {
    private static volatile double latitude;
    private static volatile double longitude;
    /**
     * Set just before the single update is requested, and cleared only by its callback or by the
     * exception path.
     */
    private static volatile boolean locating;

    public static double getLatitude() {
        return MockLocationHelper.isMockEnabled() ? MockLocationHelper.getLatitude() : latitude;
    }

    public static double getLongitude() {
        return MockLocationHelper.isMockEnabled() ? MockLocationHelper.getLongitude() : longitude;
    }

    /** True while a fresh fix is asked for and not yet come. */
    public static boolean isLocating() {
        return locating;
    }

    private static boolean permitted(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static void update(Location location) {
        // A null location, which getLastKnownLocation gives when there is no cached fix, keeps the
        // previous coordinates.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /** Takes the last known location now and asks the network provider for one fresh fix. */
    @SuppressWarnings("MissingPermission")
    public static void requestLocation() {
        Context context = HipuApplication.getInstance();
        if (context == null || !permitted(context)) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null || !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        try {
            update(lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            // Set after the cached fix is copied, so readers may already see older coordinates
            // while locating is true.
            locating = true;
            lm.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    update(location);
                    locating = false;
                    LocationHelper.getInstance().onLocated();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            // Clearing the flag and notifying here keeps listeners added to LocationHelper from
            // waiting for a fix that will not come.
            locating = false;
            LocationHelper.getInstance().onLocated();
        }
    }

    /** "longitude,latitude" of the last fix, null when there is none yet. */
    public static String getLocation(Context context) {
        // Exactly 0,0 is taken as no fix, since both fields start at 0. Otherwise longitude comes
        // first, so latitude 39.9 and longitude 116.4 give "116.4,39.9".
        if (getLatitude() == 0 && getLongitude() == 0) {
            return null;
        }
        return getLongitude() + "," + getLatitude();
    }

    /** Id of the city chosen for the weather card, null when none was chosen. */
    public static String getWeatherCityId(Context context) {
        return context.getSharedPreferences("weather", Context.MODE_PRIVATE).getString("city_id", null);
    }
}
