/*
 * Throttles periodic work by keeping the time in ms each kind of operation last ran, stored in the
 * private "hipu" preferences under each OPERATION's tag. The should methods compare now minus that
 * time with the operation's threshold. The record and mark methods store the current time, while
 * the reset methods store 0 or clear everything. A missing or zero timestamp counts as never run:
 * most checks then store the current time and return the caller's default, so the next true comes
 * only after a full threshold. Per-channel entries reuse the INDIVIDUAL_CHANNEL threshold under a
 * key built from the channel id.
 */
package com.wellatro.news.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.data.HipuAccount;

import unnamed.AccountManager2;
import unnamed.ChannelState;

public class RefreshControlUtil {
    /**
     * Same first-run rule as shouldRefreshOperation, but for a built key and always the
     * INDIVIDUAL_CHANNEL threshold of 3,600,000 ms. For example, a last refresh at 10:00 and now
     * 11:30 gives 5,400,000 > 3,600,000, so the result is true.
     */
    private static boolean shouldRefreshChannelKey(String key, boolean first) {
        final long now = System.currentTimeMillis();
        final SharedPreferences prefs = ChannelState.getInstance().getContext().getSharedPreferences("hipu", Context.MODE_PRIVATE);
        long last = prefs.getLong(key, 0);

        // The first check for this key stores now, so a false default holds for the next hour.
        if (0 == last) {
            recordRefreshTime(key);
            return first;
        }

        return (now - last > OPERATION.INDIVIDUAL_CHANNEL.threshold);
    }

    /**
     * An account with userId 0 or more but a token that is null or under three characters always
     * needs login. With a usable token the 30-day LOGIN threshold decides, returning false on the
     * first check. A null account or a negative userId also returns true.
     */
    public static boolean shouldRefreshLogin() {
        final AccountManager2 mgr = AccountManager2.getInstance();
        HipuAccount user = mgr.getAccount();
        if (user != null && user.userId >= 0) {
            String token = mgr.getToken();
            if (token == null || token.length() < 3) {
                return true;
            } else {
                return shouldRefreshOperation(OPERATION.LOGIN, false);
            }
        }

        return true;
    }

    /**
     * POPULAR_NEWS ignores defaultChoice and uses false; REFRESH_USER_FOLLOWING and LOGIN have
     * their own rules; every other operation goes through shouldRefreshOperation with the given
     * default.
     */
    public static boolean shouldRefresh(OPERATION operation, boolean defaultChoice) {
        switch (operation) {
            case POPULAR_NEWS:
                return shouldRefreshOperation(operation, false);
            case REFRESH_USER_FOLLOWING:
                return shouldRefreshUserFollowing();
            case LOGIN:
                return shouldRefreshLogin();
            default:
                return shouldRefreshOperation(operation, defaultChoice);
        }
    }

    public static boolean shouldRefreshChannel(String channelId, boolean defaultChoice) {
        // For example, channel id "abc" gives the key "abc_last_channel_news";
        // markChannelRefreshed builds the same key.
        final String KEY = channelId + "_" + OPERATION.INDIVIDUAL_CHANNEL.tag;
        return shouldRefreshChannelKey(KEY, defaultChoice);
    }

    /**
     * Unlike the other checks, a missing timestamp here returns true and stores nothing, so it
     * keeps returning true until a time is written under this tag.
     */
    public static boolean shouldRefreshUserFollowing() {
        final long now = System.currentTimeMillis();
        final long last = getLastRefreshTime(OPERATION.REFRESH_USER_FOLLOWING.tag);
        if (last == 0) {
            return true;
        }

        return (now - last) > OPERATION.REFRESH_USER_FOLLOWING.threshold;
    }

    public static boolean shouldRefreshOperation(OPERATION operation, boolean defaultChoice) {
        String key = operation.tag;
        final long now = System.currentTimeMillis();
        final SharedPreferences prefs = ChannelState.getInstance().getContext().getSharedPreferences("hipu", Context.MODE_PRIVATE);
        long last = prefs.getLong(key, 0);

        if (0 == last) {
            recordRefreshTime(key);
            return defaultChoice;
        }

        // Uses a strict greater-than, so exactly threshold ms after the last run is still too
        // soon.
        return (now - last > operation.threshold);
    }

