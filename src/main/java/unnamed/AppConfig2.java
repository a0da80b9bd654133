package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration the server sends to the app (activity switches, entry icons and links, tab
 * colours, refresh styles...). Values are kept in a preferences file; until the server has sent a
 * value, its feature is off and its text empty.
 */
public class AppConfig2 {
    private static final String PREFS_NAME = "app_online_config";
    private static volatile AppConfig2 instance;

    private final SharedPreferences prefs;
    private UpdateInfo updateInfo;
    private final List<Card> cachedCardList = new ArrayList<>();

    public String rollbackImageUrl;
    public String rollbackAnimationUrl;

    private AppConfig2(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        rollbackImageUrl = prefs.getString("rollback_image_url", null);
        rollbackAnimationUrl = prefs.getString("rollback_animation_url", null);
    }

    public static AppConfig2 getInstance() {
        if (instance == null) {
            synchronized (AppConfig2.class) {
                if (instance == null) {
                    instance = new AppConfig2(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    private boolean flag(String key) {
        return prefs.getBoolean(key, false);
    }

    private String text(String key) {
        return prefs.getString(key, "");
    }

    /**
     * Writes pending changes now.
     */
    public void apply() {
        prefs.edit().apply();
    }

    public boolean isEnabled() {
        return flag("enabled");
    }

    public boolean isActivityPopupEnabled() {
        return flag("activity_popup_enabled");
    }

    public boolean isSkinEnabled() {
        return flag("skin_enabled");
    }

    public boolean isAutoPlay() {
        return flag("auto_play");
    }

    public boolean isAdRefreshStyle() {
        return flag("ad_refresh_style");
    }

    public boolean isFestivalThemeEnabled() {
        return flag("festival_theme_enabled");
    }

    //region cash card, excitation, love reward, red envelope

    public boolean isCashCardActive() {
        return flag("cash_card_active");
    }

    public String getCashCardImageUrl() {
        return text("cash_card_image_url");
    }

    /**
     * withParams adds nothing here; the url is used as the server sent it.
     */
    public String getCashCardUrl(boolean withParams) {
        return text("cash_card_url");
    }

    public boolean isExcitationEnabled() {
        return flag("excitation_enabled");
    }

    public String getExcitationIconUrl() {
        return text("excitation_icon_url");
    }

    public String getExcitationUrl(boolean withParams) {
        return text("excitation_url");
    }

    public boolean isLoveRewardOn() {
        return flag("love_reward_on");
    }

    public String getLoveRewardUrl() {
        return text("love_reward_url");
    }

    public boolean isRedEnvelopeEnabled() {
        return flag("red_envelope_enabled");
    }

    public String getTreatUrl() {
        return text("treat_url");
    }

    public String getTreatScheme() {
        return text("treat_scheme");
    }

    public String getTreatImageUrl() {
        return text("treat_image_url");
    }

    //endregion

    //region bottom tabs

    public boolean isCustomTabStyleEnabled() {
        return flag("custom_tab_style_enabled");
    }

    public boolean hasCustomTabColor() {
        return !TextUtils.isEmpty(getTabBackgroundColor());
    }

    /**
     * A colour string such as "#ffffff", or "" when none was sent.
     */
    public String getTabBackgroundColor() {
        return text("tab_background_color");
    }

    public int getBadgeConfig() {
        return prefs.getInt("badge_config", 0);
    }

    public int getUnreadMessageCount() {
        return prefs.getInt("unread_message_count", 0);
    }

    //endregion

    public String getFeedbackLink() {
        return text("feedback_link");
    }

    /**
     * Start and end of the daily gray-mode window, in millis of the day.
     */
    public long getGrayBeginTime() {
        return prefs.getLong("gray_begin_time", 0);
    }

    public long getGrayEndTime() {
        return prefs.getLong("gray_end_time", 0);
    }

    public List<Card> getCachedCardList() {
        return new ArrayList<>(cachedCardList);
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void clearUpdateInfo() {
        updateInfo = null;
    }
}
