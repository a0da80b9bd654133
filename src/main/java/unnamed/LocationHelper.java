package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's last known coordinates for the "lbs" parameter of the account requests (kept by
 * LocationUtils); while a fix is being taken, listeners are told when it comes.
 */
public class LocationHelper {

    public interface LocationListener {
        void onLocationChanged();
    }

    private static final LocationHelper INSTANCE = new LocationHelper();

    private final List<LocationListener> listeners = new CopyOnWriteArrayList<>();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public static double getLatitude() {
        return LocationUtils.getLatitude();
    }

    public static double getLongitude() {
        return LocationUtils.getLongitude();
    }

    public boolean isLocating() {
        return LocationUtils.isLocating();
    }

    public void addListener(LocationListener listener) {
        listeners.add(listener);
    }

    void onLocated() {
        for (LocationListener listener : listeners) {
            listener.onLocationChanged();
        }
        listeners.clear();
    }
}
