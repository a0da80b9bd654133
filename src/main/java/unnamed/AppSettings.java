/*
 * Keeps the app's flags, counters, timestamps and strings in one private preferences file, reached
 * through a lazily built singleton that needs the application context from AppContext. Setters
 * write through small put helpers that apply each change in the background, while getters read
 * with defaults of false, 0, null or empty, so an unset key behaves like a fresh install. Some
 * values are written as pairs in one edit, such as the last clicked doc's type and id, and the
 * recommended-doc counter, which is kept per day string and capped at a daily limit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The app's own settings and small remembered states (push and lock-screen switches, guides
 * already shown, the last clicked doc...), kept in one preferences file.
 */
public class AppSettings {
    /**
     * Every key below lives in this single file, so renaming it makes all stored settings read as
     * unset.
     */
    private static final String PREFS_NAME = "app_settings";
    /**
     * Recommended docs that may be fetched per day.
     */
    private static final int MAX_RECOMMEND_DOCS_PER_DAY = 3;
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a half-built
     * instance.
     */
    private static volatile AppSettings instance;

    /**
     * Fixed at construction; every read and write goes through this one handle.
     */
    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds the instance on first use from AppContext, so AppContext.init must have run first;
     * with no context yet the constructor throws a NullPointerException and instance stays null,
     * so a later call tries again.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * True once the settings file can be reached (the application is up).
     */
    public static boolean isAvailable() {
        // Checks the same condition getInstance depends on, so callers can test it before touching
        // the settings.
        return AppContext.getContext() != null;
    }

    /**
     * Public reader for any boolean key; an unset key reads as false, which is how every guide
     * flag and switch starts.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * apply updates the in-memory values at once and writes the file in the background, so a read
     * right after already sees the new value.
     */
    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    private void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * SharedPreferences treats a null value as removing the key, so setCookie(null) or
     * setUploadToken(null) clears the stored string.
     */
    private void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Writes pending changes now.
     */
    public void saveSettings() {
        prefs.edit().commit();
    }

    //region push and lock screen

    public boolean isLockScreenEnabled() {
        // The lock screen stays off until it is set.
        return prefs.getBoolean("lock_screen_enabled", false);
    }

    public void setLockScreenEnabled(boolean enabled) {
        putBoolean("lock_screen_enabled", enabled);
    }

    public boolean isLockScreenTipDismissed() {
        return getBoolean("lock_screen_tip_dismissed");
    }

    public int getLockScreenGuideStep() {
        // 0 when no step was ever stored.
        return prefs.getInt("lock_screen_guide_step", 0);
    }

    public void setPushEnabled(boolean enabled) {
        putBoolean("push_enabled", enabled);
    }

    public void setNewsPushEnabled(boolean enabled) {
        putBoolean("news_push_enabled", enabled);
    }

    public void setPushSwitch(boolean enabled) {
        putBoolean("push_switch", enabled);
    }

    public void setPushEnabledByUser(boolean enabled) {
        putBoolean("push_enabled_by_user", enabled);
    }

    public void setPushRemindEnabled(boolean enabled) {
        putBoolean("push_remind_enabled", enabled);
    }

    public boolean isPushRemindPending() {
        return getBoolean("push_remind_pending");
    }

    public void setPushRemindPending(boolean pending) {
        putBoolean("push_remind_pending", pending);
    }

    public void setPopupEnabled(boolean enabled) {
        putBoolean("popup_enabled", enabled);
    }

    public void setOpenedNotificationSetting(boolean opened) {
        putBoolean("opened_notification_setting", opened);
    }

    public void recordPushGuideShown() {
        // Stores wall-clock milliseconds; getLastPushPromptTime returns 0 until this first runs.
        putLong("last_push_prompt_time", System.currentTimeMillis());
    }

    public long getLastPushPromptTime() {
        return prefs.getLong("last_push_prompt_time", 0);
    }

    //endregion

    //region clicked docs

    public void setLastClickedDoc(String cType, String docId) {
        // Both strings go in one edit, so the type and id are replaced together and never mix two
        // different clicks.
        prefs.edit().putString("last_clicked_doc_type", cType).putString("last_clicked_doc_id", docId).apply();
    }

    /**
     * This and the record methods below all overwrite the same single last-clicked pair, so only
     * the latest call of any of them is kept.
     */
    public void recordOpenedDoc(String cType, String docId) {
        setLastClickedDoc(cType, docId);
    }

    public void markDocViewed(String cType, String docId) {
        setLastClickedDoc(cType, docId);
    }

    public void recordCardClicked(String cType, String docId) {
        setLastClickedDoc(cType, docId);
    }

    public void saveClickedDoc(String cType, String docId) {
        setLastClickedDoc(cType, docId);
    }

    public void recordCommentClick(String cType, String docId) {
        setLastClickedDoc(cType, docId);
    }

    /**
     * The last clicked doc as "type:id", or "" when none was clicked.
     */
    public String getDocInfo() {
        // The id alone decides whether a click was recorded; a missing type then yields ":id".
        // Example: type "news" and id "a1" give "news:a1".
        String docId = prefs.getString("last_clicked_doc_id", null);
        if (TextUtils.isEmpty(docId)) {
            return "";
        }
        return prefs.getString("last_clicked_doc_type", "") + ":" + docId;
    }

    public void saveLastClickedPosition(int position) {
        putInt("last_clicked_position", position);
    }

    public void setLastChannelId(long channelId) {
        putLong("last_channel_id", channelId);
    }

    public String getLastLink(String name) {
        return prefs.getString("last_link_" + name, null);
    }

    //endregion

    //region recommended docs

