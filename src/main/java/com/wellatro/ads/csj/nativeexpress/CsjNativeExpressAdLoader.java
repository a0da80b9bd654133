/*
 * Loads template feed ads from the SDK and turns each result into a CsjNativeExpressAdImpl wired
 * to SDK callbacks. loadNativeExpressAd validates and stores the params, builds an AdSlot and
 * starts an asynchronous load. CsjNativeExpressAdLoadListener takes the result, wraps each
 * returned ad, binds its interaction callbacks (and download callbacks for type-4 ads), then
 * passes the list to the caller's listener. params, ttAdNative and timeLogger are instance fields
 * overwritten or reused by every load, so overlapping loads on one loader share them.
 */
package com.wellatro.ads.csj.nativeexpress;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.wellatro.ads.AdParams;
import com.wellatro.ads.DownloadListener;
import com.wellatro.ads.Errors;
import com.wellatro.ads.YDAd;
import com.wellatro.ads.YDNativeExpressAd;
import com.wellatro.ads.YDNativeExpressAdLoader;
import com.wellatro.ads.helper.LogUtils;
import com.wellatro.ads.helper.UIUtils;
import com.wellatro.ads.utils.TimeLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CsjNativeExpressAdLoader implements YDNativeExpressAdLoader {

    /**
     * Passed as the accepted image size on every slot, whatever express view size was requested.
     */
    public static final int MAX_ADIMAGE_WIDTH = 540;
    public static final int MAX_ADIMAGE_HEIGHT = 960;

    /**
     * Holds the same object the caller passed in, so the setSdk call in loadNativeExpressAd also
     * changes the caller's AdParams.
     */
    public AdParams params;
    public Context context;
    public TTAdNative ttAdNative;
    /**
     * Begun just before the SDK request and closed by either onError or onNativeExpressAdLoad.
     */
    public TimeLogger timeLogger = new TimeLogger(CsjNativeExpressAdLoader.class.getSimpleName());

    public CsjNativeExpressAdLoader(Context context) {
        this.context = context;
    }

    /**
     * Throws an unchecked exception instead of calling the error callback, so a null params or an
     * empty position id fails inside loadNativeExpressAd before anything is stored.
     */
    private void validateParams(AdParams params) {
        if (null == params || TextUtils.isEmpty(params.getPosId())) {
            throw new RuntimeException("Invalid ad params!");
        }
    }

    @Override
    public void loadNativeExpressAd(AdParams params, YDAd.NativeExpressAdLoadListener listener) {
        validateParams(params);
        this.params = params;
        this.params.setSdk("1");
        // A new TTAdNative is created from the stored context on every load.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        // a width of -1 means: use the screen width
        float expressWidth = (this.params.getWidth() == -1.0F)
                ? getScreenWidth(context)
                : params.getWidth();
        // Example: a width of -1 on a screen 360 dp wide gives an express size of 360 by the
        // requested height. The height is passed as given, with no -1 handling of its own.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(this.params.getPosId())
                .setSupportDeepLink(true)
                .setAdCount(params.getAdCount())
                .setExpressViewAcceptedSize(expressWidth, this.params.getHeight())
                .setImageAcceptedSize(MAX_ADIMAGE_WIDTH, MAX_ADIMAGE_HEIGHT)
                .setSupportDeepLink(true)
                .build();

        LogUtils.d(String.format(Locale.CHINA, "%s %s",
                "1", "load native express ad"));
        // Started after the slot is built, so the measured time covers only the asynchronous SDK
        // load.
        timeLogger.begin();
        ttAdNative.loadNativeExpressAd(adSlot, new CsjNativeExpressAdLoadListener(listener));
    }

    /**
     * Truncates the dp width to an int, so 411.43 dp becomes 411.
     */
    private int getScreenWidth(Context context) {
        return (int) UIUtils.getScreenWidthDp(context);
    }

    private int getAutoHeight(int width) {
        final double ratio = 1.47;
        return (int) ((float) width / ratio);
    }

    /**
     * Bridges the SDK load callback to one caller listener, which may be null. In that case
     * results are still timed and logged but go nowhere.
     */
    public class CsjNativeExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {

        public YDAd.NativeExpressAdLoadListener nativeExpressAdLoadListener;

        public CsjNativeExpressAdLoadListener(YDAd.NativeExpressAdLoadListener nativeExpressAdLoadListener){
            this.nativeExpressAdLoadListener = nativeExpressAdLoadListener;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            timeLogger.error();
            // Example: errorCode 5 with message "timeout" becomes "1 5 timeout". The caller always
            // receives ERR_AD_LOAD_ERROR as the code and finds the SDK code only inside this text.
            final String error = String.format(Locale.CHINA, "%s %d %s", "1", errorCode, errorMsg);
            LogUtils.e(error);
            if(null != nativeExpressAdLoadListener){
                nativeExpressAdLoadListener.onError(Errors.ERR_AD_LOAD_ERROR.getError(), error);
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            timeLogger.success();
            // With no listener or an empty or null list, neither callback reaches the caller, even
            // though the timer has already recorded success.
            if (null != nativeExpressAdLoadListener
                    && null != list && list.size() > 0) {
                List<YDNativeExpressAd> ydAdModels = new ArrayList<>();
                YDNativeExpressAd ydNativeExpressAd = null;
                for (TTNativeExpressAd ad : list) {
                    ydNativeExpressAd = new CsjNativeExpressAdImpl(ad);
                    // Callbacks are bound before the list is delivered, so they are in place by
                    // the time the caller first holds the wrapper.
                    bindListeners(ad, (CsjNativeExpressAdImpl) ydNativeExpressAd);
                    ydAdModels.add(ydNativeExpressAd);
                }
                nativeExpressAdLoadListener.onNativeExpressAdLoad(ydAdModels);
            }
        }

        /**
         * A null ad or wrapper skips binding silently. Each forwarding callback reads the
         * wrapper's listener when the event fires, so listeners set after delivery are still
         * reached.
         */
        private void bindListeners(TTNativeExpressAd ad, final CsjNativeExpressAdImpl csjNativeExpressAd) {
            if (null != ad && null != csjNativeExpressAd) {
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        YDNativeExpressAd.NativeExpressAdListener listener = csjNativeExpressAd.getListener();
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        YDNativeExpressAd.NativeExpressAdListener listener = csjNativeExpressAd.getListener();
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // Failures are logged with the SDK code and message, and neither value is
                        // passed on to onRenderFail.
                        LogUtils.e(String.format(Locale.CHINA, "%s %d %s", "1", i, s));
                        YDNativeExpressAd.NativeExpressAdListener listener = csjNativeExpressAd.getListener();
                        if (listener != null) {
                            listener.onRenderFail();
                        }

                    }

                    // Only the rendered view is forwarded; the two float arguments are dropped.
                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        YDNativeExpressAd.NativeExpressAdListener listener = csjNativeExpressAd.getListener();
                        if (listener != null) {
                            listener.onRenderSuccess(view);
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        YDNativeExpressAd.NativeExpressAdListener listener = csjNativeExpressAd.getListener();
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }
                });
                // interaction type 4: download ad
                if (ad.getInteractionType() == 4) {
                    // Only type-4 ads get this listener, so a DownloadListener set on any other
                    // wrapper is never called.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            DownloadListener downloadListener = csjNativeExpressAd.getDownloadListener();
                            if (downloadListener != null) {
                                downloadListener.onIdle();
                            }
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            DownloadListener downloadListener = csjNativeExpressAd.getDownloadListener();
                            // Progress is a whole percentage: 3000 of 12000 bytes gives 300000 /
                            // 12000 = 25. Multiplying before dividing keeps the long precision,
                            // and the totalBytes > 0 guard skips updates while the size is zero or
                            // unknown, which also avoids a division by zero.
                            if (downloadListener != null && totalBytes > 0) {
                                downloadListener.onProgressUpdate((int) (currBytes * 100 / totalBytes));
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            DownloadListener downloadListener = csjNativeExpressAd.getDownloadListener();
                            if (downloadListener != null) {
                                downloadListener.onDownloadPaused();
                            }
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            // Logs only the file and app names; the byte counts are not logged or
                            // forwarded.
                            LogUtils.e(String.format(Locale.CHINA, "%s %s %s", "1", fileName, appName));
                            DownloadListener downloadListener = csjNativeExpressAd.getDownloadListener();
                            if (downloadListener != null) {
                                downloadListener.onDownloadFailed();
                            }
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            DownloadListener downloadListener = csjNativeExpressAd.getDownloadListener();
                            if (downloadListener != null) {
                                downloadListener.onDownloadFinished();
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            DownloadListener downloadListener = csjNativeExpressAd.getDownloadListener();
                            if (downloadListener != null) {
                                downloadListener.onInstalled();
                            }
                        }
                    });
                }

            }

        }
    }
}
