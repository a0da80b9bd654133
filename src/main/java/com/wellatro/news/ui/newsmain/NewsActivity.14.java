package com.wellatro.news.ui.newsmain;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.excitation.ExcitationRollbackDialog;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.lovereward.rewarddialog.LoveRewardFloatView;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.InsightPopupWindowManager;
import com.wellatro.news.ui.newslist.cardWidgets.attention.AddAttentionHelper;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.IReviewState;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.domain.card.FavoriteDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.FetchRecommendDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.UnFavoriteDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.CommonErrorException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.news.ui.newsmain.widget.NewsBottomShareIcon;
import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ApiErrorToast;
import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.AudioPlayManager;
import unnamed.ChannelListObserver;
import unnamed.ClickUtil2;
import unnamed.CommentCountEvent;
import unnamed.CommentActionListener;
import unnamed.ContentActionListener;
import unnamed.DeleteCommentEvent;
import unnamed.EventTracker;
import unnamed.FavoriteRemovedEvent;
import unnamed.FontSizeManager;
import unnamed.LikeStatusEvent;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.ActivityLifecycleListener;
import unnamed.PageLoadListener;
import unnamed.ReportEvent;
import unnamed.ShareListener;
import unnamed.StatusBarUtil;
import unnamed.StopLoadingEvent;
import unnamed.SuperLikeHelper;
import unnamed.TagsEvent;
import unnamed.ThumbUpEvent;
import unnamed.ToolBarPresenter;
import unnamed.ToastUtil;
import unnamed.UsageTipEvent;
import unnamed.ViewLifecycleListener;
import unnamed.VideoStopEvent;
import unnamed.WeixinLoginTracker;
import unnamed.WebPageProfiler;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@Route(path = "/m/article")
public class NewsActivity extends HipuBasedCommentActivity
        implements SwipableViewSwitcher.SwipeListener,
        PageLoadListener, ContentActionListener.Callback, ShareListener, FontSizeManager.FontSizeListener,
        ViewLifecycleListener, CommentActionListener, IXmPlayerStatusListener, ActivityLifecycleListener {

    // call back for AudioService
    private ServiceConnection mServiceConn;
    private ActivityHandler jiliHandler;
    private Handler jiLiAdHandler;
    private Handler handler;
    private Runnable hideSlideAnimationRunnable;
    // The channel Id
    public String mChannelId;

    public ContentContainer mContentView;
    public ToolBarPresenter mToolBarPresenter;
    public SwipableViewSwitcher mSwitcher;
    private final WeixinLoginTracker coinHelper = new WeixinLoginTracker();
    private boolean mAudioServiceBinded;
    private NewsActivity activity;
    /**
     * Stay report
     */
    private long mReadTime;
    private long mReadStart;

    private NewsDetailChannelInfoView channelInfoView;
    private long mAlbumId;
    private PushMeta mPushMeta;
    private String mPaidFMColumnID;

    private ThumbsUpWithScaleAnimationView mUpButton;
    private YdTextView mtxtComments;
    private YdTextView mEnhanceTxtComments;
    private TextWithLeftLottieImageView favoriteButton;
    private YdNetworkImageView mYdNetworkImageView;
    private NewsBottomShareIcon mBtnShare;
    private volatile boolean mLoginTipsShowing;

    private FloatView mVideoView;
    private WindowManager mWindowMgr;
    private View mUsageTipView;
    private View mLikeTipView;
    private Resources.Theme mTheme;
    private volatile boolean mShowCommentPopWindow = false;
    private PopupWindow mAddTagForFavoriteHint;
    private final FavoriteDocUseCase mFavoriteUseCase = new FavoriteDocUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    private final UnFavoriteDocUseCase mUnFavoriteUseCase = new UnFavoriteDocUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    private FetchRecommendDocUseCase mFetchRecommendDocUseCase;
    private SuperLikeHelper superLikeHelper;
    private View mAddressBarContainer;

    private long mLocalXiMaFMSubscribeCount = 0;
    private long commentExposeTime;

    private int mMaxReadHeight;
    private int mTotalContentHeight;
    private boolean stopExposeAd;
    private LoveRewardFloatView rewardFloatView;
    private ExcitationRollbackDialog rollbackDialog;
    private WebPageProfiler mWebPageProfiler;

    @Override
    public void onDestroy() {
        // Teardown order matters: views and presenters are released before super.onDestroy and the
        // remaining listeners after it; mContentView and channelInfoView are dereferenced without
        // null checks.
        removePerformanceRecordInEnd();
        if (mBtnShare != null) {
            mBtnShare.onDestroy();
        }
        mWebPageProfiler.onPageDestroy(mContentView, mCard);
        mToolBarPresenter.release();
        if (handler != null && hideSlideAnimationRunnable != null) {
            handler.removeCallbacks(hideSlideAnimationRunnable);
        }

        super.onDestroy();
        superLikeHelper = null;
        mContentView.setOnVideoHeadCoveredListener(null, 0);
        channelInfoView.release();

        // Comment exposure time, if any was accumulated, is reported once when the page is
        // destroyed.
        if (commentExposeTime > 0) {
            new ReportEvent.Builder(922)
                    .duration((int) commentExposeTime)
                    .page(34)
                    .docId(mCard.id)
                    .submit();
        }

        InsightPopupWindowManager.Companion.getInsightPopupWindowManager().dismiss();

        if (rewardFloatView != null) {
            rewardFloatView.release();
        }
        if (mUsageTipView != null) {
            // removeView throws if the overlay was never attached or has already been removed; the
            // failure is ignored and the reference is cleared anyway.
            try {
                mWindowMgr.removeView(mUsageTipView);
            } catch (Exception ignored) {
            }
            mUsageTipView = null;
        }
        if (mLikeTipView != null) {
            try {
                mWindowMgr.removeView(mLikeTipView);
            } catch (Exception ignored) {
            }
            mLikeTipView = null;
        }

        if (mCard != null && mContentView != null) {
            mContentView.destroy();
        }
        VideoManager.getInstance().onActivityDestroy(this);
        mToolBarPresenter.release();
        unregistLoadingReceiver();
        dismissFavoriteHint();
        dismissAddTagForFavoriteHint();
        EventBus.getDefault().unregister(this);
        // Unbind only when the bind succeeded; unbinding an unbound connection throws
        // IllegalArgumentException.
        if (mAudioServiceBinded && mServiceConn != null) {
            unbindService(mServiceConn);
            mAudioServiceBinded = false;
        }
        if (mFavoriteUseCase != null) {
            mFavoriteUseCase.dispose();
        }
        if (mUnFavoriteUseCase != null) {
            mUnFavoriteUseCase.dispose();
        }
        if (mFetchRecommendDocUseCase != null) {
            mFetchRecommendDocUseCase.dispose();
        }
        if (shouldReportComplete()) {
            if (mMaxReadHeight > mTotalContentHeight) {
                mMaxReadHeight = mTotalContentHeight;
            }
            // Clamping above keeps the ratio at most 1.0; if mTotalContentHeight is 0 this is
            // floating division, so the result is NaN or Infinity rather than an exception.
            // Example: 1500 read of 1200 total is clamped to 1200, giving 1.0.
            double readRatio = mMaxReadHeight * 1.0 / mTotalContentHeight;
            // Only push-originated opens with source types 11, 30, 26 or 16 that still carry
            // PushMeta report event 32 with the push fields; every other open reports event 31
            // with the same read progress.
            if (mPushMeta != null && (mSourceType == 11 || mSourceType == 30 || mSourceType == 26 || mSourceType == 16)) {
                ContentValues values = new ContentValues();
                values.put("PT", mPushMeta.PT);
                values.put("PID", mPushMeta.pid);
                values.put("log", mPushMeta.log_meta);
                values.put("rstype", mPushMeta.rstype);
                values.put("date", ClickUtil2.currentDate());
                // Source type 26 is reported under its own event name; the other three push source
                // types share one name.
                String eventName = mSourceType == 26 ? "clickPushChannelSubDoc" : "clickPushListSubDoc";
                new ReportEvent.Builder(32).page(getPageEnumId())
                        .docId(mCard.id).cardType(mCard.cType)
                        .readProgress(mMaxReadHeight, mTotalContentHeight, readRatio)
                        .eventName(eventName).extras(values).rid(mPushMeta.rid).submit();
            } else {
                ReportEvent.Builder builder = new ReportEvent.Builder(31).page(getPageEnumId()).docId(mCard.id).cardType(mCard.cType).readProgress(mMaxReadHeight, mTotalContentHeight, readRatio);
                builder.submit();
            }
        }

        // Video pages tell other players to stop so playback does not outlive the page.
        if (mCard instanceof VideoLiveCard || mCard instanceof VideoCard) {
            EventBus.getDefault().post(new VideoStopEvent());
        }
        if (mVideoView != null) {
            mVideoView.removeAllViews();
            mVideoView = null;
        }

        // Listeners and LiveData observers registered against this activity are removed so the
        // singletons do not hold it after destroy.
        XimaPlayerHelper.getInstance().removePlayerStatusListener(this);
        AudioPlayManager audioManager = AudioPlayManager.INSTANCE;
        audioManager.stateData().removeObservers(this);
        audioManager.progressData().removeObservers(this);

        closeBuoyAd();

        if (rollbackDialog != null) {
            rollbackDialog.dismiss();
            rollbackDialog = null;
        }
        if (activity != null) {
            activity = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteComemnt(DeleteCommentEvent deleteCommentEvent) {
        if (deleteCommentEvent == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // Only events for the document shown here change the count; events for other documents are
        // ignored.
        if (TextUtils.equals(mCard.id, deleteCommentEvent.getDocId())) {
            // A negative count from the event becomes 0, so the stored comment count never goes
            // below zero.
            if (deleteCommentEvent.commentCount >= 0) {
                mCard.commentCount = deleteCommentEvent.commentCount;
            } else {
                mCard.commentCount = Math.max(deleteCommentEvent.commentCount, 0);
            }
            updateIcons();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainComing(IBaseEvent baseEvent) {
        if (baseEvent instanceof FavoriteRemovedEvent) {
            FavoriteRemovedEvent event = (FavoriteRemovedEvent) baseEvent;
            if (TextUtils.equals(event.docId, mCard.id)) {
                mCard.favoriteId = event.favoriteId;
                mCard.isLike = event.isLike;
                mLocalXiMaFMSubscribeCount = event.subscribeCount;
                updateFavoriteButtonIcon(favoriteButton, mCard.isLike, true);
            }
        } else if (baseEvent instanceof ThumbUpEvent) {
            ThumbUpEvent event = (ThumbUpEvent) baseEvent;
            // Skips thumb-up events this activity posted itself, identified by its hashCode, so
            // its own change is not applied twice.
            if (event.isFromSender(hashCode())) {
                return;
            } else {
                if (TextUtils.equals(mCard.id, event.getDocId())) {
                    mCard.isUp = event.isUp();
                    mCard.up = event.getUpCount();
                    changeUpCount();
                    mUpButton.setThumbsUpStatus(event.isUp());
                }
            }
        }
    }

    /**
     * Sticky with priority 100, so a comment count or usage tip posted before registration is
     * still delivered, and ahead of lower-priority subscribers.
     */
    @Subscribe(priority = 100, sticky = true,
            threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent baseEvent) {
        if (baseEvent instanceof CommentCountEvent) {
            if (mCard == null || mtxtComments == null) {
                return;
            }
            CommentCountEvent commentCountEvent = (CommentCountEvent) baseEvent;
            if (TextUtils.equals(mCard.id, commentCountEvent.getDocId())) {
                int oldCount = mCard.commentCount;
                int actualCount = commentCountEvent.getCommentCount();
                // Only a positive count is animated from the old value; zero or negative resets
                // the number animation on whichever comment label is active.
                if (actualCount > 0) {
                    if (mCard.is_enhance_comment) {
                        setThumbUpNumAnimage(mEnhanceTxtComments, oldCount, actualCount);
                    } else {
                        setThumbUpNumAnimage(mtxtComments, oldCount, actualCount);
                    }

                } else {
                    if (mCard.is_enhance_comment) {
                        AnimationUtil.resetNumAnimation(mEnhanceTxtComments);
                    } else {
                        AnimationUtil.resetNumAnimation(mtxtComments);
                    }
                }
                mCard.commentCount = actualCount;
                realUpdateCommentIconStatus();
                updateArticleCommentText();
                // When the comment-popup flag is set and the count has dropped to zero or below,
                // the comment window is opened.
                if (mShowCommentPopWindow && mCard.commentCount <= 0) {
                    popCommentWindow();
                }
            }
        } else if (baseEvent instanceof UsageTipEvent) {
            if (mCard != null) {
                if ("news".equals(mCard.cType))
                    showUsageTip();
            }
            // The usage tip event is sticky, so it is removed after handling; otherwise every
            // later sticky registration would show the tip again.
            EventBus.getDefault().removeStickyEvent(baseEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStopLoading(StopLoadingEvent event) {
        // Precedence makes this (live card with display type 21) or any VideoCard; on either, the
        // placeholder image is hidden and the switcher shown.
        if (mCard instanceof VideoLiveCard && mCard.displayType == 21 || mCard instanceof VideoCard) {
            mYdNetworkImageView.setVisibility(View.INVISIBLE);
            mSwitcher.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFontSizeChange() {
        if (mContentView != null) {
            mContentView.updateFontSize();
        }
    }

    public void onLikeClicked(final View v) {
        // Content that has not passed review cannot be liked; the toast says whether review failed
        // or is still pending.
        if (mCard instanceof IReviewState && !((IReviewState) mCard).isPassReview()) {
            ToastUtil.show(getApplication().getResources().getString(((IReviewState) mCard)
                    .isReviewFailed() ? R.string.review_failed_tips : R.string.reviewing_tips), false);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(getApplication().getResources().getString(R.string.noNetworkDetected), false);
            return;
        }

        // A non-empty paid FM column id blocks liking for this page.
        if (!TextUtils.isEmpty(mPaidFMColumnID)) {
            ToastUtil.showRes(R.string.book_paid_super_stars_tip, false);
            return;
        }

        // Any like-tip overlay is removed before the action; removeView can throw if the view is
        // not attached, so failures are ignored.
        if (mLikeTipView != null) {
            try {
                mWindowMgr.removeView(mLikeTipView);
            } catch (Exception ignored) {
            }
            mLikeTipView = null;
        }

        if (mCard != null && mCard.id != null) {
            // Captured before the use cases run, because their callbacks overwrite mCard.isLike;
            // the reporting below must follow the state at click time.
            final boolean isLike = mCard.isLike;
            // Full-screen video is reported under its own action source so analytics can tell it
            // apart from the page source.
            String actionSrc = VideoManager.getInstance().isFullScreen() ? "relatedVideoFullScreen" : getActionSrc();
            if (isLike) {
                if (mAddTagForFavoriteHint != null) {
                    // This Handler is freshly created, so clearing its queue removes nothing
                    // posted elsewhere; the hint is closed by the following call.
                    new Handler().removeCallbacksAndMessages(null);
                    dismissAddTagForFavoriteHint();
                }
                mUnFavoriteUseCase.execute(CardRequest.create(mCard, mSourceType, mChannelId), new ChannelListObserver<CardResponse>() {
                    @Override
                    public void onNext(CardResponse response) {
                        // Responses that arrive after the page has switched to another document
                        // are ignored by this id check.
                        if (response.mCard != null && TextUtils.equals(response.mCard.id, mCard.id)) {
                            // The decrement happens before the event is built, so listeners
                            // receive the already updated local subscribe count.
                            EventBus.getDefault().post(new FavoriteRemovedEvent(mCard.id, false, --mLocalXiMaFMSubscribeCount, null));
                            mCard.isLike = response.mCard.isLike;
                            mCard.likeCount = response.mCard.likeCount;
                            LikeStatusEvent stickyEvent = new LikeStatusEvent(mCard.id, mCard.isLike, mCard.likeCount);
                            EventBus.getDefault().post(stickyEvent);
                        }
                    }
                });
            } else {
                // The login tip appears at most as often as PopupTipsManager permits;
                // mLoginTipsShowing records whether it appeared for this click.
                if (PopupTipsManager.getInstance().shouldShowLoginTips()) {
                    showLoginTips();
                    PopupTipsManager.getInstance().markLoginTipsShown();
                    mLoginTipsShowing = true;
                } else {
                    mLoginTipsShowing = false;
                }
                mFavoriteUseCase.execute(CardRequest.create(mCard, mSourceType, mChannelId), new ChannelListObserver<FavoriteDocUseCase.Response>() {
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof FavoriteException) {
                            ApiErrorToast.show(NewsActivity.this, ((FavoriteException) e).getErrorCode());
                        } else if (e instanceof CommonErrorException) {
                            ApiErrorToast.show(NewsActivity.this, -1);
                        }
                    }

                    @Override
                    public void onNext(FavoriteDocUseCase.Response response) {
                        if (response.mbIsSuccessful && response.mCard != null && TextUtils.equals(response.mCard.id, mCard.id)) {
                            // Picture galleries skip tag syncing after a favorite.
                            if (!"picture_gallery".equalsIgnoreCase(mCard.cType))
                                addTagsAsync(mCard.id, null, response.mCard.favoriteId, response.mTags);
                            mCard.isLike = response.mCard.isLike;
                            mCard.likeCount = response.mCard.likeCount;
                            LikeStatusEvent stickyEvent = new LikeStatusEvent(mCard.id, mCard.isLike, mCard.likeCount);
                            EventBus.getDefault().post(stickyEvent);
                            // Posted after mCard is updated so receivers of the favorite event see
                            // the new like state; the pre-increment gives them the new count.
                            EventBus.getDefault().post(new FavoriteRemovedEvent(mCard.id, true, ++mLocalXiMaFMSubscribeCount, response.mCard.favoriteId));
                        } else {
                            // Posted sticky so a tag listener that subscribes later still learns
                            // the favorite attempt produced no tags.
                            EventBus.getDefault().postSticky(new TagsEvent(mCard.id, null, null));
                        }
                    }
                });
            }

            if (isLike) {
                int pageid = getPageEnumId();
                ContentValues values = new ContentValues();
                values.put("channelid", mChannelId);
                values.put("actionSrc", actionSrc);
                AnalyticsReporter.reportCancelLike(pageid, mCard, values, 0);

                EventTracker.onEvent(AppContext.get(), "disLikeNews");
            } else {
                afterLikeNews(actionSrc);
            }
        }
    }

    @Override
    public int onMoreClickShareFragmentScenario() {
        // A non-zero album id selects share scenario 9; otherwise the parent's choice applies.
        if (mAlbumId != 0) {
            return 9;
        }
        return super.onMoreClickShareFragmentScenario();
    }

    @Override
    public void onMoreClicked(final View v) {
        // Paid FM columns block the share-more panel.
        if (!TextUtils.isEmpty(mPaidFMColumnID)) {
            ToastUtil.showRes(R.string.book_paid_super_fm_tip, false);
            return;
        }
        super.onMoreClicked(v);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Reset before reparsing so close-time duration reporting measures the newly delivered
        // document, not the previous one.
        pageStartTime = System.currentTimeMillis();
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the new intent for code that reads it after
        // this call.
        setIntent(intent);
        parseData(intent, null);
        processData();
        initStayElement();
    }

    @Override
    public void onNightModeChanged(boolean dayMode) {
        super.onNightModeChanged(dayMode);
        if (mCard instanceof VideoLiveCard) {
            if (mAddressBarContainer != null)
                mAddressBarContainer.setBackgroundColor(getResources().getColor(R.color.title_bar_background_new));
            StatusBarUtil.updateStatusBar(this);
        }
        if (!dayMode) {
            if (mCard instanceof AudioCard) {
                AudioCard audioCard = ((AudioCard) mCard);
                if (audioCard.mAdInfo != null) {
                    // Audio cards with ad info have these two views forced into night mode
                    // explicitly when switching to night.
                    forceUsingNightMode(R.id.night_mode_root, mTheme);
                    forceUsingNightMode(R.id.bottom_toolbar, mTheme);
                }
            }
        }
        updateFavoriteButtonIcon(favoriteButton, mCard.isLike, false);
        updateBottomTipBg(dayMode);
    }

    @Override
    public void onPause() {
        if (Logger.getLevel() <= 2)
            Log.d(TAG, "onPause: ");
        setStayReportCompleteValue();
        reportPictureGalleryStay();
        onCommentDisappear();
        reportCommentStay();
        // Pending messages of what 1 and all ad callbacks are dropped, and ad exposure is flagged
        // as stopped, so nothing fires while the page is hidden.
        if (jiliHandler != null) {
            jiliHandler.removeMessages(1);
        }
        stopExposeAd = true;
        jiLiAdHandler.removeCallbacksAndMessages(null);
        super.onPause();
        // Accumulates visible reading time across pause and resume cycles; this relies on
        // mReadStart being reset each time the page becomes visible again.
        mReadTime += System.currentTimeMillis() - mReadStart;
        if (mContentView != null) {
            mContentView.pause();
        }
        VideoManager.getInstance().onActivityPause(this);
        VideoManager.getInstance().setActivityVisible(false);
        // When the activity is finishing, the video manager is given the destroy signal here at
        // pause time; onDestroy sends it again.
        if (isFinishing()) {
            VideoManager.getInstance().onActivityDestroy(this);
            VideoManager.getInstance().setActivityVisible(false);
        }

        coinHelper.onPause();

        // Unlike onDestroy, this guards a zero total height and reports a ratio of 1 instead of
        // dividing by zero.
        double readRatio = mTotalContentHeight != 0 ? (mMaxReadHeight * 1.0 / mTotalContentHeight) : 1f;
        AddAttentionHelper.newsPageClose(mCard, readRatio, System.currentTimeMillis() - pageStartTime);
    }
}
