/*
 * Presents several native express ads from different SDKs as one YDNativeExpressAd, delegating
 * each call to a single chosen member. addAd installs forwarding listeners on each member, so
 * member callbacks reach whatever listeners are set on this wrapper, even ones set later. getCurAd
 * picks the member lazily and caches it in curAd: the first SDK in the preference list that has an
 * ad, or any ad when no list was given. setSdkTypeList resets that cached choice.
 */
package com.wellatro.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixNativeExpressAdImpl extends YDNativeExpressAdImpl {
    /**
     * Cached delegate. Null means no choice has been made yet or no candidate was found, and in
     * either case the next call searches again.
     */
    public YDNativeExpressAd curAd;

    /**
     * Member ads keyed by SDK id. clear empties this map but leaves curAd set, so an earlier pick
     * can still serve calls.
     */
    public Map<String, YDNativeExpressAd> nativeAdMap = new HashMap<>();

    /**
     * Preference order parsed from comma lists. Entries accumulate across calls, since nothing
     * here clears the list.
     */
    public List<String> sdkTypeList = new ArrayList<>();

    private synchronized YDNativeExpressAd getAdBySdk(String sdk) {
        return nativeAdMap.get(sdk);
    }

    /**
     * Synchronized on this; returns the cached pick when there is one.
     */
    private synchronized YDNativeExpressAd getCurAd() {
        if (curAd != null) {
            return curAd;
        }
        int size = sdkTypeList.size();
        if (size > 0) {
            //若是给定了sdk列表,那么遍历此列表来获取内部的YDNativeExpressAd
            for (int i = 0; i < size; i++) {
                // Example: with list ["1","5"] and ads stored only under "5", the "1" lookup is
                // null, so "5" is chosen and cached.
                YDNativeExpressAd adBySdk = getAdBySdk(sdkTypeList.get(i));
                if (adBySdk != null) {
                    curAd = adBySdk;
                    break;
                }
            }
        } else {
            //默认返回一个就行了
            if (!nativeAdMap.isEmpty()) {
                // With no list, the choice follows HashMap iteration order, which is not insertion
                // order, so which SDK wins is unspecified.
                String firstSdk = (String) nativeAdMap.keySet().iterator().next();
                curAd = nativeAdMap.get(firstSdk);
            }
        }
        // Stays null when nothing matched, for example when the list names only SDKs that were
        // never added.
        return curAd;
    }

    /**
     * Called from the synchronized setSdkTypeList. Splits on commas, trims each piece and drops
     * blank ones, so " 1, ,5" adds "1" and "5". Resetting curAd makes the next call choose again
     * under the new order.
     */
    private void initSdkList(String sdkTypes) {
        String[] split = sdkTypes.split(",");
        for (String sdkType : split) {
            if (sdkType == null) {
                continue;
            }
            sdkType = sdkType.trim();
            if (!TextUtils.isEmpty(sdkType)) {
                sdkTypeList.add(sdkType);
            }
        }
        curAd = null;
    }

    /**
     * Replaces any member already stored under sdk. The member's own listeners are overwritten
     * with forwarders bound to this wrapper's listener fields.
     */
    public synchronized void addAd(String sdk, YDNativeExpressAd ydNativeExpressAd) {
        ydNativeExpressAd.setListener(new CustomNativeExpressAdListener());
        ydNativeExpressAd.setDownloadListener(new CustomDownloadListener());
        ydNativeExpressAd.setVideoListener(new CustomVideoListener());
        nativeAdMap.put(sdk, ydNativeExpressAd);
    }

    @Override
    public void bindDislike(Context context) {
        // Each delegating method resolves the member first. Assigning curAd again keeps the cache;
        // with no member, the call does nothing or falls back to the superclass value.
        YDNativeExpressAd ad = getCurAd();
        curAd = ad;
        if (ad != null) {
            ad.bindDislike(context);
        }
    }

    public synchronized void clear() {
        nativeAdMap.clear();
    }

    @Override
    public void destroy() {
        // Destroys only the chosen member; the other members stay in nativeAdMap untouched.
        YDNativeExpressAd ad = getCurAd();
        curAd = ad;
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public int getAdActionType() {
        YDNativeExpressAd ad = getCurAd();
        curAd = ad;
        return ad == null ? super.getAdActionType() : ad.getAdActionType();
    }

    @Override
    public int getAdShowType() {
        YDNativeExpressAd ad = getCurAd();
        curAd = ad;
        return ad == null ? super.getAdShowType() : ad.getAdShowType();
    }

    @Override
    public View getAdView() {
        YDNativeExpressAd ad = getCurAd();
        curAd = ad;
        return ad == null ? super.getAdView() : ad.getAdView();
    }



    @Override
    public void render() {
        YDNativeExpressAd ad = getCurAd();
        curAd = ad;
        if (ad != null) {
            ad.render();
        }
    }

    /**
     * Only stores the listener. The forwarders read this field when a callback fires, so setting
     * it before or after addAd both work.
     */
    @Override
    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void setListener(YDNativeExpressAd.NativeExpressAdListener nativeExpressAdListener) {
        this.nativeExpressAdListener = nativeExpressAdListener;
    }

    /**
     * A null or empty string leaves both the current list and the cached choice untouched.
     */
    @Override
    public synchronized void setSdkTypeList(String sdk) {
        if (TextUtils.isEmpty(sdk)) {
            return;
        }
        initSdkList(sdk);
    }

    @Override
    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Each forwarder reads the wrapper's listener field at call time and drops the event when that
     * field is null.
     */
    public class CustomDownloadListener implements DownloadListener {

        private CustomDownloadListener() {}

        @Override
        public void onDownloadFailed() {
            if (downloadListener != null) {
                downloadListener.onDownloadFailed();
            }
        }

        @Override
        public void onDownloadFinished() {
            if (downloadListener != null) {
                downloadListener.onDownloadFinished();
            }
        }

        @Override
        public void onDownloadPaused() {
            if (downloadListener != null) {
                downloadListener.onDownloadPaused();
            }
        }

        @Override
        public void onIdle() {
            if (downloadListener != null) {
                downloadListener.onIdle();
            }
        }

        @Override
        public void onInstalled() {
            if (downloadListener != null) {
                downloadListener.onInstalled();
            }
        }

        @Override
        public void onProgressUpdate(int progress) {
            if (downloadListener != null) {
                downloadListener.onProgressUpdate(progress);
            }
        }
    }

    /**
     * Events from any member are forwarded, not only those from the member chosen as curAd.
     */
    public class CustomNativeExpressAdListener implements YDNativeExpressAd.NativeExpressAdListener {

        private CustomNativeExpressAdListener() {}

        @Override
        public void onAdClick() {
            if (nativeExpressAdListener != null) {
                nativeExpressAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClosed() {
            if (nativeExpressAdListener != null) {
                nativeExpressAdListener.onAdClosed();
            }
        }

        @Override
        public void onAdShow() {
            if (nativeExpressAdListener != null) {
                nativeExpressAdListener.onAdShow();
            }
        }

        @Override
        public void onRenderFail() {
            if (nativeExpressAdListener != null) {
                nativeExpressAdListener.onRenderFail();
            }
        }

        @Override
        public void onRenderSuccess(View view) {
            if (nativeExpressAdListener != null) {
                nativeExpressAdListener.onRenderSuccess(view);
            }
        }

        @Override
        public void onDislikeClick() {
            if (nativeExpressAdListener != null) {
                nativeExpressAdListener.onDislikeClick();
            }
        }
    }

    /**
     * Video callbacks, progress positions included, pass through unchanged.
     */
    public class CustomVideoListener implements VideoListener {

        private CustomVideoListener() {}

        @Override
        public void onClickRetry() {
            if (videoListener != null) {
                videoListener.onClickRetry();
            }
        }

        @Override
        public void onProgressUpdate(long currentPosition, long duration) {
            if (videoListener != null) {
                videoListener.onProgressUpdate(currentPosition, duration);
            }
        }

        @Override
        public void onVideoComplete() {
            if (videoListener != null) {
                videoListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError(int errorCode, String errorMsg) {
            if (videoListener != null) {
                videoListener.onVideoError(errorCode, errorMsg);
            }
        }

        @Override
        public void onVideoLoad() {
            if (videoListener != null) {
                videoListener.onVideoLoad();
            }
        }

        @Override
        public void onVideoPause() {
            if (videoListener != null) {
                videoListener.onVideoPause();
            }
        }

        @Override
        public void onVideoResume() {
            if (videoListener != null) {
                videoListener.onVideoResume();
            }
        }

        @Override
        public void onVideoStartPlay() {
            if (videoListener != null) {
                videoListener.onVideoStartPlay();
            }
        }
    }
}
