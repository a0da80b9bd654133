/*
 * Reads and writes app settings, counters and server-given values in one private SharedPreferences
 * file, reached through a lazily built process-wide instance. Getters read a key with a fixed
 * default, and setters write through put, which saves asynchronously. Daily limits compare stored
 * millisecond times by calendar day through dayOf. The deep-link launch flag is the one value kept
 * only in memory, so it lasts for the current run and refresh clears it. A key must be read with
 * the same type it was written with, since SharedPreferences throws ClassCastException otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.util.Pair;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Remembered switches, counters and small server-given values of the app (Insight popup, video
 * modes, tips already shown, lock screen data, privacy state...), kept in one preferences file.
 */
public class InsightConfig {
    private static final String PREFS_NAME = "insight_config";
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile InsightConfig instance;

    private final SharedPreferences prefs;
    /**
     * Not stored in the preferences; each new process starts with false.
     */
    private boolean deepLinkLaunch;

    private InsightConfig(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static InsightConfig getInstance() {
        // The first check skips locking once the instance exists; the second, under the lock,
        // stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (InsightConfig.class) {
                if (instance == null) {
                    instance = new InsightConfig(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    /** Same as {@link #getInstance()} (name kept for the callers that use it). */
    public static InsightConfig K0() {
        return getInstance();
    }

    /**
     * Each reader returns its default when the key was never written: the given value for flags
     * and numbers, 0 for times and an empty string for text.
     */
    private boolean bool(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    private int num(String key, int def) {
        return prefs.getInt(key, def);
    }

    private long time(String key) {
        return prefs.getLong(key, 0L);
    }

    private String str(String key) {
        return prefs.getString(key, "");
    }

    /**
     * Picks the typed editor call from the boxed value's class: an int argument is stored as an
     * int and a long as a long, so callers passing System.currentTimeMillis() create long keys;
     * any other object is saved as its string, and null as an empty string.
     */
    private void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? "" : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after put already sees the new value; the read-then-write counters below rely on this.
        editor.apply();
    }

    private static int dayOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Year times 1000 plus day of year gives one number per local calendar day; day of year
        // never exceeds 366, so day 45 of year Y is Y*1000+45 and cannot equal a day of another
        // year. An unwritten time reads 0, which falls on a past day, so daily checks treat it as
        // a different day.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    private Set<String> set(String key) {
        // Copies the stored set, since the set SharedPreferences returns must not be modified;
        // callers may change the copy freely.
        return new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
    }

    public boolean isInitialized() {
        return prefs != null;
    }

    /** Forgets the values kept in memory for this run. */
    public void refresh() {
        deepLinkLaunch = false;
    }

    //region privacy, start and users

    public int getEnterStatus(int def) { return num("enter_status", def); }
    public void setEnterStatus(int status) { put("enter_status", status); }
    public int getPrivacyPermissionState(int def) { return num("privacy_state", def); }

    /** Each time the state is stored counts as one privacy check. */
    public void setPrivacyPermissionState(int state) {
        put("privacy_state", state);
        // The counter is read after the state write, from the in-memory values, and rises by one
        // on every call, even when the state is unchanged.
        put("privacy_check_count", getPrivacyCheckCount() + 1);
    }

    public int getPrivacyCheckCount() { return num("privacy_check_count", 0); }
    public boolean isPhoneStatePermissionRequested() { return bool("phone_state_requested", false); }
    public void setPhoneStatePermissionRequested() { put("phone_state_requested", true); }
    public boolean m0() { return bool("clipboard_enabled", true); }
    public void w2(boolean enabled) { put("clipboard_enabled", enabled); }
    public boolean isNewUser() { return bool("new_user_marked", false); }
    public void markNewUser() { put("new_user_marked", true); }
    /**
     * Logged in when a token string is stored or the login flag is true; either alone is enough.
     */
    public boolean isLogin() { return !TextUtils.isEmpty(str("xima_token")) || bool("login", false); }
    public boolean isGuideShown() { return bool("guide_shown", false); }
    public void setGuideShown(boolean shown) { put("guide_shown", shown); }
    public void setDeepLinkLaunch(boolean deepLink) { deepLinkLaunch = deepLink; }
    /**
     * A deep-link launch set for this run suppresses the launch show even when the stored flag is
     * true.
     */
    public boolean shouldLaunchShow() { return bool("launch_show", true) && !deepLinkLaunch; }
    public void setLaunchShow(boolean show) { put("launch_show", show); }
    public void setExperienceMode(boolean on) { put("experience_mode", on); }
    public void setRestartOnSignOff(boolean restart) { put("restart_on_sign_off", restart); }
    public String getAdvertisingId() { return str("advertising_id"); }
    public void setAdvertisingId(String id) { put("advertising_id", id); }
    public String getComplaintPhone() { return str("complaint_phone"); }
    /**
     * Each action id has its own counter key starting from 0; id 7 is counted under action_7.
     */
    public void recordAction(int actionId) { put("action_" + actionId, num("action_" + actionId, 0) + 1); }

    //endregion

    //region news and video modes

    public int getNewsMode() { return num("news_mode", 0); }
    public int getVideoNewsMode() { return num("video_news_mode", -1); }
    public void setVideoNewsMode(int mode) { put("video_news_mode", mode); }
    /**
     * Only a stored mode of 1 maps to 1; the unset default -1 and every other value map to 0.
     */
    public int getAppVideoMode() { return getVideoNewsMode() == 1 ? 1 : 0; }
    public boolean hasSeenNewsModeDialog() { return bool("news_mode_dialog_shown", false); }
    public void setNewsModeDialogShown(boolean shown) { put("news_mode_dialog_shown", shown); }
    public int getLocalChannelStyle() { return num("local_channel_style", 0); }
    public String getDefaultBottomTab() { return str("default_bottom_tab"); }
    public void setDisplayState(int state) { put("display_state", state); }
    public boolean isJiliDialogShown() { return bool("jili_dialog_shown", false); }
    public void markJiliDialogShown() { put("jili_dialog_shown", true); }
    public int getAutoPlayState() { return num("auto_play_state", 1); }
    public void setAutoPlayState(int state) { put("auto_play_state", state); }
    /**
     * The auto-play state defaults to 1, so auto play next is on until another state is stored.
     */
    public boolean isAutoPlayNext() { return getAutoPlayState() == 1; }
    public boolean isContinuousPlayEnabled() { return bool("continuous_play", true); }
    public void setContinuousPlayEnabled(boolean on) { put("continuous_play", on); }
    public boolean isBackgroundPlayEnabled() { return bool("background_play", false); }
    public void setBackgroundPlayEnabled(boolean on) { put("background_play", on); }
    public boolean isZoomTipShown() { return bool("zoom_tip_shown", false); }
    public void setZoomTipShown(boolean shown) { put("zoom_tip_shown", shown); }
    public boolean isLeftTipShown() { return bool("left_tip_shown", false); }
    public void setLeftTipShown(boolean shown) { put("left_tip_shown", shown); }
    public boolean isLongClickTipShown() { return bool("long_click_tip_shown", false); }
    public void setLongClickTipShown(boolean shown) { put("long_click_tip_shown", shown); }
    public int getPopupProgressPercent() { return num("popup_progress_percent", 80); }
    public int getReadThreshold() { return num("read_threshold", 80); }

    //endregion

    //region recommend and push

    public int getPersonalRecommendState() { return num("personal_recommend", 1); }
    public void setPersonalRecommendState(int state) { put("personal_recommend", state); }
    public int getPersonalizedRecommendStatus() { return getPersonalRecommendState(); }
    public void setPersonalizedRecommendStatus(int state) { setPersonalRecommendState(state); }
    public boolean isRecommendEnabled() { return bool("recommend_enabled", true); }
    public void setRecommendEnabled(boolean on) { put("recommend_enabled", on); }
    public boolean isNotificationRecommend() { return bool("notification_recommend", true); }
    public void setNotificationRecommend(boolean on) { put("notification_recommend", on); }
    public boolean isTopNewsEnabled() { return bool("top_news", true); }
    public void setTopNewsEnabled(boolean on) { put("top_news", on); }
    public boolean isTopNewsPushEnabled() { return isTopNewsEnabled(); }
    public int getNotificationCancelCount() { return num("notification_cancel_count", 0); }
    public void setNotificationCancelCount(int count) { put("notification_cancel_count", count); }
    public void setNextHotSearchTime(long time) { put("next_hot_search_time", time); }
    /**
     * The reminder type defaults to 1, so reminders count as enabled until type 0 is stored.
     */
    public boolean isRemindDisabled() { return getReminderType() == 0; }
    public int getReminderType() { return num("reminder_type", 1); }
    public long getLastRemindTime() { return time("last_remind_time"); }

    /** The push dialog shows at most once a day. */
    public boolean shouldShowPushDialog() { return dayOf(getLastRemindTime()) != dayOf(System.currentTimeMillis()); }

    /**
     * Storing now makes shouldShowPushDialog false for the rest of this calendar day.
     */
    public void markPushDialogShown() { put("last_remind_time", System.currentTimeMillis()); }
    public void setUpdateHint(boolean hint) { put("update_hint", hint); }
    public String getUpdatePopupId() { return str("update_popup_id"); }
    public void setUpdatePopupId(String id) { put("update_popup_id", id); }
    public long getUpdatePopupTime() { return time("update_popup_time"); }
    public void setUpdatePopupTime(long time) { put("update_popup_time", time); }

    //endregion

    //region Insight

    public boolean isInsightEnabled() { return bool("insight_enabled", true); }
    public boolean isInsightVisible() { return bool("insight_visible", true); }
    public boolean isInsightTipEnabled() { return bool("insight_tip_enabled", true); }
    public void setInsightTime(long time) { put("insight_time", time); }
    public int getInsightTabPosition() { return num("insight_tab_position", 0); }
    public void setInsightTabPosition(int position) { put("insight_tab_position", position); }
    public String getVisibleThemes() { return str("visible_themes"); }
    public boolean isInsightPopupEnabled() { return bool("insight_popup_enabled", true); }
    public boolean isInsightPopupClosed() { return bool("insight_popup_closed", false); }

    public void closeInsightPopup() {
        // Marks the popup closed and keeps the close time, which getInsightPopupLastTime reads
        // back.
        put("insight_popup_closed", true);
        put("insight_popup_last_time", System.currentTimeMillis());
    }

    public long getInsightPopupLastTime() { return time("insight_popup_last_time"); }
    /**
     * Defaults to 24 * 3600 = 86400 seconds, one day, when no interval has been stored.
     */
    public int getInsightPopupIntervalSeconds() { return num("insight_popup_interval", 24 * 3600); }
    public int getInsightReadCountThreshold() { return num("insight_read_threshold", 5); }
    /**
     * These two read prefs directly because they need non-empty defaults, which the str helper
     * cannot give.
     */
    public String getInsightFormatString() { return prefs.getString("insight_format", "已读 A，去看 B"); }
    public String getInsightHighlightString() { return prefs.getString("insight_highlight", "A_B"); }
    public void setInsightDocReadTime(long time) { put("insight_doc_read_time", time); }

    /** Docs read on the day of {@code now}; the count starts again each day. */
    public int getInsightDocReadCount(long now) {
        // The day stamp and the count are written together; when the stamp's day differs from that
        // of now, the stored count belongs to an earlier day and 0 is returned without clearing
        // it.
        return dayOf(time("insight_doc_count_day")) == dayOf(now) ? num("insight_doc_count", 0) : 0;
    }

    public int getInsightTotalReadCount(long now) { return getInsightDocReadCount(now); }

    public void increaseInsightDocReadCount(long now) {
        // On a new day the old count reads as 0, so 1 is stored and the day stamp moves to now; on
        // the same day a count of 3 becomes 4.
        int count = getInsightDocReadCount(now) + 1;
        put("insight_doc_count", count);
        put("insight_doc_count_day", now);
    }

    /** Keeps the theme ids as a JSON array of strings. */
    public void saveThemeIds(List<String> ids) { put("visible_themes", new org.json.JSONArray(ids).toString()); }

    //endregion

    //region local channel popups

    public int getCount() { return num("local_daoliu_count", 0); }
    /**
     * Clears only the popup click count; the show counts have their own daily reset.
     */
    public void reset() { put("local_daoliu_count", 0); }
    public int getLocalPopShowCount() { return num("local_pop_show", 0); }
    public int getLocalDocPopShowCount() { return num("local_doc_pop_show", 0); }

    /** The popup counts hold for one day: a new day starts them at zero. */
    public void refreshPopCounts() {
        // Acts only on a day change, setting both show counts to zero and stamping today, so a
        // second call on the same day changes nothing.
        if (dayOf(time("local_pop_day")) != dayOf(System.currentTimeMillis())) {
            put("local_pop_show", 0);
            put("local_doc_pop_show", 0);
            put("local_pop_day", System.currentTimeMillis());
        }
    }

    public void recordPopShow() {
        // The daily reset must run before the increments, or the first show of a new day would add
        // to the previous day's counts.
        refreshPopCounts();
        put("local_pop_show", getLocalPopShowCount() + 1);
        put("local_doc_pop_show", getLocalDocPopShowCount() + 1);
    }

    public void recordPopClick() { put("local_daoliu_count", getCount() + 1); }
    public void recordPopCancel() { put("local_pop_cancel", num("local_pop_cancel", 0) + 1); }
    public void recordPopDismiss() { put("local_pop_dismiss", num("local_pop_dismiss", 0) + 1); }

    //endregion

    //region stored data

    public String getLockScreenJson() { return getLockScreenLocalJson(); }
    /**
     * The getters and savers around this one are aliases that read or write the same
     * lock_screen_local key.
     */
    public String getLockScreenLocalJson() { return str("lock_screen_local"); }
    public void setLockScreenLocalJson(String json) { put("lock_screen_local", json); }
    public String getLockScreenLocalData() { return getLockScreenLocalJson(); }
    public void saveLockScreenLocalData(String json) { setLockScreenLocalJson(json); }
    /**
     * The response getters and savers below share the lock_screen_response key in the same way.
     */
    public String getLockScreenResponseJson() { return str("lock_screen_response"); }
    public void setLockScreenResponseJson(String json) { put("lock_screen_response", json); }
    public String getLockScreenResponseData() { return getLockScreenResponseJson(); }
    public void saveLockScreenResponseData(String json) { setLockScreenResponseJson(json); }
    public String getPaikeUploadData() { return str("paike_upload"); }
    public void savePaikeUploadData(String data) { put("paike_upload", data); }
    public int getVoiceId() { return num("voice_id", 0); }
    public void setVoiceId(int id) { put("voice_id", id); }
    public void setVoiceName(String name) { put("voice_name", name); }
    public String getAudioTypeName() { return str("voice_name"); }

    /** Last show time and count of the suspension view, stored as "time,count". */
    public Pair<Long, Integer> getShowRecord() {
        // An unwritten record is the empty string, which splits into one part and so returns null;
        // "t,3" splits into two parts and gives time t with count 3.
        String[] parts = str("suspension_record").split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new Pair<>(Long.parseLong(parts[0]), Integer.parseInt(parts[1]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The caller builds the time,count string; getShowRecord returns null for anything that does
     * not parse.
     */
    public void saveShowRecord(String record) { put("suspension_record", record); }
    public void setSuspensionShown(boolean shown) { put("suspension_shown", shown); }
    public int getLastLoveRewardDay() { return num("cash_card_ignored_day", -1); }
    public void setCashCardIgnoredDay(int day) { put("cash_card_ignored_day", day); }
    /**
     * Each call returns a fresh copy from set, empty when nothing was stored.
     */
    public Set<String> getWhitelistedSchemes() { return set("whitelisted_schemes"); }
    public Set<String> getEcommerceSchemes() { return set("ecommerce_schemes"); }

    //endregion

    //region switches

    public boolean isEnabled() { return bool("cover_download_enabled", true); }
    public boolean isDownloadAllowed() { return bool("download_allowed", true); }
    public boolean isResourceDownloadEnabled() { return bool("resource_download", true); }
    public boolean isXimalayaAuthEnabled() { return bool("ximalaya_auth", true); }
    public boolean isUseInternalAd() { return bool("use_internal_ad", false); }
    public void setUseInternalAd(boolean on) { put("use_internal_ad", on); }
    public void setLogcatEnabled(boolean on) { put("logcat", on); }
    public String getCurrentTime() { return str("current_time"); }
    public void setCurrentTime(String time) { put("current_time", time); }
    public boolean isLaunchTestEnabled() { return bool("launch_test", false); }
    public void setLaunchTestEnabled(boolean on) { put("launch_test", on); }
    public boolean isGrayMode() { return bool("gray_mode", false); }
    public void setGrayMode(boolean on) { put("gray_mode", on); }
    public void setGrayModeManual(boolean manual) { put("gray_mode_manual", manual); }

    public void onCommentPanelDismiss() { put("comment_panel_dismiss_time", System.currentTimeMillis()); }

    //endregion
}
