/*
 * Opens the wireless settings screen. When no activity on the device handles that screen, it opens
 * the general settings screen instead, so the user still lands in settings.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the phone's network settings (from the "no connection" page).
 */
public class SettingsLauncher {

    public static void open(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
