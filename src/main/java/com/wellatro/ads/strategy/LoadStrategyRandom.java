/*
 * Loads each ad from one SDK picked at random from those configured for the placement, with no
 * fallback to another SDK when it fails. Each load method hands the caller's listener straight to
 * the chosen SDK. A thrown exception or a missing YDAd is reported through errorCallback only when
 * a listener was given. Apart from the SDK list the class keeps no state, so calls do not affect
 * each other.
 */
package com.wellatro.ads.strategy;

import com.wellatro.ads.AdParams;
import com.wellatro.ads.Errors;
import com.wellatro.ads.YDAd;
import com.wellatro.ads.YDAdImpl;
import com.wellatro.ads.utils.ContextUtils;

import java.util.List;
import java.util.Random;

/**
 * 多家广告加载接口，随机加载策略
 */
public class LoadStrategyRandom extends LoadStrategy {
    /**
     * SDK names from StrategyManager for the posId given to the constructor; getNextSdk draws from
     * this list.
     */
    public List<String> sdks;

    public LoadStrategyRandom(String posId) {
        this.sdks = StrategyManager.getInstance().getSdksByPosId(posId);
    }

    @Override
    public void loadBannerAd(YDAdImpl ydAdImpl, AdParams params, YDAd.BannerAdLoadListener listener) {
        // The listener is passed on unchanged, so successes and errors raised by the SDK reach the
        // caller directly.
        YDAd ydAd = getYdAd(ydAdImpl, params);
        if (ydAd != null) {
            try {
                ydAd.loadBannerAd(params, listener);
            } catch (Exception e) {
                e.printStackTrace();
                // With a null listener, the exception is only printed.
                if (listener != null) {
                    errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_LOAD_ERROR.getError(), e.getMessage());
                }
            }
        } else {
            if (listener != null) {
                errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_NOT_READY_ERROR.getError(), Errors.ERR_AD_NOT_READY_ERROR.getMessage());
            }
        }
    }

    @Override
    public void loadNativeExpressAd(YDAdImpl ydAdImpl, AdParams params, YDAd.NativeExpressAdLoadListener listener) {
        YDAd ydAd = getYdAd(ydAdImpl, params);
        if (ydAd != null) {
            try {
                ydAd.loadNativeExpressAd(params, listener);
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_LOAD_ERROR.getError(), e.getMessage());
                }
            }
        } else {
            if (listener != null) {
                errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_NOT_READY_ERROR.getError(), Errors.ERR_AD_NOT_READY_ERROR.getMessage());
            }
        }
    }

    @Override
    public void loadNativeExpressAd2(YDAdImpl ydAdImpl, AdParams params, YDAd.NativeExpressAdLoadListener2 listener) {
        // Random selection has no loadNativeExpressAd2; a non-null listener is told
        // ERR_AD_NOT_IMPLEMENTED.
        if (listener != null) {
            errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_NOT_IMPLEMENTED.getError(), Errors.ERR_AD_NOT_IMPLEMENTED.getMessage());
        }
    }

    @Override
    public void loadRewardVideoAd(YDAdImpl ydAdImpl, AdParams params, YDAd.RewardVideoAdLoadListener listener) {
        YDAd ydAd = getYdAd(ydAdImpl, params);
        if (ydAd != null) {
            try {
                ydAd.loadRewardVideoAd(params, listener);
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_LOAD_ERROR.getError(), e.getMessage());
                }
            }
        } else {
            if (listener != null) {
                errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_NOT_READY_ERROR.getError(), Errors.ERR_AD_NOT_READY_ERROR.getMessage());
            }
        }
    }

    @Override
    public void loadSplashAd(YDAdImpl ydAdImpl, AdParams params, YDAd.SplashAdLoadListener listener) {
        YDAd ydAd = getYdAd(ydAdImpl, params);
        if (ydAd != null) {
            try {
                ydAd.loadSplashAd(params, listener);
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_LOAD_ERROR.getError(), e.getMessage());
                }
            }
        } else {
            if (listener != null) {
                errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_NOT_READY_ERROR.getError(), Errors.ERR_AD_NOT_READY_ERROR.getMessage());
            }
        }
    }

    /**
     * Each entry is equally likely: with three SDKs, nextInt(3) returns 0, 1 or 2. An empty list
     * makes nextInt throw IllegalArgumentException. A new Random is created on every call.
     */
    private String getNextSdk() {
        Random rand = new Random();
        int i = rand.nextInt(sdks.size());
        return sdks.get(i);
    }

    /**
     * Null params or no application context throws RuntimeException before an SDK is picked. A
     * null return means the chosen SDK has no YDAd instance, which the load methods report as
     * ERR_AD_NOT_READY_ERROR.
     */
    private YDAd getYdAd(YDAdImpl ydAdImpl, AdParams params) {
        if (params == null || ContextUtils.getApplicationContext() == null) {
            throw new RuntimeException("params and app context could not be null");
        }

        String sdk = getNextSdk();
        return ydAdImpl.getYdAd(ContextUtils.getApplicationContext(), sdk);
    }
}
