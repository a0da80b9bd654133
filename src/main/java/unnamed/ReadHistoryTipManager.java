package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * The "you read up to here" tip of each channel: when the user last refreshed from it, and
 * whether the user closed it for the channel.
 */
public class ReadHistoryTipManager {
    private static final ReadHistoryTipManager INSTANCE = new ReadHistoryTipManager();

    public static ReadHistoryTipManager getInstance() {
        return INSTANCE;
    }

    static SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("read_history_tip", Context.MODE_PRIVATE);
    }

    /** The user refreshed the channel from the tip (or not, when byUser is false). */
    public void refresh(String channelId, boolean byUser) {
        if (byUser) {
            prefs().edit().putLong("refreshed_" + channelId, System.currentTimeMillis()).apply();
        }
    }

    public void close(String channelId) {
        prefs().edit().putBoolean("closed_" + channelId, true).apply();
    }

    boolean isClosed(String channelId) {
        return prefs().getBoolean("closed_" + channelId, false);
    }
}
