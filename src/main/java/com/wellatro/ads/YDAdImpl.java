/*
 * Entry point for loading ads. Each public load method funnels into fetchConfigIfNeed. When SDK
 * init has not finished, that method reports an init error through the UI thread and triggers a
 * fresh config fetch. Otherwise it gets a LoadStrategy for the placement from StrategyManager and
 * dispatches by call type, passing this object. getYdAd creates a per-SDK YDAd by reflection from
 * sdkLoaders and caches it in ydAdMap.
 */
package com.wellatro.ads;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.ads.helper.LogUtils;
import com.wellatro.ads.mapping.AdParamsMapping;
import com.wellatro.ads.network.business.helper.SdkInitHelper;
import com.wellatro.ads.strategy.LoadStrategy;
import com.wellatro.ads.strategy.StrategyManager;
import com.wellatro.ads.utils.ThreadUtils;

import java.util.HashMap;

public class YDAdImpl implements YDAd {
    /**
     * Dispatch codes for callLoad; each one decides which listener type the generic listener is
     * cast to.
     */
    public static final int CALL_BANNER = 4;
    public static final int CALL_NATIVE_EXPRESS = 2;
    public static final int CALL_NATIVE_EXPRESS2 = 5;
    public static final int CALL_REWARD = 3;
    public static final int CALL_SPLASH = 1;
    public LoadStrategy loadStrategy;
    public HashMap<String, String> sdkLoaders;
    public String sdkType;

    public HashMap<String, YDAd> ydAdMap = new HashMap<>();

    public YDAdImpl(HashMap<String, String> sdkLoaders) {
        this.sdkLoaders = sdkLoaders;
    }

    /**
     * The listener must match the call type, because it is cast to match; a mismatch throws
     * ClassCastException. With no strategy for the placement, or with an unknown type, nothing
     * happens and the listener is not called.
     */
    private void callLoad(int type, AdParams adParams, BaseAdListener adListener) {
        AdParamsMapping mapping = new AdParamsMapping(adParams);
        // Stores the latest strategy in the field, replacing any earlier one.
        loadStrategy =  StrategyManager.getInstance().createLoadStrategy(mapping.getPosId());
        if (loadStrategy == null) {
            return;
        }
        switch (type) {
            case CALL_SPLASH:
                loadStrategy.loadSplashAd(this, mapping, (YDAd.SplashAdLoadListener) adListener);
                break;
            case CALL_NATIVE_EXPRESS:
                loadStrategy.loadNativeExpressAd(this, mapping, (YDAd.NativeExpressAdLoadListener) adListener);
                break;
            case CALL_NATIVE_EXPRESS2:
                loadStrategy.loadNativeExpressAd2(this, mapping, (YDAd.NativeExpressAdLoadListener2) adListener);
                break;
            case CALL_REWARD:
                loadStrategy.loadRewardVideoAd(this, mapping, (YDAd.RewardVideoAdLoadListener) adListener);
                break;
            case CALL_BANNER:
                loadStrategy.loadBannerAd(this, mapping, (YDAd.BannerAdLoadListener) adListener);
                break;
        }
    }

    private void fetchConfigIfNeed(AdParams adParams, BaseAdListener adListener, int type) {
        LogUtils.d("fetchConfigIfNeed " + !SdkInitHelper.isInitFinished());
        if (SdkInitHelper.isInitFinished()) {
            callLoad(type, adParams, adListener);
        } else {
            LogUtils.e("sdk not init yet!");
            // The error goes out through ThreadUtils.post2UI with the init error code and this
            // method's own message. The config fetch below runs whether or not a listener was
            // given.
            if (adListener != null) {
                //回调给上层
                ThreadUtils.post2UI(new Runnable() {
                    @Override
                    public void run() {
                        adListener.onError(Errors.ERR_AD_INIT_ERROR.getError(),
                                "failed to fetch sdk config!");
                    }
                });
            }
            //刚好这里请求失败时重试请求下
            SdkInitHelper.fetchConfigAndInitSdks();
        }
    }

    public String getSdkType() {
        return sdkType;
    }

    /**
     * Records sdk as the current type even when no ad is found. A cached YDAd is returned
     * directly. Otherwise the loader class named in sdkLoaders is instantiated with the Context
     * and cached. An unknown or unloadable SDK is logged and yields null, and later calls try
     * again.
     */
    public YDAd getYdAd(Context context, String sdk) {
        this.sdkType = sdk;
        YDAd ydAd = ydAdMap.get(sdk);
        if (ydAd == null) {
            String mClazz = sdkLoaders.get(sdk);
            if (!TextUtils.isEmpty(mClazz)) {
                Class<?> clazz = ReflectUtils.classForName(mClazz);
                if (clazz != null) {
                    ydAd = (YDAd) ReflectUtils.newInstance(clazz,
                            new Class[]{Context.class}, new Object[]{context});
                    ydAdMap.put(sdk, ydAd);
                    return ydAd;
                }
            }

            LogUtils.d("YDAds", sdk + " sdk does not exist!");
        }
        return ydAd;
    }

    /**
     * Each public load method only picks a call type; all the work happens in fetchConfigIfNeed.
     */
    @Override
    public void loadBannerAd(final AdParams adParams, BannerAdLoadListener adLoadListener) {
        fetchConfigIfNeed(adParams, adLoadListener, CALL_BANNER);
    }

    @Override
    public void loadNativeExpressAd(final AdParams adParams, NativeExpressAdLoadListener adLoadListener) {
        fetchConfigIfNeed(adParams, adLoadListener, CALL_NATIVE_EXPRESS);
    }

    @Override
    public void loadRewardVideoAd(final AdParams adParams, RewardVideoAdLoadListener adLoadListener) {
        fetchConfigIfNeed(adParams, adLoadListener, CALL_REWARD);
    }

    @Override
    public void loadSplashAd(AdParams adParams, SplashAdLoadListener adLoadListener) {
        fetchConfigIfNeed(adParams, adLoadListener, CALL_SPLASH);
    }
}
