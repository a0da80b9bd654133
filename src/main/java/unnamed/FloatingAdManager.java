/*
 * Decides whether floating, blossom and buoy ads may appear. It combines in-memory flags for the
 * current run with timestamps and a daily counter kept in the adImpression SharedPreferences file,
 * and one lazily created instance owns both. Callers ask canShowFloating (or the isEnabled
 * wrappers) first, which loads the stored daily count into dailyShowCount; recordFloatingShown
 * then increments that loaded value and stores it together with the show time. The per-channel,
 * per-ad and blossom checks read expose times kept elsewhere and block until the local midnight
 * after the last exposure.
 */
package unnamed;

import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class FloatingAdManager {
    static class SingletonHolder {
        public static FloatingAdManager INSTANCE = new FloatingAdManager();
    }

    private final String prefsName = "adImpression";
    private SharedPreferences prefs;
    private FloatingAdManager(){
        // Mode 0 is Context.MODE_PRIVATE. HipuApplication.getInstance() is dereferenced here, so
        // the application object must exist before the first getInstance call.
        prefs = HipuApplication.getInstance().getSharedPreferences(prefsName,
                0);
    }

    public static FloatingAdManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /** The floating ads of the last splash-ads reply (none when it failed). */
    private static final List<AdCard> floatingAds = new ArrayList<>();

    /**
     * Replaces the shared list with the given ads, and null just empties it. Both this method and
     * clearFloatingMeta synchronize on the class, so a replace never interleaves with a clear.
     */
    public static synchronized void updateFloatingMeta(List<AdCard> ads) {
        floatingAds.clear();
        if (ads != null) {
            floatingAds.addAll(ads);
        }
    }

    public static synchronized void clearFloatingMeta() {
        floatingAds.clear();
    }

    /**
     * Loaded from preferences by canShowFloating and incremented by recordFloatingShown. It holds
     * a stale value until canShowFloating has run.
     */
    private int dailyShowCount = 0;
    private boolean showP2RThisTime = false;
    private boolean showBlossomThisTime = false;

    /**
     * Checks run in a fixed order and the first failing one returns false: blossom flag, group id,
     * a splash within the last 45 seconds (45 * 1000 ms), the one-shot P2R flag, 4 hours since the
     * last floating show, then at most 3 shows per day. Several checks change state, so calling
     * this only to query still consumes the P2R flag.
     */
    public boolean canShowFloating() {
        if (showBlossomThisTime) {
            LogUtils.logDebug("FloatingAdvertisementLog", "Show BLOSSOMS this time! CANNOT show floating");
            return false;
        }

        if (!"g181".equals(HipuApplication.getInstance().currentGroupFromId)) {
            return false;
        }

        long currentTime = System.currentTimeMillis();
        long lastSplashTime = prefs.getLong("ad_splash", 0);
        // A recent splash also clears both flags, so a pending P2R or blossom mark does not carry
        // past this call.
        if (currentTime - lastSplashTime < 45 * 1000) {
            LogUtils.logDebug("FloatingAdvertisementLog", "Show splash within 5 MINS! CANNOT show floating");
            showP2RThisTime = false;
            showBlossomThisTime = false;
            return false;
        }

        // The P2R flag is reset the first time it blocks, so it suppresses only one floating
        // check.
        if (showP2RThisTime) {
            showP2RThisTime = false;
            LogUtils.logDebug("FloatingAdvertisementLog", "Show P2R this time! CANNOT show floating");
            return false;
        }

        if(showBlossomThisTime){
            LogUtils.logDebug("FloatingAdvertisementLog", "Show Blossom this time! CANNOT show floating");
            return false;
        }

        long lastFloatingTime = prefs.getLong("ad_floating",0);
        // 4 * 3600 * 1000 = 14,400,000 ms, which fits in an int before it is added to the long.
        // With no stored show the time is 0, so this check passes.
        long nextFloatingReshowTime = lastFloatingTime + 4 * 3600 * 1000;
        if (currentTime < nextFloatingReshowTime) {
            LogUtils.logDebug("FloatingAdvertisementLog", "Show floating within 4 HOURS! CANNOT show floating");
            return false;
        }

        dailyShowCount = prefs.getInt("ad_show_floating_count_per_day",0);

        // Finds midnight (default time zone) at the start of the day after the last floating show;
        // milliseconds are kept from that time. Example: a last show at 10:30 on day 1 gives day 2
        // at 00:00:00. A check at 16:00 on day 1 keeps the stored count, and a check at 09:00 on
        // day 2 starts from 0.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastFloatingTime);
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date chooseDate = calendar.getTime();
        final Long nowLong = currentTime;

        Date now = new Date(nowLong);
        // A new day starts the count at 0, both for this check and for the next
        // recordFloatingShown, which then stores 1.
        if (now.after(chooseDate)) {
            dailyShowCount = 0;
            prefs.edit().putInt("ad_show_floating_count_per_day",0);
        }

        // Counts of 0, 1 and 2 allow a show; a stored 3 blocks until the day rolls over.
        if(dailyShowCount >= 3) {
            LogUtils.logDebug("FloatingAdvertisementLog", "Show floating 3 TIMES! CANNOT show floating");
            return false;
        }else{
            return true;
        }
    }

    /**
     * Blocks while the blossom flag is set. Otherwise an expose time of -1 from PtrAdCacheManager
     * means there is no record and allows the ad, and any other time allows it only after the
     * midnight that follows it.
     */
    public boolean canShowBlossomAd(String strType) {
        long lastBlossomTime = PtrAdCacheManager.getLastExposeTime(strType);
        if (showBlossomThisTime) {
            LogUtils.logDebug("BlossomAdvertisementLog", "Show BLOSSOMS this time! CANNOT show floating");
            return false;
        }
        if (lastBlossomTime == -1) {
            return true;
        } else {
            long maxClickTime = lastBlossomTime;

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(maxClickTime);
            calendar.add(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            Date chooseDate = calendar.getTime();
            final Long nowLong = System.currentTimeMillis();

            Date now = new Date(nowLong);
            if (now.after(chooseDate)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Increments the count loaded by the latest canShowFloating, then stores that count and the
     * current time in two separate commits. Both values feed the 4-hour and daily checks.
     */
    public void recordFloatingShown(){
        ++dailyShowCount;
        prefs.edit().putInt("ad_show_floating_count_per_day",dailyShowCount).commit();
        prefs.edit().putLong("ad_floating", System.currentTimeMillis()).commit();
    }

    public void setShowP2RThisTime(){
        LogUtils.logDebug("FloatingAdvertisementLog", "setShowP2RThisTime");
        this.showP2RThisTime = true;
    }

    public void setShowBlossomThisTime(){
        LogUtils.logDebug("FloatingAdvertisementLog", "setShowBlossomThisTime");
        this.showBlossomThisTime = true;
    }

    public void setHideBlossomThisTime(){
        LogUtils.logDebug("FloatingAdvertisementLog", "setHideBlossomThisTime");
        this.showBlossomThisTime = false;
    }

    public void recordSplashShown(){
        prefs.edit().putLong("ad_splash",System.currentTimeMillis()).commit();
    }

    /**
     * Returns true when FloatingAdExposeManager has an expose time for this channel and group and
     * the midnight following it has not yet passed. A value of -1 means there is no record and
     * gives false.
     */
    public boolean isChannelShownToday(String channelId, String groupId){
        FloatingAdExposeManager fadm = FloatingAdExposeManager.getInstance();
        long channelTimestamp = fadm.getChannelExposeTime(channelId, groupId);
        boolean channelShown = false;
        if (channelTimestamp != -1) { // Found this channel floatingAdId in the cache
            Calendar calendar = new GregorianCalendar();
            calendar.setTimeInMillis(channelTimestamp);
            calendar.add(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            Date toDate = calendar.getTime();
            final Long nowLong = System.currentTimeMillis();

            Date now = new Date(nowLong);
            if (now.after(toDate)) {
                // Can show today.
                channelShown = false;
                LogUtils.logDebug("FloatingAdvertisementLog", "Channel has not shown floating ad today [ channelId : " + channelId + ", groupId : " + groupId + " ]");
            } else {
                // Cannot show today.
                channelShown = true;
                LogUtils.logDebug("FloatingAdvertisementLog", "Channel already shown floating ad today [ channelId : " + channelId + ", groupId : " + groupId + " ]");
            }
        } else {
            // Can show today.
            channelShown = false;
        }
        return  channelShown;
    }

    /**
     * Applies the same rule as isChannelShownToday, keyed by the card's aid and tid. adCard must
     * not be null, since both getters are called on it.
     */
    public boolean isFloatingAdShownToday(AdCard adCard){
        FloatingAdExposeManager fadm = FloatingAdExposeManager.getInstance();
        long iSpecialId = fadm.getExposeTime(adCard.getAid(), adCard.getTid());
        boolean adShown = false;
        if (iSpecialId == -1) {
            adShown = false;
        } else {
            Calendar calendar = new GregorianCalendar();
            calendar.setTimeInMillis(iSpecialId);
            calendar.add(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            Date toDate = calendar.getTime();
            final Long nowLong = System.currentTimeMillis();

            Date now = new Date(nowLong);
            if (now.after(toDate)) {
                // Can show today.
                adShown = false;
                LogUtils.logDebug("FloatingAdvertisementLog", "This floating ad has not been shown today [ aid : " + adCard.getAid() + ", tid : " + adCard.getTid() + " ]");
            } else {
                // Cannot show today.
                adShown = true;
                LogUtils.logDebug("FloatingAdvertisementLog", "This floating ad has already been shown today [ aid : " + adCard.getAid() + ", tid : " + adCard.getTid() + " ]");
            }
        }

        return adShown;
    }

    /**
     * A null ad gives false. With no stored close time (0) the buoy shows; otherwise it shows only
     * when TimeUtil.isSameDay reports that the close happened on a different day.
     */
    public boolean shouldShowBuoy(AdCard ad) {
        boolean show = false;

        if (ad != null) {
            long now = System.currentTimeMillis();
            long last = prefs.getLong("buoy_close_ts", 0);
            if (last == 0) {
                show = true;
            } else {
                boolean isSameDay = TimeUtil.isSameDay(now, last);
                show = !isSameDay;
            }
        }
        return show;
    }

    public void recordBuoyClosed(AdCard ad) {
        // apply writes asynchronously, unlike the commits above. A single timestamp serves every
        // ad, so closing any buoy hides all of them for the rest of that day.
        prefs.edit().putLong("buoy_close_ts", System.currentTimeMillis()).apply();
    }

    private int lastVisiblePosition = -1;

    /**
     * Both wrappers run the full canShowFloating, including its side effects on the P2R and
     * blossom flags.
     */
    public boolean isEnabled() {
        return canShowFloating();
    }

    public boolean isFloatingAdEnabled() {
        return canShowFloating();
    }

    /** A floating ad was already shown in this channel and group today. */
    public static boolean isShown(String channelId, String groupId) {
        return getInstance().isChannelShownToday(channelId, groupId);
    }

    public static boolean isFloatingAdClosed(String channelId, String groupId) {
        return isShown(channelId, groupId);
    }

    /** The ad type (on that page) was exposed already today, so no other is shown. */
    public static boolean isBlocked(String type, String page) {
        // Inverts canShowBlossomAd; page takes no part in the result.
        return !getInstance().canShowBlossomAd(type);
    }

    /** The last list position seen on the home channel; -1 before any. */
    public int getLastVisiblePosition() {
        return lastVisiblePosition;
    }

    public void setLastVisiblePosition(int position) {
        lastVisiblePosition = position;
    }
}
