package com.wellatro.news.ui.newsmain;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qihoo360.replugin.RePlugin;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.domain.card.UpdateCardContentUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.news.widget.YdNewsEmptyBackground;
import com.wellatro.nightmode.widget.YdTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.ActionLogger;
import unnamed.AdDownloadHelper;
import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.AppStatusManager;
import unnamed.ChannelInfoData;
import unnamed.ChannelListObserver;
import unnamed.ChannelListTask;
import unnamed.ChannelManager;
import unnamed.ChannelSettings;
import unnamed.ChannelStayElementBuilder;
import unnamed.ClickUtil2;
import unnamed.CommentManager;
import unnamed.DispatchTask;
import unnamed.DocFetchTask;
import unnamed.DocPrefetchEvent;
import unnamed.EventTracker;
import unnamed.FontSizeManager;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.PageListener;
import unnamed.PaidAudioApi;
import unnamed.PrefsUtil;
import unnamed.PushListener;
import unnamed.PushMoreInfo;
import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ScrollListener;
import unnamed.ShareListener;
import unnamed.ToastUtil;
import unnamed.ToolBarPresenter;
import unnamed.TvLivePluginInfo;
import unnamed.WebPageProfiler;
import unnamed.ZhiboListener;
import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@Route(path = "/m/article")
public class NewsActivity extends HipuBasedCommentActivity
        implements SwipableViewSwitcher.SwitchListener, ShareListener, CommentManager.CommentListener, PageListener, FontSizeManager.FontSizeListener,
        PushListener, ScrollListener, IXmPlayerStatusListener, ZhiboListener {
    private final UpdateCardContentUseCase mUpdateCardContentUseCase = new UpdateCardContentUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public ContentContainer mContentView;
    public String mChannelId;
    public ToolBarPresenter mToolBarPresenter;
    public Map<String, String> buckets;

    private boolean mbScrollToComment;
    private boolean mIsCardMetaFromListView;
    private String mTransInfo;
    private boolean mbUseInternalTestServer;
    private boolean mIsFromHot;
    private ImageView mZeroCommentTip;
    private YdTextView mtxtComments;
    private YdTextView mEnhanceTxtComments;
    private String mPushTitle;
    private YdNewsEmptyBackground mEmptyBg;
    private ActivityHandler jiliHandler;
    private ChannelStayElementBuilder commentStayElement;
    private PushMoreInfo pushMoreInfoBean;

    // Night Mode
    private boolean mNeedUsingNightMode;
    private Resources.Theme mTheme;

    // Push
    private PushMeta mPushMeta;
    private String mPushFromId;
    private String pushId;
    private int pushCommentCount;
    private boolean pushCommentFetchFinish;

    public MediaReportElement mediaReportElement;
    private String mBackActionSrc = "contentView";
    private String mApp_status = "";

    private WebPageProfiler mWebPageProfiler;

    private View buttonForwardContainer;

    private NewsDetailChannelInfoView channelInfoView;

    /**
     * Applies a document fetch result to this page. Success with a card list binds the matching
     * card and returns early; otherwise the error code is refined, reported, and mapped to a
     * toast, an error view or the empty background.
     */
    private void handleFetchContentResult(final DocFetchTask result) {
        // ab-testing 实验
        if (isInsightExperiment()) {
            ReportManager.getInstance().report("g181", "e2959951");
        }

        if (mbUseInternalTestServer) {
            result.useInternalTestServer();
        }
        // Parse the fetch result
        int errorCode = result.getResult().getCode();
        // Code 0 only means the task itself finished; the API-level result is checked further down
        // when no card list came back.
        if (errorCode == 0) {
            clearPrefetchItems(result.getDocIds());  // remove from prefetch list

            // Cards whose id differs from mCard are not shown here; they are passed to
            // mUpdateCardContentUseCase so their stored content is refreshed.
            List<Card> other = result.getCards();

            buckets = result.getBuckets();

            String ab_bucket_return = result.getBucketReturn();

            if (!TextUtils.isEmpty(ab_bucket_return)) {
                OnlineUserActionReport onlineUserActionReport = new OnlineUserActionReport();
                onlineUserActionReport.bucketReturn = ab_bucket_return;
                onlineUserActionReport.action = 43;
                ActionLogger.create(17).withReport(onlineUserActionReport).send();
            }

            boolean hasCardList = false;
            if (other != null) {
                for (int i = 0; i < other.size(); i++) {
                    Card card = other.get(i);
                    if (card.id.equals(mCard.id)) {
                        if (card instanceof AudioCard) {
                            String audioId = ChannelSettings.getAudioAdDocId();
                            AudioCard.AdInfo audioAdInfo = ChannelSettings.getAudioAdInfo();
                            // The audio ad applies only when both settings are present, the ad is
                            // inside its time window, and the ids match ignoring case.
                            if (audioId != null && audioAdInfo != null && !audioAdInfo.timeInvalid(ClickUtil2.formatTime(System.currentTimeMillis()))) {
                                if (card.id.equalsIgnoreCase(audioId)) {
                                    ((AudioCard) card).mAdInfo = audioAdInfo;
                                    // Setting this flag makes the news and comments containers use
                                    // the ad theme once the card is bound below.
                                    mNeedUsingNightMode = true;
                                    mTheme = getThemeForAudioCardAdInfo(this, audioAdInfo);
                                }
                            }
                        }
                        checkIfZhihu(card);
                        // When the card came from the list view, the list's metadata and up count
                        // are merged into the fetched card instead of the fetched card replacing
                        // it outright.
                        if (mIsCardMetaFromListView) {
                            updateUpCount(card, mCard);
                            setCard(updateCardMetadata(card, mCard, mSourceType));
                        } else {
                            setCard(card);
                        }
                        mCard.setFetched(true);

                        // transInfo is reapplied because setCard may have swapped mCard for a new
                        // instance.
                        mCard.transInfo = mTransInfo;
                        if (mCard instanceof BaseVideoLiveCard) {
                            ((BaseVideoLiveCard) mCard).onlineReportData.actionSrc = mBackActionSrc;
                            ((BaseVideoLiveCard) mCard).onlineReportData.playMode = "default";
                        }

                        // pushCommentCount is taken from the fetched card, not from mCard, so it
                        // is the server's count even after a metadata merge.
                        pushCommentFetchFinish = true;
                        pushCommentCount = card.commentCount;
                        showGoBottomTip();
                        showLeftSlideTip();
                        showLoveRewardDialog();
                        // Returning here skips binding, history saving and the night-mode theme;
                        // hasCardList stays false and AdDownloadHelper is not called.
                        if (shouldOpenExternalWebView(mCard)) {
                            return;
                        }
                        // An AudioCard reaching this point closes the page with a toast; the audio
                        // ad handling above only runs for this case, before finish.
                        if (mCard instanceof AudioCard) {
                            ToastUtil.show("音频已经下线", false);
                            finish();
                            return;
                        }
                        if (mCard != null && mCard.insightThemeBean != null) {
                            fetchDocInsightSubscribe();
                        }
                        mContentView.setNewsData(mCard, mChannelId, this, mSourceType, pushId, mIsFromHot, presetId, mPushMeta, pushMoreInfoBean, mediaReportElement);
                        updatePushCloseExperimentUI();
                        mContentView.bindCard(mCard);
                        channelInfoView.updateCard(mCard);
                        loadVideoIfNecessary();
                        updateLayoutForGallery();
                        updateIcons();
                        if (mNeedUsingNightMode) {
                            forceUsingNightMode(R.id.news_container, mTheme);
                            forceUsingNightMode(R.id.comments_container, mTheme);
                        }
                        // Source type 15 is left out of history and of the saved document content.
                        if (mCard != null && mSourceType != 15) {
                            HipuDBUtil.addHistoryCard(mCard);
                            if (mCard instanceof News) {
                                News n = (News) mCard;
                                HipuDBUtil.saveDocContent(n.id, n.fullJsonContent);
                            }
                        }
                        updateAudioPlayButtonVisibility();
                        // 页面rendering出来，需要调用该方法
                        mWebPageProfiler.onPageRendered();
                    } else {
                        mUpdateCardContentUseCase.execute(
                                CardRequest.create(card, mSourceType, mChannelId),
                                new ChannelListObserver<CardResponse>() {
                                });
                    }
                }
                // Runs whenever a card list is present, even if no card in it matched mCard.
                AdDownloadHelper.onCardFetched(this, mCard);
                hasCardList = true;
            }

            if (isSilentExperimentClosePage()) {
                processEpidemicInfo();
            }
            // A non-null card list counts as success even if it is empty, so the error handling
            // below is skipped in that case too.
            if (hasCardList) {
                if (TextUtils.equals("video_live", mCard.cType)) {
                    showVideoRedEnvelope(mCard);
                } else {
                    showNewsRedEnvelope(mCard);
                }
                // A zero delay queues message 3 right away, but only after the stored overdue time
                // has passed.
                if (isFromPush() && canCheckSilent()) {
                    long overdueTime = PrefsUtil.getLong("overdue_time");
                    if (overdueTime < System.currentTimeMillis()) {
                        jiliHandler.sendEmptyMessageDelayed(3, 0);
                    }
                }
                return;
            }
        }

        String[] docIDs;
        // A successful fetch with no card list falls through here; a failed API result then
        // replaces the zero code, so it gets reported and classified below.
        if (errorCode == 0 && result.getAPIResult() != null) {
            if (!result.getAPIResult().isSuccessful()) {
                errorCode = result.getAPIResult().getCode();
            }
        }
        if (errorCode != 0) {
            // Load time is measured from pageStartTime to the moment the error is reported.
            ReportEvent.Builder builder = new ReportEvent.Builder(3724).setPage(34)
                    .setDocId(getDocId())
                    .setMediaType(String.valueOf(mCard.mediaType))
                    .addString("is_push",
                            String.valueOf(mPushMeta != null))
                    .addInt("error_code", errorCode)
                    .addInt("mtype", mCard.mediaType)
                    .addString("open_by",
                            getIntent().getSerializableExtra(
                                    "newsData") == null ? "doc_id" : "news")
                    .addLong("load_times",
                            System.currentTimeMillis() - pageStartTime);
            if (mPushMeta != null) {
                builder.addString("push_id",
                        mPushMeta.pid);
                builder.addString("push_type",
                        mPushMeta.PT);
            }
            builder.send();
        }

        docIDs = result.getDocIds();
        // Codes 4, 3 and 7, or no doc ids, are treated as fatal: a load-error toast, a tracking
        // event and the empty background.
        if (docIDs == null || errorCode == 4
                || errorCode == 3 || errorCode == 7) {
            // Error: Fatal, could not fetch or parse
            ToastUtil.showLoadError();

            HashMap<String, String> params = new HashMap<>();
            if (mPushMeta != null) {
                params.put("isPushNews", "errorCode:" + errorCode);
            } else {
                params.put("isNormalNews", "errorCode:" + errorCode);
            }

            EventTracker.trackEvent(AppContext.get(), "NewsApiReturnError", params);
            if (mEmptyBg != null)
                mEmptyBg.setVisibility(View.VISIBLE);
        } else if (result.getAPIResult().getCode() == DocFetchTask.ERROR_DOC_UNAVAILABLE && docIDs.length > 0) {
            DocPrefetchEvent resultEvent = new DocPrefetchEvent(docIDs[0]);
            EventBus.getDefault().post(resultEvent);

            // A bare News holding only the id lets the content view show the unavailable error
            // without stale card data.
            Card card = new News();
            card.id = mCard.id;
            mContentView.setNewsData(card, mChannelId, this, mSourceType, pushId, mIsFromHot, presetId, mPushMeta, pushMoreInfoBean, mediaReportElement);
            mContentView.showError(result.getAPIResult().getCode());
            channelInfoView.updateCard(mCard);
            mCard.setFetched(true);
        } else {
            // Other errors show the empty background only when mCard's id is among the requested
            // doc ids; otherwise nothing is shown.
            for (String docId : docIDs) {
                if (docId != null && docId.equals(mCard.id)) {
                    // doc id not fetched then display error view
                    if (mContentView != null) {
                        HashMap<String, String> params = new HashMap<>();
                        if (mPushMeta != null) {
                            params.put("isPushNews", "errorCode:" + errorCode);
                        } else {
                            params.put("isNormalNews", "errorCode:" + errorCode);
                        }

                        EventTracker.trackEvent(AppContext.get(), "NewsApiReturnError", params);
                        if (mEmptyBg != null)
                            mEmptyBg.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
        }
    }

    private void handlePushNews() {
        Logger.debug(TAG, "handlePushNews");
        // Status 1 is stored as "1"; any other status is stored as "2".
        if (AppStatusManager.getInstance().getStatus() == 1) {
            mApp_status = "1";
        } else {
            mApp_status = "2";
        }
        fetchPushMoreInfo();
        new DispatchTask(null).dispatch();

        if (mPushMeta != null) {
            if ("topic".equals(mPushMeta.rstype) || "hot_topic".equals(mPushMeta.rstype)) {
                // Topic pushes opened with source type 30 are not reported as clicks.
                if (mSourceType != 30) {
                    AnalyticsReporter.reportPushClick(getPageEnumId(), mCard.id, "clickPushTopicDoc", mPushMeta, null, null, ClickUtil2.getTimeTag());
                }
            } else if ("normal".equals(mPushMeta.rstype)) {
                AnalyticsReporter.reportPushClick(getPageEnumId(), mCard.id, "clickPushNormalDoc", mPushMeta, mPushFromId, null, ClickUtil2.getTimeTag());
            }
            EventTracker.track(AppContext.get(), "clickPushDoc");
        }

        // Cards meant for an external web view are not bound or fetched in place.
        if (!shouldOpenExternalWebView(mCard)) {
            if (mbScrollToComment) {
                mContentView.setShouldScrollToComment(true);
                // The scroll request is used once and then cleared, so later rebinds do not scroll
                // to comments again.
                mbScrollToComment = false;
            }

            mContentView.bindCard(mCard);
            //埋点
            mWebPageProfiler.onLoadStart();
            fetchDocContent();
        }
    }

    private void handlePushOriginalLink() {
        Logger.debug(TAG, "handlePushNews");
        new DispatchTask(null).dispatch();

        if (mPushMeta != null) {
            if ("h5".equals(mPushMeta.rstype)) {
                AnalyticsReporter.reportPushClick(getPageEnumId(), mCard.id, "clickPushNormalDoc", mPushMeta, mPushFromId, null, ClickUtil2.getTimeTag());
            } else {
                // A "url" push opens the card id as a web page and closes this activity; the click
                // event is not tracked for it.
                if ("url".equals(mPushMeta.rstype)) {
                    HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(this)
                            .url(mCard.id)
                            .toolbarType("top")
                            .title(mPushTitle)
                            .impId(mCard.impId)
                            .logMeta(mCard.log_meta)
                            .allowShare(false)
                            .sourceType(mSourceType));
                    finish();
                    return;
                }
            }
            EventTracker.track(AppContext.get(), "clickPushDoc");
        }

        // Other pushes are shown as a web-type card (media type 2) built from the push title and
        // an article URL made from the card id.
        mCard.title = mPushTitle;
        mCard.mediaType = 2;
        mCard.url = "http://news.example/n/" + mCard.id + "/?=android";

        Logger.debug(TAG, "push news not prefetched");
        mContentView.bindCard(mCard);
        mContentView.setNewsData(mCard, mChannelId, this, mSourceType, pushId, mIsFromHot, presetId, mPushMeta, pushMoreInfoBean, mediaReportElement);
        channelInfoView.updateCard(mCard);
        Logger.debug(TAG, "going to prefetch push news");
    }

    private void handlePushTopic() {
        if (mPushMeta != null) {
            // Source type 26 reports with the current page id; every other source type reports
            // with page 5 and the push's rid.
            String event = mSourceType == 26 ? "clickPushChannelSubDoc" : "clickPushListSubDoc";
            if (mSourceType == 26) {
                AnalyticsReporter.reportPushSubDocClick(getPageEnumId(), mCard.id, event, mPushMeta, null, null, ClickUtil2.getTimeTag());
            } else {
                AnalyticsReporter.reportPushSubDocClick(5, mCard.id, event, mPushMeta,
                        null, mPushMeta.rid, ClickUtil2.getTimeTag());
            }
            EventTracker.track(AppContext.get(), "clickPushDoc");
        }
    }

    /**
     * Shows the channel entry for the card's source_channel if the channel list holds a matching
     * channel. Self-media and theme sub-channels are skipped, and at most one match is used.
     */
    private void handleSearchChannelForKeywordForTopChannel(BaseTask task) {
        ChannelListTask ct = (ChannelListTask) task;
        String sourceChannel = null;
        // A null mCard makes the field read throw a NullPointerException, which is caught here;
        // sourceChannel then stays null and the method returns. A card that is not a ContentCard
        // throws ClassCastException, which is not caught.
        try {
            sourceChannel = ((ContentCard) mCard).source_channel;
        } catch (NullPointerException e) {

        }
        if (TextUtils.isEmpty(sourceChannel)) {
            return;
        }
        if (!ct.getResult().isSucceeded()) return;
        if (!ct.getAPIResult().isSuccessful()) {
            return;
        }
        List<Channel> list = ct.getChannels();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (Channel c : list) {
            if (Channel.isWeMediaChannel(c) || Channel.isThemeSubChannel(c)) {
                continue;
            }
            if (TextUtils.equals(c.name, sourceChannel)) {
                ChannelInfoData data = new ChannelInfoData();
                data.bookedInfo = c.bookedInfo;
                data.channelName = sourceChannel;
                data.image = c.image;
                // The subscribed state and ids come from the user's own channel list when it has
                // the channel; otherwise the listed channel's fromId is used.
                Channel cl = ChannelManager.getInstance().getChannelByName(sourceChannel);
                if (cl == null) {
                    data.subscribed = false;
                    data.fromId = c.fromId;
                } else {
                    data.subscribed = true;
                    data.channelId = cl.id;
                    data.fromId = cl.fromId;
                }
                // The cast runs whenever isEmbed is true, so an embed card that is not a
                // VideoLiveCard throws ClassCastException.
                if ((mCard instanceof VideoLiveCard || isEmbed(mCard)) && !TextUtils.isEmpty(((VideoLiveCard) mCard).videoUrl)) {
                    mToolBarPresenter.setToolBarType(4);
                } else {
                    mToolBarPresenter.setToolBarType(5);
                }
                mToolBarPresenter.bindChannelInfo(data, mCard);
                break;
            }
        }
    }

    // True when a live card cannot be opened until its plugin is installed or upgraded
    private boolean handleZhiboPlugin(Card card) {
        if (card == null) return false;
        boolean handled = false;
        // All three live types require media type 4. Video only checks that the plugin is
        // installed. Sports and image-text check for an upgrade against 177.
        if (TextUtils.equals(card.cType, "zhibo_video") && card.mediaType == 4) {
            handled = !RePlugin.isPluginInstalled("zhiboplug");
        } else if (TextUtils.equals(card.cType, "zhibo_sports") && card.mediaType == 4) {
            handled = TvLivePluginInfo.needsUpgrade("zhiboplug", 177);
        } else if (TextUtils.equals(card.cType, "zhibo_imagetext") && card.mediaType == 4) {
            handled = TvLivePluginInfo.needsUpgrade("zhiboplug", 177);
        }
        return handled;
    }

    private void hidCommentRedCommentCountTip() {
        mtxtComments.setVisibility(View.GONE);
        mEnhanceTxtComments.setVisibility(View.GONE);
        mZeroCommentTip.setVisibility(View.GONE);
    }

    private void hookForPaidFM(String albumId, int orderNum) {
        PaidAudioApi.fetchPaidItems(albumId, new PaidAudioApi.Callback() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                // Only code 0 with a body counts as success; every other outcome shows the same
                // failure toast.
                if (code == 0 && object != null) {
                    NewsActivity.this.afterGetPaidFMItemsSuccess(object, orderNum);
                } else {
                    ToastUtil.show("获取内容失败", false);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show("获取内容失败", false);
            }
        });
    }

    private void hookForXima(long albumId, boolean playImmediately, long trackId, int orderNum, String source, String docId, MediaReportElement element) {
        // When the network is down but mEmptyBg is null, the method does not return here and goes
        // on to register and start playback anyway.
        if (!NetworkUtil.isNetworkAvailable()) {
            if (mEmptyBg != null) {
                mEmptyBg.setVisibility(View.VISIBLE);
                return;
            }
        }
        XimaPlayerHelper.getInstance().addPlayerStatusListener(this);
        XimaPlayerHelper.getInstance()
                .playListWithCallback(source, docId, String.valueOf(albumId), playImmediately, trackId, orderNum, element,
                        new XimaPlayerHelper.FetchTrackListCallback() {
                    @Override
                    public void onResult(int code, String message, AlbumBean bean) {
                        if (code == 0) {
                            if (bean != null) {
                                NewsActivity.this.updateAlbumBean(bean);
                                String trackDocId = null;
                                // For this audio source the track whose order number matches
                                // supplies the doc id; if none matches, the album doc id is used.
                                if ("wellatro-inc_fm".equalsIgnoreCase(bean.getAudio_src())) {
                                    for (AlbumBean.Tracks tracks : bean.getTracks()) {
                                        if (tracks.getOrder_num() == orderNum) {
                                            trackDocId = tracks.getDocid();
                                            break;
                                        }
                                    }
                                    if (TextUtils.isEmpty(trackDocId)) {
                                        trackDocId = bean.getDocid();
                                    }
                                } else {
                                    trackDocId = bean.getDocid();
                                }
                                XimaAudioCard card = new XimaAudioCard(albumId, trackId, playImmediately, trackDocId, bean.isIs_like(), bean.getSource(),
                                        bean.getAudio_src());
                                NewsActivity.this.afterGetXimalayaTrackList(card);
                                // Forwarding is shown only for albums that are neither paid nor
                                // removed.
                                if (!bean.isIs_paid() && !bean.isRemoved()) {
                                    NewsActivity.this.buttonForwardContainer.setVisibility(View.VISIBLE);
                                } else {
                                    NewsActivity.this.buttonForwardContainer.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ToastUtil.show(message, false);
                        }
                    }
                });
    }

    private void initCommentStayElement() {
        commentStayElement = initStayElementWithPage(commentStayElement, 44);
    }

    private void initCommonStayElement() {
        boolean isGallery = mCard instanceof PictureGalleryCard;
        // Topic News cards use stay page 22; every other card uses page 8.
        int page = mCard instanceof News && ((News) mCard).isTopic() ? 22 : 8;
        stayElement = initStayElementWithPage(stayElement, page);
    }
}
