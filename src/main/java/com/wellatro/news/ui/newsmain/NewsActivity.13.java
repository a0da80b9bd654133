package com.wellatro.news.ui.newsmain;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.hipu.wellatro.R;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.content.newsvideocomment.NewsVideoCommentDetailFragment;
import com.wellatro.news.ui.content.video.VideoNewsFragment;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.MediaOnlineReportData;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.domain.card.FavoriteDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newsmain.InsightCollection.presentation.InsightExpandCollectionFragment;
import com.wellatro.news.ui.newsmain.newscollection.presentation.ExpandCollectionFragment;
import com.wellatro.news.ui.suspension.SuspensionFloatView;
import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.EventTracker;
import unnamed.NewsAudioPlayListener;
import unnamed.WeakHandler;
import unnamed.NewsResultEvent;
import unnamed.NotchScreenUtils;
import unnamed.ChannelListObserver;
import unnamed.AnalyticsReporter;
import unnamed.ChannelState;
import unnamed.FontSizeManager;
import unnamed.PlayerSessionManager;
import unnamed.DocDeletedEvent;
import unnamed.ReadDurationTracker;
import unnamed.WeixinLoginHelper;
import unnamed.EmbedHolder;
import unnamed.NewsPageHost;
import unnamed.WebSlideHelper;
import unnamed.EditModeHost;
import unnamed.InsightConfig;
import unnamed.WeixinLoginTracker;
import unnamed.AudioPlayManager;
import unnamed.ContentPageHost;
import unnamed.VideoPageHost;
import unnamed.AppContext;
import unnamed.ActionTracer;
import unnamed.FavoriteHintHelper;
import unnamed.DensityUtils;
import unnamed.WebPageProfiler;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@Route(path = "/m/article")
public class NewsActivity extends HipuBasedCommentActivity implements SwipableViewSwitcher.SwipeListener, EditModeHost, FavoriteHintHelper.Host, ContentPageHost, FontSizeManager.FontSizeListener, NewsAudioPlayListener, NewsPageHost, IXmPlayerStatusListener, VideoPageHost {
    private NewsActivity activity;
    private NewsDetailChannelInfoView channelInfoView;
    public Card favCard;
    private TextWithLeftLottieImageView favoriteButton;
    private boolean isNotchScreen;
    private Handler jiLiAdHandler;
    private ActivityHandler jiliHandler;
    private PopupWindow mAddTagForFavoriteHint;
    public String mChannelId;
    public ContentContainer mContentView;
    private PopupWindow mFtueFavoriteHint;
    private LikePopularBubble mLikePopularBubble;
    private int mMaxReadHeight;
    private long mReadStart;
    private ThumbsUpWithScaleAnimationView mUpButton;
    private VideoNewsFragment mVideoFragment;
    private FloatView mVideoView;
    private WebPageProfiler mWebPageProfiler;
    private boolean mbHasClickedComment;
    private DraggableRecommendWeMediaContainerView recommendWeMediaContainerView;
    private SuspensionFloatView suspensionFloatView;
    public boolean isFirstUpdateIcon = true;
    private int mMaxReadHeightBeforeClickComment = -1;
    private final FavoriteDocUseCase mFavoriteUseCase = new FavoriteDocUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    private final WeixinLoginTracker coinHelper = new WeixinLoginTracker();
    private final WeixinLoginHelper tacitUpdateHelper = new WeixinLoginHelper(this);

    // Message codes: 0 dismisses the favorite hint, 1 shows the jili dialog,
    // 2 shows the love reward dialog, 3 runs the silent check.
    public static class ActivityHandler extends WeakHandler<NewsActivity> {
        public ActivityHandler(NewsActivity newsActivity) {
            super(newsActivity);
        }

        @Override
        public void handleMessage(Message message, @NonNull NewsActivity newsActivity) {
            int what = message.what;
            if (what == 0) {
                newsActivity.dismissFavoriteHint();
            } else if (what == 1) {
                newsActivity.showJiliDialog();
            } else if (what == 2) {
                newsActivity.showLoveRewardDialog();
            } else if (what == 3) {
                newsActivity.checkSilent();
            }
        }
    }

