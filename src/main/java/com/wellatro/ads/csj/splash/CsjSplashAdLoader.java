/*
 * Loads splash ads from the SDK, wraps each one and puts its view into the container given in the
 * params. loadSplashAd validates the params, builds a fixed-size slot, starts a timer and issues
 * the request. A per-request load listener handles error, timeout or success. On success it
 * attaches an interaction listener that forwards clicks, shows, skips and time-overs to the splash
 * listener set on that request's wrapper.
 */
package com.wellatro.ads.csj.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.wellatro.ads.AdParams;
import com.wellatro.ads.Errors;
import com.wellatro.ads.YDAd;
import com.wellatro.ads.YDSplashAd;
import com.wellatro.ads.YDSplashAdLoader;
import com.wellatro.ads.helper.LogUtils;
import com.wellatro.ads.utils.TimeLogger;

import java.util.Locale;

public class CsjSplashAdLoader implements YDSplashAdLoader {
    public TTAdNative ttAdNative;
    public AdParams params;
    /**
     * Overwritten by each successful load, so it always refers to the newest wrapper.
     */
    public CsjSplashAdImpl ydSplashAd;
    public TimeLogger timeLogger = new TimeLogger(CsjSplashAdLoader.class.getSimpleName());

    public CsjSplashAdLoader(Context context) {
        this.ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * A missing container is rejected too, because the success path places the ad view into it.
     */
    private void validateParams(AdParams params) {
        if (params == null
                || TextUtils.isEmpty(params.getPosId())
                || params.getContainer() == null) {
            throw new RuntimeException("Invalid ad params!");
        }
    }

    @Override
    public void loadSplashAd(AdParams params, YDAd.SplashAdLoadListener splashAdLoadListener) {
        // Nothing here catches the validation exception, so it reaches the caller and the load
        // listener is never called.
        validateParams(params);

        this.params = params;
        this.params.setSdk("1");

        // The requested image size is fixed at 1080 by 1920, not taken from the device screen.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.params.getPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        LogUtils.d(String.format(Locale.CHINA, "%s %s", "1", "load splash ad"));

        timeLogger.begin();
        this.ttAdNative.loadSplashAd(adSlot, new CsjSplashAdLoadListener(splashAdLoadListener));
    }


    /**
     * One instance per request, so error, timeout and success reach that request's own listener.
     */
    public class CsjSplashAdLoadListener implements TTAdNative.SplashAdListener {
        public YDAd.SplashAdLoadListener splashAdLoadListener;

        public CsjSplashAdLoadListener(YDAd.SplashAdLoadListener splashAdLoadListener) {
            this.splashAdLoadListener = splashAdLoadListener;
        }

        @Override
        public void onError(int code, String message) {
            timeLogger.error();
            // Logged at debug level. The caller gets the generic load-error code, with the SDK
            // code and message only in the text.
            String m = String.format(Locale.CHINA, "%s %d %s", "1", code, message);
            LogUtils.d(m);
            if (splashAdLoadListener != null) {
                splashAdLoadListener.onError(Errors.ERR_AD_LOAD_ERROR.getError(), m);
            }
        }

        @Override
        public void onTimeout() {
            // A timeout stops the timer like an error and is reported under its own error code.
            timeLogger.error();
            if (splashAdLoadListener != null) {
                splashAdLoadListener.onError(Errors.ERR_TIMEOUT.getError(), Errors.ERR_TIMEOUT.getMessage());
            }
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ttSplashAd) {
            timeLogger.success();
            // The interaction listener reads its own ad reference, which is assigned once the
            // ad wrapper is created.
            CsjSplashAdListenerImpl interactionListener = new CsjSplashAdListenerImpl();
            ttSplashAd.setSplashInteractionListener(interactionListener);

            ydSplashAd = new CsjSplashAdImpl(ttSplashAd);
            interactionListener.splashAd = ydSplashAd;
            // The load listener hears of the ad before the view is placed, so it can attach its
            // splash listener first. With no load listener, the view is never added.
            if (splashAdLoadListener != null) {
                splashAdLoadListener.onSplashAdLoad(ydSplashAd);
                ViewGroup vg = params.getContainer();
                if (vg != null) {
                    // Clears existing children so the splash view is the container's only child.
                    vg.removeAllViews();
                    vg.addView(ydSplashAd.getAdView());
                }
            }
        }
    }

    public class CsjSplashAdListenerImpl implements TTSplashAd.AdInteractionListener {
        private CsjSplashAdImpl splashAd;

        /**
         * Private, so only the enclosing loader creates these listeners.
         */
        private CsjSplashAdListenerImpl() {
        }

        @Override
        public void onAdClicked(View view, int i) {
            // Reads this listener's own ad, so a newer load does not redirect these events.
            YDSplashAd.SplashAdListener l = splashAd.getListener();
            if (l != null) {
                l.onAdClick();
            }
        }

        @Override
        public void onAdShow(View view, int i) {
            YDSplashAd.SplashAdListener l = splashAd.getListener();
            if (l != null) {
                l.onAdShow();
            }
        }

        @Override
        public void onAdSkip() {
            YDSplashAd.SplashAdListener l = splashAd.getListener();
            if (l != null) {
                l.onAdSkip();
            }
        }

        @Override
        public void onAdTimeOver() {
            YDSplashAd.SplashAdListener l = splashAd.getListener();
            if (l != null) {
                l.onAdTimeover();
            }
        }
    }
}
