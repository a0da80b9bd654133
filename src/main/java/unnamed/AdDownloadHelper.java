/*
 * Drives an ad's download button label and reports ad events. An instance wraps one TextView and
 * sets its text from whether the app is installed or from a download status and percent. The
 * static methods form the event side: shows, clicks, plays and video finishes request the card's
 * monitor urls through MacroUtils.reportUrls with the ad id, while the other events (downloads,
 * skips, landings, dislikes, drops) are only logged through LogUtils. Most public methods are
 * aliases that funnel into reportShow, reportClick, reportVideoEvent, reportLanding or logAd. The
 * static fields clientIp, adSource, logger and the failure counters are shared by the whole
 * process.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.AllClickParamData;

/**
 * The download button of an ad card: what it says for the ad's app (open, download) and how the
 * download goes (status of the system download manager, 102 once installed; percent).
 */
public class AdDownloadHelper {
    /**
     * Kept apart from the DownloadManager STATUS_* values (1, 2, 4, 8, 16), so one status int can
     * carry either a system download state or the installed state.
     */
    public static final int STATUS_INSTALLED = 102;
    private final TextView button;

    public AdDownloadHelper(TextView button) {
        this.button = button;
    }

    public void bindAd(AdCard ad) {
        if (button != null && ad != null) {
            // A null button or ad leaves the label as it was; otherwise the installed check picks
            // the open label over the download label.
            button.setText(isAppInstalled(ad.getPackageName(), button.getContext()) ? "打开" : "下载");
        }
    }

    public void updateProgress(int status, int progress) {
        if (button == null) {
            return;
        }
        // Running and pending both show the percent, so status RUNNING with progress 40 reads
        // "40%"; any status not listed here, such as 0, falls back to the download label.
        switch (status) {
            case STATUS_INSTALLED:
                button.setText("打开");
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                button.setText("安装");
                break;
            case DownloadManager.STATUS_RUNNING:
            case DownloadManager.STATUS_PENDING:
                button.setText(progress + "%");
                break;
            case DownloadManager.STATUS_PAUSED:
                button.setText("继续");
                break;
            case DownloadManager.STATUS_FAILED:
                button.setText("重试");
                break;
            default:
                button.setText("下载");
                break;
        }
    }

    /**
     * Kept as a static helper so bindAd and isAdAppInstalled share one installed check.
     */
    public static boolean isAppInstalled(String packageName, Context context) {
        return AdClickTracker.isAppInstalled(packageName, context);
    }

    // ---- Ad events: monitor urls are requested through MacroUtils, the rest is logged.

    private static final String TAG = "AdDownloadHelper";
    /** The device's address as the ad server saw it, sent along with partner requests. */
    public static String clientIp = "";
    /** The ad a deep link came from ("ad_src"), if the app was opened through one. */
    public static String adSource;

    /**
     * Later calls overwrite earlier ones, so only the most recent source is held.
     */
    public static void recordAdSource(String source) {
        adSource = source;
    }

    public static Logger logger = Logger.createLogger(TAG, android.util.Log.INFO);
    /**
     * Process-wide counters that appear only in the failure log lines; nothing shown here resets
     * them.
     */
    private static int fetchFailures;
    private static int videoFetchFailures;

    /** An ad whose click leads to an app download (it names the app's package). */
    public static boolean isDownloadable(AdvertisementCard card) {
        // A card with a null or empty package name counts as not downloadable.
        return card != null && !android.text.TextUtils.isEmpty(card.getPackageName());
    }

    /**
     * Shared path of every url-based event: a null card stops here with no log and no request,
     * otherwise the aid goes along as a string with the chosen url list.
     */
    private static void report(AdvertisementCard card, String[] urls, String event) {
        if (card == null)
            return;
        LogUtils.logVerbose(TAG, event + " aid=" + card.getAid());
        MacroUtils.reportUrls(urls, String.valueOf(card.getAid()), true);
    }

    public static void reportShow(AdvertisementCard card) {
        // The null check is repeated here because the url list is read from the card before report
        // can check it.
        report(card, card == null ? null : card.viewMonitorUrls, "view");
    }

    public static void reportAdShown(AdvertisementCard card) {
        reportShow(card);
    }

    public static void reportThirdAdViewEvent(AdvertisementCard card) {
        reportShow(card);
    }

