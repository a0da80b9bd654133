/*
 * Handles actions on video cards in news lists: opening a video from its title, playing it in the
 * feed, commenting, opening its source channel, and favoriting or unfavoriting it. clickTitle
 * picks a player from playPosition: 2 opens the immersive player unless the context is the
 * favorites or history list, 3 opens the vine channel, and anything else opens the content page.
 * Each of these paths updates PageStatManager under refreshData's uniqueId. The favorite methods
 * run use cases on the io scheduler with main-thread delivery and pass the outcome to a
 * FavoriteActionCallback.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.widget.ImageView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.domain.card.FavoriteDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.UnFavoriteDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.CommonErrorException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;
import com.wellatro.news.ui.settings.history.HistoryActivity;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AccountManager2;
import unnamed.ApiErrorToast;
import unnamed.ChannelListObserver;
import unnamed.ChannelState;
import unnamed.ClickUtil2;
import unnamed.DislikeReason;
import unnamed.EventTracker;
import unnamed.AnalyticsReporter;
import unnamed.NetworkUtil;
import unnamed.PageEnumProvider;
import unnamed.PageStatManager;
import unnamed.RefreshFlagManager;
import unnamed.ResourceUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UseCase;

public class VideoLiveCardViewActionHelper<GenericCard extends BaseVideoLiveCard> extends BaseVideoCardViewHelper<GenericCard>
        implements IFavoriteHelper<GenericCard> {

    /**
     * Interval handed to ClickUtil2.isFastClick by every clickTitle overload; a click the utility
     * judges too fast is dropped.
     */
    public static final int FAST_CLICK = 500;

    public VideoLiveCardViewActionHelper(INewsAdapter adapter, PlayNextVideoHelper helper, Context context,
                                         RefreshData data) {
        super(adapter, helper, context, data);
    }

    public VideoLiveCardViewActionHelper() {
    }

    public static VideoLiveCardViewActionHelper createFrom() {
        return new VideoLiveCardViewActionHelper();
    }

    /**
     * Adds a fixed label before the title only for a VideoLiveCard at play position 3 whose
     * displayType is 22, 23 or 28. For example, displayType 23 at position 3 gets the label, but
     * at position 0 it does not. Other cards return card.title unchanged. The card must be
     * non-null.
     */
    public static String handleVineTitle(Card card) {
        if (!(card instanceof VideoLiveCard)) {
            return card.title;
        }
        VideoLiveCard videoCard = (VideoLiveCard) card;
        boolean isVine = card.displayType == 22 ||
                card.displayType == 23 ||
                card.displayType == 28;
        String title = card.title;
        if (videoCard.getPlayPosition() == 3 && isVine) {
            title = "小视频|" + card.title;
        }
        return title;
    }

    public void clickTitle(BaseVideoLiveCard videoLiveCard, IVideoCardView cardView, int playPosition,
                           boolean needKeepImage, boolean needAutoScroll) {
        if (ClickUtil2.isFastClick(FAST_CLICK)) {
            return;
        }

        ImageView sharedImageView = cardView.getVideoImageView();
        // The shared image for the transition is dropped for special-size cards unless
        // needKeepImage is set.
        if (!needKeepImage && videoLiveCard.isSpecialSize()) {
            sharedImageView = null;
        }
        if (playPosition == 2 && needImmerse()) {
            PageStatManager.getInstance().update(refreshData.uniqueId, videoLiveCard);
            _playImmerse(videoLiveCard, sharedImageView);
        } else if (playPosition == 3) {
            PageStatManager.getInstance().update(refreshData.uniqueId, videoLiveCard);
            _playVineChannel(videoLiveCard, sharedImageView);
        } else {
            // In this overload _playNonImmerse always gets false as its third argument; the
            // six-argument clickTitle passes forceAutoScroll there instead.
            _playInContent(videoLiveCard);
            PageStatManager.getInstance().update(refreshData.uniqueId, videoLiveCard);
            _playNonImmerse(videoLiveCard, sharedImageView, false, needAutoScroll);
        }
    }

    /**
     * Starts the video switch and records the video URL as pending before opening the content page
     * with true as the third argument. The action is reported only when the context is a
     * non-finishing Activity that also implements PageEnumProvider.
     */
    public void commentVideo(BaseVideoLiveCard card, IVideoCardView cardView) {
        if (card == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        if (!StringUtil.isEmpty(card.impId)) {
            cv.put("impid", card.impId);
        }
        cv.put("itemid", card.id);

        if (card.log_meta != null) {
            cv.put("logmeta", card.log_meta);
        }
        EventTracker.track(context, mViewName + "Comment");

        ImageView sharedImageView = card.isSpecialSize() ? null : cardView.getVideoImageView();
        VideoManager.getInstance().beginSwitchVideo();
        VideoManager.getInstance().setPendingId(card.videoUrl);
        _playNonImmerse(card, sharedImageView, true);
        if (context instanceof Activity && !((Activity) context).isFinishing()
                && context instanceof PageEnumProvider) {
            AnalyticsReporter.reportCardAction(904,((PageEnumProvider)context).getPageEnumId(),
                    card, null, null, 0, null, 0, ChannelState.getInstance().scaleTypes, ChannelState.getInstance().presenter);
        }
    }

    /**
     * Off Wi-Fi, only a toast is shown and nothing plays. A null card does nothing. A card flagged
     * to play in content goes to clickTitle; otherwise needPlayInline chooses between inline play
     * and clickTitle. joySatte fills the same _playInFeed slot that playVideo fills with
     * playPosition.
     */
    public void doClick(VideoLiveCard card, IVideoCardView cardView, int joySatte, boolean mNeedKeepImage) {
        if (!NetworkUtil.isWifi()) {
            ToastUtil.show(ResourceUtils.getString(2131821528), false);
        } else {
            // Cards marked to play in content go straight to the content page.
            if (card != null && card.mPlayInContent) {
                clickTitle(card, cardView, card.getPlayPosition(), mNeedKeepImage);
                return;
            }
            if (card != null) {
                if (needPlayInline(card)) {
                    _playInFeed(card, cardView, cardView.getVideoImageView(), cardView.getPlayButton(), joySatte, false, false);
                } else {
                    clickTitle(card, cardView, card.getPlayPosition(), mNeedKeepImage);
                }
            }
        }
    }

    public RefreshData getRefreshData() {
        return refreshData;
    }

    /**
     * Returns false inside the favorites or history list, so play position 2 there falls through
     * to the content page.
     */
    public boolean needImmerse() {
        return !(context instanceof FavoritesListActivity) && !(context instanceof HistoryActivity);
    }

    /**
     * Plays inline at play position 0, or for displayType 26 at any position.
     */
    public boolean needPlayInline(VideoLiveCard card) {
        return card.getPlayPosition() == 0 || card.displayType == 26;
    }

    public void openSource(VideoLiveCard card) {
        if (card == null) {
            return;
        }
        // The name prefers sourceName, then source, and otherwise stays the empty string.
        String name = "";
        if (!StringUtil.isEmpty(card.sourceName)) {
            name = card.sourceName;
        } else if (!StringUtil.isEmpty(card.source)) {
            name = card.source;
        }

        Channel channel = new Channel();
        channel.name = name;
        channel.image = card.sourcePic;
        channel.id = card.sourceId;
        channel.fromId = card.sourceFromId;
        channel.type = card.sourceType;
        channel.summary = card.sourceSummary;
        // Refresh flags are reset and then marked before routing. The context must be an Activity
        // for the cast below.
        RefreshFlagManager.getInstance().reset();
        RefreshFlagManager.getInstance().markRefresh("search_video_media");

        ChannelRouter.searchChannel((Activity) context, channel);
    }

    /**
     * A null cardView passes null for both the image view and the play button.
     */
    public void playVideo(BaseVideoLiveCard card, IVideoCardView cardView, int playPosition,
                          boolean forceAutoPlay, boolean needAutoScroll) {
        _playInFeed(card, cardView, cardView == null? null : cardView.getVideoImageView(),
                cardView == null? null : cardView.getPlayButton(), playPosition, forceAutoPlay, needAutoScroll);
    }

    @Override
    public void dislikeItem(GenericCard card, DislikeReason dislikeReason) {
        super.dislikeItem(card, dislikeReason);
    }

    /**
     * Errors are mapped as follows. FavoriteException passes its own code to the callback and
     * shows a toast. CommonErrorException passes -1 and shows a toast. With a null callback,
     * errors reach only the base observer.
     */
    @Override
    public void favoriteDoc(BaseVideoLiveCard videoLiveCard, FavoriteActionCallback favoriteActionCallback) {
        UseCase<CardRequest, FavoriteDocUseCase.Response> useCase = new FavoriteDocUseCase(adapter.getPresenter().getLifecycleOwner(),
                Schedulers.io(), AndroidSchedulers.mainThread());

        useCase.execute(CardRequest.create(videoLiveCard, refreshData.sourceType, refreshData.channel.id),
                new ChannelListObserver<FavoriteDocUseCase.Response>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (favoriteActionCallback == null) {
                            return;
                        }
                        if (e instanceof FavoriteException) {
                            int errorCode = ((FavoriteException) e).getErrorCode();
                            favoriteActionCallback.onError(errorCode);
                            ApiErrorToast.show(context, errorCode);
                        } else if (e instanceof CommonErrorException) {
                            favoriteActionCallback.onError(-1);
                            ApiErrorToast.show(context, -1);
                        } else {
                            // Any other error gives the callback onError(-2).
                            favoriteActionCallback.onError(-2);
                        }
                    }

                    @Override
                    public void onNext(FavoriteDocUseCase.Response response) {
                        super.onNext(response);
                        if (favoriteActionCallback != null) {
                            favoriteActionCallback.onSuccess();
                        }
                    }
                });
    }

    /**
     * Login is checked before the report, which carries the channel id and the view name as
     * extras.
     */
    @Override
    public void reportFavoriteDoc(BaseVideoLiveCard videoLiveCard) {
        AccountManager2.getInstance().getLoginHelper().checkLogin();
        ContentValues cv = new ContentValues();
        cv.put("channelid", refreshData.channel.id);
        cv.put("actionSrc", mViewName);
        AnalyticsReporter.reportFavorite(getReportPage(), videoLiveCard, cv, getReportCardType(videoLiveCard));
    }

    /**
     * Unlike reportFavoriteDoc, this also tracks an action event under the view name.
     */
    @Override
    public void reportUnFavoriteDoc(BaseVideoLiveCard videoLiveCard) {
        ContentValues cv = new ContentValues();
        cv.put("channelid", refreshData.channel.id);
        cv.put("actionSrc", mViewName);
        AnalyticsReporter.reportUnFavorite(getReportPage(), videoLiveCard, cv, getReportCardType(videoLiveCard));
        EventTracker.trackAction(context, mViewName);
    }

    /**
     * The callback hears only about success; errors go to the base observer and never reach
     * favoriteActionCallback.
     */
    @Override
    public void unFavoriteDoc(BaseVideoLiveCard videoLiveCard, FavoriteActionCallback favoriteActionCallback) {
        UseCase<CardRequest, CardResponse> useCase = new UnFavoriteDocUseCase(adapter.getPresenter().getLifecycleOwner(),
                Schedulers.io(), AndroidSchedulers.mainThread());

        useCase.execute(CardRequest.create(videoLiveCard, refreshData.sourceType, refreshData.channel.id),
                new ChannelListObserver<CardResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(CardResponse response) {
                        super.onNext(response);
                        if (favoriteActionCallback != null) {
                            favoriteActionCallback.onSuccess();
                        }
                    }
                });
    }

    public void clickTitle(BaseVideoLiveCard videoLiveCard, IVideoCardView cardView, int playPosition, boolean needKeepImage, boolean needAutoScroll, boolean forceAutoScroll) {
        if (ClickUtil2.isFastClick(FAST_CLICK)) {
            return;
        }

        ImageView sharedImageView = cardView.getVideoImageView();
        if (!needKeepImage && videoLiveCard.isSpecialSize()) {
            sharedImageView = null;
        }
        if (playPosition == 2 && needImmerse()) {
            PageStatManager.getInstance().update(refreshData.uniqueId, videoLiveCard);
            _playImmerse(videoLiveCard, sharedImageView);
        } else if (playPosition == 3) {
            PageStatManager.getInstance().update(refreshData.uniqueId, videoLiveCard);
            _playVineChannel(videoLiveCard, sharedImageView);
        } else {
            _playInContent(videoLiveCard);
            PageStatManager.getInstance().update(refreshData.uniqueId, videoLiveCard);
            _playNonImmerse(videoLiveCard, sharedImageView, forceAutoScroll, needAutoScroll);
        }
    }

    /**
     * Passes false for needAutoScroll, which also means false as the third argument of
     * _playNonImmerse.
     */
    public void clickTitle(BaseVideoLiveCard videoLiveCard, IVideoCardView cardView, int playPosition, boolean needKeepImage) {
        clickTitle(videoLiveCard, cardView, playPosition, needKeepImage, false);
    }
}
