/*
 * Wraps a loaded SDK reward video ad in the app's reward video type and turns SDK callbacks into
 * calls on the app's listeners. The constructor attaches two forwarding listeners to the SDK ad.
 * Each callback forwards only when the matching listener held by the base class is set; otherwise
 * the event is dropped. A cached flag, set by the loader, lets a listener attached after caching
 * still receive the cached event.
 */
package com.wellatro.ads.csj.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.wellatro.ads.Errors;
import com.wellatro.ads.YDRewardVideoAd;
import com.wellatro.ads.YDRewardVideoAdImpl;
import com.wellatro.ads.helper.LogUtils;

import java.util.Locale;

public class CsjRewardVideoAdImpl extends YDRewardVideoAdImpl {
    /**
     * SDK ad this wrapper drives. The constructor dereferences it at once, so it must be non-null
     * when passed in.
     */
    public TTRewardVideoAd ttRewardVideoAd;
    /**
     * Stays false until the loader reports caching. It is read when a listener is attached, to
     * replay the cached event.
     */
    public boolean videoCached = false;

    /**
     * Both listener fields are initialised before this body runs, so the listeners registered here
     * are already built.
     */
    public CsjRewardVideoAdImpl(Context context, TTRewardVideoAd ttRewardVideoAd) {
        this.ttRewardVideoAd = ttRewardVideoAd;
        this.ttRewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);
        this.ttRewardVideoAd.setDownloadListener(ttAppDownloadListener);
    }

    /**
     * Passes SDK download events to the app's download listener. File and app names are dropped,
     * except in the failure log.
     */
    public TTAppDownloadListener ttAppDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // Progress is a whole percentage computed in long arithmetic before the cast. For
            // example, 512 of 2048 bytes gives 51200 / 2048 = 25. The positive-total check skips
            // the update instead of dividing by zero.
            if (downloadListener != null && totalBytes > 0) {
                downloadListener.onProgressUpdate((int) (currBytes * 100 / totalBytes));
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (downloadListener != null) {
                downloadListener.onDownloadPaused();
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            String message = String.format(Locale.CHINA, "%s %s %s", "1", fileName, appName);
            LogUtils.e(message);
            if (downloadListener != null) {
                downloadListener.onDownloadFailed();
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (downloadListener != null) {
                downloadListener.onDownloadFinished();
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (downloadListener != null) {
                downloadListener.onInstalled();
            }
        }

        @Override
        public void onIdle() {
            if (downloadListener != null) {
                downloadListener.onIdle();
            }
        }
    };

    /**
     * Passes playback events to the reward video listener held by the base class.
     */
    public TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            // The same formatted text goes to the log and to the listener, together with the video
            // error code.
            String message = String.format(Locale.CHINA, "%s %s", "1", Errors.ERR_VIDEO_ERROR.getMessage());
            LogUtils.e(message);
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onAdError(Errors.ERR_VIDEO_ERROR.getError(), message);
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            // The SDK's error code and message are not passed on; the listener gets only the
            // verify result, amount and name.
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
            }
        }

        // A skip reaches the app through the same close callback as a normal close.
        @Override
        public void onSkippedVideo() {
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onAdClose();
            }
        }
    };

    private boolean isVideoCached() {
        return videoCached;
    }

    @Override
    public void setRewardVideoAdListener(YDRewardVideoAd.RewardVideoAdListener rewardVideoAdListener) {
        super.setRewardVideoAdListener(rewardVideoAdListener);
        // Replays the cached event for a listener attached after caching finished. A listener
        // attached before that is notified by the loader instead, so either way it gets the event.
        if (isVideoCached() && rewardVideoAdListener != null) {
            rewardVideoAdListener.onRewardVideoCached();
        }
    }

    public void setVideoCached(boolean b) {
        this.videoCached = b;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        // A null SDK ad or a null activity makes this a silent no-op.
        if (this.ttRewardVideoAd != null && activity != null) {
            this.ttRewardVideoAd.showRewardVideoAd(activity);
        }
    }
}
