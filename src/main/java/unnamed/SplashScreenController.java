/*
 * Carries out the work SplashHandler asks for: sending the splash-ad request, starting image
 * downloads, picking ads and placing the splash fragment. Each outcome goes back to the handler as
 * a message: 10004 for the fetch, 10005 for the image, and the delayed timers 10000, 10001 and
 * 10002. The fetch callback dispatches the splash result first, then updates the other ad caches
 * in a background AsyncTask. The handler field is shared with SplashHandler, which sets it to null
 * on reset, and every send method checks it so later outcomes are dropped.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

public class SplashScreenController {

    private static final String TAG = SplashScreenController.class.getSimpleName();

    /**
     * Show time in ms passed to the fragment and to the 10002 timer; recomputed on every
     * showSplashFragment.
     */
    private int remainingTime = 2000;

    public SplashScreenController.SplashStateListener stateListener;
    private FragmentActivity activity;
    public SplashHandler handler = null;
    private int state = 0;
    private boolean splashShown = false;
    /** The server's clock minus this device's, as known when the session started. */
    private long timeDiff;

    public SplashScreenController(FragmentActivity activity, SplashHandler handler) {
        this.activity = activity;
        this.handler = handler;
        // Repository setup runs once per controller, before any request is sent.
        SplashAdRepository.init();
    }

    /**
     * The cast assumes the result comes from the SplashAdsRequest built in startSplashCheck. Ads
     * count as valid only when both the transport status and the response status succeed;
     * otherwise an empty array flagged invalid is sent.
     */
    public final RequestCallback fetchCallback = new RequestCallback() {
        @Override
        public void onResponse(RequestResult requestResult) {
            SplashAd[] splashAds = new SplashAd[0];
            SplashAdsRequest request = null;
            boolean isValid = false;

            if (requestResult.getRequestStatus().isSuccess()) {
                request = (SplashAdsRequest) requestResult;
                if (request.getStatus().isSuccess()) {
                    splashAds = request.getSplashAds();
                    isValid = true;
                }
            }

            // The handler gets the splash result before the slower cache updates start, so the
            // splash flow does not wait for them.
            SplashScreenController.this.dispatchSplashResult(splashAds, isValid);

            // request is still null when the transport failed, and doInBackground treats that the
            // same as a failed response.
            new AsyncTask<SplashAdsRequest, Void, Void>() {
                @Override
                protected Void doInBackground(SplashAdsRequest... params) {
                    SplashAdsRequest request;
                    boolean success = false;
                    boolean blossomAdUpdated = false;
                    if (params != null && params.length > 0 && (request = params[0]) != null
                            && request.getStatus() != null && request.getStatus().isSuccess()) {
                        success = true;
                        PtrAdManager.updatePtrMeta(request.getPtrAds());
                        FloatingAdManager.updateFloatingMeta(request.getFloatingAds());

                        BlossomManager.prefetchBlossomImages(request.getBlossomAds());
                        if (request.getBuoyAd() != null) {
                            AdCardCache.cacheCard(request.getBuoyAd());
                            blossomAdUpdated = true;
                        }
                    }

                    if (!success) {
                        PtrAdManager.clearPtrMeta();
                        FloatingAdManager.clearFloatingMeta();
                    }

                    // The card cache is cleared unless a buoy ad was cached just now, so a
                    // successful response without one also clears it.
                    if (!success || !blossomAdUpdated) {
                        AdCardCache.clear();
                    }
                    return null;
                }
            }.execute(request);
        }

        @Override
        public void onCancel() {
        }
    };

    public void dispatchSplashResult(SplashAd[] splashAds, boolean valid) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = 10004;
            msg.obj = splashAds;
            // Message has no boolean field, so the valid flag travels as 1 or 0.
            msg.arg1 = valid ? 1 : 0;
            handler.sendMessage(msg);
        }
    }

    /**
     * A null ad is posted as 10005 without obj, which SplashHandler treats as a failed download.
     */
    public void sendSplashImageShow(SplashAd splashAd) {
        if (handler != null) {
            handler.sendSplashMessage(10005, splashAd, 0);
        }
    }

    public void sendDelayedMessage(int state, long delay) {
        if (handler != null) {
            handler.sendStateDelayed(state, delay);
        }
    }

    /**
     * Expired entries are cleared before the request goes out. The 10000 timer is posted after the
     * send, so the response and its timeout race, and SplashHandler follows whichever it sees
     * first.
     */
    public void startSplashCheck(long requestTimeout) {
        SplashAdRepository.clearExpired();

        SplashAdsRequest request = new SplashAdsRequest(fetchCallback);
        request.addSizeParams();
        request.send();

        long currentTimeMillis = System.currentTimeMillis();

        LogUtils.logError("AdvertisementLog", "start check splash info at " + currentTimeMillis + " exceed time limit at " + (currentTimeMillis + requestTimeout));

        // fetch API time limit
        sendDelayedMessage(10000, requestTimeout);
    }

    public void resetTimeDiff() {
        timeDiff = UserManager.getInstance().getDiffTime();
    }

    /**
     * Only the first format argument is used. The text is always logged; the toast appears only in
     * debug mode, and any exception from it is caught and logged.
     */
    public void showDebugToast(int resId, Object... formatArgs) {
        Context applicationContext = HipuApplication.getInstance().getApplicationContext();

        String msg = activity.getString(resId);
        if (formatArgs != null && formatArgs.length > 0) {
            msg = activity.getString(resId, formatArgs[0]);
        }

        LogUtils.logDebug("AdvertisementLog", msg);

        if (isDebugMode()) {

            try {

                Toast.makeText(applicationContext, msg,
                        Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                LogUtils.logError(TAG, String.valueOf(e.getMessage()));
            }

        }
    }

    public static boolean isDebugMode() {
        return HipuApplication.getInstance().isDebugMode() || HipuApplication.getInstance().showDebugInfo;
    }

    /**
     * Returns the first non-null ad, in array order, with priority 1 that isValidRealTime accepts,
     * or null if none. The array must not be null, since the for-each loop would throw.
     */
    public SplashAd pickRealTimeSplash(SplashAd[] splashAds) {
        SplashAd realTimeSplash = null;
        for (SplashAd splashAd : splashAds) {
            if (splashAd != null && splashAd.getPriority() == 1 && SplashAdRepository.isValidRealTime(splashAd)) {
                realTimeSplash = splashAd;
                break;
            }
        }

        return realTimeSplash;
    }

    /**
     * The 10001 timeout is posted right after the download starts. DownloadResultHandler answers
     * with 10005, and SplashHandler acts only on whichever of the two arrives while 9008 is on
     * top.
     */
    public void fetchSplashImage(SplashAd localSplashAd, long timeout) {
        long requestTime = System.currentTimeMillis();

        LogUtils.logError("AdvertisementLog", "start fetch splash image at " + requestTime + " exceed time limit at " + (requestTime + timeout));

        SplashAdRepository.ImageFetchTask task = new SplashAdRepository.ImageFetchTask(localSplashAd, new DownloadResultHandler(localSplashAd, this));
        task.start();

        // image download time limit
        sendDelayedMessage(10001, timeout);
    }

    /**
     * Computes the show time, puts a SplashFragment in fragment_container1, posts 10002 after that
     * time and reports timing data. Returns false only when an IllegalStateException escapes, as
     * from the commit. Errors while reporting are caught on their own, so a placed fragment still
     * returns true.
     */
    public boolean showSplashFragment(SplashAd localSplashAd, long showStartTime, long fetchTimeout, long imageDownloadTimeout, long fetchApiTime, long imageDownloadTime) {
        try {
            // Time spent since the screen started; only the default branch subtracts it.
            long toWait = System.currentTimeMillis() - showStartTime;
            if (localSplashAd.getAdType() == 16) {
                remainingTime = localSplashAd.getDisplayDuration();
            } else if (localSplashAd.getAdType() == 36) {
                if (!TextUtils.isEmpty(localSplashAd.getLocalImagePath())) {
                    remainingTime = localSplashAd.getDisplayDuration();
                } else {

                    remainingTime = localSplashAd.getShowTime();
                }
            } else {
                // Example: showTime 5000 and 1200 ms elapsed give 5000 - 1200 - 300 = 3500.
                remainingTime = (int) (localSplashAd.getShowTime() - toWait - 300);
            }

            if (remainingTime < 0) {
                remainingTime = 0;
            }
            LogUtils.logDebug("AdvertisementLog", "Remaining showing time = " + remainingTime + "ms.");
            // The floor is showTime capped at 3000. Example: showTime 2000 and 500 ms elapsed give
            // 1200, raised to 2000; showTime 5000 and 2500 ms elapsed give 2200, raised to 3000. A
            // negative value is first set to 0 and then raised the same way.
            int minShowTime = Math.min(3000, localSplashAd.getShowTime());
            if (remainingTime < minShowTime) {
                LogUtils.logDebug("AdvertisementLog", "Adjusted to minimize shown time:" + minShowTime + "ms.");
                remainingTime = minShowTime;
            }
            if (localSplashAd.getAdType() == 36) {
                localSplashAd.setShowType(1);
            }
            SplashFragment fragment = SplashFragment.newInstance(localSplashAd, handler, remainingTime);

            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.splash_fade_in, R.anim.fade_out)
                    .replace(R.id.fragment_container1, fragment)
                    .commitNowAllowingStateLoss();

            // show complete
            sendDelayedMessage(10002, remainingTime);

            // For type 36 without a local image, the fetch starts after the fragment is placed and
            // with a null callback, so it produces no 10005 message.
            if ((localSplashAd.getAdType() == 36 && TextUtils
                    .isEmpty(localSplashAd.getLocalImagePath()))) {
                SplashAdRepository.ImageFetchTask task = new SplashAdRepository.ImageFetchTask(localSplashAd, null);
                task.start();
            }
            try {
                long prepareTime = System.currentTimeMillis() - showStartTime;

                ContentValues values = new ContentValues();

                values.put("aid", String.valueOf(localSplashAd.getAdId()));

                long startMillis = localSplashAd.getStartTime();
                long endTime = localSplashAd.getEndTime();

                long currentTimeMillis = System.currentTimeMillis();
                // This check uses the device clock as is; timeDiff is reported next to it.
                boolean valid = currentTimeMillis >= startMillis && currentTimeMillis <= endTime;

                long timeDiff = this.timeDiff;

                values.put("stime", String.valueOf(startMillis));
                values.put("etime", String.valueOf(endTime));
                values.put("ptime", String.valueOf(currentTimeMillis));
                values.put("timeCond", String.valueOf(valid));
                values.put("timeDiff", String.valueOf(timeDiff));

                values.put("fetchTimeConfig", String.valueOf(fetchTimeout));
                values.put("waitingTimeConfig", String.valueOf(imageDownloadTimeout));
                values.put("fetchTime", String.valueOf(fetchApiTime));
                values.put("imageDownload", String.valueOf(imageDownloadTime));
                values.put("prepareTime", prepareTime);

                ActionReporter.reportWithValues(3012, values);

                AnalyticsReporter.reportEventWithAction(activity,
                        "splashScreenEvent", "launchScreenHelper");
            } catch (Exception e) {
                LogUtils.logError(TAG, String.valueOf(e.getMessage()));
            }

            return true;
        } catch (IllegalStateException e) {
            LogUtils.logError(TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();
            return false;
        }
    }

    public SplashScreenController.SplashStateListener getStateListener() {
        return stateListener;
    }

    public SplashAd getLocalSplash() {
        return SplashAdRepository.pickLocal();
    }

    public void clearLocalSplash() {
        SplashAdManager.deleteAllSplashConfigs();
    }

    public void removeSplashImage(String topicImageUrl) {
        SplashAdRepository.removeImage(topicImageUrl);
    }

    public void processUpdateSplashState(SplashAd[] splashAds) {
        LogUtils.logVerbose("AdvertisementLog", "processUpdateSplashState : " + splashAds);

        SplashAdRepository.saveSplashAds(splashAds);

        SplashAdRepository.updateSplashAds(splashAds);
    }

    public void setStateListener(SplashScreenController.SplashStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Turns the repository's image callback into a 10005 message, carrying the ad on success and
     * no ad on failure.
     */
    static class DownloadResultHandler implements SplashAdRepository.ImageCallback {
        private SplashAd ad;
        private SplashScreenController controller;

        private DownloadResultHandler(SplashAd ad, SplashScreenController controller) {
            this.ad = ad;
            this.controller = controller;
        }

        @Override
        public void onDownloaded() {
            controller.sendSplashImageShow(ad);
        }

        @Override
        public void onDownloadFailed() {
            controller.sendSplashImageShow(null);
        }
    }

    public interface SplashStateListener {
        void onSplashReady();
    }
}
