package com.wellatro.news.ui.newsmain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.YdScrollContentLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.news.R;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.content.YdRecyclerView;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.InsightPopupWindowManager;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.InsightThemeBean;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.domain.card.FetchSpecficDocContentUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.player.bean.base.BaseMusicItem;
import com.wellatro.player.bean.dto.ChangeMusic;
import com.wellatro.player.bean.dto.PlayingMusic;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import unnamed.TimeUtil2;
import unnamed.CachedDocContent;
import unnamed.VideoPageListenerFactory;
import unnamed.NewsRelatedHost;
import unnamed.WeakHandler;
import unnamed.Logger2;
import unnamed.FragmentVisibilityHelper;
import unnamed.DisplayModeManager;
import unnamed.NewsVideoPresenter;
import unnamed.ChannelListObserver;
import unnamed.FontSizeManager;
import unnamed.NewsRelatedModule;
import unnamed.VideoLayoutListener;
import unnamed.VideoPage;
import unnamed.ShowFloatingAdEvent;
import unnamed.ContentPageListener;
import unnamed.InsightConfig;
import unnamed.AsyncTaskHelper;
import unnamed.FloatingAdManager;
import unnamed.AudioPlayManager;
import unnamed.ReadingPage;
import unnamed.AudioPage;
import unnamed.ReportEvent;
import unnamed.ToastUtil;
import unnamed.ContentActionHelper;
import unnamed.DensityUtils;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@Route(path = "/m/article")
public class NewsActivity extends HipuBasedCommentActivity implements SwipableViewSwitcher.OnSwitchListener,
        ContentPageListener, ContentActionHelper.Callback, ReadingPage, FontSizeManager.OnFontSizeChangeListener,
        NewsRelatedHost, VideoPage, IXmPlayerStatusListener, AudioPage {
    private NewsActivity activity;
    public ContentContainer mContentView;

    private boolean videoFullScreen;
    private boolean insightShow;
    public String mChannelId;
    private String mBackActionSrc = "contentView";
    private NewsVideoPresenter mNewsVideoPresenter;
    private FloatView mVideoView;
    private View mVideoMoreButton;
    private View mAddressBarContainer;
    private View mBottomBar;
    private View rootView;
    private boolean mIsCardMetaFromListView;
    private PushMeta mPushMeta;
    private VideoPageListenerFactory.ReportListener videoReportListener;
    private final FetchSpecficDocContentUseCase mFetchOneSpecficDocContentUseCase = new FetchSpecficDocContentUseCase(this,
            Schedulers.io(), AndroidSchedulers.mainThread());
    private int lastTimestamp = -1;
    public Map<String, String> buckets;

    public class PointPair {
        public Point start;
        public Point bottomRight;

        public PointPair(Point p1, Point p2) {
            start = p1;
            bottomRight = p2;
        }
    }

    @Inject
    public NewsRelatedContract$Presenter mRelatedPresenter;

    private void initVideoComponent() {
        mVideoView.setVisibility(View.GONE);
        YdScrollContentLayout ydScrollContentLayout = mContentView.getNewsContentView();
        if (ydScrollContentLayout != null) {
            mVideoView.bindScrollContentLayout(ydScrollContentLayout);
            YdRecyclerView recyclerView = ydScrollContentLayout.getRecyclerView();
            mVideoView.bindRecyclerView(recyclerView);
        }

        if (mCard instanceof BaseVideoLiveCard) {
            // actionSrc is copied onto the report data only for these known list sources. For
            // every other source, the card keeps the value it already carries.
            if ("relatedNews".equals(mBackActionSrc)
                    || TextUtils.equals("insightListView", mBackActionSrc)
                    || TextUtils.equals("themeListView", mBackActionSrc)
                    || TextUtils.equals("topNewsListView", mBackActionSrc)
                    || TextUtils.equals("insight_collection_page", mBackActionSrc)) {
                ((BaseVideoLiveCard) mCard).onlineReportData.actionSrc = mBackActionSrc;
            }
            ((BaseVideoLiveCard) mCard).onlineReportData.playMode = "default";
        }

        setPushMetaInVideoLiveCard(mCard);

        VideoLayoutListener videoLayoutListener = new VideoLayoutListener() {
            @Override
            public void onEnterFullScreen(IVideoData data) {
                videoFullScreen = true;
                // Entering full screen dismisses any visible insight popup and clears the flag, so
                // the popup can be offered again after the user leaves full screen.
                InsightPopupWindowManager.Companion.getInsightPopupWindowManager().dismiss();
                insightShow = false;
            }

            @Override
            public void onExitFullScreen(IVideoData data) {
                videoFullScreen = false;
                super.onExitFullScreen(data);
            }

            @Override
            public void onProgress(Context context, IVideoData data, long curTime, long totalTime) {
                if (videoFullScreen || insightShow) {
                    return;
                }
                // Progress callbacks stop once the popup has been shown or while the video is full
                // screen, so the insight popup is posted at most once per show cycle and never
                // over a full-screen player.
                if (mCard != null && !TextUtils.equals("e2959951", mCard.channelFromId)) {
                    InsightThemeBean themeBean = mCard.insightThemeBean;
                    // The popup fires only for unsubscribed themes, and the totalTime > 0 check
                    // keeps the ratio from dividing by zero. With curTime 45000, totalTime 60000
                    // and a configured 70, the progress is 75.0 and the popup shows.
                    if (themeBean != null && themeBean.getSubscribed() != 1 && totalTime > 0
                            && curTime * 1.0f / totalTime * 100 >= InsightConfig.getInstance().getPopupProgressPercent()) {
                        // The flag is set before the post so that later progress ticks, which can
                        // arrive before the runnable runs, do not queue a second popup.
                        insightShow = true;
                        AsyncTaskHelper.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    InsightPopupWindowManager.Companion.getInsightPopupWindowManager().
                                            show(NewsActivity.this, rootView,
                                                    mCard.cType, 34);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        };

        // The presenter must be built and have its views and listeners bound before its video view
        // and presenter are handed to VideoManager and FragmentVisibilityHelper.
        mNewsVideoPresenter = new NewsVideoPresenter.Builder()
                .setVideoView(mVideoView)
                .setActivity(this)
                .setBackView(findViewById(R.id.back_image))
                .setMoreButton(mVideoMoreButton)
                .setCard(mCard)
                .setVideoListener(videoLayoutListener)
                .build();
        mNewsVideoPresenter.bindViews();
        mNewsVideoPresenter.registerListeners();
        VideoPresenterFactory.VideoPresenterHolder videoPresenterHolder = new VideoPresenterFactory.VideoPresenterHolder(mNewsVideoPresenter.getVideoView(), mNewsVideoPresenter.getVideoPresenter());
        videoReportListener = VideoPageListenerFactory.create(getPageEnumId(), 8);
        VideoManager.getInstance().onActivityCreate(this, mVideoView, videoPresenterHolder,
                VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO, videoReportListener, videoLayoutListener));

        FragmentVisibilityHelper.registerPresenter(this, mNewsVideoPresenter.getVideoPresenter());
        FragmentVisibilityHelper.registerListPresenter(this, VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO));
        // These views are registered with VideoManager for this activity: the address bar and the
        // toolbar through addView, and the bottom bar through addActivityView.
        VideoManager.getInstance().addView(this, mAddressBarContainer);
        VideoManager.getInstance().addActivityView(this, mBottomBar);
        VideoManager.getInstance().addView(this, getBaseToolbarContainer());
    }

    private void initXimaStayElement() {
        stayElement = initStayElementWithPage(stayElement, 43);
    }

    private void injectNewsRelated() {
        // silentUser defaults to 0 when no push meta is present.
        int silentUser = mPushMeta != null ? mPushMeta.silentUser : 0;
        String fromSource = "plain";
        // Push takes precedence over deeplink when setting fromSource. The module also receives a
        // separate flag that is only push or plain.
        if (isFromPush()) {
            fromSource = "push";
        } else if (mSourceType == 34) {
            fromSource = "deeplink";
        }
        // The flow type is filled in only for push launches that carry push meta. Otherwise it is
        // an empty string.
        String flowType = isFromPush() && getPushMeta() != null ? getPushMeta().getPushDocType() : "";
        NewsRelatedModule relatedModule;
        relatedModule = new NewsRelatedModule(this, mCard, isFromPush() ? "push" : "plain",
                fromSource, flowType, presetId, silentUser);
        // Injection has to run before setPresenter, because it is what assigns mRelatedPresenter.
        RefreshComponentManager.getInstance().plusNewsRelatedComponent(relatedModule).inject(this);
        setPresenter(mRelatedPresenter);
    }

    /**
     * These experiment checks are all false when buckets is null or the card is not News. Each one
     * compares a single bucket value exactly.
     */
    private boolean isSilentExperiment26Base() {
        return buckets != null && mCard instanceof News && TextUtils.equals(
                "base", buckets.get("push_exp_active_user_604")
        );
    }

    private boolean isSilentExperiment26() {
        return buckets != null && mCard instanceof News && TextUtils.equals(
                "orp1", buckets.get("push_exp_active_user_604")
        );
    }

    private boolean isNewExperiment() {
        return buckets != null && mCard instanceof News && TextUtils.equals(
                "exp2", buckets.get("push_exp_active_user_604")
        );
    }

    private boolean isSilentExperiment24Base() {
        return buckets != null && mCard instanceof News && TextUtils.equals(
                "base", buckets.get("push_exp_inactive_user_604")
        );
    }

    private boolean isSilentExperiment24() {
        return buckets != null && mCard instanceof News && TextUtils.equals(
                "orp1", buckets.get("push_exp_inactive_user_604")
        );
    }

    /**
     * Unlike the bucket checks, this one reads silentExperiment from the push meta and requires a
     * push launch.
     */
    private boolean isSilentExperiment27() {
        return mPushMeta != null && isFromPush() && mCard instanceof News && mPushMeta.silentExperiment == 27;
    }

    private boolean isInsightExperiment() {
        return buckets != null && mCard instanceof News && TextUtils.equals(
                "ex", buckets.get("insight_push")
        );
    }

    /**
     * The handler holds the activity through WeakHandler. message.what selects the action: 0
     * dismisses the favorite hint, 1 and 2 show dialogs, and 3 runs the silent check. Any other
     * value is ignored.
     */
    public static class ActivityHandler extends WeakHandler<NewsActivity> {
        public ActivityHandler(NewsActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg, @NonNull NewsActivity activity) {
            if (msg.what == 0) {
                activity.dismissFavoriteHint();
            } else if (msg.what == 1) {
                activity.showJiliDialog();
            } else if (msg.what == 2) {
                activity.showLoveRewardDialog();
            } else if (msg.what == 3) {
                activity.checkSilent();
            }
        }
    }

    private void onPlayingMusic(PlayingMusic playingMusic) {
        int second = playingMusic.getPlayerPosition();
        BaseMusicItem musicItem = AudioPlayManager.INSTANCE.getCurrentMusic();
        // Only the audio item of this document drives the page, so progress from another track is
        // ignored.
        if (musicItem == null || !musicItem.getMusicId().equals(getDocId())) {
            return;
        }
        TreeMap<Integer, String> breakPointMap = musicItem.getBreakpointInfo();
        if (breakPointMap != null) {
            // Breakpoint keys are in milliseconds and the player position is in seconds, hence the
            // multiplication by 1000. floorKey picks the latest breakpoint at or before the
            // current position, for example key 12000 for position 13.
            Integer key = breakPointMap.floorKey(second * 1000);
            // lastTimestamp starts at -1, so the first matching breakpoint always fires. After
            // that, each breakpoint is sent to the page only once while playback stays inside its
            // range.
            if (key != null && key != lastTimestamp) {
                lastTimestamp = key;
                Logger2.d("audioplay", "NewsActivity PlayingMusic curTimestamp = " + key);
                String broadCast = breakPointMap.get(key);
                if (mContentView != null && mContentView.getWebView() != null) {
                    // escape the value so it stays inside the JS string literal
                    String escaped = broadCast == null ? null : broadCast.replace("\\", "\\\\").replace("\"", "\\\"");
                    // A null breakpoint value is joined in as the literal text null inside the
                    // quotes.
                    String javascript = "javascript:window.wellatro.HB_onBroadCast(" + "\"" + escaped + "\"" + ");void(0);";
                    Logger2.d("audioplay", "NewsActivity PlayingMusic script = " + javascript);
                    mContentView.getWebView().loadJavascript(javascript);
                }
            }
        }
    }

    private void onChangeMusic(ChangeMusic ignored) {
        updateAudioPlayButtonStatus();
    }

    private void loadNewsContentFromDB() {
        // Video cards and cards that are already integral never read the detail cache.
        if (mCard instanceof VideoCard) return;

        if (mCard.isIntegral()) {
            return;
        }
        CachedDocContent cachedDocContent = HipuDBUtil.getDocContent(mCard.id);
        final long TIME_OUT_FOR_DETAIL_NEWS_CACHE = 300000;
        if (cachedDocContent != null) {
            News card = cachedDocContent.getNews();
            // A cached copy older than 300000 ms (five minutes) is ignored, and the content is
            // then left to be fetched elsewhere.
            boolean isExpired = System.currentTimeMillis() - cachedDocContent.timestamp > TIME_OUT_FOR_DETAIL_NEWS_CACHE;
            if (card == null || isExpired) {
                return;
            }

            card.mOfflineContent = cachedDocContent.content;
            checkIfZhihu(card);
            // When the page was opened from a non-zero source type, the cached card is merged with
            // the card that was passed in, through updateCardMetadata, instead of replacing it
            // outright.
            if (mSourceType != 0) {
                setCard(updateCardMetadata(card, mCard, mSourceType));
            } else {
                setCard(card);
            }
        }
    }

    private void loadMetadataFormDataSource() {
        mFetchOneSpecficDocContentUseCase.execute(CardRequest.create(mCard, mSourceType, mChannelId),
                new ChannelListObserver<CardResponse>() {
                    @Override
                    public void onNext(CardResponse response) {
                        // A null response leaves the current card and mIsCardMetaFromListView
                        // untouched.
                        if (response != null) {
                            Card cardFromInternet = response.mCard;
                            mIsCardMetaFromListView = true;
                            // The fresh card takes over is_enhance_comment from the current card,
                            // and its id is set from docid before merging, so later lookups by id
                            // still match.
                            cardFromInternet.is_enhance_comment = mCard.is_enhance_comment;
                            cardFromInternet.id = cardFromInternet.docid;
                            setCard(updateCardMetadata(cardFromInternet, mCard, mSourceType));
                            // The channel id is filled in only when none was given, so a channel
                            // passed in by the caller is kept.
                            if (TextUtils.isEmpty(mChannelId) && cardFromInternet instanceof ContentCard) {
                                mChannelId = ((ContentCard) cardFromInternet).channelId;
                            }
                        }
                    }
                });
    }

    private boolean isCollections(Card card) {
        if (card instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard) card;
            if (videoLiveCard.isVideoCollection() || videoLiveCard.isInsightVideoCollection()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmbed(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isSpecialSize();
    }

    private boolean isVideoCard() {
        return "video_live".equalsIgnoreCase(mCard.cType);
    }

    /**
     * A government content card never counts as having zero comments, and neither does a missing
     * card.
     */
    private boolean isZeroCommentStatus() {
        if (mCard == null) {
            return false;
        }
        if (mCard instanceof ContentCard && ((ContentCard) mCard).isGov) {
            return false;
        }
        return mCard.commentCount == 0;
    }

    @Deprecated
    public static void launchActivity(@Nullable Activity activity, String s2, int i2, int i3, String s3, String s4,
            String s5, String s6, String s7, Card.PageType type, int i4, int i5) {
        // This overload forwards an empty string as the final argument.
        launchActivity(activity, s2, i2, i3, s3, s4, s5, s6, s7, type, i4, i5, "");
    }

    @Deprecated
    public static void launchActivityForPaidFM(@Nullable Activity activity, Card card, String s2, String s3, int i2) {
        ToastUtil.showToast("\u97f3\u9891\u5df2\u7ecf\u4e0b\u7ebf, \u53ef\u4f7f\u7528\u65e7\u7248\u672c\u6536\u542c", false);
    }

    public static void launchDialogPushNews(Context context, Intent intent) {
        // Nothing is launched when the intent has no push data. The push meta is forwarded as an
        // extra on the new intent.
        if (intent != null && intent.getSerializableExtra("push_data_key") != null) {
            PushData pushData = (PushData) intent.getSerializableExtra("push_data_key");
            Intent launchIntent = generateLaunchIntentForPushNews(context, pushData.rid, pushData.desc,
                    pushData.fromId, pushData.titleSn, pushData.content_position);
            launchIntent.putExtra("push_meta", pushData.meta);
            context.startActivity(launchIntent);
        }
    }

    private void loadVideoIfNecessary() {
        if (!DisplayModeManager.getInstance().isSpecialDisplayMode()
                && !TimeUtil2.isSpecialConfiguration(getResources().getConfiguration().toString())) {
            // A width of 0 means layout has not run yet, so the screen width is used in its place.
            _loadVideoIfNecessary(mContentView.getWidth() == 0 ? DensityUtils.getScreenWidth() : mContentView.getWidth());
        } else {
            // wait for the layout pass so the content width is known
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on the first layout pass, so the video is loaded
                    // only once. removeGlobalOnLayoutListener is the older name of the same call,
                    // used at API level 16 and below.
                    if (Build.VERSION.SDK_INT > 16) {
                        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    _loadVideoIfNecessary(mContentView.getWidth() == 0 ? DensityUtils.getScreenWidth()
                            : mContentView.getWidth());
                }
            });
        }
    }

    public static void logStartTime(Activity activity, String type) {
        if (activity instanceof NewsActivity) {
            NewsActivity newsActivity = (NewsActivity) activity;
            // Timing is reported only after pageStartTime has been set. Each report resets the
            // start to now, so the next call measures the interval since this one.
            if (newsActivity.pageStartTime > 0L) {
                long now = System.currentTimeMillis();
                AsyncTaskHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        HipuBaseAppCompatActivity baseActivity = newsActivity;
                        // The duration is cast to int, which assumes the interval fits, roughly 24
                        // days in milliseconds.
                        int duration = (int) (now - baseActivity.pageStartTime);
                        baseActivity.pageStartTime = now;
                        Logger2.d("news_start_duration", type + ": " + duration);
                        new ReportEvent.Builder(43).putString("type", type).putInt("time", duration).send();
                    }
                });
            }
        }
    }

    private static boolean needFetchContent(Card card) {
        // The topic cache for the card is cleared on every check, before either condition is
        // tested.
        clearTopicCache(card);
        // A picture gallery needs a fetch whenever its full JSON is empty, even if the card
        // reports itself as integral.
        if (card.cTypeIs("picture_gallery") && card instanceof ContentCard
                && TextUtils.isEmpty(((ContentCard) card).fullJsonContent)) {
            return true;
        }
        return !card.isIntegral();
    }

    /**
     * The floating ad event is posted only when popups are allowed, the ad is enabled, and this
     * placement is not blocked.
     */
    private void notifyShowFloatingAd() {
        if (PopupTipsManager.getInstance().canShowPopup() && FloatingAdManager.getInstance().isEnabled()
                && !FloatingAdManager.isBlocked("newsFloating", "newsContent")) {
            EventBus.getDefault().post(new ShowFloatingAdEvent());
        }
    }
}