    /**
     * Editor.clear is applied before the puts in the same commit whatever the call order, so the
     * file ends up holding only these four keys at 0, which read the same as absent keys.
     */
    public static void resetAllTimestamps() {
        final SharedPreferences prefs = ChannelState.getInstance().getContext().getSharedPreferences("hipu", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.putLong("last_login", 0);
        editor.putLong("last_user_channel_list", 0);
        editor.putLong("last_popular_news", 0);
        editor.putLong("last_favorite_update", 0);
        editor.apply();
    }

    public static long getLastRefreshTime(String key) {
        final SharedPreferences prefs = ChannelState.getInstance().getContext().getSharedPreferences("hipu", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Storing 0 sends the next check down the first-run path: store now and return its default.
     */
    public static void resetTimestamp(OPERATION operation) {
        setRefreshTime(operation.tag, 0);
    }

    public static void markChannelRefreshed(String channelId) {
        final String KEY = channelId + "_" + OPERATION.INDIVIDUAL_CHANNEL.tag;
        recordRefreshTime(KEY);
    }

    public static void markRefreshed(OPERATION operation) {
        recordRefreshTime(operation.tag);
    }

    public static void recordRefreshTime(String key) {
        final SharedPreferences prefs = ChannelState.getInstance().getContext().getSharedPreferences("hipu", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, System.currentTimeMillis());
        editor.apply();
    }

    public static void setRefreshTime(String key, long time) {
        final SharedPreferences prefs = ChannelState.getInstance().getContext().getSharedPreferences("hipu", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, time);
        editor.apply();
    }

    public enum OPERATION {
        /**
         * LOGIN's 30 days is 2,592,000,000 ms, past the int maximum, so its product starts from a
         * long. The int-only products elsewhere stay below the int limit, the largest being 7 days
         * at 604,800,000 ms.
         */
        LOGIN("last_login", 30L * 24 * 3600 * 1000),
        GROUP_LIST("last_user_channel_list", 4 * 3600 * 1000),
        CHECK_UPDATE("last_check_update", 48 * 3600L * 1000),
        CACULATE_CACHE("caculate_cache_size", 15 * 60 * 1000),
        POPULAR_NEWS("last_popular_news", 3600 * 1000), // 1 hour
        FAVORITE_LIST("last_favorite_list", 2 * 3600 * 1000),
        POPULAR_NEWS_CACHE("cache_popular_news", 48L * 3600 * 1000), // 48 hours
        HOT_NEWS("last_hot_news", 3600 * 1000), /* 1 hour */
        POPULAR_CHANNELS("last_popular_channels", 72 * 3600 * 1000), /* 3 days */
        CLEAR_IMAGE_CACHE("clear_image_cache", 12 * 3600 * 1000), /* 12 hours */
        HTML_TEMPLATE_UPDATE("html_template_update", 48 * 3600L * 1000), /* 48 hours */
        REPORT_LOCATION("report_location", 7 * 24 * 3600 * 1000), /* 7 days */
        BIND_XIAOMI_PUSH_TOKEN("bind_push_token", 6 * 60 * 1000), /* 6 mins */
        EXECUTE_PENDING_OPERATION("execute_pending_op", 60 * 1000), /* 1 mins */
        RETRY_FAILED_REQUEST("retry_failed_request", 60 * 1000), /* 1 mins */
        AD_APP_INSTALL_CHECK("app_install_check", 2 * 3600 * 1000), /* 2 hours */
        CHN_LIST_UPDATE("chn_list_update", 1 * 3600 * 1000), /* 1 hours */
        FETCH_MESSAGE_LIST("fetch_message_list", 20 * 60 * 1000), /* 20 mins */
        BIND_UMENG_PUSH_TOKEN("bind_umeng_push_token", 6 * 60 * 1000), /* 6 mins */
        BIND_MOBTECH_PUSH_TOKEN("bind_mobtech_push_token", 6 * 60 * 1000), /* 6 mins */
        EXPLORE_DATA_REFRESH("explore_data_updated", 1 * 3600 * 1000), /* 60 mins */
        RECV_PUSH("recv_push", 12 * 3600 * 1000), /* 12 hours */
        ABTEST_UPDATE("abtest", 24 * 3600 * 1000), /* 24 hours */
        PHONE_NUMBER("pInfo", 7 * 24 * 3600 * 1000), /* 7 days */
        WEATHER_ADDR("weather_addr", 4 * 3600 * 1000), /* 4 hours */
        CLEAR_HYBRID_REQUEST_CACHE("hybrid_http_cache", 2 * 3600 * 1000), /* 2 hours */
        APPX_UPDATED_CONFIG("appx_updated_config", 3 * 3600 * 1000), /* 3 hours */
        SEND_APP_LIST("send_app_list", 24 * 3600 * 1000), /* 24 hours */
        REC_APP_LIST("recommend_app_list", 24 * 3600 * 1000), /* 24 hours */
        BIND_LOCATION_API("bind_location", 10 * 60 * 1000), /* 10 mins */
        SYNC_SERVER_TIME("sync_server_timestamp", 5 * 60 * 1000), /* 5 mins */
        INDIVIDUAL_CHANNEL("last_channel_news", 1 * 3600 * 1000), // 1 hour
        REFRESH_USER_FOLLOWING("refresh_user_following", 24 * 3600 * 1000), /*1  day*/
        OPPO_ACC_CHECK("check_oppo_acc", 5 * 60 * 1000), /*5 mins*/
        OPPO_UPDATE_CHECK("check_oppo_update", 60 * 1000), /*1 mins*/
        REFRESH_INSTALLED_APPS("refresh_installed_apps", 24 * 3600 * 1000), /* 24 hours */
        HEROES_DATA("heroes_data", 24 * 3600 * 1000), /* 24 hours */
        THIRD_SERVICE("third_service", 24 * 3600 * 1000), /* 24 hours */
        AB_TEST("ab_test", 4 * 3600 * 1000),
        OFFLINE_LOG("offline_log", 10 * 60 * 1000);

        /**
         * tag is the preference key and threshold is the minimum gap in ms between two runs.
         */
        public final String tag;
        public final long threshold;

        OPERATION(String tag, long threshold) {
            this.tag = tag;
            this.threshold = threshold;
        }
    }
    /** Records that the operation just happened (it counts as a refresh of that kind). */
    public static void recordOperation(OPERATION operation) {
        markRefreshed(operation);
    }
}
