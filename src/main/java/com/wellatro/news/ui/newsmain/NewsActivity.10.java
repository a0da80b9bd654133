package com.wellatro.news.ui.newsmain;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.StaticUiResourceManager;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.lovereward.rewarddialog.LoveRewardFloatView;
import com.wellatro.news.ui.newslist.data.IReviewState;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.widget.NewsBottomShareIcon;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.news.voice.bean.NewsAlbum;
import java.util.ArrayList;
import java.util.Calendar;
import unnamed.EventTracker;
import unnamed.DurationFormatter;
import unnamed.ReviewListener;
import unnamed.ResourceUtils;
import unnamed.WeakHandler;
import unnamed.TipPopup;
import unnamed.LikePopularGuideConfig;
import unnamed.VideoLiveUtils;
import unnamed.FontSizeManager;
import unnamed.AccountManager;
import unnamed.NavigationConfig;
import unnamed.ToolBarPresenter;
import unnamed.FirecrackerManager;
import unnamed.LoveRewardManager;
import unnamed.ServiceLocator;
import unnamed.SettingsUtil;
import unnamed.ToolbarListener;
import unnamed.AppConfig2;
import unnamed.ArticleInteraction;
import unnamed.InsightConfig;
import unnamed.AppSettings;
import unnamed.AudioPlayManager;
import unnamed.ShareListener;
import unnamed.PlayerCallbacks;
import unnamed.AppContext;
import unnamed.ReportEvent;
import unnamed.CommentListener;
import unnamed.LoginRequest;
import unnamed.StatusBarUtil;
import unnamed.DensityUtils;
import unnamed.PluginManager;

