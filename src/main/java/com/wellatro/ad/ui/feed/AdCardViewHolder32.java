/*
 * Shows a template ad from the Tencent native express SDK inside a feed card and passes the SDK's
 * ad and video callbacks on to a TencentAdListener. bindExtraContent requests an ad at most once
 * per tencentToken, using the static loadedTokens list that every holder shares. It also
 * reattaches any still-valid view cached in the static adViewsByCardId map. The holder is itself
 * the load listener: onADLoaded checks that the result still belongs to the bound card, then
 * either renders at once or, for video ads, preloads and renders later in onVideoCached, and
 * onRenderSuccess puts the view into adContainer. No-ad and close callbacks take the card out of
 * the feed.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdConfig;
import com.wellatro.ad.ui.feed.AdEventCallback;
import unnamed.DensityUtils;
import unnamed.Logger2;
import unnamed.TencentAdListener;
import unnamed.TencentAdLoader;

public class AdCardViewHolder32 extends AdBaseViewHolder implements NativeExpressAD.NativeExpressADListener {

    /**
     * 对于每一个tencentToken，只加载一次广告
     */
    public static ArrayList<String> loadedTokens = new ArrayList<>();
    /**
     * 缓存已加载的广告View，按卡片id索引
     */
    public static HashMap<String, NativeExpressADView> adViewsByCardId = new HashMap<>();
    public FrameLayout adContainer;
    /**
     * Set by onADLoaded for each loaded ad; onVideoCached renders only while it is true, so a
     * non-video ad, already rendered on load, is not rendered again there.
     */
    public boolean isTencentVideoAd;
    /**
     * Created once per holder and rebound to each new card in onBindViewHolder; onADLoaded also
     * sets it as the download confirm listener of the loaded view.
     */
    public TencentAdListener adEventListener;
    /** The card is in the immersive (full-screen video) list rather than the feed. */
    public boolean isImmersive;
    /** The card whose ad this holder requested last; load results belong to it. */
    private AdvertisementCard requestedCard;

    public AdCardViewHolder32(ViewGroup view) {
        super(view, R.layout.ad_news_list_32);
        adContainer = (FrameLayout) findViewById(R.id.container);
        adEventListener = new TencentAdListener();
    }

    @Override
    public void onBindViewHolder(AdvertisementCard card, AdEventCallback listener) {
        super.onBindViewHolder(card, listener);
        if (adEventListener != null) {
            adEventListener.bindCard(adCard);
        }
    }

    /** The ad's view now sits in the card: the card is laid out again at its new height. */
    public void onAdViewRendered(boolean immersive) {
        itemView.requestLayout();
    }

    /**
     * 在添加之前，移除原来所有的子view
     */
    public final void detachFromParent(View view) {
        // A view with no parent can be added directly.
        if (view.getParent() == null) {
            return;
        }
        // Clears every child of the current parent, not only this view, and each branch ends in
        // the same ViewGroup call; addView would throw if the view still had a parent, since an
        // Android view belongs to one parent at a time.
        if (view.getParent() instanceof FrameLayout) {
            ((FrameLayout) view.getParent()).removeAllViews();
        } else if (view.getParent() instanceof LinearLayout) {
            ((LinearLayout) view.getParent()).removeAllViews();
        } else if (view.getParent() instanceof RelativeLayout) {
            ((RelativeLayout) view.getParent()).removeAllViews();
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeAllViews();
        }
    }

    /**
     * 填充Item
     */
    @Override
    public void bindExtraContent() {
        // Clears what a recycled holder showed for its previous card before anything for this card
        // is added.
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        // 每个tencentToken只请求一次广告
        if (!loadedTokens.contains(adCard.tencentToken)) {
            // The token is recorded before the request, so binding the same card again while it
            // loads sends no second request; only onADLoaded removes it, when the result comes
            // back for a card that is no longer bound, and after onNoAD it stays, so that token is
            // never requested again.
            loadedTokens.add(adCard.tencentToken);
            // Load results are matched against this card, not against whichever card is bound when
            // they arrive.
            requestedCard = adCard;
            // isImmersive must be set before binding, because the code id is read only here, when
            // the request goes out.
            String codeId = isImmersive ? AdConfig.getInstance().getImmersiveCodeId() : AdConfig.getInstance().getFeedCodeId();
            Logger2.d("TencentAdFeed", "loadTencent, isImmersive:" + isImmersive + ",template:" + adCard.getTemplate() + "token:" + adCard.tencentToken);
            TencentAdLoader loader = new TencentAdLoader();
            // The width is the screen width minus the left padding taken twice, for example 1080 -
            // 2 × 36 = 1008 px.
            loader.loadAd(itemView.getContext(), codeId, this, DensityUtils.getScreenWidth() - 2 * DensityUtils.getDimensionPixelSize(R.dimen.ad_news_list_padding_left),
                    0, adCard.tencentToken, true);
        }

        // The cache is keyed by card id while requests are keyed by token; on a first bind this
        // lookup usually finds nothing, and the view arrives later through onRenderSuccess.
        NativeExpressADView adView = adViewsByCardId.get(((Card) adCard).id);
        // An invalid cached view is skipped and, because its token is already recorded, is not
        // requested again.
        if (adView != null && adView.isValid()) {
            // 已有缓存广告View时，先从原父容器移除再添加
            detachFromParent(adView);
            adContainer.addView(adView);
        }
    }

    /***
     *
     *******************视频相关代码
     *
     */
    public NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Logger2.log("TencentAdFeed", "onVideoInit: " + formatPlayerState(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Logger2.log("TencentAdFeed", "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Logger2.log("TencentAdFeed", "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            if (adEventListener != null) {
                adEventListener.onVideoStart(nativeExpressADView);
            }
            Logger2.log("TencentAdFeed", "onVideoStart: " + formatPlayerState(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            if (adEventListener != null) {
                adEventListener.onVideoPause(nativeExpressADView);
            }
            Logger2.log("TencentAdFeed", "onVideoPause: " + formatPlayerState(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            if (adEventListener != null) {
                adEventListener.onVideoComplete(nativeExpressADView);
            }
            Logger2.log("TencentAdFeed", "onVideoComplete: " + formatPlayerState(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            if (adEventListener != null) {
                adEventListener.onVideoError(nativeExpressADView, adError);
            }
            Logger2.log("TencentAdFeed", "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Logger2.log("TencentAdFeed", "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Logger2.log("TencentAdFeed", "onVideoPageClose");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Logger2.log("TencentAdFeed", "onVideoCached");
            // Video ads render only after the video is cached; the view is stored under the card
            // bound at that moment, which may not be the one that was requested.
            if (isTencentVideoAd && nativeExpressADView != null) {
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
                nativeExpressADView.render();
                if (adCard != null) {
                    adViewsByCardId.put(((Card) adCard).id, nativeExpressADView);
                }
            }
        }
    };

    public final String formatPlayerState(AdData.VideoPlayer player) {
        // Returns null when the ad has no video player, so the log lines then show null.
        if (player != null) {
            return "{state:" + player.getVideoState() + ",duration:"
                    + player.getDuration() + ",position:" + player.getCurrentPosition() + "}";
        }
        return null;
    }

    // 广告类型2为视频广告
    public final boolean isVideoPattern(NativeExpressADView ad) {
        return ad != null && ad.getBoundData() != null && ad.getBoundData().getAdPatternType() == 2;
    }

    @Override
    public void onNoAD(AdError adError) {
        Logger2.log("TencentAdFeed", "AdError: code:" + adError.getErrorCode() + ", message:" + adError.getErrorMsg());
        if (adEventListener != null) {
            adEventListener.onNoAd(adError);
        }
        // With no ad available, the requested card is taken out of the feed instead of being left
        // empty, even when the holder now shows another card.
        if (cardCallback != null)
            cardCallback.removeAd(itemView, requestedCard);

    }

    /**
     * Removes the card that is bound now, unlike onNoAD, which removes the requested card.
     */
    public final void removeAdFromFeed() {
        if (cardCallback != null)
            cardCallback.removeAd(itemView, adCard);
    }

    /**
     * Compares by token, so the bound card counts as the requested one whenever both share a
     * tencentToken; false when either card is null.
     */
    private boolean isRequestedCardBound() {
        return adCard != null && requestedCard != null && TextUtils.equals(requestedCard.tencentToken, adCard.tencentToken);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Only the first non-null valid view is used; the method returns after handling it and
        // ignores the rest of the list.
        for (NativeExpressADView nativeExpressADView : list) {
            if (nativeExpressADView != null && nativeExpressADView.isValid()) {
                if (!isRequestedCardBound()) {
                    // The holder now shows another card; the requested card loads again when bound.
                    loadedTokens.remove(requestedCard.tencentToken);
                    return;
                }
                Logger2.log("TencentAdFeed", "onADLoaded: title:" + nativeExpressADView.getBoundData().getTitle() + ", getDesc:" + nativeExpressADView.getBoundData().getDesc() + ", getECPM:" + nativeExpressADView.getBoundData().getECPM() + ", adtype:" + nativeExpressADView.getBoundData().getAdPatternType() + ", extroInfo:" + nativeExpressADView.getBoundData().getExtraInfo());
                // 回调
                nativeExpressADView.setMediaListener(mediaListener);
                nativeExpressADView.setDownloadConfirmListener(adEventListener);

                // Only clears the container here; the new view is added after rendering succeeds.
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
                // 视频广告需要预加载
                if (isVideoPattern(nativeExpressADView)) {
                    // 视频缓存
                    isTencentVideoAd = true;
                    // Rendering waits for onVideoCached, which checks the flag set just above.
                    nativeExpressADView.preloadVideo();
                } else {
                    isTencentVideoAd = false;
                }
                // 非视频广告在onADLoaded的时候直接渲染
                if (!isTencentVideoAd) {
                    nativeExpressADView.render();
                }
                // 缓存广告view
                if (adCard != null) {
                    // Stored under the bound card's id, which isRequestedCardBound has just
                    // matched to the requested token.
                    adViewsByCardId.put(adCard.id, nativeExpressADView);
                }
                return;
            }
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        if (adEventListener != null) {
            adEventListener.onAdRenderFail(nativeExpressADView);
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        // The rendered view may still sit in another holder's container, so it is detached before
        // it is added here.
        detachFromParent(nativeExpressADView);
        adContainer.addView(nativeExpressADView);
        if (adEventListener != null) {
            adEventListener.onAdRenderSuccess(nativeExpressADView);
        }
        onAdViewRendered(isImmersive);
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Logger2.log("TencentAdFeed", "onADExposure: title:" + nativeExpressADView.getBoundData().getTitle() + ", getDesc:" + nativeExpressADView.getBoundData().getDesc() + ", getECPM:" + nativeExpressADView.getBoundData().getECPM() + ", adtype:" + nativeExpressADView.getBoundData().getAdPatternType() + ", extroInfo:" + nativeExpressADView.getBoundData().getExtraInfo());
        if (adEventListener != null) {
            adEventListener.onAdExposure(nativeExpressADView);
        }
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        if (adEventListener != null) {
            adEventListener.onAdClicked(nativeExpressADView);
        }
    }

    @Override
    public void onADClosed(final NativeExpressADView nativeExpressADView) {
        if (adEventListener != null) {
            adEventListener.onAdClosed(nativeExpressADView);
        }
        // A closed ad takes its card out of the feed after the listener has been told.
        removeAdFromFeed();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        if (adEventListener != null) {
            adEventListener.onAdLeftApplication(nativeExpressADView);
        }
    }
}
