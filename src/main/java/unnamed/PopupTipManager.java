package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Decides which tips and popups may show. The home page shows at most one popup per launch: any
 * markHomePage* call uses it up. One-off tips (video app, feedback menu, keyed tips) are kept in
 * the "popup_tip" preferences.
 */
public class PopupTipManager {
    private static final long NEW_USER_MS = 3 * 24 * 3600 * 1000L;
    private static PopupTipManager instance;

    /** Set while the home page can take a bubble. */
    public volatile boolean ready = true;
    /** Set once a video was played this launch. */
    public volatile boolean videoWatched;

    private final SharedPreferences prefs;
    private boolean enabled = true;
    private boolean homePopupShown;
    private int clickCount;
    private int exposureCount;

    public static PopupTipManager getInstance() {
        if (instance == null) {
            synchronized (PopupTipManager.class) {
                if (instance == null) {
                    instance = new PopupTipManager();
                }
            }
        }
        return instance;
    }

    private PopupTipManager() {
        prefs = HipuApplication.getInstance().getSharedPreferences("popup_tip", Context.MODE_PRIVATE);
        clickCount = prefs.getInt("click_count", 0);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean canShowHomeTip() {
        return enabled && !homePopupShown;
    }

    public boolean canShowHomeTipAgain() {
        return canShowHomeTip();
    }

    public boolean canShowHomeTipThird() {
        return canShowHomeTip();
    }

    private void markHomePopup() {
        homePopupShown = true;
    }

    public void markHomePageShown() {
        markHomePopup();
    }

    public void markHomePageOpened() {
        markHomePopup();
    }

    public void markHomePageRefreshed() {
        markHomePopup();
    }

    public void markHomePageTouched() {
        markHomePopup();
    }

    public void markHomePageVisited() {
        markHomePopup();
    }

    public void incrementClickCount() {
        clickCount++;
        prefs.edit().putInt("click_count", clickCount).apply();
    }

    public void incrementExposureCount() {
        exposureCount++;
    }

    /**
     * True once the user has opened the feedback menu or seen its guide, or has clicked fewer than
     * three news: callers then leave the guide out.
     */
    public boolean shouldShowBadFeedbackTip() {
        return prefs.getBoolean("bad_feedback_known", false) || clickCount < 3;
    }

    /** fromGuide: the guide was shown, else the menu itself was opened. */
    public void markBadFeedbackShown(boolean fromGuide) {
        prefs.edit().putBoolean("bad_feedback_known", true).apply();
    }

    public boolean isVideoAppTipShown() {
        return prefs.getBoolean("video_app_tip", false);
    }

    public void markVideoAppShown(boolean shown) {
        prefs.edit().putBoolean("video_app_tip", shown).apply();
    }

    public boolean shouldShowVideoTip() {
        return enabled && ready && !homePopupShown && !isVideoAppTipShown();
    }

    /** True once the search bubble was shown; it is then not set again. */
    public boolean shouldShowSearchTip() {
        return prefs.getBoolean("search_tip", false);
    }

    public void setGuestLoginTime(long time) {
        if (prefs.getLong("guest_login_time", 0) == 0) {
            prefs.edit().putLong("guest_login_time", time).apply();
        }
    }

    /** True when the user is no longer new: first guest login over three days ago. */
    public boolean shouldShowGuideTip() {
        long first = prefs.getLong("guest_login_time", 0);
        return first > 0 && System.currentTimeMillis() - first > NEW_USER_MS;
    }

    /** Whether the tip with this key was never shown. */
    public boolean shouldShow(String key) {
        return !prefs.getBoolean("shown_" + key, false);
    }

    public void markShown(String key) {
        prefs.edit().putBoolean("shown_" + key, true).apply();
    }
}
