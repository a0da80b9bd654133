// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only what this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The CSJ ad SDK. No ad service is reachable here: every load reports an error, on the main thread
 * after the load call has returned, and no ad.
 */
public class TTAdSdk {
    private static final int NO_AD = -1;
    private static final String NO_AD_MESSAGE = "CSJ ad SDK not available";

    private static final TTAdNative NO_ADS = new TTAdNative() {
        @Override
        public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
            post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
        }
    };

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return NO_ADS;
            }
        };
    }
}