    public void recordRecommendShown() {
        // The counter is tied to the day string from ClickUtil2.formatDate: a stored day different
        // from today starts over at 0 before adding one. Example: yesterday with count 3 becomes
        // today with count 1.
        String today = ClickUtil2.formatDate(System.currentTimeMillis());
        int count = today.equals(prefs.getString("recommend_doc_day", null)) ? prefs.getInt("recommend_doc_count", 0) : 0;
        // Day and count are written in one edit so they never disagree.
        prefs.edit().putString("recommend_doc_day", today).putInt("recommend_doc_count", count + 1).apply();
    }

    public boolean canFetchRecommendDoc() {
        // Allowed when nothing was counted for today, or fewer than three were counted. Example:
        // count 2 today gives true, count 3 today gives false, count 3 from yesterday gives true.
        String today = ClickUtil2.formatDate(System.currentTimeMillis());
        return !today.equals(prefs.getString("recommend_doc_day", null))
                || prefs.getInt("recommend_doc_count", 0) < MAX_RECOMMEND_DOCS_PER_DAY;
    }

    public int getRecommendCloseCount() {
        // The close and ignore counts and times in this region each read as 0 until their setters
        // store them.
        return prefs.getInt("recommend_close_count", 0);
    }

    public void setRecommendCloseCount(int count) {
        putInt("recommend_close_count", count);
    }

    public long getRecommendCloseTime() {
        return prefs.getLong("recommend_close_time", 0);
    }

    public void setRecommendCloseTime(long time) {
        putLong("recommend_close_time", time);
    }

    public int getRecommendIgnoreCount() {
        return prefs.getInt("recommend_ignore_count", 0);
    }

    public void setRecommendIgnoreCount(int count) {
        putInt("recommend_ignore_count", count);
    }

    public long getRecommendShowTime() {
        return prefs.getLong("recommend_show_time", 0);
    }

    public long getRecommendIgnoreTime() {
        return prefs.getLong("recommend_ignore_time", 0);
    }

    //endregion

    //region guides and tips

    public boolean isFollowedWemediaGuideShown() {
        return getBoolean("followed_wemedia_guide_shown");
    }

    public void setFollowedWemediaGuideShown(boolean shown) {
        putBoolean("followed_wemedia_guide_shown", shown);
    }

    public boolean isFollowedWemediaChecked() {
        return getBoolean("followed_wemedia_checked");
    }

    public void markSlideTipShown() {
        // Sets the flag and its time in one edit; getSlideTipTime stays 0 until then.
        prefs.edit().putBoolean("slide_tip_shown", true).putLong("slide_tip_time", System.currentTimeMillis()).apply();
    }

    public boolean isSlideTipShown() {
        return getBoolean("slide_tip_shown");
    }

    public long getSlideTipTime() {
        return prefs.getLong("slide_tip_time", 0);
    }

    public void showJili() {
        putBoolean("jili_shown", true);
    }

    public boolean isJiliShown() {
        return getBoolean("jili_shown");
    }

    public void setTutorialFinished(boolean finished) {
        putBoolean("tutorial_finished", finished);
    }

    public void setLocationCardDismissed() {
        putBoolean("location_card_dismissed", true);
    }

    public void markLocationCardDismissed() {
        setLocationCardDismissed();
    }

    public void markScrolled() {
        putBoolean("scrolled", true);
    }

    public boolean hasScrolled() {
        return getBoolean("scrolled");
    }

    public boolean isFlagEnabled() {
        return getBoolean("flag_enabled");
    }

    public boolean isFeedbackGuideShown() {
        return getBoolean("feedback_guide_shown");
    }

    public boolean isFollowTabEnabled() {
        return getBoolean("follow_tab_enabled");
    }

    public void saveNaviTabClick(String groupFromId, String channelFromId, String title, long timestamp) {
        // The key joins both ids and the title with underscores, for example
        // "navi_tab_click_g1_c2_Hot"; getNaviTabClickTime builds it the same way and reads 0 when
        // it is absent.
        putLong("navi_tab_click_" + groupFromId + "_" + channelFromId + "_" + title, timestamp);
    }

    public long getNaviTabClickTime(String groupFromId, String channelFromId, String title) {
        return prefs.getLong("navi_tab_click_" + groupFromId + "_" + channelFromId + "_" + title, 0);
    }

    //endregion

    //region follow cards

    public boolean hasAddAttentionCard() {
        return getBoolean("has_add_attention_card");
    }

    public void setHasAddAttentionCard(boolean added) {
        putBoolean("has_add_attention_card", added);
    }

    public int getAttentionCardShowCount() {
        return prefs.getInt("attention_card_show_count", 0);
    }

    public void increaseAttentionCardShowCount() {
        // Reads the stored count, 0 when unset, and stores it plus one, so the first call stores
        // 1.
        putInt("attention_card_show_count", getAttentionCardShowCount() + 1);
    }

    public long getLastFriendFeedTime() {
        return prefs.getLong("last_friend_feed_time", 0);
    }

    //endregion

    //region account, skin, payment

    public void setCookie(String cookie) {
        putString("cookie", cookie);
    }

    public void setUploadToken(String token) {
        putString("upload_token", token);
    }

    public String getUploadToken() {
        return prefs.getString("upload_token", null);
    }

    public void setSkinTypeId(String skinTypeId) {
        putString("skin_type_id", skinTypeId);
    }

    public void setAutoSkinEnabled(boolean enabled) {
        putBoolean("auto_skin_enabled", enabled);
    }

    public void setDistributionChannel(String channel) {
        putString("distribution_channel", channel);
    }

    public void savePayPlatform(int payPlatform) {
        putInt("pay_platform", payPlatform);
    }

    public int getPayPlatform() {
        // 0 when no platform was saved.
        return prefs.getInt("pay_platform", 0);
    }

    //endregion
}
