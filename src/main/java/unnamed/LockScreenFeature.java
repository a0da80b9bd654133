package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Switch for the lock-screen news setting; off until the server config turns it on.
 */
public class LockScreenFeature {

    public LockScreenFeature() {
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("lock_screen_feature", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", false);
    }
}
