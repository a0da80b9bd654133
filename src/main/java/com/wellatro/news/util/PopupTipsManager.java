/*
 * Decides whether one-time guide tips and popups may appear on the home page and the news page,
 * and records when they have been shown. Two kinds of state work together. Persisted flags in the
 * "popupTips" preferences are mostly ints set to 1 once a tip has shown, and missing keys read as
 * 0. In-memory timestamps, one per TIPS_POS, open a display window only after DisplayIntervalMs
 * has passed since the last tip recorded there. The can and should methods combine a flag, that
 * window, block flags and account state, while the mark and record methods write the flag and
 * stamp the time, so checking, showing and then marking keeps a tip from repeating and spaces tips
 * at one position.
 */
package com.wellatro.news.util;

import android.app.Activity;
import android.content.SharedPreferences;

import com.wellatro.news.data.Group;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AccountManager2;
import unnamed.ChannelState;
import unnamed.UserGroupManager;

public final class PopupTipsManager {

    // It's used to split tips display into different time window
    public enum TIPS_POS {
        HomePage,
        NewsActivity;
    }

    /**
     * Minimum gap between two tips at one position: 5,000 ms in debug mode and 30,000 ms
     * otherwise. It is read once when the class initializes, so later changes to debug mode do not
     * affect it.
     */
    public static final int DisplayIntervalMs = ChannelState.getInstance().isDebugMode() ? 5 * 1000 : 30 * 1000;

    /**
     * Checked only by canShowPopup, where true blocks the popup whatever the window says.
     */
    public boolean tipsSuppressed;
    /**
     * Time in ms of the last tip recorded at each position by recordTipShown. It stays 0 until the
     * first record, so the window is open from the start.
     */
    public volatile long homePageTipTime;
    public volatile long newsActivityTipTime;

    public static PopupTipsManager instance;
    public final SharedPreferences prefs;
    public int pendingNewsCount;
    public int pendingHomeCount;
    public boolean insightEnabled;
    /**
     * Gate for shouldShowVideoGroupTip; while it is false that method returns false before reading
     * any preference.
     */
    public volatile boolean insightReady;
    /**
     * Per-position blocks read by isPosUnblocked; true keeps canShowTip false for that position
     * even when its window is open.
     */
    public volatile boolean newsActivityBlocked = false;
    public volatile boolean homePageBlocked = false;
    /**
     * Adds a condition to canShowHomeTip only; the news-page checks ignore it.
     */
    public volatile boolean restricted = false;

    public static PopupTipsManager getInstance() {
        if (null == instance) {
            synchronized (PopupTipsManager.class) {
                if (null == instance) {
                    instance = new PopupTipsManager();
                }
            }
        }

        return instance;
    }

    public PopupTipsManager() {
        // All persisted flags live in the private "popupTips" file of the app context, so they
        // survive restarts while the timestamps above do not.
        this.prefs = ChannelState.getInstance().getContext().getSharedPreferences("popupTips", Activity.MODE_PRIVATE);
    }

    public boolean isUserProfileBubbleShown() {
        return prefs.getInt("user_profile_bubble", 0) == 1;
    }

    public boolean isVideoAndBoilTipShown() {
        return prefs.getInt("tip_video_and_boil", 0) == 1;
    }

    public boolean isVideoAppTipShown() {
        return prefs.getInt("tip_video_app", 0) == 1;
    }

    public boolean isDoubleClickForwardTipShown() {
        return prefs.getInt("tip_double_click_forward", 0) == 1;
    }

    /**
     * True only when the home window has passed DisplayIntervalMs, the home page is not blocked
     * and restricted is false; most home-page can-show methods build on it.
     */
    public boolean canShowHomeTip() {
        return canShowTip(TIPS_POS.HomePage) && !restricted;
    }

    public void increaseNewsCount() {
        ++pendingNewsCount;
    }

    public void increaseHomeCount() {
        ++pendingHomeCount;
    }

    /**
     * A logged-in user here is one whose current account, read through AccountManager2, reports
     * isHgUser.
     */
    public final boolean isLoggedIn() {
        final AccountManager2 accountManager = AccountManager2.getInstance();
        return accountManager.getAccount().isHgUser();
    }

    /**
     * True only for a guest whose stored login time is under 72 hours (259,200,000 ms) old. Every
     * false path after the first persists experienced_user, so once a check fails the answer stays
     * false without reading the clock again. For example, a login time stored 80 hours ago marks
     * the user and returns false.
     */
    public final boolean isGuestRecent() {
        if (prefs.getInt("experienced_user", 0) != 0) {
            return false;
        }

        final long currentTime = System.currentTimeMillis();
        final long lastLoginTime = prefs.getLong("guest_login_time", 0);
        // No stored guest login time counts as not recent, and that answer is made permanent.
        if (0 == lastLoginTime) {
            markExperiencedUser();
            return false;
        }

        if ((currentTime - lastLoginTime) > 259200000) {
            markExperiencedUser();
            return false;
        }

        return true;
    }

