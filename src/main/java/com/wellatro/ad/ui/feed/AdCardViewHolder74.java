/*
 * Hosts a third-party native feed ad, held in a TouTiaoFeedAdData, inside a FrameLayout of the
 * card. Binding moves the ad's own view into the container, installs a dislike dialog that removes
 * the card, and registers this holder for the ad's render, show, click and download callbacks.
 * Render output replaces the container's content, and a failed render removes the card. Download
 * start and pause are reported only for the ad last clicked, tracked in a static id shared by
 * every holder, while finish and install are reported for any bound card.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;
import com.wellatro.ad.thirdad.chuanshanjia.widget.TTDislikeDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ListAdEvent;
import unnamed.AdDownloadHelper;
import com.wellatro.ad.ui.feed.AdEventCallback;
import unnamed.Logger2;
import unnamed.TimeUtil2;

@SuppressWarnings("deprecation")
public class AdCardViewHolder74 extends AdBaseViewHolder implements TouTiaoFeedAdData.FeedAdListener {
    public static final String TAG = AdCardViewHolder74.class.getSimpleName();
    public FrameLayout adContainer;

    public boolean downloadStarted;

    public AdCardViewHolder74(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_74);
        adContainer = (FrameLayout) findViewById(R.id.ttNativeConatiner);
    }

    @Override
    public void onBindViewHolder(AdvertisementCard ad, AdEventCallback callback) {
        super.onBindViewHolder(ad, callback);
        // Reset on each bind so a recycled holder can report a download start again for the new
        // card.
        downloadStarted = false;
        if (ad.getTouTiaoAdData() != null && ad.getTouTiaoAdData() instanceof TouTiaoFeedAdData) {
            TouTiaoFeedAdData touTiaoAdData = (TouTiaoFeedAdData) ad.getTouTiaoAdData();
            showDislikeDialog(touTiaoAdData);
            touTiaoAdData.setOnTTNativeFeedAdListener(this);
            if (touTiaoAdData.getFeedAd() != null && touTiaoAdData.getADView() != null) {
                // The ad view may still sit in another container, so its old parent is cleared
                // before it is added here.
                removeFromParent(touTiaoAdData.getADView());
                adContainer.removeAllViews();
                adContainer.addView(touTiaoAdData.getADView());
            }
        }
    }

    public final void showDislikeDialog(TouTiaoFeedAdData touTiaoAdData) {
        // The dialog needs an Activity context and a feed ad; with neither filter words nor either
        // of these, no dialog is set.
        if (!(getContext() instanceof Activity) || touTiaoAdData.getFeedAd() == null) {
            return;
        }
        List<FilterWord> words = touTiaoAdData.getFeedAd().getDislikeInfo().getFilterWords();
        if (words == null || words.isEmpty()) {
            return;
        }
        TTDislikeDialog dislikeDialog = new TTDislikeDialog(getContext(), words);
        dislikeDialog.setListener(new TTDislikeDialog.DislikeListener() {
            @Override
            public void onFilterWordSelected(FilterWord filterWord) {
                // Choosing any filter word removes the card from the list and posts a ListAdEvent
                // for it.
                cardCallback.removeAd(itemView, adCard);
                EventBus.getDefault().post(new ListAdEvent(adCard));
            }
        });
        touTiaoAdData.getFeedAd().setDislikeDialog(dislikeDialog);
    }

    public final void removeFromParent(View adView) {
        // Clears every child of the old parent, not only adView; parents other than FrameLayout,
        // LinearLayout or RelativeLayout are left untouched.
        if (adView.getParent() == null) return;
        if (adView.getParent() instanceof FrameLayout) {
            ((FrameLayout) adView.getParent()).removeAllViews();
        } else if (adView.getParent() instanceof LinearLayout) {
            ((LinearLayout) adView.getParent()).removeAllViews();
        } else if (adView.getParent() instanceof RelativeLayout) {
            ((RelativeLayout) adView.getParent()).removeAllViews();
        }
    }

    public final void removeAdView() {
        if (cardCallback != null) {
            cardCallback.removeAd(itemView, adCard);
        }
    }

    @Override
    public void onAdClicked2(View view) {
        if (adCard != null) {
            // Stores the clicked ad's id in the shared static field, so download callbacks can
            // tell whether they belong to this click.
            TouTiaoFeedAdData.lastClickId = adCard.getTouTiaoId();
            AdDownloadHelper.reportClick(adCard, true, TimeUtil2.now(), true, null, buildClickParam());
        }
    }

    @Override
    public void onRenderSuccess2(View view) {
        removeFromParent(view);
        adContainer.removeAllViews();
        adContainer.addView(view);
    }

    @Override
    public void onRenderFail2(View view) {
        // A failed render removes the card through the callback, if one is set.
        removeAdView();
    }

    @Override
    public void onAdShow() {
        // Each show resets the flag, so the next zero-byte progress reports a new start.
        downloadStarted = false;
        AdDownloadHelper.reportShow(adCard);
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String s, String s1) {
        if (adCard != null && TextUtils.equals(adCard.getTouTiaoId(), TouTiaoFeedAdData.lastClickId)) {
            // A start is reported once per run: only at 0 bytes and only while the flag is unset.
            if (currBytes == 0 && !downloadStarted) {
                downloadStarted = true;
                AdDownloadHelper.reportDownloadStart(adCard, 1);
            }
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String s, String s1) {
        Logger2.debug(TAG, "onDownloadFailed");
        // A failed download clears the flag, so a retry that begins at 0 bytes is reported again.
        downloadStarted = false;
    }

    @Override
    public void onDownloadFinished(long totalBytes, String s, String s1) {
        Logger2.debug(TAG, "onDownloadFinished");
        if (adCard != null) {
            AdDownloadHelper.reportDownloadFinish(adCard);
        }
        downloadStarted = false;
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String s, String s1) {
        Logger2.debug(TAG, "onDownloadPaused");
        // Pauses count only for the last clicked ad, the same test as for a start.
        if (adCard != null && TextUtils.equals(adCard.getTouTiaoId(), TouTiaoFeedAdData.lastClickId)) {
            AdDownloadHelper.reportDownloadPause(adCard, 1);
        }
    }

    @Override
    public void onIdle() {
        Logger2.debug(TAG, "onIdle");
    }

    @Override
    public void onInstalled(String s, String s1) {
        Logger2.debug(TAG, "onInstalled");
        if (adCard != null) {
            AdDownloadHelper.reportInstalled(adCard);
        }
    }

    @Override
    public void bindExtraContent() {
        // nothing
    }
}
