package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Server-set switches of the channel bar, kept in SharedPreferences: the bottom tab layout (-1 for
 * the default) and whether the popular tab is on.
 */
public class ChannelPlugin {
    public ChannelPlugin() {
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("channel_plugin", Context.MODE_PRIVATE);
    }

    public int getBottomTabConfig() {
        return prefs().getInt("bottom_tab_config", -1);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", true);
    }
}
