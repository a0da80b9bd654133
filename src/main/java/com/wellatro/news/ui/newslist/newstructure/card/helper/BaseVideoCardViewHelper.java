/*
 * Handles taps and scroll-driven plays on video cards in a news list, either playing the video
 * inline through the shared VideoManager singleton or opening a separate video page or detail
 * activity. A manual inline play also builds a FetchVideoAdTask. Its completion callback runs
 * handleFetchVideoAdFinished, which attaches an image ad (AdInfoData) or an inserted video to the
 * player, but only while that player still holds the same card's video. The card's report fields
 * (actionSrc, playMode, playMethod) are set during each play so that later reporting and sharing
 * see them. mPlayData is rebuilt by every _playInFeed call and read by generatePostAdData, so an
 * ad takes its play source from the most recent inline play.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.CardViewReportUtils;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderUtils;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import unnamed.AdDownloadHelper;
import unnamed.AdRequestConfig;
import unnamed.AdRequestConfigManager;
import unnamed.AdvertisementFilter;
import unnamed.AppSettings;
import unnamed.ChannelDataHelper;
import unnamed.ChannelManager;
import unnamed.DefaultInterVideoInfo;
import unnamed.DensityUtils;
import unnamed.DislikeReason;
import unnamed.FetchVideoAdTask;
import unnamed.FragmentVisibilityHelper;
import unnamed.InterVideoInfo;
import unnamed.Logger2;
import unnamed.NetworkUtil;
import unnamed.PageStatManager;
import unnamed.ReportEvent;
import unnamed.ShareManager;
import unnamed.SubscribeCallback;
import unnamed.TaskListener;
import unnamed.TouTiaoFeedAdListener;
import unnamed.AdInfoData;
import unnamed.VideoAdShowRecorder;
import unnamed.VideoDataBuilder;
import unnamed.VideoDataConverter;
import unnamed.VideoDataFactory;
import unnamed.VideoImageAdListener;
import unnamed.VideoPageLauncher;
import unnamed.WeixinListenerHolder;

public class BaseVideoCardViewHelper<GenericCard extends BaseVideoLiveCard> extends BaseCardViewActionHelper<GenericCard>
        implements IDislikeHelper<GenericCard> {
    /**
     * Used as the log tag by _playImmerse and _playNonImmerse.
     */
    public String mViewName = "videolive";
    public PlayNextVideoHelper playNextVideoHelper;
    /**
     * Starts as empty video data so that generatePostAdData can read a play source before any
     * inline play has happened; each _playInFeed call replaces it.
     */
    public IVideoData mPlayData = VideoDataFactory.createEmpty();
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Passed to the detail activity as "pop_write_comment_window_show" and changed only through
     * setPopWindowShow.
     */
    private boolean showPopWindow = false;

    private IVideoSourceHelper videoSourceHelper;
    private SubscribeCallback channelSubscribeImp;

    public BaseVideoCardViewHelper(INewsAdapter adapter, PlayNextVideoHelper playNextVideoHelper, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
        this.playNextVideoHelper = playNextVideoHelper;
    }

    /**
     * This constructor leaves playNextVideoHelper null until updateRelatedData supplies one, and
     * the manual branch of _playInFeed dereferences it.
     */
    public BaseVideoCardViewHelper() {
        showPopWindow = false;
    }

    /**
     * Returns a task that is ready to dispatch, or null when the card is null or an ad for this
     * doc id is already cached; in the cached case the ad is applied at once instead.
     */
    private FetchVideoAdTask generateVideoAdApi(final VideoLiveCard card, int videoWidth, int videoHeight) {
        if (card == null) {
            return null;
        }

        // Ad type 6 is used for the request config, the config manager slot, the task's ad type
        // list and getAdCard, so all four must change together.
        AdRequestConfig req = new AdRequestConfig(6);
        // The player's measured size is converted from pixels to dp before it goes into the
        // request.
        req.width = DensityUtils.px2dp(videoWidth);
        req.height = DensityUtils.px2dp(videoHeight);

        // The request config is registered under the same slot before the task is created.
        AdRequestConfigManager.get(6).setConfig(req);

        FetchVideoAdTask task = new FetchVideoAdTask(new TaskListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onAllFinish(BaseTask task) {
                // The instanceof check guards the cast, and the card comes from the enclosing
                // call, so each task reports back for the card it was built for.
                if (task instanceof FetchVideoAdTask) {
                    handleFetchVideoAdFinished(card, (FetchVideoAdTask) task);
                }
            }
        });
        task.setDocId(card.id);

        // 已有缓存广告时直接使用，不再发起请求
        if (FetchVideoAdTask.hasCachedAd(card.id)) {
            // The task has not been dispatched at this point, so handleFetchVideoAdFinished passes
            // its success check through hasCachedAd rather than through the task result.
            handleFetchVideoAdFinished(card, task);
            return null;
        }

        // The source channel and ad type list are set only on the path that actually sends a
        // request.
        task.setSourceChannel(card.source_channel);

        ArrayList<Integer> localAdIds = new ArrayList<>(1);
        localAdIds.add(6);
        task.setAdTypes(localAdIds);

        return task;
    }

    /**
     * Returns null unless the card carries TouTiao data of the feed type. The listener is attached
     * before the view is taken, so events from that view reach a TouTiaoFeedAdListener for this
     * card.
     */
    private View getTouTiaoAdView(AdvertisementCard adCard) {
        View toutiaoAdView = null;
        if (adCard != null && adCard.getTouTiaoAdData() != null) {
            if (adCard.getTouTiaoAdData() instanceof TouTiaoFeedAdData) {
                TouTiaoFeedAdData adData = (TouTiaoFeedAdData) adCard.getTouTiaoAdData();
                adData.setOnTTNativeFeedAdListener(new TouTiaoFeedAdListener(adCard));
                toutiaoAdView = adData.getADView();
            }
        }

        return toutiaoAdView;
    }

    private void handleFetchVideoAdFinished(com.wellatro.news.data.card.Card card, FetchVideoAdTask task) {
        // The ad is used when the task finished with both its result and its API result
        // successful, or when a cached ad exists for the card. A null task, or any other outcome,
        // goes to the failure branch.
        if (task != null && ((task.getResult() != null && task.getResult().isSuccess() && task.getAPIResult().isSuccessful())
                || FetchVideoAdTask.hasCachedAd(card.id))) {
            // An ad already shown for this doc id is not shown again, and this early return does
            // not count as a fetch failure.
            if (VideoAdShowRecorder.getInstance().hasShown(card.id)) {
                return;
            }
            AdvertisementCard adCard = task.getAdCard(6);
            if (adCard == null) {
                return;
            }
            // The filter may reject the ad and return null, which ends the method silently.
            adCard = AdvertisementFilter.filter(null, adCard, 6);
            if (adCard == null) {
                return;
            }

            VideoManager videoManager = VideoManager.getInstance();
            // The ad is attached only while the player is still active and still holds this card's
            // video. Otherwise the result is dropped without reporting a failure.
            if (videoManager.isActiveState() && card instanceof VideoLiveCard
                    && videoManager.isSameVideo(((VideoLiveCard) card).videoUrl, true)) {
                // 贴片广告：图片广告或视频广告
                Object obj = generatePostAdData(adCard);
                // Image-ad branch: the info is handed to the manager and then given show type 3.
                if (obj instanceof AdInfoData) {
                    AdInfoData adInfo = (AdInfoData) obj;
                    videoManager.setAdInfoData(adInfo);
                    adInfo.setShowType(3);
                    // For SDK type 1 the ad needs a third-party view. Without one, the image ad is
                    // switched off and the method returns before any image-ad listener is set.
                    if (adCard.getSdkType() == 1) {
                        View toutiaoAdView = getTouTiaoAdView(adCard);
                        if (toutiaoAdView == null) {
                            videoManager.setShowImageAd(false);
                            return;
                        }
                        adInfo.setAdView(toutiaoAdView);
                    }
                    videoManager.setShowImageAd(true);
                } else if (obj instanceof IVideoData) {
                    // Video-ad branch: the ad is inserted into playback as an inter video with
                    // insert type -2, and the image ad is switched off.
                    InterVideoInfo interVideoInfo = new DefaultInterVideoInfo();
                    interVideoInfo.setInsertType(-2);
                    videoManager.setInterVideo((IVideoData) obj, interVideoInfo);
                    videoManager.setShowImageAd(false);
                }
                // Both branches install the ad listener and clear the next-video helper, undoing
                // any helper that _playInFeed set for continuous play on Wi-Fi.
                videoManager.setImageAdListener(new VideoImageAdListener(adCard));
                FragmentVisibilityHelper.setPlayNextVideoHelper(null);
            }
        } else {
            AdDownloadHelper.onVideoAdFetchFailed();
        }
    }

    /**
     * A search keyword takes precedence over the channel. When there is no keyword and no channel,
     * onlineReportData.actionSrc is left unchanged; a channel whose fromId is "-999" is reported
     * as topNewsListView.
     */
    private void setOnlineReportActionSrc(VideoLiveCard card) {
        if (!TextUtils.isEmpty(refreshData.keyword)) {
            card.onlineReportData.actionSrc = "search_page";
        } else {
            Channel channel = refreshData.channel;
            if (channel != null) {
                if ("-999".equals(channel.fromId)) {
                    card.onlineReportData.actionSrc = "topNewsListView";
                } else {
                    card.onlineReportData.actionSrc = "newsListView";
                }
            }
        }
    }

    public boolean _isFromHot() {
        return refreshData.isFromHot;
    }

    /**
     * Reports the click and then opens the immersive video page with a one-card list used as both
     * the card list and the play list.
     */
    public void _playImmerse(com.wellatro.news.data.card.Card card, ImageView imageCtrl) {
        if (card == null)
            return;
        CardViewReportUtils.reportClick(context, card, adapter, refreshData.sourceType, refreshData.keyword);

        Logger2.d(mViewName, "_playImmerse refreshData.sourceType = " + refreshData.sourceType);
        ArrayList<com.wellatro.news.data.card.Card> cards = new ArrayList<>();
        cards.add(card);
        String from = "other";
        // A sourceType of 2 maps to "home_page", 1 maps to "channel", and any other value maps to
        // "other".
        int sourceType = refreshData.sourceType;
        if (sourceType == 2) {
            from = "home_page";
        } else if (sourceType == 1) {
            from = "channel";
        } else {
            from = "other";
        }
        VideoPageLauncher instance = new VideoPageLauncher(context, 1);
        instance.docId(card.id)
                .impId(card.impId)
                .channelFromId(card.cardChannelFromId)
                .cardList(cards)
                .playList(cards)
                .launchFrom(4)
                .immersive()
                .pageFrom(from)
                .launch(context);
    }

    /**
     * Does not start playback itself: it sets the report source, marks a video switch as begun and
     * records the card's URL as pending. Cards that are not VideoLiveCard are ignored.
     */
    public void _playInContent(com.wellatro.news.data.card.Card card) {
        if (card instanceof VideoLiveCard) {
            VideoLiveCard videoCard = (VideoLiveCard) card;
            setOnlineReportActionSrc(videoCard);

            VideoManager.getInstance().beginSwitchVideo();
            VideoManager.getInstance().setPendingId(videoCard.videoUrl);
        }
    }

    public void _playInFeed(com.wellatro.news.data.card.Card card, IVideoCardView visibilityItem, View video, View imgCover,
                            int position, boolean isAutoSwitch, boolean isAutoSwitchUp) {
        if (!(card instanceof VideoLiveCard)) {
            return;
        }

        // The red-envelope manager is paused exactly when this play comes from an upward auto
        // switch, and resumed otherwise.
        RedEnvelopeManager.Companion.getInstance().setPaused(isAutoSwitchUp);

        VideoLiveCard videoCard = (VideoLiveCard) card;

        VideoManager manager = VideoManager.getInstance();
        // Clears ad state left by the previous card so that an old ad cannot attach to the new
        // playback.
        manager.setAdInfoData(null);
        manager.setShowImageAd(false);
        manager.setImageAdListener(null);

        HipuDBUtil.addHistoryCard(videoCard);

        // Play data is rebuilt for every play. It is playable only when finishMode is 1, and both
        // muted and complete follow isAutoSwitch.
        mPlayData = VideoDataConverter.convert(videoCard, isAutoSwitch);
        mPlayData.setPlayable(videoCard.finishMode == 1);
        mPlayData.setMuted(isAutoSwitch);
        mPlayData.setComplete(isAutoSwitch);
        FragmentVisibilityHelper.setVisibilityItem(null);
        FragmentVisibilityHelper.setPlayNextVideoHelper(null);

        videoCard.playType = "inline";
        // videoCard.actionSrc is overwritten only when it is empty or still "videoPlayer", so any
        // more specific source set earlier is kept.
        boolean updateActionSrc = "videoPlayer".equals(videoCard.actionSrc)
                || TextUtils.isEmpty(videoCard.actionSrc);

        // For example, an auto-switched recommended card gets actionSrc "relatedVideoInsert" and
        // playMode "default", while a non-recommended card gets "silentVideo" and "silent"; both
        // get playMethod "auto_switch".
        if (isAutoSwitch) {
            if (updateActionSrc) {
                videoCard.actionSrc = videoCard.isRecommended ?
                        "relatedVideoInsert" : "silentVideo";
            }
            videoCard.onlineReportData.playMode = videoCard.isRecommended ?
                    "default" : "silent";
            videoCard.onlineReportData.playMethod = "auto_switch";

            // Both branches cast context to Activity, so this helper needs an Activity context.
            // The auto path prepares the video, registers the visibility item and then asks the
            // manager to auto-play.
            manager.prepareVideo(((Activity) context), video, imgCover,
                    video.getMeasuredWidth(), video.getMeasuredHeight(), mPlayData);
            FragmentVisibilityHelper.setVisibilityItem(visibilityItem);
            manager.tryAutoPlay(((Activity) context));
        } else {
            if (updateActionSrc) {
                videoCard.actionSrc = videoCard.isRecommended ?
                        "relatedVideoInsert" : "videoPlayer";
            }
            videoCard.onlineReportData.playMode = "default";
            videoCard.onlineReportData.playMethod = "manual_switch";

            manager.playVideo(((Activity) context), video, imgCover, video.getMeasuredWidth(),
                    video.getMeasuredHeight(), mPlayData);
            // The position is recorded so that the next-video helper knows which item is playing.
            playNextVideoHelper.setCurrentPlayPosition(position);

            // wifi 下开启连播时自动播放下一个
            if ("wifi".equalsIgnoreCase(NetworkUtil.getNetworkType())
                    && VideoManager.getInstance().isContinuous() && !(card instanceof QuickNewsCard)) {
                FragmentVisibilityHelper.setPlayNextVideoHelper(playNextVideoHelper);
            }

            // Only manual plays fetch an ad. The task is dispatched only when the context is a
            // HipuBaseAppCompatActivity, after it has been added to that activity's task list.
            FetchVideoAdTask task = generateVideoAdApi(videoCard, video.getMeasuredWidth(), video.getMeasuredHeight());

            if (task != null && context instanceof HipuBaseAppCompatActivity) {
                HipuBaseAppCompatActivity appCompatActivity = (HipuBaseAppCompatActivity) context;
                appCompatActivity.addTaskToList(task);
                task.dispatch();
            }
        }

        // An upward auto switch reports playMethod "auto_switch" even when the manual branch ran.
        if (isAutoSwitchUp) {
            videoCard.onlineReportData.playMethod = "auto_switch";
        }
        // Runs after the branch, so the keyword- or channel-based source is set on
        // onlineReportData whichever branch ran.
        setOnlineReportActionSrc(videoCard);

        // The share listener is replaced on every play. It reports event 3246 and shares the card,
        // with its channel looked up by fromId when refreshData has a channel and null otherwise.
        manager.setOnVideoShareItemClickListener((item, data) -> {
            new ReportEvent.Builder(3246)
                    .actionMethod(17)
                    .docId(data.getDocId())
                    .submit();
            final BaseCardShareDataAdapter adapter = BaseCardShareDataAdapter.create(videoCard,
                    refreshData.channel == null ? null
                            : ChannelManager.getInstance().getChannelByFromId(refreshData.channel.fromId));
            ShareManager.getInstance()
                    .share(((Activity) context), adapter, item.convert2YdSocialMedia(),
                            new WeixinListenerHolder(context, adapter, item.convert2YdSocialMedia(), false));
        });

        // The page play statistic is recorded only for manual plays.
        if (!isAutoSwitch) {
            PageStatManager.getInstance().reportPlay(refreshData.uniqueId, card, 0);
        }
    }


    public void _playNonImmerse(final com.wellatro.news.data.card.Card card, final ImageView imageCtrl, boolean isOpenComment){
        // Passes isDivViewPager as false, so the click is reported.
        _playNonImmerse( card, imageCtrl,  isOpenComment,false);
    }

    public void _playNonImmerse(final com.wellatro.news.data.card.Card card, final ImageView imageCtrl, boolean isOpenComment, boolean isDivViewPager) {
        if (!(card instanceof VideoLiveCard)) {
            return;
        }
        // The current actionSrc is forwarded only when the player already holds this card's video;
        // otherwise the detail page receives null.
        String actionSrc = null;
        VideoManager videoManager = VideoManager.getInstance();
        BaseVideoLiveCard videoLiveCard = (VideoLiveCard) card;
        if (videoManager.isSameVideo(videoLiveCard.videoUrl, true)) {
            actionSrc = videoLiveCard.actionSrc;
        }
        videoLiveCard.onlineReportData.playMethod = "manual_switch";
        // Click reporting is skipped when the call comes from the ViewPager path.
        if(!isDivViewPager) {
            CardViewReportUtils.reportClick(context, card, adapter, refreshData.sourceType, refreshData.keyword);
        }
        // The clicked document is saved before any launch, including the early return for cards
        // handled by launchDaoliuLocalApp.
        AppSettings.getInstance().saveClickedDoc(card.cType, card.id);

        // 对于导流的文章，直接进行导流
        if (ViewHolderUtils.launchDaoliuLocalApp(card)) {
            return;
        }


        // Cards from channel "u13746" open NewsActivity for a result with request code 100; all
        // other cards go to the immersive video page.
        if ("u13746".equals(card.channelFromId)) {
            Intent intent;
            intent = new Intent(context, NewsActivity.class);
            intent.putExtra("newsData", card);
            intent.putExtra("pageType", com.wellatro.news.data.card.Card.PageType.Video);
            intent.putExtra("fromhot", _isFromHot());

            intent.putExtra("source_type", refreshData.sourceType);
            // This branch dereferences refreshData.channel, so it requires a channel to be set.
            intent.putExtra("channelid", refreshData.channel.id);
            intent.putExtra("keywords", refreshData.keyword);
            intent.putExtra("wordId", refreshData.keywordId);

            intent.putExtra("video_live", true);
            intent.putExtra("scroll_to_comment", isOpenComment);
            intent.putExtra("actionSrc", actionSrc);
            intent.putExtra("pop_write_comment_window_show", showPopWindow);

            final PushMeta pushMeta = refreshData.pushMeta;
            // Push metadata is forwarded only when it is a theme push.
            if (pushMeta != null && YdPushUtil.isThemePush(pushMeta)) {
                intent.putExtra("push_meta", pushMeta);
            }

            ((Activity)context).startActivityForResult(intent, 100);
            // 进入与退出的转场动画资源
            ((Activity)context).overridePendingTransition(2130772038, 2130772050);
        } else {
            ArrayList<com.wellatro.news.data.card.Card> cards = new ArrayList<>();
            cards.add(card);
            String from = "channel";
            int sourceType = refreshData.sourceType;
            // A sourceType of 36 opens the page as "search"; every other value opens it as
            // "channel".
            if (sourceType == 36) {
                from = "search";
            } else {
                from = "channel";
            }
            Logger2.d(mViewName, "_playNonImmerse refreshData.sourceType = " + refreshData.sourceType);
            VideoPageLauncher instance = new VideoPageLauncher(context, 1);
            instance.docId(card.id)
                    .impId(card.impId)
                    .channelFromId(card.cardChannelFromId)
                    .cardList(cards)
                    .playList(cards)
                    .launchFrom(4)
                    .immersive()
                    .pageFrom(from)
                    .launch(context);
        }
    }

    /**
     * The adapter's presenter chooses how the page opens. KuaiShouChannelPresenter gets launcher
     * type 0 with the refresh data, SearchChannelPresenter gets launchFrom 8, and
     * TalkFeedPresenter passes the card. A null adapter or any other presenter falls through to
     * the plain targetCard launch.
     */
    public void _playVineChannel(com.wellatro.news.data.card.Card card, ImageView imageCtrl) {
        CardViewReportUtils.reportClick(context, card, adapter, refreshData.sourceType, refreshData.keyword);

        if (ViewHolderUtils.launchDaoliuLocalApp(card)) {
            return;
        }

        if (adapter != null && adapter.getPresenter() instanceof KuaiShouChannelPresenter) {
            VideoPageLauncher instance = new VideoPageLauncher(context, 0);
            instance.docId(card.id)
                    .impId(card.impId)
                    .refreshData(refreshData)
                    .channelFromId(card.channelFromId)
                    .card(card)
                    .launchFrom(4)
                    .launch(context);
        } else if (adapter != null && adapter.getPresenter() instanceof SearchChannelPresenter) {
            VideoPageLauncher instance = new VideoPageLauncher(context, 1);
            instance.targetCard(card).card(card).launchFrom(8).launch(context);
        } else if(adapter != null && adapter.getPresenter() instanceof TalkFeedPresenter){
            VideoPageLauncher instance = new VideoPageLauncher(context, 1);
            instance.targetCard(card).card(card).launch(context);
        } else {
            VideoPageLauncher instance = new VideoPageLauncher(context, 1);
            instance.targetCard(card).launch(context);
        }
    }

    /*
     * 广告有视频地址时生成贴片视频数据，否则生成广告信息数据
     */
    public Object generatePostAdData(AdvertisementCard adCard) {
        // Callers tell the two results apart with instanceof.
        Object obj = null;

        // An ad with a video URL becomes IVideoData that is marked downloaded, carries ad info
        // with show type 1 and uses the current mPlayData's play source. Any other ad becomes
        // plain AdInfoData.
        if (!TextUtils.isEmpty(adCard.videoUrl)) {
            IVideoData data = VideoDataBuilder.buildVideoData(adCard, mPlayData.getPlaySource(), true, true, false);
            data.setDownloaded(true);
            data.setAdInfoData(VideoDataBuilder.buildAdInfo(adCard, context));
            data.getAdInfoData().setShowType(1);
            obj = data;
        } else {
            obj = VideoDataBuilder.buildAdInfo(adCard, context);
        }

        return obj;
    }

    public boolean getShowPopWindow() {
        return showPopWindow;
    }

    public void setPopWindowShow(boolean popWindowShow) {
        showPopWindow = popWindowShow;
    }

    @Override
    public void updateRelatedData(ActionHelperRelatedData relatedData) {
        super.updateRelatedData(relatedData);

        // Each rebind replaces the next-video helper and creates a new source helper and subscribe
        // callback.
        this.playNextVideoHelper = relatedData.playNextVideoHelper;
        this.videoSourceHelper = new VideoSourceActionHelper(context);
        channelSubscribeImp = new ChannelDataHelper();
    }

    @Override
    public void dislikeDoc(GenericCard card, DislikeReason dislikeReason) {
        // Delegates to dislikeItem in the base helper.
        dislikeItem(card, dislikeReason);
    }

    @Override
    public void reportDislikeDoc(GenericCard card) {
    }

    @Override
    public int getReportPage() {
        // Fixed report page code that this helper returns for every card.
        return 129;
    }

    @Override
    public int getReportCardType(BaseVideoLiveCard card) {
        // Returns the same card type code whatever card is passed.
        return 1033;
    }

}
