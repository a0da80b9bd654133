/*
 * Holds channel-page state shared between screens in two forms: static fields that live only as
 * long as the process, and flags, times and a count stored in SharedPreferences that survive
 * restarts. Screens set a value, for example a channel to force-refresh or a doc to open, and
 * another screen reads it later. Only isFirstRequest is synchronized; every other static is a
 * plain field read and written without a lock. The prefs-backed methods look up the preferences
 * file on every call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.newslist.data.AudioCard;

import java.util.HashSet;
import java.util.Set;

/**
 * Channel-page state shared between screens: which channel or doc to open or refresh next, the
 * tutorial and edit-page hints, and a few times kept across launches (in SharedPreferences).
 */
public final class ChannelSettings {
    /**
     * Name of the preferences file; only values written through prefs() outlive the process.
     */
    private static final String PREFS = "channel_settings";

    /**
     * Written only by setForceChannelId, so the pending channel always follows the latest forced
     * channel.
     */
    private static String pendingChannelId;
    private static String pendingFromId;
    private static String pendingDocId;
    private static String forceChannelId;
    private static String forceDocId;
    private static String searchChannelId;
    private static String searchDocId;
    private static String switchChannelId;
    private static String switchedLocation;
    private static String currentChannelId;
    private static String playingDocId;
    private static String relevantDocId;
    private static String savedDocId;
    private static String savedChannelId;
    private static String savedCardId;
    private static String realEstateChannelName;
    private static String audioAdDocId;
    private static AudioCard.AdInfo audioAdInfo;
    /**
     * A set, so marking the same doc twice keeps one entry.
     */
    private static final Set<String> readDocIds = new HashSet<>();
    private static boolean needRefresh;
    private static boolean needSwitch;
    private static boolean popularTab;
    private static boolean yidianhaoTab;
    private static boolean locationSwitchPending;
    private static boolean tutorialInProgress;
    private static boolean inTutorial;
    private static boolean launchedFromTutorial;
    private static boolean followedListChanged;
    /**
     * Both flags start true in each new process; firstRequest is cleared by its first read.
     */
    private static boolean firstPullRefresh = true;
    private static boolean firstRequest = true;
    private static boolean profileRefreshed;
    private static boolean deepLinkGuest;
    private static boolean channelEditPending;
    private static boolean channelsLoaded;
    private static long lastRequestTime;
    private static long lastRefreshTime;
    private static long backgroundTime;
    private static long lastDownloadSize;
    private static int navTabY;
    private static int bottomBarHeight;

    private ChannelSettings() {
    }