    public boolean isRestricted() {
        return restricted;
    }

    /**
     * Guests always get the follow tip; a logged-in user gets it only with more than one group.
     */
    public boolean shouldShowFollowTip() {
        if (!isLoggedIn()) {
            return true;
        } else {
            return (getUserGroupCount() > 1);
        }
    }

    public final int getUserGroupCount() {
        final UserGroupManager userGroupManager = UserGroupManager.getInstance();
        return userGroupManager.getGroupCount();
    }

    public boolean isUserFollowingHintShown() {
        return prefs.getInt("user_following_hint", 0) == 1;
    }

    public void markAddGroupTipShown() {
        prefs.edit().putInt("tip_add_group", 1).apply();
    }

    /**
     * Stamping a position closes its window: canShowTip for it stays false until more than
     * DisplayIntervalMs has passed. For example, a home stamp at t keeps home tips off until after
     * t + 30,000 ms outside debug mode.
     */
    public final void recordTipShown(TIPS_POS position) {
        final long currentTime = System.currentTimeMillis();

        switch (position) {
            case HomePage:
                homePageTipTime = currentTime;
                break;
            case NewsActivity:
                newsActivityTipTime = currentTime;
                break;
            default:
                break;
        }
    }

    /**
     * When clearBlock is true the home time is stamped too, so the next home tip waits a full
     * interval; the persisted flag is written either way. The other mark methods taking clearBlock
     * follow the same pattern.
     */
    public void markBoilingPointVideoAppShown(boolean clearBlock) {
        if (clearBlock) {
            recordTipShown(TIPS_POS.HomePage);
        }

        prefs.edit().putInt("tip_boiling_point_video_app", 1).apply();
    }

    public void recordHomePageShown() {
        recordTipShown(TIPS_POS.HomePage);
    }

    public boolean isBoilingPointVideoAppShown() {
        return prefs.getInt("tip_boiling_point_video_app", 0) == 1;
    }

    public void markNewheatVideoShown(boolean clearBlock) {
        if (clearBlock) {
            recordTipShown(TIPS_POS.HomePage);
        }

        prefs.edit().putInt("tip_newheat_video", 1).apply();
    }

    public boolean isNewheatVideoShown() {
        return prefs.getInt("tip_newheat_video", 0) == 1;
    }

    public void setGuestLoginTime(long time) {
        prefs.edit().putLong("guest_login_time", time).apply();
    }

    public final void markExperiencedUser() {
        // Persists "experienced_user", so isGuestRecent returns false early on later calls.
        prefs.edit().putInt("experienced_user", 1).apply();
    }

    public void recordHomeFeedShown() {
        recordTipShown(TIPS_POS.HomePage);
    }

    public void recordHomeTabShown() {
        recordTipShown(TIPS_POS.HomePage);
    }

    /**
     * Unlike the clearBlock methods, this always stamps the news-page position rather than the
     * home page.
     */
    public void markFavoriteLoginTipShown() {
        recordTipShown(TIPS_POS.NewsActivity);
        prefs.edit().putInt("tip_login_when_favorite", 1).apply();
    }

    public void markNewsActivityTipShown(boolean clearBlock) {
        if (clearBlock) {
            recordTipShown(TIPS_POS.HomePage);
        }

        prefs.edit().putInt("guide_news_activity_ns", 1).apply();
    }

    public boolean isGuideNewsActivityShown() {
        return prefs.getInt("guide_news_activity_ns", 0) == 1;
    }

    public void recordNewsActivityView() {
        recordTipShown(TIPS_POS.NewsActivity);
    }

    public void markUserProfileBubbleShown(boolean clearBlock) {
        if (clearBlock) {
            recordTipShown(TIPS_POS.HomePage);
        }

        prefs.edit().putInt("user_profile_bubble", 1).apply();
    }

    public void markDoubleClickForwardShown(boolean clearBlock) {
        if (clearBlock) {
            recordTipShown(TIPS_POS.HomePage);
        }

        prefs.edit().putInt("tip_double_click_forward", 1).apply();
    }

    /**
     * Counts any stored value of 1 or more as shown, where the other flags need exactly 1.
     */
    public boolean isSearchTipShown() {
        return (prefs.getInt("tip_search", 0) >= 1);
    }

    public void markVideoAndBoilShown(boolean clearBlock) {
        if (clearBlock) {
            recordTipShown(TIPS_POS.HomePage);
        }

        prefs.edit().putInt("tip_video_and_boil", 1).apply();
    }

