/*
 * Adapts an SDK splash ad to the app's splash type, returning the SDK's splash view, or the base
 * view when no ad is held.
 */
package com.wellatro.ads.csj.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.wellatro.ads.YDSplashAdImpl;

public class CsjSplashAdImpl extends YDSplashAdImpl {
    public TTSplashAd ttSplashAd;

    public CsjSplashAdImpl(TTSplashAd ad) {
        this.ttSplashAd = ad;
    }

    @Override
    public View getAdView() {
        if (ttSplashAd != null) {
            return ttSplashAd.getSplashView();
        } else {
            return super.getAdView();
        }
    }
}
