/*
 * Loads ads for one placement from every SDK configured for its posId at once. loadNativeExpressAd
 * sends each SDK's result through a NativeExpressListenerWrapper. The wrapper merges ads by
 * position into the shared mixNativeExpressAdList and hands that list to the caller on the first
 * delivery. loadNativeExpressAd2 gives each call its own AllResult, whose per-SDK
 * CustomNativeExpressAdListener objects collect ads into one AllNativeExpressAds and count
 * finished SDKs. Reward video and splash loads use only the first SDK in the list. Each pending
 * native listener is set to null after it fires, so the wrappers deliver to it at most once.
 */
package com.wellatro.ads.strategy;

import com.wellatro.ads.AdParams;
import com.wellatro.ads.AllNativeExpressAds;
import com.wellatro.ads.Errors;
import com.wellatro.ads.MixNativeExpressAdImpl;
import com.wellatro.ads.YDAd;
import com.wellatro.ads.YDAdImpl;
import com.wellatro.ads.YDNativeExpressAd;
import com.wellatro.ads.helper.LogUtils;
import com.wellatro.ads.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 多家广告的加载策略，广告位里加载所有广告，使用第一个加载成功的那家的广告
 */
public class LoadStrategyCompetition extends LoadStrategy {
    /**
     * Comes from StrategyManager for the posId given to the constructor. The completeSdks and
     * finishedCount checks compare against its size, and reward and splash loads take its first
     * entry.
     */
    public List<String> sdks;                  // 这个广告位所有支持的广告家
    public AdParams params;                    // 广告参数
    public YDAdImpl ydAdImpl;
    /**
     * Slot i holds the i-th ad from each SDK that delivered at least i+1 ads. The caller receives
     * this same list object, so results from slower SDKs are still added to it after delivery, and
     * the next loadNativeExpressAd clears it.
     */
    public List<YDNativeExpressAd> mixNativeExpressAdList = new ArrayList<>();
    /**
     * Names of SDKs that have called back for the current loadNativeExpressAd. Because it is a
     * set, a repeated callback from one SDK counts only once.
     */
    public Set<String> completeSdks = new HashSet<>();
    /**
     * Pending caller of loadNativeExpressAd; set to null after the first delivery.
     */
    public YDAd.NativeExpressAdLoadListener nativeExpressAdLoadListener;
    public YDAd.SplashAdLoadListener splashAdLoadListener;
    public YDAd.BannerAdLoadListener bannerAdLoadListener;
    public YDAd.RewardVideoAdLoadListener rewardVideoAdLoadListener;
    /**
     * Pending caller of loadNativeExpressAd2. It is shared by all AllResult objects, so a newer
     * call replaces a listener that an earlier call is still waiting on.
     */
    public YDAd.NativeExpressAdLoadListener2 nativeExpressAdLoadListener2;

    public LoadStrategyCompetition(String posId) {
        this.sdks = StrategyManager.getInstance().getSdksByPosId(posId);
    }

    @Override
    public void loadBannerAd(YDAdImpl ydAdImpl, AdParams params, YDAd.BannerAdLoadListener listener) {
    }