    public void loadRecommendedVideo(ContentCard card, String actionSrc, String playMethod) {
        if (card == null) {
            return;
        }
        boolean collections = isCollections(card);
        boolean isVideoLive = card instanceof VideoLiveCard;
        // Leave an expanded collection panel when switching to a video outside of it
        if (isVideoLive && (!collections || ((VideoLiveCard) card).isSpecialSize())) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (!(fragment instanceof InsightExpandCollectionFragment)
                            && !(fragment instanceof ExpandCollectionFragment)) {
                        continue;
                    }
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                    break;
                }
            }
        }
        recommendWeMediaContainerView.collapse();
        channelInfoView.reset();
        mContentView.setShouldScrollToComment(false);
        // The offline read event is reported with this.mCard while it is still the old card,
        // before updateNewsData replaces it.
        VideoNewsFragment.reportOfflineReadDocEvent(this, this.mCard, actionSrc, mVideoView, mSourceType,
                getPageEnumId());
        if (isVideoLive) {
            VideoLiveCard videoCard = (VideoLiveCard) card;
            videoCard.playType = "inpage";
            if ("autoSwitch".equals(actionSrc) || "manualSwitch".equals(actionSrc)) {
                videoCard.mashType = "video-switch";
            }
            if (TextUtils.isEmpty(actionSrc)) {
                videoCard.actionSrc = "relatedVideos";
            } else {
                videoCard.actionSrc = actionSrc;
            }
            // playMethod comes from the caller, but onlineReportData.actionSrc is always
            // "relatedVideos", whatever actionSrc is.
            MediaOnlineReportData onlineReportData = videoCard.onlineReportData;
            onlineReportData.playMethod = playMethod;
            onlineReportData.actionSrc = "relatedVideos";
        }
        VideoNewsFragment.reportReadVideoEvent(this, this.mCard, card);
        this.mContentView.setShowNextLabel(false);
        this.mContentView.resetContent();
        // The favorite icon is treated as a first update only when the new card is the stored
        // favCard and the source type is 10.
        isFirstUpdateIcon = card == favCard && mSourceType == 10;
        if (isVideoLive) {
            Card mCard = this.mCard;
            if (mCard instanceof VideoLiveCard) {
                BaseVideoLiveCard currentCard = (VideoLiveCard) mCard;
                BaseVideoLiveCard nextCard = (VideoLiveCard) card;
                updateNewsData(nextCard);
                // When both the current card and the next card are normal-size videos, the running
                // fragment is given the new card and keeps its layout. The activity is not
                // restarted even when the fragment is missing or detached.
                if (!currentCard.isSpecialSize() && !nextCard.isSpecialSize()) {
                    if (mVideoFragment != null && mVideoFragment.isAdded()) {
                        mVideoFragment.setCard(card);
                        mVideoFragment.playOrStopVideo();
                    }
                    return;
                }
                // The video layout changes when only one of the two cards has a special size
                if (!currentCard.isSpecialSize() && nextCard.isSpecialSize() || currentCard.isSpecialSize() && !nextCard.isSpecialSize()) {
                    VideoManager.getInstance().disableFullScreen();
                    loadVideoIfNecessary();
                }
                return;
            }
        }
        // This is reached for any card that is not a VideoLiveCard, or when the current card is
        // not a VideoLiveCard. The whole page is rebuilt around the new card.
        restartNewsActivityWithNewCard(card);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // On LeMobile devices the text-selection menu keeps only the system items, with no
        // favourite or share entries.
        if ("LeMobile".equals(Build.MANUFACTURER)) {
            super.onActionModeStarted(mode);
            return;
        }
        addFavouriteMenuItem(mode);
        addShareSelectedTextItem(mode);
        super.onActionModeStarted(mode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) results are handled; a cancelled or failed child activity leaves the
        // page unchanged.
        if (resultCode != -1) {
            return;
        }
        if (1002 == requestCode && data != null) {
            Bundle extras = data.getExtras();
            // A missing extras bundle or key gives -1, and that -1 is still passed to
            // scrollToSlide.
            int slideIndex = extras != null ? extras.getInt("key_slide_index", -1) : -1;
            WebSlideHelper.scrollToSlide(mContentView.getWebView(), slideIndex, false);
        } else if (requestCode == 203) {
            if (data != null) {
                if (data.getBooleanExtra("delete", false)) {
                    int sourceType = this.mSourceType;
                    // For source types 11, 30, 20, 7 and 38 a deleted doc closes this page through
                    // onBackPressed; for every other source a DocDeletedEvent is posted instead
                    // and the page stays open.
                    if (sourceType != 11 && sourceType != 30 && sourceType != 20 && sourceType != 7
                            && sourceType != 38) {
                        EventBus.getDefault().post(new DocDeletedEvent(((Card) mCard).id));
                        return;
                    }
                    onBackPressed();
                    return;
                }
                if (data.getIntExtra("fontSizeChanged", 0) == 1) {
                    mContentView.refreshFontSize();
                }
            }
        } else if (requestCode == 1001) {
            if (mCard == null) {
                return;
            }
            // After an account change the favorite request is sent again for the current card,
            // with the new account.
            if (data != null && data.getBooleanExtra("accountChanged", false)) {
                mFavoriteUseCase.execute(CardRequest.create(mCard, this.mSourceType, mChannelId),
                        new ChannelListObserver<FavoriteDocUseCase.Response>() {
                    @Override
                    public void onNext(FavoriteDocUseCase.Response response) {
                        if (response.mbIsSuccessful) {
                            Card responseCard = response.mCard;
                            // The response is applied only if it still matches the card on screen,
                            // so a late reply after the card was switched does not overwrite the
                            // new card's favorite state.
                            if (responseCard != null && TextUtils.equals(responseCard.id, ((Card) NewsActivity.this.mCard).id)) {
                                Card currentCard = NewsActivity.this.mCard;
                                currentCard.favoriteId = responseCard.favoriteId;
                                currentCard.isLike = true;
                                currentCard.likeCount = responseCard.likeCount;
                                NewsActivity.this.updateFavoriteButtonIcon(NewsActivity.this.favoriteButton, true, false);
                                NewsActivity.this.mUpButton.setThumbsUpStatus(true);
                                NewsActivity.this.changeUpCount();
                            }
                        }
                    }
                });
            }
        } else if (requestCode == 1010) {
            if (mCard != null) {
                updateIcons();
            }
        } else if (requestCode == 202) {
            EventBus.getDefault().post(new NewsResultEvent());
        }
    }

    public void onBackClicked(View view) {
        onBack("ui_back");
        reportClosePageForSilentTest("back_upper_left");
    }

    @Override
    public void onBackPressed() {
        NewsVideoCommentDetailFragment fragment = (NewsVideoCommentDetailFragment) getSupportFragmentManager()
                .findFragmentByTag("newsVideoCommentDetailFragment");
        // If the video comment detail fragment is open, back closes that fragment and not the
        // page, and no close event is reported.
        if (fragment == null) {
            onBack("system_back");
            reportClosePageForSilentTest("back_home_widget");
        } else {
            fragment.onBack(true);
        }
    }

    public void onCommentClicked(View view) {
        if (mContentView != null) {
            mContentView.saveReadPosition();
            mbHasClickedComment = true;
            // The read height is recorded before jumping to the comments, so that the scroll into
            // comments is not counted as reading. -1 means the comment button was never tapped.
            mMaxReadHeightBeforeClickComment = mMaxReadHeight;
            this.mContentView.scrollToComment();
            dismissGoCommentTip();
        }
        EventTracker.onEvent(AppContext.get(), "readComment");
        AnalyticsReporter.reportEvent(904, getPageEnumId(), mCard, null, null, 0, null, 0, ChannelState.getInstance().channelId, ChannelState.getInstance().channelName);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // 2 is landscape
        if (configuration.orientation == 2) {
            if (mFtueFavoriteHint != null) {
                mFtueFavoriteHint.dismiss();
            }
            BaseBottomSheetDialogFragment fontFragment = this.fontFragment;
            if (fontFragment != null) {
                fontFragment.dismiss();
            }
            BaseBottomSheetDialogFragment shareFragment = this.shareFragment;
            if (shareFragment != null) {
                shareFragment.dismiss();
            }
            if (mAddTagForFavoriteHint != null) {
                mAddTagForFavoriteHint.dismiss();
            }
            dismissGoBottomTip();
            mLikePopularBubble.hideBubble(false);
            if (isVideoCard() && isNotchScreen) {
                NotchScreenUtils.hideStatusBar(getWindow());
            }
        } else {
            mLikePopularBubble.showIfHidden();
            if (isVideoCard() && isNotchScreen) {
                NotchScreenUtils.showStatusBar(getWindow());
            }
        }
        // screenWidthDp is turned into pixels, for example 360 dp at density 3.0 gives 1080 px.
        updateContainerAndHeader((int) Math.rint(configuration.screenWidthDp * DensityUtils.getDensity()));
        EmbedHolder embedHolder = mContentView.getEmbedHolder();
        if (embedHolder != null) {
            embedHolder.refreshLayout();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActionTracer.trace("OnlineAction.CLICK_NEWS_TEXT");
        mWebPageProfiler = new WebPageProfiler();
        // pageStartTime is taken before super.onCreate, so the measured time includes the base
        // activity setup.
        pageStartTime = System.currentTimeMillis();
        super.onCreate(bundle);
        activity = this;
        // The intent is parsed before setContentView and processData, because the later steps use
        // mCard and mSourceType.
        parseData(getIntent(), bundle);
        setContentView(R.layout.core_activity_newscontent);
        initUiComponents();
        initNewsDialogStyle();
        suspensionFloatView = (SuspensionFloatView) findViewById(R.id.newshome_float_container);
        // 8 is View.GONE; the float container starts hidden.
        suspensionFloatView.setVisibility(8);
        suspensionFloatView.setDotPage(getPageEnumId());
        mReadStart = System.currentTimeMillis();
        addPerformanceRecordAtBeginning();
        mbHasClickedComment = false;
        ReadDurationTracker.getInstance().reset();
        processData();
        injectNewsRelated();
        initContentViewListener(mContentView.getNewsContentView());
        initVideoComponent();
        loadVideoIfNecessary();
        initStayElement();
        EventBus.getDefault().register(this);
        Bundle bundleExtra = getIntent().getBundleExtra("extra_info");
        // The comment input opens at once only when the extra_info bundle sets
        // pop_write_comment_window to 1.
        if (bundleExtra != null && bundleExtra.getInt("pop_write_comment_window", 0) == 1) {
            popCommentWindow();
        }
        InsightConfig.getInstance().refresh();
        coinHelper.start();
        tacitUpdateHelper.start();
        jiliHandler = new ActivityHandler(this);
        // Message 1 shows the jili dialog after 30 seconds, and message 2 shows the love reward
        // dialog right away. Both are delivered through the weak handler, so neither keeps the
        // activity alive.
        jiliHandler.sendEmptyMessageDelayed(1, 30000L);
        jiliHandler.sendEmptyMessage(2);
        // This thread is started here and is not stopped anywhere in this class.
        HandlerThread handlerThread = new HandlerThread("jili_ad");
        handlerThread.start();
        jiLiAdHandler = new Handler(handlerThread.getLooper());
        PlayerSessionManager.getInstance().init();
        Card mCard = this.mCard;
        if (mCard != null) {
            // A card of type "video_live" gets the video red envelope, and every other card type
            // gets the news one.
            if (TextUtils.equals("video_live", mCard.cType)) {
                showVideoRedEnvelope(this.mCard);
            } else {
                showNewsRedEnvelope(this.mCard);
            }
        }
        AudioPlayManager audioPlayManager = AudioPlayManager.INSTANCE;
        audioPlayManager.getPlayingMusic().observe(this, music -> onPlayingMusicChanged(music));
        audioPlayManager.getChangeMusic().observe(this, music -> onMusicChanged(music));
    }
}
