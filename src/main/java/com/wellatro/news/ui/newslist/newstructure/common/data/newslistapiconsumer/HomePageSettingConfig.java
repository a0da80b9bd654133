/*
 * Stores expiry times for each channel in a shared-preferences file, and reports whether a channel
 * supports the home setting. Each key is the current ChannelState presenter, an underscore, then
 * the channel id, so one channel keeps separate times under different presenter values. The single
 * instance is created lazily with double-checked locking.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.news.data.Channel;

import unnamed.BasePreference;
import unnamed.ChannelState;
import unnamed.ChannelManager;

public class HomePageSettingConfig extends BasePreference {
    private static final String PREFERENCES_NAME = "homepage_setting_pref";
    /**
     * This is volatile so that the unlocked read in getInstance sees a fully built object.
     */
    private static volatile HomePageSettingConfig instance;
    public static String currentChannelId;

    private HomePageSettingConfig() {
        super(PREFERENCES_NAME);
    }

    public static HomePageSettingConfig getInstance() {
        if (instance == null) {
            synchronized (HomePageSettingConfig.class) {
                if (instance == null) {
                    instance = new HomePageSettingConfig();
                }
            }
        }
        return instance;
    }

    public void resetExpiredTimeWhenChannelUnbooked(String channelId) {
        // It writes only when a positive time is stored, so it skips the commit when the value is
        // already zero or below.
        if (getChannelExpiredTime(channelId) > 0) {
            setChannelExpiredTime(channelId, 0);
        }
    }

    public long getChannelExpiredTime(String channelId) {
        String presenter = ChannelState.getInstance().presenter;
        // A null presenter counts as empty: for channel "c1" the key is "_c1". A key that was
        // never written reads as 0.
        return getLong(((presenter == null) ? "" : presenter) + "_" + channelId, 0);
    }

    public void setChannelExpiredTime(String channelId, long time) {
        String presenter = ChannelState.getInstance().presenter;
        commitLong(((presenter == null) ? "" : presenter) + "_" + channelId, time);
    }

    public boolean isChannelSupportHomeSetting(String channelId) {
        Channel channel = ChannelManager.getInstance().getChannelById(channelId);
        return channel != null && channel.homeFlag == 1;
    }
}
