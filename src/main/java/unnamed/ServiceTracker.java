package unnamed;

import android.app.Service;

/**
 * Notes each start of a keep-alive service: the time of its last start, kept in PrefsStore under
 * "<service>_last_start".
 */
public class ServiceTracker {

    public static void onServiceStarted(Service service) {
        String name = service.getClass().getSimpleName();
        PrefsStore.putLong(name + "_last_start", System.currentTimeMillis());
        Logger2.d("ServiceTracker", name + " started");
    }
}
