package com.wellatro.news.ui.newsmain;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.IUgcInfo;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.UGCActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.WeMediaActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateProcessor;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.video.VideoManager;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import unnamed.EventTracker;
import unnamed.Logger;
import unnamed.HotWordReporter;
import unnamed.Logger2;
import unnamed.ReadTracker;
import unnamed.DeepLinkParser;
import unnamed.AnalyticsReporter;
import unnamed.ChannelState;
import unnamed.FontSizeManager;
import unnamed.ChannelSettings;
import unnamed.AccountManager2;
import unnamed.NotificationRecommender;
import unnamed.ContentCallback;
import unnamed.DeepMessageHandler;
import unnamed.BackEvent;
import unnamed.ShareCallback;
import unnamed.ActivityCallback;
import unnamed.PlayerCallback;
import unnamed.ScrollCallback;
import unnamed.ThumbUpEvent;
import unnamed.AppContext;
import unnamed.ReportEvent;
import unnamed.SuperLikeHelper;
import unnamed.LikeCallback;
import unnamed.WebPageProfiler;
import unnamed.PlayerSettings;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@Route(path = "/m/article")
public class NewsActivity extends HipuBasedCommentActivity implements SwipableViewSwitcher.SwipeListener,
        ContentCallback, LikeCallback.Listener, ShareCallback, FontSizeManager.FontSizeListener,
        ActivityCallback, PlayerCallback, IXmPlayerStatusListener, ScrollCallback {

    public ContentContainer mContentView;
    public MediaReportElement mediaReportElement;
    private volatile boolean mShowCommentPopWindow = false;
    private boolean mbIsCardFromDataSource;
    private boolean mbUseTestData;
    private boolean mbUseInternalTestServer;
    private JSONObject deepMessage;
    private WebPageProfiler mWebPageProfiler;
    private boolean isFromPushNews;
    private PushMeta mPushMeta;
    private String pushId;
    private String mPushFromId;
    private long mAlbumId;
    private boolean mAlbumIsPaid;
    private long mLocalXiMaFMSubscribeCount;
    private int mPaidFMColumnPos;
    private String mPaidFMColumnID;
    private int mIndex;
    private boolean mIsFromHot;
    private boolean mIsCardMetaFromListView;
    public String mChannelId;
    public String mKeyword;
    private String mContextMenuFavoritePosStr;
    private String mTransInfo;
    private String mBackSrcDocId;
    public Card.PageType mPageType = Card.PageType.News;
    private int mCommentCountForTopic = -1;
    private long mTrackId;
    private int mTrackOrder;
    private int titleSn;
    private SuperLikeHelper superLikeHelper;
    private boolean isGeneralAction = false;
    private boolean mbScrollToComment;
    private String mBackActionSrc = "contentView";
    private String mVideoActionSrc = "videoPlayer";
    private String mPushTitle;
    private TemplateProcessor mPushBackTemplateProcessor;
    private boolean mPushBackExpDone;

    //comment popup window exposure
    private boolean isFirstCommentExpose;
    private long commentExposeStartTime;
    private long commentStayStartTime;
    private long commentExposeTime;
    private long commentStayDuration;

    private boolean eatBackEvent;
    private String impid;
    private LottieAnimationView slideAnimationView;
    private boolean isFirstCommentExposeFirstTime;

    /**
     * Handles every close path. Leaving full screen, the push back experiment, and eatBackEvent
     * each consume the back press without closing the page.
     */
    private void onBack(String closeSource) {
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
            return;
        }
        // This event is posted before any early return, so listeners get it even when the page
        // stays open.
        EventBus.getDefault().post(new BackEvent());
        if (mContentView != null) {
            if (mPageType == Card.PageType.Audio) {
                mContentView.stopAudio();
            }
            if (mContentView.getNewsContentView() != null && mContentView.getNewsContentView().getWebView() != null) {
                mContentView.getNewsContentView().getWebView().clearFocus();
            }
        }
        // This branch runs at most once per activity, because mPushBackExpDone is set before
        // processAction; the back press is consumed, so the page stays open and the next back
        // press takes the normal path. It never runs for pages opened from push news.
        if (isSilentExperimentClosePage() && mPushBackTemplateProcessor != null && !mPushBackExpDone && !isFromPushNews) {
            mPushBackExpDone = true;
            mPushBackTemplateProcessor.updateContext(this)
                    .updateRefreshData(RefreshData.fromPushData(mPushMeta))
                    .processAction();
            return;
        }
        if (eatBackEvent) {
            return;
        }
        removeUsageTip();
        // opened from outside the app: bring an existing task to front or open the home page
        boolean shouldStartHome = (mSourceType == 11
                || mSourceType == 12
                || mSourceType == 20
                || mSourceType == 23
                || mSourceType == 38
                || mSourceType == 10002);
        boolean isTaskPreserved = false;
        if (shouldStartHome) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            //noinspection deprecation
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
            if (tasks != null) {
                ActivityManager.RunningTaskInfo task = null;
                for (ActivityManager.RunningTaskInfo temp : tasks) {
                    String packageName = temp.baseActivity.getPackageName();
                    String className = temp.baseActivity.getClassName();

                    if (!"com.wellatro.xiaomi".equals(packageName)) {
                        continue;
                    }

                    // When home is already the base of a task, it is kept if the push group is
                    // empty, is not a "g" group, or matches the current channel. Otherwise
                    // mPushFromId is replaced by a group at position 0 or 1 and the scan stops
                    // with task still null, so the home page is launched to that group.
                    if ((mSourceType == 11 || mSourceType == 38) && className.endsWith("NavibarHomeActivity")) {
                        if (TextUtils.isEmpty(mPushFromId) || !mPushFromId.startsWith("g")
                                || mPushFromId.equalsIgnoreCase(ChannelState.get().fromId)) {
                            isTaskPreserved = true;
                            break;
                        }
                        int position = AccountManager2.get().getGroups().getGroupPositionById(mPushFromId);
                        // Positions beyond 1, or -1 for an unknown id, fall back to position 0, so
                        // only the first two groups can be reused.
                        if (position > 1 || position == -1) {
                            position = 0;
                        }

                        Group group = AccountManager2.get().getGroups().getGroupAtPosition(position, "g181");
                        if (group != null && !TextUtils.isEmpty(group.fromId)) {
                            mPushFromId = group.fromId;
                            break;
                        }
                    }

                    // A task holding only this NewsActivity is skipped, since moving it to front
                    // would bring back the page being closed.
                    if (className.endsWith("NewsActivity") && temp.numActivities <= 1) {
                        continue;
                    }
                    task = temp;
                    break;
                }
                //if a task was found, put it on top, else go home
                if (task != null) {
                    am.moveTaskToFront(task.id, 0);
                } else {
                    if (mSourceType == 12) {
                        EventTracker.logEvent(AppContext.getContext(), "openByBrowser");
                    }
                    // A preserved home task needs no new launch: finishing this activity reveals
                    // it, so only a missing task leads to a fresh home launch.
                    if (!isTaskPreserved) {
                        if (isInsightExperiment()) {
                            NavibarHomeActivity.launchToChannel(this, "e2959951", false);
                        } else {
                            // fall back to the default group if the push group is unknown
                            if (AccountManager2.get().getGroups().getGroupById(mPushFromId) == null) {
                                mPushFromId = "g181";
                            }
                            NavibarHomeActivity.launchToGroup(this, mPushFromId, null, false);
                        }
                    }
                }
            }
        }

        // Closing a live video page lowers the shared fragment count. Auto switching is turned off
        // only when the last such page closes while immersive mode is on.
        if (mCard instanceof VideoLiveCard) {
            VideoManager.getInstance().updateFragmentCount(false);
            if (VideoManager.getInstance().getFragmentCount() == 0
                    && VideoManager.getInstance().isImmerse()) {
                VideoManager.getInstance().setAutoSwitch(false);
            }
        }

        // The result must be set before super.onBackPressed() finishes the activity, or the caller
        // would not receive it.
        setResult(RESULT_OK);
        try {
            super.onBackPressed();
        } catch (Exception e) {
            // fall back to finish() if the back press fails
            finish();
        }
        // A preserved home task closes with no animation. Otherwise the exit animation depends on
        // whether the page is shown in dialog style.
        if (isTaskPreserved) {
            overridePendingTransition(0, 0);
        } else if (supportDialogStyle()) {
            overridePendingTransition(0, 2130772027);
        } else {
            overridePendingTransition(0, 2130772041);
        }
        reportCloseUIInfo(closeSource);

        EventTracker.logAction(AppContext.getContext(), "closeNewsContentUI", "action", "backKey");

        // These reads use mCard.id. The activity can still close early when the intent is null, so
        // mCard may not be set at this point.
        reportReadDocEvent();
        ReadTracker.record(mCard.id);
    }

    private void onCommentDisappear() {
        // Time is added only while the first comment exposure is active. The nanoTime deltas are
        // converted to milliseconds and summed over repeated show and hide cycles; for example, a
        // show at 1,000,000,000 ns followed by a hide at 3,500,000,000 ns adds 2500 ms.
        if (isFirstCommentExpose) {
            commentExposeTime += TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - commentExposeStartTime);
            commentStayDuration += TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - commentStayStartTime);
            Logger2.debug("exposeTime", "onCommentDisappear" + " commentExposeTime=" + commentExposeTime);
        }
    }

    /**
     * Records the list view exposure once, then clears both flags so that a later show starts a
     * new exposure.
     */
    private void onCommentDisappearInListView() {
        if (isFirstCommentExpose && isFirstCommentExposeFirstTime) {
            onCommentDisappear();
            //reset exposure state
            isFirstCommentExpose = false;
            isFirstCommentExposeFirstTime = false;
        }
    }

    private void onCommentShow() {
        if (isFirstCommentExpose) {
            commentExposeStartTime = System.nanoTime();
            commentStayStartTime = System.nanoTime();
            Logger2.debug("exposeTime", "onCommentShow" + " commentExposeTime=" + commentExposeTime);
        }
    }

    /**
     * Marks the exposure active on every call, but starts the timers only on the first show after
     * a reset. Repeated show calls therefore do not restart the measured interval.
     */
    private void onCommentShowInListView() {
        isFirstCommentExpose = true;
        if (!isFirstCommentExposeFirstTime) {
            isFirstCommentExposeFirstTime = true;
            onCommentShow();
        }
    }

    /**
     * Returns early if there is no card or card id. A super like that the helper handles, or an
     * animation still running, also consumes the tap, so a tap is never counted twice.
     */
    private void onUpClicked(ThumbsUpWithScaleAnimationView thumbsUpWithScaleAnimationView) {
        Card card = mCard;
        if (card == null || card.id == null) {
            return;
        }

        if (superLikeHelper != null && superLikeHelper.handleLike(thumbsUpWithScaleAnimationView, card.isUp)) {
            return;
        }

        if (thumbsUpWithScaleAnimationView.isBusy()) {
            return;
        }
        if (mCard.isUp) {
            AnalyticsReporter.reportCancelUp(3080, null, mCard);
            EventTracker.logClick(thumbsUpWithScaleAnimationView.getContext());
            thumbsUpWithScaleAnimationView.unlike(this, mCard, mSourceType, mChannelId);
        } else {
            // Weibo celebrity cards are reported with type 98; all other cards use 0.
            int type = (mCard instanceof WeiboCelebrityCard) ? 98 : 0;
            final ContentValues cv = new ContentValues();
            cv.put("action_src", getActionSrc());
            AnalyticsReporter.reportUp(getPageEnumId(), ChannelState.get().groupId,
                    ChannelState.get().fromId, mCard.id, mChannelId, mCard.log_meta, mCard.impId, mCard.channelFromId,
                    null, type, mCard, cv);
            thumbsUpWithScaleAnimationView.like(this, mCard, mSourceType, mChannelId);
        }
        // keep the up count non-negative
        if (mCard.up < 0) {
            mCard.up = 0;
        }
        changeUpCount();
        // The sender's hashCode is sent with the event so that this activity can be told apart
        // from other listeners when the event comes back.
        ThumbUpEvent event = new ThumbUpEvent(this.hashCode(), mCard.id, mCard.isUp, false, mCard.up, mCard.down);
        EventBus.getDefault().post(event);
    }

    /**
     * Video live and Jike cards count as handled even when they have neither UGC info nor a
     * we-media channel. Any other card is cast to ContentCard, so the card must be one when this
     * method is called.
     */
    private void openProfilePage() {
        boolean success = false;
        if (mCard instanceof VideoLiveCard) {
            if (((IUgcInfo) mCard).getUgcInfo() != null) {
                new UGCActionHelper(this).launchSource((IUgcInfo) mCard, null);
            } else if (((VideoLiveCard) mCard).getWeMediaChannel() != null) {
                new WeMediaActionHelper(this).launchSource((VideoLiveCard) mCard, null);
            }
            success = true;
        } else if (mCard instanceof JikeCard) {
            if (mCard instanceof IUgcInfo && ((IUgcInfo) mCard).getUgcInfo() != null) {
                new UGCActionHelper(this).launchSource((IUgcInfo) mCard, null);
            } else if (((JikeCard) mCard).getWeMediaChannel() != null) {
                new WeMediaActionHelper(this).launchSource((JikeCard) mCard, null);
            }
            success = true;
        } else if (!TextUtils.isEmpty(((ContentCard) mCard).WeMediaFromId)) {
            ProfileFeedActivityV2.launchActivity(this, ((ContentCard) mCard).WeMediaFromId);
            success = true;
        }
        if (success) {
            // A running slide hint animation is stopped and hidden once the profile is opened.
            if (slideAnimationView != null && slideAnimationView.isAnimating()) {
                slideAnimationView.cancelAnimation();
                slideAnimationView.setVisibility(View.INVISIBLE);
            }
            new ReportEvent.Builder(45)
                    .setSource(34)
                    .setDocId(mCard.docid)
                    .send();
        }
    }

    // launch actions from other apps
    public static void outSideLaunchActivity(@Nullable Context context, String docId) {
        outSideLaunchActivity(context, docId, 11);
    }

    /**
     * Handles a VIEW intent. It sets source type 12, which the back handler later uses to decide
     * between restoring a task and opening the home page, and it builds a minimal card from the
     * uri's docid.
     */
    private void parseBrowserOpenedNews(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        Logger.info(TAG, "browser open app, deep_uri = " + uri);
        String docId = uri.getQueryParameter("docid");
        Logger.info(TAG, "browser open app, docid = " + docId);
        titleSn = intent.getIntExtra("title_sn", 0);
        Logger.info(TAG, "browser open app, title_sn = " + titleSn);
        String deep_scheme = uri.getQueryParameter("deep_data");
        Logger.info(TAG, "browser open app, deep_scheme = " + deep_scheme);
        deepMessage = DeepLinkParser.parse(uri.getQueryParameter("deep_data"));
        Logger.info(TAG, "browser open app, deep_data = " + deepMessage);
        mSourceType = 12;
        // Content fetching starts here, before mCard is replaced below.
        NewsActivity.this.mWebPageProfiler.start();
        NewsActivity.this.fetchDocContent();
        ChannelState.get().setFlagEnabled(true);
        PlayerSettings.getInstance().setAutoPlay(true);
        PlayerSettings.setEnabled(false);

        String source = intent.getStringExtra("s");
        if (TextUtils.isEmpty(source)) {
            source = "browser";
        }
        EventTracker.logAction(AppContext.getContext(), "co_open_news", "from", source);
        mCard = new Card();
        mCard.id = docId;
        mCard.title_sn = titleSn;
        mCard.impId = intent.getStringExtra("impid");
        mCard.log_meta = intent.getStringExtra("logmeta");
        mCard.groupId = ChannelState.get().groupId;
        mCard.groupFromId = ChannelState.get().fromId;
        // A parsed deep message is handled only when it is not null and its text is not empty.
        if (deepMessage != null && !TextUtils.isEmpty(deepMessage.toString())) {
            DeepMessageHandler.handle(deepMessage);
        }
        AnalyticsReporter.reportOpenDoc(getPageEnumId(), mCard,
                mSourceType,
                null, ChannelState.get().groupId, ChannelState.get().fromId);
        EventTracker.logClickEvent(AppContext.getContext(), "clickDoc", "browser");
    }

    /**
     * The counter is increased only until it reaches 2 and then stays there.
     */
    private void parseData(Intent intent, Bundle savedInstance) {
        int count = ChannelSettings.getCount();
        if (count < 2) {
            count++;
            ChannelSettings.setCount(count);
        }
        AccountManager2.get().refresh();
        setCard(null);
        if (savedInstance != null) {
            parseDataFromSavedInstance(savedInstance);
        } else {
            parseDataFromIntent(intent);
        }
        // A card without an id cannot be shown, so the activity finishes. Callers still continue
        // after finish() returns.
        if (TextUtils.isEmpty(mCard.id)) {
            finish();
        }
    }

    private void parseDataFromIntent(Intent intent) {
        // A blank card is set first, so that mCard is not null even when the intent is null.
        mCard = new Card();
        if (intent == null) {
            finish();
            return;
        }
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            parseBrowserOpenedNews(intent);
        } else {
            mIsFromHot = intent.getBooleanExtra("fromhot", false);
            mDocId = intent.getStringExtra("docid");
            mCommentCountForTopic = intent.getIntExtra("comment_count", -1);
            titleSn = intent.getIntExtra("title_sn", 0);
            mbUseTestData = intent.getBooleanExtra("test", false);
            mbUseInternalTestServer =  intent.getBooleanExtra("testOpenDocWithInternalServer", false);
            mPaidFMColumnID = intent.getStringExtra("paid_fm_column_id");
            if (!TextUtils.isEmpty(mPaidFMColumnID)) {
                mPaidFMColumnPos = intent.getIntExtra("paid_fm_column_pos", 0);
            }
            mSourceType = intent.getIntExtra("source_type", 0);
            this.presetId = intent.getStringExtra("deeplink_preset_id");
            if (intent.getExtras() != null) {
                mAlbumId = intent.getExtras().getLong("xima_album_id", 0);
                mAlbumIsPaid = intent.getExtras().getBoolean("xima_album_ispaid");
                mLocalXiMaFMSubscribeCount = intent.getExtras().getLong("xima_local_subscribe_count");
                mTrackId = intent.getExtras().getLong("xima_track_id");
                mTrackOrder = intent.getExtras().getInt("xima_track_order",0);
                mediaReportElement = (MediaReportElement) intent.getExtras().getSerializable("media_report_element");
                // Audio album pages take the id and type directly from the intent. For other pages
                // the card is read from "newsData" further down.
                if (mAlbumId != 0) {
                    mCard.id = intent.getStringExtra("docid");
                    mCard.cType = intent.getStringExtra("ctype");
                    if (mediaReportElement != null) {
                        mediaReportElement.page(43);
                    }
                }
            }
            mPushTitle = intent.getStringExtra("title");
            mPushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
            if (mPushMeta != null) {
                pushId = mPushMeta.pid;
                mVideoActionSrc = "fromPush";
            }
            // The comment window is opened from getIntent() instead of the intent argument. Right
            // after that, the flag is overwritten by "scroll_to_comment".
            mShowCommentPopWindow = getIntent().getBooleanExtra("pop_write_comment_window_show", false);
            if(mShowCommentPopWindow) {
                popCommentWindow();
            }
            isFromPushNews = intent.getBooleanExtra("is_from_push_news", false);
            setPushMetaInVideoLiveCard(mCard);
            mShowCommentPopWindow = mbScrollToComment = intent.getBooleanExtra("scroll_to_comment", false);
            mPushFromId = intent.getStringExtra("from_id");
            // When the intent has no from id, the current channel's from id is used, so the back
            // handler always has a group to compare.
            if (TextUtils.isEmpty(mPushFromId)) {
                mPushFromId = ChannelState.get().fromId;
            }

            if (mAlbumId == 0){
                // The card from "newsData" may be null. In that case a card is rebuilt from the
                // intent extras and marked as coming from the data source; otherwise the card is
                // marked as coming from the list view.
                mCard = (Card) intent.getSerializableExtra("newsData");
                if (mCard != null) {
                    isGeneralAction = mCard.isGeneralAction;
                }
            }
            processAudioInfoFromCardInIntent(mCard);
            if (mCard == null) {
                mCard = new Card();
                mCard.id = intent.getStringExtra("docid");
                mCard.title_sn = intent.getIntExtra("title_sn", 0);
                mCard.impId = intent.getStringExtra("impid");
                mCard.log_meta = intent.getStringExtra("logmeta");
                mCard.showGifEmotion = intent.getBooleanExtra("showGifEmotion", false);
                mbIsCardFromDataSource = true;
            } else {
                mIsCardMetaFromListView = true;
            }
            mChannelId = intent.getStringExtra("channelid");
            mKeyword = intent.getStringExtra("keywords");
            mPaidFMColumnID = intent.getStringExtra("paid_fm_column_id");
            if (!TextUtils.isEmpty(mPaidFMColumnID)) {
                mPaidFMColumnPos = intent.getIntExtra("paid_fm_column_pos", 0);
            }

            mContextMenuFavoritePosStr = intent.getStringExtra("cmf_jump_info");
            // A favorite id is read only for source type 10.
            if (mSourceType == 10) {
                mCard.favoriteId = intent.getStringExtra("favorite_id");
            }
            mIndex = intent.getIntExtra("index", -1);

            mBackActionSrc = intent.getStringExtra("actionSrc");
            // An empty action source falls back to "contentView" before it is passed to the
            // comment helper.
            if (TextUtils.isEmpty(mBackActionSrc)) {
                mBackActionSrc = "contentView";
            }
            getCommentDetailHelper().setActionSrc(getActionSrc());
            mBackSrcDocId = intent.getStringExtra("srcDocid");
            String videoPlayerSrc = intent.getStringExtra("newsPlayerSrc");
            if (!TextUtils.isEmpty(videoPlayerSrc)) {
                mVideoActionSrc = videoPlayerSrc;
            }

            mTransInfo = intent.getStringExtra("trans_info");
            // A trans info value in the intent takes priority over the card's own value. The
            // result is always written back to the card.
            if (TextUtils.isEmpty(mTransInfo)) {
                mTransInfo = mCard.transInfo;
            }

            String channelFromId = intent.getStringExtra("channel_from_id");
            if (!TextUtils.isEmpty(channelFromId)) {
                mCard.channelFromId = channelFromId;
            }

            mCard.transInfo = mTransInfo;
            if (mSourceType == 10001) {
                // For source 10001, a missing extra means the profile is the user's own.
                isMyProfile = intent.getBooleanExtra("is_my_profile", true);
            }

            if (intent.getBooleanExtra("from_notification_recommend", false)) {
                String docid = intent.getStringExtra("docid");
                NotificationRecommender.instance().markClicked(docid);
                Logger2.debug(TAG, "reportNotificationRecommendEvent:hot_word");
                HotWordReporter.report("hot_word");
                EventTracker.logEvent(AppContext.getContext(), "noti_recommend_click");
            }

            impid = intent.getStringExtra("impid");
        }
        // Extra info is parsed for both the VIEW path and the normal path.
        parseExtraBundle(intent.getBundleExtra("extra_info"));
    }

}
