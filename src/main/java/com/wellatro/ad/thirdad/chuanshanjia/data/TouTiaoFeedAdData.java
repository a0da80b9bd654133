/*
 * Wraps one TTNativeExpressAd and implements the SDK's express-ad interaction and app-download
 * listener interfaces, forwarding each event to a single FeedAdListener set through
 * setOnTTNativeFeedAdListener. Instances come from Builder or fromTTFeedAd, which only stores the
 * ad reference. The render callbacks store or clear the rendered view that getADView returns, so
 * getADView is null until onRenderSuccess runs and again after a render failure. The object
 * registers itself as the ad's download listener only when the ad is shown and its interaction
 * type is 4. Events that arrive while no listener is set are only logged, apart from the view and
 * flag updates.
 */
package com.wellatro.ad.thirdad.chuanshanjia.data;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.Serializable;

import unnamed.Logger2;
import unnamed.AdReportUtils;
import unnamed.ThirdPartyAdData;

/**
 * 封装穿山甲返回的信息流广告数据对象
 */
public class TouTiaoFeedAdData extends ThirdPartyAdData
        implements TTNativeExpressAd.ExpressAdInteractionListener, TTAppDownloadListener, Serializable, unnamed.TouTiaoAdData {
    private static final long serialVersionUID = 8005545500712696736L;

    private static final String TAG = TouTiaoFeedAdData.class.getSimpleName();

    private TTNativeExpressAd feedAd;
    private View view;
    /**
     * Makes onDownloadFinished reach the listener once per download; onDownloadActive clears it so
     * the next download can report again.
     */
    private boolean hasReportDownloadSuccess;
    private FeedAdListener feedAdListener;

    public static String lastClickId;

    public static class Builder {

        public TTNativeExpressAd ad;

        public TouTiaoFeedAdData build() {
            return new TouTiaoFeedAdData(this);
        }

        public Builder setAd(TTNativeExpressAd ad) {
            this.ad = ad;
            return this;
        }

    }

    private TouTiaoFeedAdData(Builder builder) {
        this.feedAd = builder.ad;
    }

    public TTNativeExpressAd getFeedAd() {
        return feedAd;
    }

    public View getADView() {
        return view;
    }

    /**
     * Same as new Builder().setAd(feedAd).build(); a null ad is accepted, after which getFeedAd
     * returns null and onAdShow skips the download-listener setup.
     */
    public static TouTiaoFeedAdData fromTTFeedAd(TTNativeExpressAd feedAd) {
        return new Builder().setAd(feedAd).build();
    }

    /**
     * 广告点击回调
     */
    @Override
    public void onAdClicked(View view, int type) {
        // The SDK's int type argument is not passed on; the listener only receives the clicked
        // view.
        if (feedAdListener != null) {
            feedAdListener.onAdClicked2(view);
        }
    }

    /**
     * 广告曝光回调
     */
    @Override
    public void onAdShow(View view, int type) {
        // 4: 下载类广告
        if (feedAd != null && feedAd.getInteractionType() == 4) {
            // Registration happens here rather than at construction, so download events only
            // arrive after the ad has been shown; each show registers this same object again.
            Logger2.d(TAG, "setDownloadListener");
            feedAd.setDownloadListener(this);
        }
        if (feedAdListener != null) {
            feedAdListener.onAdShow();
        }
    }

    /**
     * 广告渲染失败回调
     */
    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Clearing the field stops getADView from returning a view kept from an earlier successful
        // render; msg and code go nowhere, and the report carries only a fixed message.
        this.view = null;
        AdReportUtils.report(null, "chuanshanjia render failed");
        if (feedAdListener != null) {
            feedAdListener.onRenderFail2(view);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // This view is what getADView returns from now on.
        this.view = view;
        if (feedAdListener != null) {
            feedAdListener.onRenderSuccess2(view);
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        Logger2.d(TAG, "onDownloadActive");
        // A new active phase re-arms the finish report, so a download that restarts can be
        // reported as finished again.
        hasReportDownloadSuccess = false;
        if (feedAdListener != null) {
            feedAdListener.onDownloadActive(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Logger2.d(TAG, "onDownloadFailed");
        if (feedAdListener != null) {
            feedAdListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Logger2.d(TAG, "onDownloadFinished");
        // The flag is set only when a listener is present: finished, finished reports once;
        // finished, active, finished reports twice; a finish with no listener sets nothing, so a
        // later finish with a listener is still reported.
        if (feedAdListener != null && !hasReportDownloadSuccess) {
            hasReportDownloadSuccess = true;
            feedAdListener.onDownloadFinished(totalBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Logger2.d(TAG, "onDownloadPaused");
        if (feedAdListener != null) {
            feedAdListener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onIdle() {
        Logger2.d(TAG, "onIdle");
        if (feedAdListener != null) {
            feedAdListener.onIdle();
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Logger2.d(TAG, "onInstalled");
        if (feedAdListener != null) {
            feedAdListener.onInstalled(fileName, appName);
        }
    }


    /**
     * Only one listener is kept; a new call replaces the old one, and null stops all forwarding.
     */
    public void setOnTTNativeFeedAdListener(FeedAdListener listener) {
        this.feedAdListener = listener;
    }

    /**
     * 广告交互回调接口
     */
    public interface FeedAdListener extends TTAppDownloadListener {
        /**
         * 广告点击回调
         */
        void onAdClicked2(View view);

        /**
         * 广告曝光回调
         */
        void onAdShow();

        /**
         * 广告渲染失败回调
         */
        void onRenderFail2(View view);

        /**
         * 广告渲染成功回调
         */
        void onRenderSuccess2(View view);

    }


}