    private static SharedPreferences prefs() {
        // Requires HipuApplication to exist already; each call fetches the preferences again
        // instead of caching them.
        return HipuApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getPendingChannelId() {
        return pendingChannelId;
    }

    public static String getPendingDocId() {
        return pendingDocId;
    }

    public static void setPendingDocId(String docId) {
        pendingDocId = docId;
    }

    public static void setPendingFromId(String fromId) {
        pendingFromId = fromId;
    }

    /** The channel to open with a forced refresh; it also becomes the pending channel. */
    public static void setForceChannelId(String channelId) {
        // Overwrites the pending channel as well. Passing null clears both, after which
        // getForceRefresh returns null.
        forceChannelId = channelId;
        pendingChannelId = channelId;
    }

    /** "true" while a forced channel waits for its refresh. */
    public static String getForceRefresh() {
        // Returns a string, not a boolean: after setForceChannelId("123") it gives "true", and
        // after setForceChannelId(null) it gives null.
        return forceChannelId == null ? null : "true";
    }

    public static String getForceDocId() {
        return forceDocId;
    }

    public static void setForceDocId(String docId) {
        forceDocId = docId;
    }

    public static void saveForceDocId(String docId) {
        // Writes the same field as setForceDocId.
        forceDocId = docId;
    }

    public static String getSearchChannelId() {
        return searchChannelId;
    }

    public static String getSearchDocId() {
        return searchDocId;
    }

    public static void clearSearchDocId(String docId) {
        // Assigns the argument as is, so only a null argument actually empties the field; the same
        // holds for clearSearchChannelId.
        searchDocId = docId;
    }

    public static void clearSearchChannelId(String channelId) {
        searchChannelId = channelId;
    }

    public static void setSwitchChannelId(String channelId) {
        switchChannelId = channelId;
    }

    public static String getSwitchedChannelId() {
        return switchChannelId;
    }

    public static void setSwitchedLocation(String location) {
        switchedLocation = location;
    }

    public static void setCurrentChannelId(String channelId) {
        // Stored as a string; getCurrentChannelId parses it each time it is read.
        currentChannelId = channelId;
    }

    /** The current channel's numeric id, 0 when none or not numeric. */
    public static long getCurrentChannelId() {
        try {
            // "123" gives 123, while null or "abc" give 0, so 0 also stands for a non-numeric id.
            return currentChannelId == null ? 0 : Long.parseLong(currentChannelId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getPlayingDocId() {
        return playingDocId;
    }

    public static void setPlayingDocId(String docId) {
        playingDocId = docId;
    }

    public static void setRelevantDocId(String docId) {
        relevantDocId = docId;
    }

    public static void saveDocId(String docId) {
        savedDocId = docId;
    }

    public static void saveChannelId(String channelId) {
        savedChannelId = channelId;
    }

    public static void saveCardId(String cardId) {
        savedCardId = cardId;
    }

    public static void saveRealEstateChannelName(String name) {
        realEstateChannelName = name;
    }

    public static void markRead(String docId) {
        // A null doc id is ignored instead of being added to the set.
        if (docId != null) {
            readDocIds.add(docId);
        }
    }

    public static String getAudioAdDocId() {
        return audioAdDocId;
    }

    public static AudioCard.AdInfo getAudioAdInfo() {
        return audioAdInfo;
    }

    public static void setNeedRefresh(boolean value) {
        needRefresh = value;
    }

    public static boolean needRefreshOnResume() {
        // Returns whatever setNeedRefresh last stored; reading does not reset it.
        return needRefresh;
    }

    public static void setNeedSwitch(boolean value) {
        needSwitch = value;
    }

    public static void setPopularTab(boolean value) {
        popularTab = value;
    }

    public static void setYidianhaoTab(boolean value) {
        yidianhaoTab = value;
    }

    public static boolean isLocationSwitchPending() {
        return locationSwitchPending;
    }

    public static void setLocationSwitchPending(boolean value) {
        locationSwitchPending = value;
    }

    public static void setTutorialInProgress(boolean value) {
        tutorialInProgress = value;
    }

    public static void setInTutorial(boolean value) {
        inTutorial = value;
    }

    public static void setLaunchedFromTutorial(boolean value) {
        launchedFromTutorial = value;
    }

    public static boolean isFollowedListChanged() {
        return followedListChanged;
    }

    public static void setFollowedListChanged(boolean value) {
        followedListChanged = value;
    }

    public static void setFirstPullRefresh(boolean value) {
        firstPullRefresh = value;
    }

    /** True for the first list request of the process only. */
    public static synchronized boolean isFirstRequest() {
        // Reads and clears the flag in one synchronized step, so across threads only the first
        // caller ever gets true.
        boolean first = firstRequest;
        firstRequest = false;
        return first;
    }

    public static void setProfileRefreshed(boolean value) {
        profileRefreshed = value;
    }

    public static void setDeepLinkGuest(boolean value) {
        deepLinkGuest = value;
    }

    public static boolean isChannelEditPending() {
        return channelEditPending;
    }

    public static void setChannelEditPending(boolean value) {
        channelEditPending = value;
    }

    public static boolean isChannelsLoaded() {
        return channelsLoaded;
    }

    public static boolean isChannelEditHint() {
        // Defaults to false when the key was never written.
        return prefs().getBoolean("channel_edit_hint", false);
    }

    public static void setChannelEditHint(boolean value) {
        prefs().edit().putBoolean("channel_edit_hint", value).apply();
    }

    public static boolean shouldShowEditEntryDot() {
        // Inverted: the dot shows until the clicked flag is stored as true, and setting it back to
        // false shows the dot again. The edit-page dot below works the same way.
        return !prefs().getBoolean("edit_entry_dot_clicked", false);
    }

    public static void setEditEntryDotClicked(boolean value) {
        prefs().edit().putBoolean("edit_entry_dot_clicked", value).apply();
    }

    public static boolean shouldShowEditPageDot() {
        return !prefs().getBoolean("edit_page_dot_clicked", false);
    }

    public static void setEditPageDotClicked(boolean value) {
        prefs().edit().putBoolean("edit_page_dot_clicked", value).apply();
    }

    /** The edit hint flags: pending once the hint is due, consumed once it was shown. */
    public static boolean isFirstEditFlagConsumed() {
        // Each of these four flags reads false until it is written; no setter for them appears in
        // this class.
        return prefs().getBoolean("first_edit_flag_consumed", false);
    }

    public static boolean isFirstEditFlagPending() {
        return prefs().getBoolean("first_edit_flag_pending", false);
    }

    public static boolean isSecondEditFlagConsumed() {
        return prefs().getBoolean("second_edit_flag_consumed", false);
    }

    public static boolean isSecondEditFlagPending() {
        return prefs().getBoolean("second_edit_flag_pending", false);
    }

    public static boolean isNewStyle() {
        return prefs().getBoolean("new_style", false);
    }

    public static long getSwitchTime() {
        // Returns 0 when no time was ever saved; the value is stored as given, with no unit
        // applied.
        return prefs().getLong("switch_time", 0);
    }

    public static void setSwitchTime(long time) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs().edit().putLong("switch_time", time).apply();
    }

    public static long getLastDialogTime() {
        return prefs().getLong("last_dialog_time", 0);
    }

    public static void setLastDialogTime(long time) {
        prefs().edit().putLong("last_dialog_time", time).apply();
    }

    public static int getCount() {
        // Defaults to 0 when never saved.
        return prefs().getInt("count", 0);
    }

    public static void setCount(int count) {
        prefs().edit().putInt("count", count).apply();
    }

    public static void setLastRequestTime(long time) {
        lastRequestTime = time;
    }

    public static void setLastRefreshTime(long time) {
        lastRefreshTime = time;
    }

    public static long getBackgroundTime() {
        return backgroundTime;
    }

    public static void onDownloadResult(long totalSize) {
        // Keeps only the most recent total, replacing the previous one.
        lastDownloadSize = totalSize;
    }

    public static void setNavTabY(int y) {
        navTabY = y;
    }

    public static int getBottomBarHeight() {
        return bottomBarHeight;
    }
}
