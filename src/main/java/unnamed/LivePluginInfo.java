package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Server-set switch of the live feature, kept in SharedPreferences; while on, its home page setting card is always shown.
 */
public class LivePluginInfo {
    public LivePluginInfo() {
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("live_plugin", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", false);
    }
}
