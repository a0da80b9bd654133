/*
 * Requests reward video ads from the SDK and hands each loaded ad to the caller, wrapped in the
 * app's reward video type. loadRewardVideoAd validates the params, builds a slot sized to the
 * screen, starts a timer and issues the request. The SDK then calls an inner listener that stops
 * the timer, wraps the ad and reports it. The newest wrapper is kept in a field, so the later
 * caching callback can mark it and notify its listener.
 */
package com.wellatro.ads.csj.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.wellatro.ads.AdParams;
import com.wellatro.ads.Errors;
import com.wellatro.ads.YDAd;
import com.wellatro.ads.YDRewardVideoAd;
import com.wellatro.ads.YDRewardVideoAdLoader;
import com.wellatro.ads.helper.LogUtils;
import com.wellatro.ads.helper.UIUtils;
import com.wellatro.ads.utils.TimeLogger;

import java.util.Locale;

public class CsjRewardVideoAdLoader implements YDRewardVideoAdLoader {
    public TTAdNative ttAdNative;
    public AdParams params;
    public Context context;
    public CsjRewardVideoAdImpl csjRewardVideoAd;
    /**
     * Started on each request and ended by the error or success callback of the inner listener.
     */
    public TimeLogger timeLogger = new TimeLogger(CsjRewardVideoAdLoader.class.getSimpleName());

    public CsjRewardVideoAdLoader(Context context) {
        this.context = context;
        this.ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Rejects only a null params object or an empty position id.
     */
    private void validateParams(AdParams params) {
        if (params == null
                || TextUtils.isEmpty(params.getPosId())) {
            throw new RuntimeException("Invalid ad params!");
        }
    }

    @Override
    public void loadRewardVideoAd(AdParams params, YDAd.RewardVideoAdLoadListener rewardVideoAdLoadListener) {
        // Any exception in this block, not only one from validation, reaches the caller as an
        // invalid-params error carrying the exception message.
        try {
            validateParams(params);

            // The params object is stored and changed in place, so the caller's instance sees the
            // sdk value set.
            this.params = params;
            this.params.setSdk("1");

            // The screen size in pixels is passed as the accepted image size.
            int screenWidth = UIUtils.getScreenWidth(context);
            int screenHeight = UIUtils.getScreenHeight(context);

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(this.params.getPosId())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(screenWidth, screenHeight)
                    .setRewardName("fake")
                    .setRewardAmount(1)
                    .setUserID("")
                    .setOrientation(1)
                    .build();

            LogUtils.d(String.format(Locale.CHINA, "%s %s", "1", "load reward video ad"));
            this.timeLogger.begin();
            // This only starts the request; the result arrives later through the listener.
            this.ttAdNative.loadRewardVideoAd(adSlot, new CsjRewardVideoAdListener(rewardVideoAdLoadListener));
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            e.printStackTrace();
            if (rewardVideoAdLoadListener != null) {
                rewardVideoAdLoadListener.onError(Errors.ERR_INVALID_PARAMS.getError(), e.getMessage());
            }
        }
    }

    /**
     * One instance is made per request and holds that request's load listener, but the wrapper
     * field it writes is shared by the whole loader.
     */
    public class CsjRewardVideoAdListener implements TTAdNative.RewardVideoAdListener {
        public YDAd.RewardVideoAdLoadListener rewardVideoAdLoadListener;

        public CsjRewardVideoAdListener(YDAd.RewardVideoAdLoadListener rewardVideoAdLoadListener) {
            this.rewardVideoAdLoadListener = rewardVideoAdLoadListener;
        }

        @Override
        public void onError(int code, String message) {
            // The SDK code and message survive only in this text; the caller gets the generic
            // load-error code.
            String s = String.format(Locale.CHINA, "%s %d %s", "1", code, message);
            LogUtils.e(s);
            timeLogger.error();

            if (rewardVideoAdLoadListener != null) {
                rewardVideoAdLoadListener.onError(Errors.ERR_AD_LOAD_ERROR.getError(), s);
            }
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            timeLogger.success();

            // With no load listener, no wrapper is built, and the shared field keeps its previous
            // value for the caching callback.
            if (rewardVideoAdLoadListener != null) {

                csjRewardVideoAd = new CsjRewardVideoAdImpl(context, ttRewardVideoAd);
                rewardVideoAdLoadListener.onRewardVideoAdLoad(csjRewardVideoAd);
            }
        }

        @Override
        public void onRewardVideoCached() {
            // Marks the newest wrapper as cached and notifies its listener if one is already
            // attached. A listener attached later gets the event from the wrapper's setter.
            if (csjRewardVideoAd != null) {
                csjRewardVideoAd.setVideoCached(true);
                YDRewardVideoAd.RewardVideoAdListener l = csjRewardVideoAd.getRewardVideoAdListener();
                if (l != null) {
                    l.onRewardVideoCached();
                }
            }
        }
    }
}
