package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Switch for playing feed videos muted as they scroll into view.
 */
public class SilentPlayPlugin {
    public SilentPlayPlugin() {
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("silent_play_plugin", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", false);
    }
}