    @Override
    public void loadNativeExpressAd(YDAdImpl ydAdImpl, AdParams params, YDAd.NativeExpressAdLoadListener listener) {
        this.nativeExpressAdLoadListener = listener;
        // The merged list and completeSdks are emptied for each new load, so only SDKs of this
        // load count toward the all-finished check in onError.
        mixNativeExpressAdList.clear();
        completeSdks.clear();

        for (String sdk: sdks) {
            YDAd ydAd = ydAdImpl.getYdAd(ContextUtils.getApplicationContext(), sdk);
            // If the SDK's load throws or the SDK has no YDAd instance, errorCallback reports it
            // to the caller's listener right away. That SDK is not added to completeSdks, and the
            // loop goes on to the other SDKs.
            if (ydAd != null) {
                try {
                    ydAd.loadNativeExpressAd(params, new NativeExpressListenerWrapper(sdk));
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_LOAD_ERROR.getError(), e.getMessage());
                }
            } else {
                errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_NOT_READY_ERROR.getError(), Errors.ERR_AD_NOT_READY_ERROR.getMessage());
            }
        }
    }

    @Override
    public void loadNativeExpressAd2(YDAdImpl ydAdImpl, AdParams params, YDAd.NativeExpressAdLoadListener2 listener) {
        this.nativeExpressAdLoadListener2 = listener;

        // A fresh AllResult per call keeps this call's collected ads and finished count apart from
        // earlier calls.
        AllResult allResult = new AllResult();

        for (String sdk: sdks) {
            YDAd ydAd = ydAdImpl.getYdAd(ContextUtils.getApplicationContext(), sdk);
            if (ydAd != null) {
                // SDKs with no YDAd instance count as failed. If none of them delivers ads,
                // listener2 gets the empty result once every SDK has finished.
                ydAd.loadNativeExpressAd(params, allResult.createListener(sdk));
            } else {
                allResult.createListener(sdk).onError(Errors.ERR_AD_NOT_READY_ERROR.getError(), Errors.ERR_AD_NOT_READY_ERROR.getMessage());
            }
        }

    }

    @Override
    public void loadRewardVideoAd(YDAdImpl ydAdImpl, AdParams params, YDAd.RewardVideoAdLoadListener listener) {
        // Only the first configured SDK is tried, with no fallback. An empty list throws
        // IndexOutOfBoundsException here.
        String sdk = sdks.get(0);
        YDAd ydAd = ydAdImpl.getYdAd(ContextUtils.getApplicationContext(), sdk);
        if (ydAd != null) {
            try {
                ydAd.loadRewardVideoAd(params, listener);
            } catch (Exception e) {
                e.printStackTrace();
                errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_LOAD_ERROR.getError(), e.getMessage());
            }
        } else {
            errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_NOT_READY_ERROR.getError(), Errors.ERR_AD_NOT_READY_ERROR.getMessage());
        }
    }

    @Override
    public void loadSplashAd(YDAdImpl ydAdImpl, AdParams params, YDAd.SplashAdLoadListener listener) {
        // Same single-SDK rule as loadRewardVideoAd.
        String sdk = sdks.get(0);
        YDAd ydAd = ydAdImpl.getYdAd(ContextUtils.getApplicationContext(), sdk);
        if (ydAd != null) {
            try {
                ydAd.loadSplashAd(params, listener);
            } catch (Exception e) {
                e.printStackTrace();
                errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_LOAD_ERROR.getError(), e.getMessage());
            }
        } else {
            errorCallback(ydAdImpl.getSdkType(), listener, Errors.ERR_AD_NOT_READY_ERROR.getError(), Errors.ERR_AD_NOT_READY_ERROR.getMessage());
        }
    }

    /**
     * Per-call state for loadNativeExpressAd2: the ads gathered so far and how many SDKs have
     * finished, with or without ads.
     */
    public class AllResult {
        public AllNativeExpressAds allNativeExpressAds = new AllNativeExpressAds();
        /**
         * Listeners keyed by SDK name; a repeated name replaces the earlier entry.
         */
        public HashMap<String, CustomNativeExpressAdListener> listeners = new HashMap<>();
        /**
         * Compared with sdks.size() in checkAllFinished and only changed while holding the lock on
         * this AllResult.
         */
        public int finishedCount;

        private AllResult() {
        }

        /**
         * Builds the listener for one SDK and records it under that SDK's name before it is handed
         * out.
         */
        private CustomNativeExpressAdListener createListener(String sdk) {
            CustomNativeExpressAdListener listener = new CustomNativeExpressAdListener(this, sdk);
            listeners.put(sdk, listener);
            return listener;
        }
    }

    public class CustomNativeExpressAdListener implements YDAd.NativeExpressAdLoadListener {
        public AllResult allResult;
        public String sdk;

        public CustomNativeExpressAdListener(AllResult allResult, String sdk) {
            this.allResult = allResult;
            this.sdk = sdk;
        }

        @Override
        public void onError(int error, String msg) {
            // An error is logged and counts as finished. When every SDK has finished without ads,
            // listener2 gets the empty result.
            LogUtils.e(String.format(Locale.CHINA, "loadNativeExpressAd failed %s %d %s", sdk, error, msg));
            checkAllFinished();
        }

        /**
         * Each SDK callback, success or error, runs this once. With three SDKs, the third call
         * makes finishedCount 3. listener2 is still set at that point only if no non-empty result
         * fired it, so it then gets the empty AllNativeExpressAds.
         */
        private void checkAllFinished() {
            synchronized (allResult) {
                allResult.finishedCount++;
                if (allResult.finishedCount == sdks.size() && nativeExpressAdLoadListener2 != null) {
                    nativeExpressAdLoadListener2.onNativeExpressAdLoad(allResult.allNativeExpressAds);
                    nativeExpressAdLoadListener2 = null;
                }
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<YDNativeExpressAd> list) {
            // Null or empty results only count as finished. The first non-empty result fires listener2 with
            // the ads collected so far. Later SDKs still add to the same AllNativeExpressAds
            // object after that callback.
            if (list != null && list.size() > 0) {
                allResult.allNativeExpressAds.addAdsBySdk(sdk, list);
                if (nativeExpressAdLoadListener2 != null) {
                    nativeExpressAdLoadListener2.onNativeExpressAdLoad(allResult.allNativeExpressAds);
                    nativeExpressAdLoadListener2 = null;
                }
            }
            checkAllFinished();
        }
    }

    /**
     * Per-SDK callback for loadNativeExpressAd. It marks the SDK as finished and feeds the merge
     * state held by the outer instance.
     */
    public class NativeExpressListenerWrapper implements YDAd.NativeExpressAdLoadListener {
        public String  sdk;

        private NativeExpressListenerWrapper(String sdk) {
            this.sdk = sdk;
        }

        @Override
        public void onError(int error, String msg) {
            completeSdks.add(sdk);
            // With sdks [A, B], if A already delivered, the listener is null and nothing happens
            // here. If both fail, the second error brings the set size to 2 and the caller gets
            // the still-empty merged list.
            if (completeSdks.size() == sdks.size() && nativeExpressAdLoadListener != null) {
                nativeExpressAdLoadListener.onNativeExpressAdLoad(mixNativeExpressAdList);
                nativeExpressAdLoadListener = null;
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<YDNativeExpressAd> list) {
            completeSdks.add(sdk);

            // Merge by index: if A delivered [a1, a2] and B then delivers [b1], b1 joins the slot
            // holding a1 and no slot is created. A third SDK with three ads would add a third
            // slot.
            for (int i = 0; i < list.size(); i++) {
                YDNativeExpressAd ydNativeExpressAd = list.get(i);
                // The check-and-add of a slot happens under the list's lock, so two SDKs calling
                // back together cannot both create slot i.
                synchronized (mixNativeExpressAdList) {
                    MixNativeExpressAdImpl mixNativeExpressAd;
                    if (i >= mixNativeExpressAdList.size()) {
                        mixNativeExpressAd = new MixNativeExpressAdImpl();
                        mixNativeExpressAdList.add(mixNativeExpressAd);
                    } else {
                        mixNativeExpressAd = (MixNativeExpressAdImpl) mixNativeExpressAdList.get(i);
                    }
                    mixNativeExpressAd.addAd(sdk, ydNativeExpressAd);
                }
            }

            // The first SDK to deliver fires the caller with whatever has been merged so far. An
            // empty result also reaches this point, so the caller can receive an empty list.
            if (nativeExpressAdLoadListener != null) {
                nativeExpressAdLoadListener.onNativeExpressAdLoad(mixNativeExpressAdList);
                nativeExpressAdLoadListener = null;
            }
        }
    }
}
