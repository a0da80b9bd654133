package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Server-set switch of the local channel, kept in SharedPreferences; while on, its home page setting card is always shown.
 */
public class LocalChannelSpec {
    public LocalChannelSpec() {
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("local_channel_plugin", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", false);
    }
}
