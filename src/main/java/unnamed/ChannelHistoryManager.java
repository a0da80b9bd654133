package unnamed;

import android.content.SharedPreferences;

import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.HomePageSettingConfig;

/**
 * Per-channel state of the "read history" entry of a channel list, in SharedPreferences: how many
 * more lists may show it, on which click day it was last reset, how many expired lists were counted
 * and whether history was requested. The expiry time is the channel's home-setting expiry.
 */
public class ChannelHistoryManager extends BasePreference {
    private static volatile ChannelHistoryManager instance;

    private ChannelHistoryManager() {
        super("channel_history_pref");
    }

    public static ChannelHistoryManager getInstance() {
        if (instance == null) {
            synchronized (ChannelHistoryManager.class) {
                if (instance == null) {
                    instance = new ChannelHistoryManager();
                }
            }
        }
        return instance;
    }

    public int getHistoryCount(String channelFromId) {
        return getPreferences().getInt("count_" + channelFromId, 0);
    }

    public void setHistoryCount(String channelFromId, int count) {
        getPreferences().edit().putInt("count_" + channelFromId, count).apply();
    }

    public long getChannelExpiredTime(String channelFromId) {
        return HomePageSettingConfig.getInstance().getChannelExpiredTime(channelFromId);
    }

    /** On unless switched off for the channel. */
    public boolean isHistoryEnabled(String channelFromId) {
        return getPreferences().getBoolean("enabled_" + channelFromId, true);
    }

    public long getLastUpdateDay(String channelFromId) {
        return getLong("day_" + channelFromId, 0);
    }

    /** Starts a new click day for the channel: no counted requests, nothing requested. */
    public void resetHistory(String channelFromId) {
        getPreferences().edit().remove("requests_" + channelFromId).remove("requested_" + channelFromId).apply();
    }

    public void markHistory(String channelFromId) {
        commitLong("day_" + channelFromId, ClickUtil2.getClickDayIndex());
    }

    public int getRequestCount(String channelFromId) {
        return getPreferences().getInt("requests_" + channelFromId, 0);
    }

    public void increaseRequestCount(String channelFromId) {
        SharedPreferences prefs = getPreferences();
        prefs.edit().putInt("requests_" + channelFromId, prefs.getInt("requests_" + channelFromId, 0) + 1).apply();
    }

    public void setHistoryRequested(String channelFromId, boolean requested) {
        getPreferences().edit().putBoolean("requested_" + channelFromId, requested).apply();
    }
}
