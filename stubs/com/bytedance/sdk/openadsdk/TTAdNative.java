// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only what this app calls.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/** Loads ads. */
public interface TTAdNative {
    void loadSplashAd(AdSlot slot, SplashAdListener listener);

    void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener);

    void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener);

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