    public void markVideoAppShown(boolean clearBlock) {
        if (clearBlock) {
            recordTipShown(TIPS_POS.HomePage);
        }

        prefs.edit().putInt("tip_video_app", 1).apply();
    }

    public boolean canShowVideoTip() {
        if (isBoilingPointVideoAppShown()) {
            return false;
        } else if (!canShowHomeTip()) {
            return false;
        }

        return true;
    }

    public final boolean canShowNewsActivityTip() {
        if (!canShowTip(TIPS_POS.NewsActivity)) {
            return false;
        }

        return true;
    }

    public boolean isFeatureDisabled() {
        return false;
    }

    public boolean isAdTipDisabled() {
        return false;
    }

    /**
     * Returns whether the home window is open, the same as isHomeTipReady and isHomeTipStale; none
     * of the three consults the block flags.
     */
    public boolean isHomeTipExpired() {
        return isTipWindowOpen(TIPS_POS.HomePage);
    }

    /**
     * Both the time window and the position's block flag must allow the tip; canShowHomeTip adds
     * the restricted check on top.
     */
    public final boolean canShowTip(TIPS_POS position) {
        return isTipWindowOpen(position) && isPosUnblocked(position);
    }

    public final boolean isPosUnblocked(TIPS_POS position) {
        if (position == TIPS_POS.HomePage) {
            return !homePageBlocked;
        } else if (position == TIPS_POS.NewsActivity) {
            return !newsActivityBlocked;
        }

        // Reached only for a position other than the two handled above.
        return true;
    }

