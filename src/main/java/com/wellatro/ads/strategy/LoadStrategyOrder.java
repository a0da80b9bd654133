/*
 * Loads an ad for one placement by trying the configured SDKs one after another until one
 * succeeds. Each load method stores the caller's listener and asks getYdAd for the next usable
 * SDK. It then passes that SDK one of four wrapper listeners instead of the caller's. A wrapper
 * forwards successes to the caller. On an error it reports to the caller once curSdkIndex has
 * passed the end of the list; otherwise it posts a new load of the same ad type to the logic
 * thread, which moves on to the next SDK. curSdkIndex, params and ydAdImpl are instance state
 * shared by all ad types.
 */
package com.wellatro.ads.strategy;

import android.text.TextUtils;

import com.wellatro.ads.AdParams;
import com.wellatro.ads.Errors;
import com.wellatro.ads.SDKManager;
import com.wellatro.ads.YDAd;
import com.wellatro.ads.YDAdImpl;
import com.wellatro.ads.YDBannerAd;
import com.wellatro.ads.YDNativeExpressAd;
import com.wellatro.ads.YDRewardVideoAd;
import com.wellatro.ads.YDSplashAd;
import com.wellatro.ads.mapping.AdParamsMapping;
import com.wellatro.ads.utils.ContextUtils;
import com.wellatro.ads.utils.ThreadUtils;

import java.util.List;

/**
 * 多家广告加载接口，按顺序加载策略，某家加载失败时加载下一家广告
 */
public class LoadStrategyOrder extends LoadStrategy {
    public List<String> sdks;                  // 这个广告位所有支持的广告家
    /**
     * Next position in sdks to try. getNextSdk increments it and nothing in this class resets it,
     * so one instance walks the list once in total, across all ad types.
     */
    public int         curSdkIndex = 0;        // 当前请求的广告家索引
    /**
     * Stored by getYdAd so that a retry posted from a wrapper can repeat the load with the same
     * arguments; the same applies to ydAdImpl.
     */
    public AdParams    params;                 // 广告参数
    public YDAdImpl    ydAdImpl;

    /**
     * Caller listeners that the wrappers below forward to.
     */
    public YDAd.NativeExpressAdLoadListener    nativeExpressAdLoadListener;
    public YDAd.SplashAdLoadListener splashAdLoadListener;
    public YDAd.BannerAdLoadListener bannerAdLoadListener;
    public YDAd.RewardVideoAdLoadListener rewardVideoAdLoadListener;

    public LoadStrategyOrder(String posId) {
        this.sdks = StrategyManager.getInstance().getSdksByPosId(posId);
    }

    @Override
    public void loadBannerAd(YDAdImpl ydAdImpl, AdParams params, YDAd.BannerAdLoadListener listener) {
        // The assignment is skipped when the wrapper itself is passed. That keeps the caller's
        // listener in place; otherwise the wrapper would forward to itself.
        if (listener != bannerListenerWrapper) {
            this.bannerAdLoadListener = listener;
        }

        YDAd ydAd = getYdAd(ydAdImpl, params);
        if (ydAd != null) {
            try {
                // The SDK gets bannerListenerWrapper, so its error can lead to the next SDK being
                // tried.
                ydAd.loadBannerAd(params, bannerListenerWrapper);
            } catch (Exception e) {
                e.printStackTrace();
                // errorCallback receives the wrapper, not the caller's listener.
                errorCallback(ydAdImpl.getSdkType(), bannerListenerWrapper, Errors.ERR_AD_LOAD_ERROR.getError(), e.getMessage());
            }
        } else {
            errorCallback(ydAdImpl.getSdkType(), bannerListenerWrapper, Errors.ERR_AD_NOT_READY_ERROR.getError(), Errors.ERR_AD_NOT_READY_ERROR.getMessage());
        }
    }