    public static void reportClick(AdvertisementCard card, boolean byUser, long time, boolean toLanding, String x, String y) {
        // The time only labels the log line; the urls come from the card's click monitor list.
        report(card, card == null ? null : card.clickMonitorUrls, "click at " + time);
    }

    public static void reportClickEvent(AdvertisementCard card, boolean byUser, long time, boolean toLanding, String x, String y) {
        reportClick(card, byUser, time, toLanding, x, y);
    }

    public static void reportVideoClick(AdvertisementCard card, boolean byUser, long time, boolean toLanding, String x, String y) {
        reportClick(card, byUser, time, toLanding, x, y);
    }

    public static void reportVideoPlay(AdvertisementCard card, long time) {
        // Play events use the play monitor urls, the same list reportVideoEvent picks for any
        // event that is not a finish.
        report(card, card == null ? null : card.playMonitorUrls, "play at " + time);
    }

    public static void reportPageDuration(AdvertisementCard card, long time, String url, long duration) {
        // Landing-page stays request no urls; the duration is logged in milliseconds and a null
        // card logs nothing.
        if (card != null)
            LogUtils.logVerbose(TAG, "landing page " + url + " stayed " + duration + "ms, aid=" + card.getAid());
    }

    public static void reportAdDropped(AdvertisementCard card, String reason) {
        logAd(card, "dropped", reason);
    }

    public static void reportAdInvalid(AdvertisementCard card, String reason) {
        logAd(card, "invalid", reason);
    }

    public static void reportAdFiltered(AdvertisementCard card, String reason) {
        logAd(card, "filtered", reason);
    }

    /**
     * Common logger for events without monitor urls; a null card is skipped silently.
     */
    private static void logAd(AdvertisementCard card, String what, String reason) {
        if (card != null)
            LogUtils.logDebug(TAG, "ad " + card.getAid() + " " + what + ": " + reason);
    }

    public static void onFetchFailed() {
        // Pre-increment, so the first failure logs "1 so far".
        LogUtils.logDebug(TAG, "ad fetch failed, " + (++fetchFailures) + " so far");
    }

    public static void onVideoAdFetchFailed() {
        LogUtils.logDebug(TAG, "video ad fetch failed, " + (++videoFetchFailures) + " so far");
    }

    /** A pull-to-refresh ad image was shown: its view monitor urls are requested. */
    public static void handleUsedPtrConfig(com.wellatro.ad.data.PTRConfig config) {
        // The config is handed to reportShow, so a shown pull-to-refresh image requests its view
        // urls the same way as a feed card.
        reportShow(config);
    }

    /** The document page got its card: an ad card counts as shown. */
    public static void onCardFetched(com.wellatro.news.ui.newsmain.NewsActivity activity, com.wellatro.news.data.card.Card card) {
        // The instanceof test also rejects a null card, so a page without an ad card reports
        // nothing.
        if (card instanceof AdvertisementCard)
            reportShow((AdvertisementCard) card);
    }

    public static void handleCard(com.wellatro.news.ui.newsmain.NewsActivity activity, com.wellatro.news.data.card.Card card) {
        onCardFetched(activity, card);
    }

    public static void reportLandingPageDuration(AdvertisementCard card, long time, String url, Long duration) {
        // A null duration is reported as 0 ms.
        reportPageDuration(card, time, url, duration == null ? 0 : duration);
    }

    // ---- The names the ad cards, the download button and the splash give these events.

    /** A click with the touch it came from (the time defaults to now). */
    public static void reportClick(AdvertisementCard card, boolean byUser, Long time, boolean toLanding, String extra, AllClickParamData params) {
        // A null time is replaced by TimeUtil2.now() before the click is reported.
        reportClick(card, byUser, time == null ? TimeUtil2.now() : time, toLanding, null, null);
    }

    public static void reportClick(AdvertisementCard card, String x, String y, long time) {
        // Takes the touch coordinates as x then y and treats the click as a user click that leads
        // to the landing page.
        reportClick(card, true, time, true, x, y);
    }

    public static void trackClick(AdvertisementCard card, boolean byUser, Long time, boolean toLanding, String extra, AllClickParamData params) {
        reportClick(card, byUser, time, toLanding, extra, params);
    }

    public static void handleClick(AdvertisementCard card, boolean byUser, Long time, boolean toLanding, String extra, AllClickParamData params) {
        reportClick(card, byUser, time, toLanding, extra, params);
    }