    /**
     * Uses a strict greater-than, so a gap of exactly DisplayIntervalMs still counts as closed.
     */
    public final boolean isTipWindowOpen(TIPS_POS position) {
        boolean result = false;
        final long currentTime = System.currentTimeMillis();

        switch (position) {
            case HomePage:
                // In order to make sure first tip can be displayed.
                result = (currentTime - homePageTipTime) > DisplayIntervalMs;
                break;
            case NewsActivity:
                result = (currentTime - newsActivityTipTime) > DisplayIntervalMs;
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * The pending methods read their flags the other way round: true while the key is still 0 or
     * absent.
     */
    public boolean isInsightChannelTipPending() {
        return 0 == prefs.getInt("insight_channel_tip", 0);
    }

    public void markInsightChannelTipShown() {
        prefs.edit().putInt("insight_channel_tip", 1).apply();
    }

    public boolean isTtsTopBarTipPending() {
        return 0 == prefs.getInt("tts_tip_top_bar", 0);
    }

    public void markTtsTopBarShown() {
        prefs.edit().putInt("tts_tip_top_bar", 1).apply();
    }

    public boolean isTtsNewsTipPending() {
        return 0 == prefs.getInt("tts_tip_news", 0);
    }

    public void markTtsNewsShown() {
        prefs.edit().putInt("tts_tip_news", 1).apply();
    }

    public boolean isTtsKuaixunTipPending() {
        return 0 == prefs.getInt("tts_tip_kuaixun", 0);
    }

    public void markTtsKuaixunShown() {
        prefs.edit().putInt("tts_tip_kuaixun", 1).apply();
    }

    /** Set while the news page shows its header tip; other popups wait for it. */
    public volatile boolean headerShown;

    public void setHeaderShown(boolean shown) {
        headerShown = shown;
    }

    /**
     * isPopupShowing and isShowingTips both report only headerShown.
     */
    public boolean isPopupShowing() {
        return headerShown;
    }

    public boolean isShowingTips() {
        return headerShown;
    }

    /**
     * Combines suppression, the header flag and canShowHomeTip, so any one of the three stops the
     * popup.
     */
    public boolean canShowPopup() {
        return !tipsSuppressed && !headerShown && canShowHomeTip();
    }

    public boolean canShowNewheatTip() {
        return !isNewheatVideoShown() && canShowHomeTip();
    }

    /** The login tip shows once, to a user who is not logged in. */
    public boolean shouldShowLoginTips() {
        return prefs.getInt("tip_login", 0) == 0 && !isLoggedIn();
    }

    public void markLoginTipsShown() {
        prefs.edit().putInt("tip_login", 1).apply();
    }

    public void setTipsSuppressed(boolean tipsSuppressed) {
        this.tipsSuppressed = tipsSuppressed;
    }

    public void setHomePageBlocked(boolean homePageBlocked) {
        this.homePageBlocked = homePageBlocked;
    }

    public boolean canShowBoilingTip() {
        if (isVideoAndBoilTipShown()) {
            return false;
        } else if (!canShowHomeTip()) {
            return false;
        }

        return true;
    }

    public boolean canShowNewheatVideoTip() {
        if (isNewheatVideoShown()) {
            return false;
        } else if (!canShowHomeTip()) {
            return false;
        }

        return true;
    }

    public void setInsightMessageLastTime(long lastTime) {
        prefs.edit().putLong("insight_message_last_time", lastTime).apply();
    }

    /**
     * Returns 0 when nothing has been stored; the long is boxed into a Long.
     */
    public Long getInsightMessageLastTime() {
        return prefs.getLong("insight_message_last_time", 0L);
    }

    public void setInsightPopupLastTime(long lastTime) {
        prefs.edit().putLong("insight_popup_last_time", lastTime).apply();
    }

    public Long getInsightPopupLastTime() {
        return prefs.getLong("insight_popup_last_time", 0L);
    }

    public boolean isHomeTipReady() {
        return isTipWindowOpen(TIPS_POS.HomePage);
    }

    public void setInsightEnabled(boolean supported) {
        this.insightEnabled = supported;
    }

    /**
     * Checks run in this order: the ready flag, the persisted video-app flag, guest recency, the
     * home window, then the account's group list. A user who is no longer a recent guest gets the
     * flag set permanently, so later calls stop at the flag check. The tip applies only when the
     * second user group (index 1) matches the video group by id or fromId, ignoring case.
     */
    public boolean shouldShowVideoGroupTip() {
        if (!insightReady) {
            return false;
        }

        if (isVideoAppTipShown()) {
            return false;
        }

        if (!isGuestRecent()) {
            markVideoAppShown(false);
            return false;
        }

        if (!canShowHomeTip()) {
            return false;
        }

        try {
            final String videoGroupId = Group.FROMID_VIDEO;
            final CopyOnWriteArrayList<Group> userGroups = AccountManager2.getInstance().getGroupData().getUserGroups();
            // A size of at least 2 is needed before reading index 1; a null list or a null entry
            // falls through to false.
            if (userGroups != null && userGroups.size() >= 2 && userGroups.get(1) != null) {
                final Group videoApp = userGroups.get(1);
                return (videoGroupId.equalsIgnoreCase(videoApp.id) || videoGroupId.equalsIgnoreCase(videoApp.fromId));
            }
        } catch (NullPointerException e) {
        }

        // Also reached with false when the group data chain throws NullPointerException.
        return false;
    }

    public void markUserFollowingHintShown() {
        prefs.edit().putInt("user_following_hint", 1).apply();
    }

    public boolean isNewsTipExpired() {
        return isTipWindowOpen(TIPS_POS.NewsActivity);
    }

    public void markUserFirstFollowing() {
        prefs.edit().putInt("user_first_following", 1).apply();
    }

    public boolean isFavoritesListPending() {
        return (0 == prefs.getInt("favorites_list", 0));
    }

    public void markFavoritesListShown() {
        prefs.edit().putInt("favorites_list", 1).apply();
    }

    public boolean isHomeTipStale() {
        return isTipWindowOpen(TIPS_POS.HomePage);
    }

    /**
     * Requires a logged-in user, an open and unblocked news-page window, and no stored
     * tip_login_when_favorite flag; markFavoriteLoginTipShown sets that flag and stamps the news
     * page.
     */
    public boolean shouldShowFavoriteLoginTip() {
        if (!isLoggedIn()) {
            return false;
        } else if (!canShowNewsActivityTip()) {
            return false;
        } else if (0 != prefs.getInt("tip_login_when_favorite", 0)) {
            return false;
        }

        return true;
    }

    /**
     * While the home window is closed this returns true without touching the cache. Once the
     * window is open it returns the persisted shown flag, read from preferences at most once per
     * process and then served from the static fields.
     */
    public boolean shouldShowBadFeedbackHint() {
        final boolean canShowTip = isTipWindowOpen(TIPS_POS.HomePage);
        if (!canShowTip) {
            return true;
        }

        if (!badFeedbackChecked) {
            badFeedbackShown = prefs.getBoolean("tip_bad_feedback_hint_shown", false);
            badFeedbackChecked = true;
        }

        return badFeedbackShown;
    }

    /**
     * Updates the preference and the static cache together, so shouldShowBadFeedbackHint sees true
     * at once without rereading.
     */
    public void markBadFeedbackHintShown(boolean recordTime) {
        prefs.edit().putBoolean("tip_bad_feedback_hint_shown", true).apply();
        badFeedbackChecked = true;
        badFeedbackShown = true;

        if (recordTime) {
            recordTipShown(TIPS_POS.HomePage);
        }
    }

    public void recordHomeVisit() {
        recordTipShown(TIPS_POS.HomePage);
    }

    /**
     * Static cache shared by all instances; badFeedbackChecked means badFeedbackShown already
     * mirrors the preference.
     */
    public static boolean badFeedbackChecked;
    public static boolean badFeedbackShown;
}