    @Override
    public void loadNativeExpressAd(YDAdImpl ydAdImpl, AdParams params, YDAd.NativeExpressAdLoadListener listener) {
        if (listener != nativeExpressListenerWrapper) {
            this.nativeExpressAdLoadListener = listener;
        }

        YDAd ydAd = getYdAd(ydAdImpl, params);
        if (ydAd != null) {
            try {
                ydAd.loadNativeExpressAd(params, nativeExpressListenerWrapper);
            } catch (Exception e) {
                e.printStackTrace();
                errorCallback(ydAdImpl.getSdkType(), nativeExpressListenerWrapper, Errors.ERR_AD_LOAD_ERROR.getError(), e.getMessage());
            }
        } else {
            errorCallback(ydAdImpl.getSdkType(), nativeExpressListenerWrapper, Errors.ERR_AD_NOT_READY_ERROR.getError(), Errors.ERR_AD_NOT_READY_ERROR.getMessage());
        }
    }

    @Override
    public void loadNativeExpressAd2(YDAdImpl ydAdImpl, AdParams params, YDAd.NativeExpressAdLoadListener2 listener) {
        // Sequential fallback has no loadNativeExpressAd2; a non-null listener is told
        // ERR_AD_NOT_IMPLEMENTED.
        if (listener != null) {
            errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_NOT_IMPLEMENTED.getError(), Errors.ERR_AD_NOT_IMPLEMENTED.getMessage());
        }
    }

    @Override
    public void loadRewardVideoAd(YDAdImpl ydAdImpl, AdParams params, YDAd.RewardVideoAdLoadListener listener) {
        // The posted reward retry passes rewardListenerWrapper itself, which this check keeps out
        // of rewardVideoAdLoadListener.
        if (listener != rewardListenerWrapper) {
            this.rewardVideoAdLoadListener = listener;
        }

        YDAd ydAd = getYdAd(ydAdImpl, params);
        if (ydAd != null) {
            try {
                ydAd.loadRewardVideoAd(params, rewardListenerWrapper);
            } catch (Exception e) {
                e.printStackTrace();
                errorCallback(ydAdImpl.getSdkType(), rewardListenerWrapper, Errors.ERR_AD_LOAD_ERROR.getError(), e.getMessage());
            }
        } else {
            errorCallback(ydAdImpl.getSdkType(), rewardListenerWrapper, Errors.ERR_AD_NOT_READY_ERROR.getError(), Errors.ERR_AD_NOT_READY_ERROR.getMessage());
        }
    }

    @Override
    public void loadSplashAd(YDAdImpl ydAdImpl, AdParams params, YDAd.SplashAdLoadListener listener) {
        // The posted splash retry passes splashListenerWrapper itself, which this check keeps out
        // of splashAdLoadListener.
        if (listener != splashListenerWrapper) {
            this.splashAdLoadListener = listener;
        }

        YDAd ydAd = getYdAd(ydAdImpl, params);
        if (ydAd != null) {
            try {
                ydAd.loadSplashAd(params, splashListenerWrapper);
            } catch (Exception e) {
                e.printStackTrace();
                errorCallback(ydAdImpl.getSdkType(), splashListenerWrapper, Errors.ERR_AD_LOAD_ERROR.getError(), e.getMessage());
            }
        } else {
            errorCallback(ydAdImpl.getSdkType(), splashListenerWrapper, Errors.ERR_AD_NOT_READY_ERROR.getError(), Errors.ERR_AD_NOT_READY_ERROR.getMessage());
        }
    }

    /**
     * Also records ydAdImpl and params for retries. Null params or no application context throws
     * RuntimeException out of the load method before any SDK is chosen. An empty SDK name gives
     * null, which the load methods report as ERR_AD_NOT_READY_ERROR.
     */
    private YDAd getYdAd(YDAdImpl ydAdImpl, AdParams params) {
        this.ydAdImpl = ydAdImpl;
        this.params = params;

        if (params == null || ContextUtils.getApplicationContext() == null) {
            throw new RuntimeException("params and app context could not be null");
        }

        String sdk = getNextSdk();
        if (!TextUtils.isEmpty(sdk)) {
            return ydAdImpl.getYdAd(ContextUtils.getApplicationContext(), sdk);
        }

        return null;
    }

    /**
     * 获取下一家可以请求广告的广告公司
     * @return String
     */
    private String getNextSdk() {
        String sdk;

        // Each pass takes the entry at curSdkIndex and then advances it. Once the index reaches
        // the end, that last entry is returned without checks. Otherwise the loop stops on an SDK
        // that is not init-failed and that has a mapped posId for this placement. For example, with
        // [A, B, C] and index 0, A is returned if it passes, leaving the index at 1. An empty
        // list, or a call after the end is reached, throws IndexOutOfBoundsException.
        do {
            sdk = sdks.get(curSdkIndex++);

            if (curSdkIndex < 0 || curSdkIndex >= sdks.size()) {
                break;
            }

            if (!SDKManager.isInitFailed(sdk)
                    && !(TextUtils.isEmpty(sdk) || TextUtils.isEmpty(AdParamsMapping.getPosId(sdk, params.getPosId())))) {
                break;
            }
        } while (true);

        return sdk;
    }

    /**
     * True once curSdkIndex has passed the last entry. With sdks [A, B], the first load picks A
     * and leaves the index at 1, so A's error leads to a retry. The retry picks B and leaves the
     * index at 2, so B's error goes to the caller.
     */
    private boolean allSdksLoaded() {
        return curSdkIndex >= sdks.size();
    }

    public YDAd.SplashAdLoadListener splashListenerWrapper = new YDAd.SplashAdLoadListener() {
        @Override
        public void onError(int error, String msg) {
            // 所有广告家都已尝试过，直接回调上层
            if (allSdksLoaded()) {
                errorCallback(ydAdImpl.getSdkType(), splashAdLoadListener, error, msg);
            } else {
                // The retry is posted to the logic thread instead of running inside the SDK's
                // error callback.
                ThreadUtils.post2Logic(new Runnable() {
                    @Override
                    public void run() {
                        loadSplashAd(ydAdImpl, params, splashListenerWrapper);
                    }
                });
            }
        }

        @Override
        public void onSplashAdLoad(YDSplashAd ad) {
            // A success is dropped if no caller listener was stored.
            if (splashAdLoadListener != null) {
                splashAdLoadListener.onSplashAdLoad(ad);
            }
        }
    };

    public YDAd.RewardVideoAdLoadListener rewardListenerWrapper = new YDAd.RewardVideoAdLoadListener() {
        @Override
        public void onError(int error, String msg) {
            // 所有广告家都已尝试过，直接回调上层
            if (allSdksLoaded()) {
                errorCallback(ydAdImpl.getSdkType(), rewardVideoAdLoadListener, error, msg);
            } else {
                ThreadUtils.post2Logic(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardVideoAd(ydAdImpl, params, rewardListenerWrapper);
                    }
                });
            }
        }

        @Override
        public void onRewardVideoAdLoad(YDRewardVideoAd ad) {
            if (rewardVideoAdLoadListener != null) {
                rewardVideoAdLoadListener.onRewardVideoAdLoad(ad);
            }
        }
    };

    public YDAd.NativeExpressAdLoadListener nativeExpressListenerWrapper = new YDAd.NativeExpressAdLoadListener() {
        @Override
        public void onError(int error, String msg) {
            // 所有广告家都已尝试过，直接回调上层
            if (allSdksLoaded()) {
                errorCallback(ydAdImpl.getSdkType(), nativeExpressAdLoadListener, error, msg);
            } else {
                ThreadUtils.post2Logic(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike splash and reward, this retry passes the stored caller listener,
                        // so loadNativeExpressAd assigns the same value again.
                        loadNativeExpressAd(ydAdImpl, params, nativeExpressAdLoadListener);
                    }
                });
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<YDNativeExpressAd> list) {
            if (nativeExpressAdLoadListener != null) {
                nativeExpressAdLoadListener.onNativeExpressAdLoad(list);
            }
        }
    };

    public YDAd.BannerAdLoadListener bannerListenerWrapper = new YDAd.BannerAdLoadListener() {
        @Override
        public void onBannerAdLoad(YDBannerAd ad) {
            if (bannerAdLoadListener != null) {
                bannerAdLoadListener.onBannerAdLoad(ad);
            }
        }

        @Override
        public void onError(int error, String msg) {
            // 所有广告家都已尝试过，直接回调上层
            if (allSdksLoaded()) {
                errorCallback(ydAdImpl.getSdkType(), bannerAdLoadListener, error, msg);
            } else {
                ThreadUtils.post2Logic(new Runnable() {
                    @Override
                    public void run() {
                        // As with native ads, the retry passes the stored caller listener rather
                        // than the wrapper.
                        loadBannerAd(ydAdImpl, params, bannerAdLoadListener);
                    }
                });
            }
        }
    };

}