    /** The click on an app ad's download button. */
    public static void reportAction(AdvertisementCard card, boolean byUser, Long time, boolean toLanding, String extra, AllClickParamData params) {
        reportClick(card, byUser, time, toLanding, extra, params);
    }

    public static void recordClick(AdvertisementCard card, long time) {
        // A user click that leads to the landing page, with no touch coordinates.
        reportClick(card, true, time, true, null, null);
    }

    public static void trackCall(AdvertisementCard card, String x, String y, long time) {
        reportClick(card, x, y, time);
    }

    public static void reportSplashClick(AdvertisementCard card, boolean byUser, long time, String x, String y) {
        // Splash clicks are always treated as leading to the landing page.
        reportClick(card, byUser, time, true, x, y);
    }

    public static void reportSplashExposure(AdvertisementCard card) {
        reportShow(card);
    }

    public static boolean isDownloadAd(AdvertisementCard card) {
        return isDownloadable(card);
    }

    public static boolean isAppDownloadAd(AdvertisementCard card) {
        return isDownloadable(card);
    }

    /** The ad's app is on the device (by the package the ad names). */
    public static boolean isAdAppInstalled(AdvertisementCard card, Context context) {
        // A null card is false without asking for the installed state.
        return card != null && isAppInstalled(card.getPackageName(), context);
    }

    public static void reportVideoEvent(AdvertisementCard card, String event, String uuid) {
        // "video_finish" or "video_end" selects the finish monitor urls; any other event, for
        // example "video_start", selects the play urls; a null card passes null urls and report
        // then stops.
        report(card, card == null ? null : "video_finish".equals(event) || "video_end".equals(event)
                ? card.finishMonitorUrls : card.playMonitorUrls, event);
    }

    public static void reportVideoAction(AdvertisementCard card, String event, String uuid) {
        reportVideoEvent(card, event, uuid);
    }

    /** Events with no monitor urls of their own are noted. */
    public static void reportEvent(AdvertisementCard card, String event, boolean once) {
        logAd(card, "event", event);
    }

    public static void reportDeepLink(AdvertisementCard card) {
        logAd(card, "event", "deeplink");
    }

    public static void reportDownloadStart(AdvertisementCard card, int source) {
        // The source number only ends up in the log message.
        logAd(card, "event", "download start, source " + source);
    }

    public static void reportDownloadPause(AdvertisementCard card, int source) {
        logAd(card, "event", "download pause, source " + source);
    }

    public static void reportDownloadFinish(AdvertisementCard card) {
        logAd(card, "event", "download finish");
    }

    public static void reportInstalled(AdvertisementCard card) {
        logAd(card, "event", "installed");
    }

    public static void reportSkip(AdvertisementCard card) {
        logAd(card, "event", "skip");
    }

    public static void reportSplashBackPressed(AdvertisementCard card) {
        logAd(card, "event", "back");
    }

    public static void trackFeedback(AdvertisementCard card, String reasonId, String reason) {
        // The reason id and text are joined with a space, e.g. "3 not interested".
        logAd(card, "disliked", reasonId + " " + reason);
    }

    public static void markServed(AdvertisementCard card, String x, String y, String extra) {
        logAd(card, "event", "served");
    }

    /** A page the ad led to was opened (cid: the click's time). */
    public static void reportLanding(AdvertisementCard card, long cid, String url) {
        // The cid is logged next to the url so a landing can be matched to its click.
        logAd(card, "landing", url + " cid " + cid);
    }

    public static void trackClickUrl(AdvertisementCard card, long cid, String url) {
        reportLanding(card, cid, url);
    }

    public static void markJump(AdvertisementCard card, long cid, String url) {
        reportLanding(card, cid, url);
    }

    public static void reportPageLoaded(AdvertisementCard card, long cid, String url) {
        reportLanding(card, cid, url);
    }

    public static void reportPageLoadDuration(AdvertisementCard card, String duration) {
        // The duration arrives as a string and is logged with "ms" appended.
        logAd(card, "landing page loaded in", duration + "ms");
    }

    /** A note about an ad (null when there is no card to name). */
    public static void log(AdvertisementCard card, String message) {
        // With a card the note is logged once through logAd; without one logAd stays silent, so
        // the next line logs the bare message instead.
        logAd(card, "note", message);
        if (card == null)
            LogUtils.logDebug(TAG, message);
    }
}
