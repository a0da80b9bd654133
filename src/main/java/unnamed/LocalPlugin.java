package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Server-set switch of local docs in the feed, kept in SharedPreferences; while off, local docs send the user to the local app.
 */
public class LocalPlugin {
    public LocalPlugin() {
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("local_plugin", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", true);
    }
}