@Route(path = "/m/article")
@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity implements SwipableViewSwitcher.SwipeListener, ArticleInteraction,
        CommentListener.Callback, ShareListener, FontSizeManager.FontSizeListener, ReviewListener, ToolbarListener, IXmPlayerStatusListener, PlayerCallbacks {
    private boolean mbActStopped;
    private boolean mbHasClickedComment;
    public ContentContainer mContentView;
    private View buttonFavoriteContainer;
    private PopupWindow mFtueFavoriteHint;
    private NewsBottomShareIcon mBtnShare;
    private boolean mHasFontSizeChangeReceiverRegistered;

    // View for the popup tips for the usage of the view.
    private View mUsageTipView;
    private WindowManager mWindowMgr;

    public Card.PageType mPageType = Card.PageType.News;

    //音频播放
    private LottieAnimationView mAudioPlayButton;
    private int mPriceType = 0;
    private String mPriceInYuan;
    private AlbumBean mAlbumBean = null;
    private boolean mAlbumIsPaid = false;

    public ToolBarPresenter mToolBarPresenter;
    private LoveRewardFloatView rewardFloatView;

    private LottieAnimationView closeAnimationView;
    private boolean hasPlayCloseAnimation;

    private LottieAnimationView slideAnimationView;
    private boolean hasPlayLeftSlideAnimation;
    private Handler handler;
    private Runnable hideSlideAnimationRunnable;

    public static class ActivityHandler extends WeakHandler<NewsActivity> {
        public ActivityHandler(NewsActivity owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg, @NonNull NewsActivity newsActivity) {
            switch (msg.what) {
                case 0: {
                    newsActivity.dismissFavoriteHint();
                    break;
                }
                case 1: {
                    newsActivity.showJiliDialog();
                    break;
                }

                case 2: {
                    newsActivity.showLoveRewardDialog();
                    break;
                }
                case 3: {
                    newsActivity.checkSilent();
                    break;
                }
            }
        }
    }

    private boolean contentNotFillScreen;
    private int recommendCount;
    private boolean recommendFetchFinish;
    private boolean pushCommentFetchFinish;
    private int pushCommentCount;
    private boolean pushBoxFetchFinish;
    private ArrayList<NavigationConfig.Entry> navConfigs;
    private String pushId;
    private boolean goBottomTipShown;
    private Dialog mGoCommentHint;
    private Dialog mGoRecommendHint;
    private View commentTipContentView;
    private View goRecommendTipContentView;
    private PushMeta mPushMeta;
    private int mTotalContentHeight;
    public boolean hotCommentTipConfig;

    private boolean shouldOpenExternalWebView(Card card) {
        if (card == null) {
            return false;
        }
        if (shouldOpenExternalPluginActivity(card)) {
            return false;
        }
        // A hotevent card, or a current card of type hot_tracking, opens in the web view and this
        // activity finishes; returning true tells the caller the article is not shown here.
        if (card.cTypeIs("hotevent") || mCard.cTypeIs("hot_tracking")) {
            String type = "top";
            // Only a hotevent card with display type 1005 gets the "excitation" toolbar; every
            // other card in this branch uses "top".
            if (card.cTypeIs("hotevent") && card.displayType == 1005) {
                type = "excitation";
            }
            // Push launches carry the source type and push meta into the web view; other launches
            // pass position 0 instead.
            if (isFromPush()) {
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(this).setUrl(card.url).setCard(card)
                        .setToolbarType(type).setTitle(getResources().getString(2131821220))
                        .setSourceType(mSourceType).setPushMeta(mPushMeta));
            } else {
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(this).setUrl(card.url).setCard(card)
                        .setToolbarType(type).setTitle(getResources().getString(2131821220)).setPosition(0));
                // Suppresses the transition animation so the hand-off to the web view does not
                // flash this activity's page.
                overridePendingTransition(0, 0);
            }
            finish();
            return true;
        }

        // Media type 3 or a zhibo plugin card is redirected only when it has a URL; with an empty
        // URL it falls through to the later checks.
        if ((card.mediaType == 3 || handleZhiboPlugin(card)) && !TextUtils.isEmpty(card.url)) {
            Intent intentWeb;
            intentWeb = new Intent(this, HipuWebViewActivity.class);
            intentWeb.putExtra("url", card.url);
            // A URL containing "fullscreenFlag=1" switches the web view to the "excitation"
            // toolbar.
            if (card.url.contains("fullscreenFlag=1")) {
                intentWeb.putExtra("webview_toolbar_type", "excitation");
            }
            intentWeb.putExtra("source_type", mSourceType);
            intentWeb.putExtra("is_from_push_news", true);
            startActivity(intentWeb);

            finish();
            return true;
        }
        // A video live card that is not currently live is shown as a web page instead of in this
        // activity.
        if (card instanceof VideoLiveCard && !VideoLiveUtils.isLive((VideoLiveCard) card)) {
            Intent intentWeb;
            intentWeb = new Intent(this, HipuWebViewActivity.class);
            intentWeb.putExtra("url", card.url);
            intentWeb.putExtra("source_type", mSourceType);
            intentWeb.putExtra("is_from_push_news", true);
            startActivity(intentWeb);

            finish();
            return true;

        }
        // Unlike the branches above, the hotlist branch reads the URL from mCard. When that URL is
        // empty it does not redirect, and the method returns false.
        if (card.cTypeIs("hotlist")) {
            if (!TextUtils.isEmpty(((Card) mCard).url)) {
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(this).setCard(mCard)
                        .setPosition(4).setToolbarType("image")
                        .setUrl(((Card) mCard).url).setTitle(""));
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Completion is reported only for a non-video news page whose content height is already
     * measured (greater than 0), and only if the user has not clicked into comments.
     */
    private boolean shouldReportComplete() {
        return mCard != null && !mbHasClickedComment && !"video".equalsIgnoreCase(mCard.cType)
                && mPageType == Card.PageType.News && mTotalContentHeight > 0;
    }

    private boolean shouldShowLikePopularGuide() {
        return PluginManager.getInstance().get(LikePopularGuideConfig.class).isGuideEnabled()
                && mCard != null && "news".equals(mCard.cType);
    }

    private void showBigShareIcon() {
        if (mCard != null && "news".equals(mCard.cType)) {
            mBtnShare.updateExperimentState(true);
        }
    }

    private void showFavoriteHint() {
        // Any hint that is still open is removed first, so at most one favorite hint popup exists
        // at a time.
        dismissFavoriteHint();

        final float density = DensityUtils.getDensity();

        ImageView image = new ImageView(this);
        image.setImageDrawable(Drawable.createFromPath(StaticUiResourceManager.getInstance().getResourcePath(10)));
        int width = (int) (100 * density);
        int height = (int) (64 * density);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setBackgroundColor(Color.TRANSPARENT);
        image.setLayoutParams(lp);

        mFtueFavoriteHint = new PopupWindow(image, width, height);
        mFtueFavoriteHint.setOutsideTouchable(true);
        // The offsets place the popup above and to the left of the share button. For example, at
        // density 2 the popup is 200x128 px; with a 40 px button this gives x = -180 and y = -168.
        mFtueFavoriteHint.showAsDropDown(mBtnShare, -width + mBtnShare.getMeasuredHeight() / 2, -height - mBtnShare.getMeasuredHeight());

        // message 0 dismisses the hint
        new ActivityHandler(this).sendEmptyMessageDelayed(0, 3000L);
    }

    private void showGoBottomTip() {
        // The bottom tip appears at most once per activity and only after the recommend,
        // push-comment and push-box fetches have all finished.
        if ((isSilentExperiment26() || isSilentExperiment26Base()) && !goBottomTipShown) {
            if (recommendFetchFinish && pushCommentFetchFinish && pushBoxFetchFinish) {
                goBottomTipShown = true;
                // Priority: 50 or more comments shows the comment tip; otherwise 3 or more
                // recommendations shows the recommend tip, but only when the content fills the
                // screen; otherwise the push navigation view is built.
                if (pushCommentCount >= 50) {
                    showGoCommentTip();
                } else if (recommendCount >= 3 && !contentNotFillScreen) {
                    showGoRecommendTip();
                } else {
                    initPushNavigationView(navConfigs);
                }
            }
        }
    }

    private void showGoCommentTip() {
        if (isFinishing()) {
            return;
        }
        if (mGoCommentHint == null) {
            // Back is forwarded to the activity, so pressing it leaves the article rather than
            // only closing the tip.
            mGoCommentHint = new Dialog(mContentView.getContext()) {
                @Override
                public void onBackPressed() {
                    NewsActivity.this.onBackPressed();
                }
            };
            commentTipContentView = getLayoutInflater().inflate(2131559821, null);
            Window window = mGoCommentHint.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // requestFeature must run before setContentView below, or the window throws.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                // Not-touch-modal with no dim lets touches outside the tip still reach the article
                // underneath.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                params.format = PixelFormat.TRANSLUCENT; // 设置对话框背景为透明
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                // The tip sits 55dp above the bottom edge; its size (273x52 dp) is applied only
                // after the content view is set.
                params.y = DensityUtils.dp2px(55);
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            mGoCommentHint.setContentView(commentTipContentView);
            if (window != null) {
                window.setLayout(DensityUtils.dp2px(273), DensityUtils.dp2px(52));
            }

            TextView textView = commentTipContentView.findViewById(androidx.media.R.id.title);
            textView.setText(String.format("%s人正在热议中", DurationFormatter.format(((Card) mCard).commentCount)));
            // Clicking reports event 2502 at position 150, scrolls to the comments and closes the
            // tip. The listener is attached only once, when the dialog is first built.
            commentTipContentView.findViewById(2131363490).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ReportEvent.Builder(2502).page(getPageEnumId())
                            .position(150).docId(mDocId).param("PID", pushId).report();
                    mContentView.scrollToComment();
                    mGoCommentHint.dismiss();
                }
            });
        }
        // The exposure event 2501 is reported only when the dialog actually goes from hidden to
        // shown.
        if (!mGoCommentHint.isShowing()) {
            mGoCommentHint.show();
            new ReportEvent.Builder(2501).page(getPageEnumId())
                    .position(150).docId(mDocId).param("PID", pushId).report();
        }
    }

    private void showGoRecommendTip() {
        if (isFinishing()) {
            return;
        }
        if (mGoRecommendHint == null) {
            mGoRecommendHint = new Dialog(mContentView.getContext()) {
                @Override
                public void onBackPressed() {
                    NewsActivity.this.onBackPressed();
                }
            };
            goRecommendTipContentView = getLayoutInflater().inflate(2131559822, null);
            Window window = mGoRecommendHint.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                params.format = PixelFormat.TRANSLUCENT; // 设置对话框背景为透明
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                params.y = DensityUtils.dp2px(55);
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            mGoRecommendHint.setContentView(goRecommendTipContentView);
            if (window != null) {
                window.setLayout(DensityUtils.dp2px(273), DensityUtils.dp2px(52));
            }
        }
        // Unlike the comment tip, this listener is re-attached on every call. Position 151 marks
        // the recommend tip in both events.
        goRecommendTipContentView.findViewById(2131363490).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReportEvent.Builder(2502).page(getPageEnumId())
                        .position(151).docId(mDocId).param("PID", pushId).report();
                mContentView.scrollToRecommend();
                mGoRecommendHint.dismiss();
            }
        });
        if (!mGoRecommendHint.isShowing()) {
            mGoRecommendHint.show();
            new ReportEvent.Builder(2501).page(getPageEnumId())
                    .position(151).docId(mDocId).param("PID", pushId).report();
        }
    }

    private void showJiliDialog() {
        // The dialog is shown only in silent experiment 27, only if it has never been shown
        // before, and only if settings allow it.
        if (isSilentExperiment27() && !AppSettings.getInstance().isJiliShown() && SettingsUtil.isJiliAllowed(this)) {
            AppSettings.getInstance().showJili();
        }
    }

    private void showLeftSlideTip() {
        if (hasPlayLeftSlideAnimation) {
            return;
        }
        // The tip is marked as shown in settings before it plays, so it appears once ever, not
        // once per article; push launches never show it.
        if (canSlideLeft() && !isFromPush() && !AppSettings.getInstance().isSlideTipShown() && getWindow() != null && getWindow().getDecorView() != null) {
            hasPlayLeftSlideAnimation = true;
            AppSettings.getInstance().markSlideTipShown();
            View view = LayoutInflater.from(this).inflate(2131559814, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dp2px(128), DensityUtils.dp2px(34));
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            view.setLayoutParams(params);
            ((FrameLayout) getWindow().getDecorView()).addView(view);
            slideAnimationView = view.findViewById(2131365383);
            slideAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    slideAnimationView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            slideAnimationView.playAnimation();

            // The handler is created lazily on the main looper. After 5 seconds the runnable stops
            // the animation if it is still running and hides it.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            if (hideSlideAnimationRunnable == null) {
                hideSlideAnimationRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (slideAnimationView != null && slideAnimationView.isAnimating()) {
                            slideAnimationView.cancelAnimation();
                            slideAnimationView.setVisibility(View.INVISIBLE);
                        }
                    }
                };
            }
            handler.postDelayed(hideSlideAnimationRunnable, 5000);

        }

    }


    private void showLoginTips() {
        // No login prompt is shown while the like-popular guide applies to this card.
        if (shouldShowLikePopularGuide()) {
            return;
        }
        LoginRequest request = new LoginRequest.Builder(this, NormalLoginPosition.REQUEST_POSITION_COLLECT).setSource(null).setAutoLogin(false).build();
        ServiceLocator.get(AccountManager.class).login(request);
        new ReportEvent.Builder(803).page(34).report();
        EventTracker.onEvent(AppContext.get(), "ShowLoginTips");
    }


    private void showLoveRewardDialog() {
        // The float view is created once and reused by all three checks below, so show() may be
        // called more than once in a single pass.
        if (mCard instanceof News && LoveRewardManager.isEnabled() && mCard.isShowGirls) {
            if (rewardFloatView == null) {
                rewardFloatView = LoveRewardFloatView.create(this, 2, isFromPush());
            }
            rewardFloatView.show();
        }
        if (mCard instanceof News && FirecrackerManager.isEnabled() && mCard.isShowGirls) {
            if (rewardFloatView == null) {
                rewardFloatView = LoveRewardFloatView.create(this, 2, isFromPush());
            }
            rewardFloatView.show();
        }
        // The daily path is skipped when the feature is off, when it has no URL, or when it was
        // last shown on the same day of the year.
        if (!AppConfig2.getInstance().isLoveRewardOn() || TextUtils.isEmpty(AppConfig2.getInstance().getLoveRewardUrl())
                || InsightConfig.getInstance().getLastLoveRewardDay() == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            return;
        }
        if (rewardFloatView == null) {
            rewardFloatView = LoveRewardFloatView.create(this, 2, isFromPush());
        }
        rewardFloatView.show();
        // Only this daily path reports the exposure event.
        new ReportEvent.Builder(2501).page(34).position(6569).param("activity_code", "SXJ").report();
    }

    private void showSlideCloseTip() {
        if (hasPlayCloseAnimation) {
            return;
        }
        // A ViewStub can inflate only once; the hasPlayCloseAnimation guard above prevents a
        // second inflate, which would fail.
        ViewStub stub = (ViewStub) findViewById(2131362682);
        stub.setLayoutResource(2131559804);
        closeAnimationView = (LottieAnimationView) stub.inflate().findViewById(2131362683);
        hasPlayCloseAnimation = true;
        // A repeat count of 2 plays the animation three times in total before it hides itself.
        closeAnimationView.setRepeatCount(2);
        closeAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                closeAnimationView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        closeAnimationView.playAnimation();
    }

    private boolean supportDialogStyle() {
        return mPushMeta != null && mPushMeta.silentExperiment == 28;
    }

    private void showUsageTip() {
        // After onStop the tip is skipped and not marked, so it can still appear on a later visit.
        if (mbActStopped) {
            return;
        }
        PopupTipsManager psm = PopupTipsManager.getInstance();
        if (psm.isGuideNewsActivityShown())
            return;
        // The tip is marked as shown before the view is added, so a failed add still counts as
        // shown.
        psm.markNewsActivityTipShown(true);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.TOP;
        params.x = 0;
        params.y = 0;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A non-focusable window leaves key events with the activity; layout-in-screen plus the
        // status-bar-height padding keeps the content below the status bar.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = 0;

        mUsageTipView = LayoutInflater.from(this).inflate(2131560090, null);
        mUsageTipView.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        mUsageTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Removal errors are ignored, and the view reference is cleared either way.
                    mWindowMgr.removeView(mUsageTipView);
                } catch (Exception e) {
                    // ignore.
                }
                mUsageTipView = null;
            }
        });

        mWindowMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (mWindowMgr != null) {
            try {
                // A BadTokenException is thrown when the activity's window is no longer valid; the
                // tip is then silently not shown.
                mWindowMgr.addView(mUsageTipView, params);
            } catch (WindowManager.BadTokenException ex) {
                // ignore.
            }
        }

    }

    private void ugcCardOperationState() {
        if (mCard instanceof IReviewState) {
            IReviewState card = (IReviewState) mCard;
            // For reviewable cards, the favorite button is visible only after the review has
            // passed.
            buttonFavoriteContainer.setVisibility(card.isPassReview() ? View.VISIBLE : View.GONE);
        }
    }

    private void unregistLoadingReceiver() {
        FontSizeManager.unregister(this);
        mHasFontSizeChangeReceiverRegistered = false;
    }

    private void updateAlbumBean(@NonNull AlbumBean albumBean) {
        mAlbumBean = albumBean;
        mAlbumIsPaid = mAlbumBean.isIs_paid();
        // The price comes from the first price entry. If that entry is missing, the type falls
        // back to 0 and the price to "0". Unpaid albums leave the previous price fields unchanged.
        if (mAlbumIsPaid) {
            try {
                mPriceType = albumBean.getPrice_type_info().get(0).getPrice_type();
                mPriceInYuan = albumBean.getPrice_type_info().get(0).getDiscounted_price();
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                mPriceType = 0;
                mPriceInYuan = "0";
            }
        }
    }

    private TextView mArticleCommentText;

    private void updateArticleCommentText() {
        // When hotCommentTipConfig is set, this text is left untouched.
        if (mArticleCommentText != null && mCard != null && !hotCommentTipConfig) {
            mArticleCommentText.setText(ResourceUtils.getString(isZeroCommentStatus() ? 2131822387 : 2131822386));
        }
    }

    private void updateAudioPlayButtonVisibility() {
        if (mAudioPlayButton == null) {
            return;
        }
        if (mCard == null || TextUtils.isEmpty(mCard.cType)) {
            mAudioPlayButton.setVisibility(View.GONE);
        } else if ("quick_news".equals(mCard.cType) || "news".equals(mCard.cType)) {
            mAudioPlayButton.setVisibility(View.VISIBLE);

            updateAudioPlayButtonStatus();

            PopupTipsManager pm = PopupTipsManager.getInstance();
            if (pm.isTtsNewsTipPending()) {
                new TipPopup(this).showAt(mAudioPlayButton, DensityUtils.dp2px(5f), 0);
                pm.markTtsNewsShown();
            }
        } else {
            mAudioPlayButton.setVisibility(View.GONE);
        }
    }

    private void updateAudioPlayButtonStatus() {
        NewsAlbum.NewsMusic music;
        // The card counts as playing when the current track's card docid or the track's music id
        // equals this doc id. While it plays, the toolbar is hidden and the button animates.
        if ((music = AudioPlayManager.current.getMusic()) != null && music.getCard() != null &&
                (getDocId().equals(music.getCard().actionParamsDocid) || music.getMusicId().equals(getDocId()))) {
            if (mToolBarPresenter != null) {
                mToolBarPresenter.setVisible(false);
            }
            startAudioPlayButtonAni();
        } else {
            if (mToolBarPresenter != null) {
                mToolBarPresenter.setVisible(true);
            }
            cancelAudioPlayButtonAni();
        }
    }

}
