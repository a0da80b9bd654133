package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Switch for the lock-screen news page (before Android Q); off until the server config turns it on.
 */
public class LockScreenPlugin {

    public LockScreenPlugin() {
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("lock_screen_plugin", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", false);
    }
}
