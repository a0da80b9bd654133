/*
 * Runs the splash-ad sequence as a message-driven state machine on the Looper thread this Handler
 * was created on. handleMessage acts on each integer code, and stateStack records the codes
 * entered so far. Checks on the top of that stack drop a late result or a late timeout once the
 * other has already moved the flow on. A run starts with startFetch, goes through the ad request,
 * an optional image download and either an ad or the local splash, and ends with message 10002.
 * SplashScreenController does the requests and UI work and posts its outcomes back here as
 * messages.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;

import com.wellatro.news.R;

import java.util.Stack;

public class SplashHandler extends Handler {
    private static final String TAG = SplashHandler.class.getSimpleName();

    private SplashScreenController splashController; // Used to manage all splash
    // ads
    private volatile long fetchApiTime = -1;
    /**
     * Milliseconds the splash image download took. It is 0 when the chosen ad already had a cached
     * image and -1 when nothing was measured.
     */
    private volatile long imageDownloadTime = -1;
    /**
     * Shared by the image-timeout branch of onStateTimeout and the successful branch of
     * onImageDownloaded.
     */
    private final Object lock = new Object();
    /**
     * False from startSplashCheck until one of the paths ends the wait: no data, no local ad, a
     * failed show, or show complete.
     */
    private volatile boolean canGoNext = false;
    /**
     * Set just before the image fetch starts; onImageDownloaded subtracts it to get the download
     * time.
     */
    private long imageRequestTime = -1;
    private long screenStartTime;
    private long fetchTimeout;
    private long waitingTimeout;
    /**
     * While true, the 10002 message neither sets canGoNext nor calls onSplashReady.
     */
    private boolean skipNext = false;
    /**
     * Entries are never popped. peek therefore gives the latest state, and contains asks whether a
     * state was ever entered in this run.
     */
    private Stack<Integer> stateStack = new Stack<Integer>();

    /**
     * Both timeouts are read once from AdConfig. canGoNext starts true and only becomes false when
     * startSplashCheck runs.
     */
    public SplashHandler(FragmentActivity activity) {
        splashController = new SplashScreenController(activity, this);
        fetchApiTime = -1;
        imageDownloadTime = -1;
        screenStartTime = -1;
        canGoNext = true;
        imageRequestTime = -1;
        skipNext = false;
        fetchTimeout = AdConfig.getInstance().getFetchTimeout();
        waitingTimeout = AdConfig.getInstance().getWaitingTimeout();
        LogUtils.logInfo("AdvertisementLog",
                "---Start---\nSetting: Fetch time = " + fetchTimeout + "ms, "
                        + "waitingTime = " + waitingTimeout + "ms");
    }


    public void setCanGoNext(boolean canGo) {
        LogUtils.logDebug("AdvertisementLog", "setCanGoNextScreen:" + canGo);
        this.canGoNext = canGo;
    }

    public boolean canGoNext() {
        LogUtils.logDebug("AdvertisementLog", "canGoNextScreen:" + canGoNext);
        return canGoNext;
    }

    /**
     * Passing null removes every pending message, including the scheduled timeouts. Nulling the
     * controller's handler turns its later send calls into no-ops, because each checks for null.
     */
    public void reset() {
        this.removeCallbacksAndMessages(null);
        splashController.handler = null;
    }

    public void setSplashState(int state) {
        splashController.setState(state);
    }

    public int getSplashState() {
        return splashController.getState();
    }

    public void setStateListener(SplashScreenController.SplashStateListener listener) {
        splashController.setStateListener(listener);
    }

    public void startFetch() {
        sendStateNow(9001);
    }

    /**
     * Posts the same code as the controller's show-time timer, after clearing skipNext so the
     * message is acted on.
     */
    public void notifyShownComplete() {
        skipNext = false;
        this.sendEmptyMessage(10002);
    }

    public void setSkipNext(boolean skip) {
        skipNext = skip;
    }

    /**
     * The string travels as msg.obj to 9010, which hands it to scheduleSplashImage.
     */
    public void onSplashDataUpdated(String mComponent) {
        sendSplashMessage(9010, mComponent, 0);
    }

    /**
     * A null obj leaves msg.obj unset. Handler treats a negative delay as zero, so such a message
     * is posted at once.
     */
    protected void sendSplashMessage(int what, Object obj, long delay) {
        Message msg = this.obtainMessage();
        msg.what = what;
        if (obj != null) {
            msg.obj = obj;
        }

        this.sendMessageDelayed(msg, delay);
    }

    protected void sendStateDelayed(int what, long duration) {
        sendSplashMessage(what, null, duration);
    }

    protected void sendStateNow(int what) {
        sendSplashMessage(what, null, 0);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        int what = msg.what;
        LogUtils.logVerbose("AdvertisementLog",
                "need to handle message : "
                        + what + " at timestamp : " + System.currentTimeMillis());

        // Any code not listed falls to default and is ignored.
        switch (what) {
            case 9001: // begin
                stateStack.push(9001);
                startSplashCheck(fetchTimeout);
                break;
            case 9002: // show local splash
                showLocalSplashScreens();
                break;
            case 9004: // splash data received
                stateStack.push(9004);
                if (msg.obj instanceof SplashAd[]) {
                    handleSplashAds((SplashAd[]) msg.obj);
                } else {
                    handleSplashAds(null);
                }
                break;
            case 9006: // show splash ad
                showSplashAd((SplashAd) msg.obj,
                        screenStartTime,
                        fetchTimeout,
                        waitingTimeout,
                        fetchApiTime,
                        imageDownloadTime);
                break;
            case 9007: // no data
                stateStack.push(9007);
                dropLocalData();
                break;
            case 9008: // splash image needed
                stateStack.push(9008);
                // Waiting budget left, measured from the screen start. Example: waitingTimeout
                // 3000 and 1200 ms elapsed give 1800. Past the budget the value is negative and
                // the timeout fires at once.
                long timeRemain = waitingTimeout
                        - System.currentTimeMillis()
                        + screenStartTime;
                fetchSplashImage(
                        (SplashAd) msg.obj,
                        timeRemain);
                break;
            case 9010: // splash update needed
                stateStack.push(9010);
                scheduleSplashImage((String) msg.obj);
                break;
            case 10000: // fetch API time exceeded
            case 10001: // image download time exceeded
            case 10002: // show complete
                // All three codes go to onStateTimeout, which tells them apart by code.
                onStateTimeout(msg.what, 0L);
                break;
            case 10004: // fetch API result
                // arg1 is 1 for a valid response and 0 otherwise, as set by dispatchSplashResult.
                onFetchApiResult((SplashAd[]) msg.obj, msg.arg1 == 1);
                break;
            case 10005: // image download result
                if (msg.obj instanceof SplashAd) {
                    onImageDownloaded((SplashAd) msg.obj);
                } else {
                    onImageDownloaded(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears canGoNext and records screenStartTime before the controller sends the request. Both
     * the fetch timer and the later elapsed-time values are measured from this moment.
     */
    public void startSplashCheck(long timeout) {
        LogUtils.logDebug("AdvertisementLog", "checkLaunchScreen. Time counter started");
        canGoNext = false;
        splashController.resetTimeDiff();
        screenStartTime = System.currentTimeMillis();
        splashController.startSplashCheck(timeout);
    }

    /**
     * peek needs a non-empty stack; 9001 is pushed before every message path reaches here. A
     * repeat while 9002 or 9006 is on top is dropped. With no local ad, canGoNext is set so the
     * app is not left waiting. Returns null on every path.
     */
    public SplashAd showLocalSplashScreens() {
        if (stateStack.peek() == 9002 ||
                stateStack.peek() == 9006) {
            LogUtils.logDebug("AdvertisementLog", "Already enter " + stateStack.peek());
            return null;
        } else {
            LogUtils.logDebug("AdvertisementLog", "showLocalSplashScreens");
            stateStack.push(9002);

            SplashAd localAd = splashController.getLocalSplash();
            if (localAd != null) {
                LogUtils.logDebug("AdvertisementLog", "Found local image path for aid " + localAd.getAdId());
                sendSplashMessage(9006, localAd, 0);
            } else {
                canGoNext = true;
            }

            SplashAdRepository.clearLocalCache();

            // If the fetch timed out earlier in this run (10000 is in the history), the local
            // splash configs are also deleted after this pick.
            if (stateStack.contains(10000)) {
                splashController.clearLocalSplash();
            }
        }

        return null;
    }

    /**
     * A second show is refused while 9006 is on top. The parameters shadow the fields of the same
     * names, and handleMessage passes those fields. A false result from the controller means the
     * fragment was not placed, so canGoNext is set to let the app continue.
     */
    public boolean showSplashAd(SplashAd localSplashAd, long screenStartTime, long fetchTimeout, long waitingTimeout, long fetchApitime, long imageDownloadTime) {
        if (stateStack.peek() == 9006) {
            LogUtils.logDebug("AdvertisementLog", "Already enter " + stateStack.peek());
            return false;
        } else {
            if (LogUtils.getLogLevel() <= 2) {
                LogUtils.logDebug("AdvertisementLog", "Show splash aid:" + localSplashAd.getAdId() + ", show time = " + localSplashAd.getShowTime() + "ms");
            }
            stateStack.push(9006);
            boolean ready = splashController.showSplashFragment(localSplashAd, screenStartTime, fetchTimeout, waitingTimeout, fetchApitime, imageDownloadTime);
            if (!ready) {
                canGoNext = true;
            }

            return ready;
        }
    }

    /**
     * Reached on 9007, when the response carried no ads.
     */
    public void dropLocalData() {
        LogUtils.logDebug("AdvertisementLog", "No return data, drop all local data.");
        canGoNext = true;
        splashController.clearLocalSplash();
    }

    public void scheduleSplashImage(String topicImageUrl) {
        splashController.removeSplashImage(topicImageUrl);
    }

    public void fetchSplashImage(SplashAd localSplashAd, long timeRemain) {
        splashController.showDebugToast(R.string.debug_msg_splash_image_download_message, localSplashAd.getAdId());
        LogUtils.logDebug("AdvertisementLog", "Try to fetch image in " + timeRemain + "ms.");

        LogUtils.logDebug("AdvertisementLog", "Image of splash does not existed. Download image immediately.");
        // Recorded right before the controller starts the download, so imageDownloadTime covers
        // only the download. timeRemain also becomes the delay of the 10001 timeout.
        this.imageRequestTime = System.currentTimeMillis();
        splashController.fetchSplashImage(localSplashAd, timeRemain);
    }

    /**
     * Saves the ads, then prefers the first valid priority-1 ad and falls back to a random local
     * one. An ad without a cached image path goes to 9008 for download. One with a path is shown
     * at once with imageDownloadTime 0. No candidate at all leads to 9002, and a null or empty
     * array leads to 9007.
     */
    public void handleSplashAds(SplashAd[] splashAds) {
        if (splashAds != null && splashAds.length > 0) {
            splashController.processUpdateSplashState(splashAds);
            SplashAd realTimeSplash = splashController.pickRealTimeSplash(splashAds);

            if (realTimeSplash != null) { //find real time splash
                LogUtils.logDebug("AdvertisementLog", "Found real time splash = " + realTimeSplash.getAdId());
                splashController.showDebugToast(R.string.debug_msg_splash_show_debug_message, realTimeSplash.getAdId());
            } else {
                LogUtils.logDebug("AdvertisementLog", "No real time splash found. Shuffle a local splash.");
                realTimeSplash = SplashAdRepository.pickRandomLocal();
            }

            if (realTimeSplash != null) {
                if (realTimeSplash.getCachedImagePath() == null) {
                    sendSplashMessage(9008, realTimeSplash, 0);
                } else {
                    LogUtils.logDebug("AdvertisementLog", "Found local image path for aid " + realTimeSplash.getAdId());
                    imageDownloadTime = 0;
                    sendSplashMessage(9006, realTimeSplash, 0);
                }
            } else {
                sendStateNow(9002);
            }
        } else {
            sendStateNow(9007);
        }
    }

    public void onStateTimeout(int timeoutState, long obj) {
        // The fetch timeout counts only if no fetch result was accepted, so 9001 is still on top.
        // Pushing 10000 then makes a later 10004 be discarded.
        if (timeoutState == 10000) {
            if (stateStack.peek() != 9001) {
                LogUtils.logDebug("AdvertisementLog", "Disguard state " + timeoutState);
            } else {
                stateStack.push(timeoutState);
                splashController.showDebugToast(R.string.debug_msg_splash_fetch_time_exceed_message);
                sendStateNow(9002);
            }
        } else if (timeoutState == 10001) {
            synchronized (lock) {
                // The image timeout likewise counts only while the download is still pending, with
                // 9008 on top.
                if (stateStack.peek() != 9008) {
                    LogUtils.logDebug("AdvertisementLog", "Disguard state " + timeoutState);
                } else {
                    splashController.showDebugToast(R.string.debug_msg_splash_waiting_time_exceed_message, waitingTimeout);
                    stateStack.push(timeoutState);

                    sendStateNow(9002);
                }
            }
        } else if (timeoutState == 10002) {
            // Show complete. If skipNext is set, this message is ignored and the wait continues
            // until notifyShownComplete.
            LogUtils.logError("AdvertisementLog", "Splash screen has shown. Start to load main activity.");
            if (!skipNext) {
                canGoNext = true;
                if (splashController != null) {
                    if (splashController.getStateListener() != null) {
                        splashController.getStateListener().onSplashReady();
                    }
                }
            }
        }
    }

    /**
     * Only the first of result and timeout takes effect. If 10000 was pushed first, 9001 is no
     * longer on top and the result is dropped. Example: a result 850 ms after screenStartTime
     * gives fetchApiTime 850.
     */
    public void onFetchApiResult(SplashAd[] splashAds, boolean isSuccess) {
        if (stateStack.peek() == 9001) {
            stateStack.push(10004);

            fetchApiTime = System.currentTimeMillis() - screenStartTime;

            if (isSuccess) {
                LogUtils.logInfo("AdvertisementLog", "Fetch API response time(success) = " + fetchApiTime + "ms");
                sendSplashMessage(9004, splashAds, 0);
            } else {
                LogUtils.logInfo("AdvertisementLog", "Fetch API response time(failed) = " + fetchApiTime + "ms");
                splashController.showDebugToast(R.string.debug_msg_splash_fetch_error_message);
                sendStateNow(9002);
            }
        } else {
            LogUtils.logInfo("AdvertisementLog", "Already exceed get api timeout, disguard this state : 10004");
        }

    }

    /**
     * A null ad means the download failed, so the flow falls back to the local splash. On success
     * the time is measured, the ad is shown and the duration reported, all under the lock shared
     * with the image-timeout branch.
     */
    public void onImageDownloaded(SplashAd localSplashAd) {
        if (stateStack.peek() == 9008) {
            stateStack.push(10005);
            if (localSplashAd == null) {
                sendStateNow(9002);
            } else {
                synchronized (lock) {
                    imageDownloadTime = System.currentTimeMillis() - imageRequestTime;
                    LogUtils.logInfo("AdvertisementLog", "Downloaded image time = " + imageDownloadTime + "ms");
                    LogUtils.logDebug("AdvertisementLog", "Download image success, show it now");
                    sendSplashMessage(9006, localSplashAd, 0);

                    ContentValues newValues = new ContentValues();
                    newValues.put("duration", String.valueOf(imageDownloadTime));
                    ActionReporter.reportWithValues(3022, newValues);

                    AnalyticsReporter.reportEvent(null, "splashImageDownload");
                }
            }
        } else {
            LogUtils.logInfo("AdvertisementLog", "Already exceed fetch image timeout, disguard this state : 10005");
        }
    }
}
