package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Server-set switch of the simple-mode search page, kept in SharedPreferences.
 */
public class ModePlugin {
    public ModePlugin() {
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("mode_plugin", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", false);
    }
}
