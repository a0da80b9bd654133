package com.wellatro.news.ui.newsmain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.data.payfm.OrderResult;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.newsmain.widget.NewsCommentBoxWithProfileImage;
import com.wellatro.news.ui.payfm.CashierActivity;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.AccountManager2;
import unnamed.ActivityNavigator;
import unnamed.AdDownloadHelper;
import unnamed.AsyncTaskHelper;
import unnamed.ChannelState;
import unnamed.ChannelTask;
import unnamed.CommentBoxHost;
import unnamed.ContentCallback;
import unnamed.CreateOrderTask;
import unnamed.FontSizeManager;
import unnamed.HeaderInfo;
import unnamed.LifecycleCallback;
import unnamed.OrderItem;
import unnamed.PageListener;
import unnamed.ProfileEvent;
import unnamed.PushMoreInfoBean;
import unnamed.QrScanLauncher;
import unnamed.RelatedGroup;
import unnamed.ReportEvent;
import unnamed.ScrollCallback;
import unnamed.ShareCallback;
import unnamed.TaskCallback;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.ToolBarPresenter;
import unnamed.WeakHandler;
import unnamed.WebPageProfiler;

/**
 * News reading page
 */
@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@Route(path = "/m/article")
public class NewsActivity extends HipuBasedCommentActivity implements SwipableViewSwitcher.OnItemSwitchListener,
        PageListener, CommentBoxHost.Listener, LifecycleCallback, FontSizeManager.FontSizeListener,
        ScrollCallback, ContentCallback, IXmPlayerStatusListener, ShareCallback {

    public ToolBarPresenter mToolBarPresenter;
    public Card.PageType mPageType = Card.PageType.News;

    public ContentContainer mContentView;

    private boolean IsContentStatus = true;  //When it is true, it indicates that the outermost icon display. When it is false, only the sharing icon is displayed

    private YdFrameLayout mFloatFramelayout;
    private int mPriceType = 0;
    private boolean isFirstCallShowFloatBottomForBuy = true;  //Whether it is called for the first time
    public String mChannelId;
    private LottieAnimationView mAudioPlayButton;
    private NewsCommentBoxWithProfileImage mCommentBoxV2;
    private NewsDetailChannelInfoView channelInfoView;
    private View mCommentBoxV1;
    private View mBottomBar;
    public MediaReportElement mediaReportElement;

    private boolean recommendFetchFinish;
    private int recommendCount;

    private TextView mArticleCommentText;
    public boolean hotCommentTipConfig;
    private String mContextMenuFavoritePosStr;
    private boolean mbIsCreatingOrder;
    private boolean mbUseInternalTestServer;
    private boolean mIsFromHot;
    private String mDisplayInfo;
    private String mProgrameName;
    private String mPushFromId;
    private PushMeta mPushMeta;
    private PushMoreInfoBean pushMoreInfoBean;
    private WebPageProfiler mWebPageProfiler;
    private NewsActivity activity;

    @Retention(RetentionPolicy.SOURCE)
    public @interface NewsActivityCloseType {
        String SWIPE_LEFT = "swipe_left";
        String SWIPE_TOP = "swipe_top";
        String SWIPE_BOTTOM = "swipe_bottom";
        String UI_BACK = "ui_back";
        String AUTO_DELAY = "auto_delay";
        String SYSTEM_BACK = "system_back";
    }

    @Override
    public void showPreviousItem() {
        // Audio pages ignore the left swipe, so they cannot be closed this way.
        if (mPageType == Card.PageType.Audio) {
            // Disable left slide close for audio details page
            return;
        }
        onBack(NewsActivityCloseType.SWIPE_LEFT);
    }

    @Override
    public void showNextItem() {

    }

    // Shows the bottom toolbar in its recommended layout and hides the regular bottom bar
    public void showRecommendedToolbar() {
        showBottomBarAndToolbar(true);
        if (mToolBarPresenter != null) {
            mToolBarPresenter.showRecommendBar();
        }
        if (mBottomBar != null) {
            mBottomBar.setVisibility(View.GONE);
        }
    }

    public void showFloatBottomForBuy(boolean show) {
        // Without the container there is nothing to show, and the first-call flag is also left
        // untouched.
        if (mFloatFramelayout == null) {
            return;
        }

        if (show) {
            mFloatFramelayout.setVisibility(View.VISIBLE);
            // The buy layout is inflated once. Later shows find the existing button and do not add
            // a second copy or listener.
            if (mFloatFramelayout.findViewById(R.id.btn_buy_article) == null) {
                View inflate = getLayoutInflater().inflate(R.layout.layout_buy_content, null, false);
                mFloatFramelayout.addView(inflate);
                inflate.findViewById(R.id.btn_buy_article)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickBuyButton();
                            }
                        });
            }

        } else {
            mFloatFramelayout.setVisibility(View.GONE);
        }

        // The buy click fires automatically only on the first call, only when it shows the bar,
        // and only when mPriceType is 1. Every call clears the first-call flag through one branch
        // or the other. So if show(false) comes first, later shows never auto-click.
        if (show && mPriceType == 1 && isFirstCallShowFloatBottomForBuy) {
            isFirstCallShowFloatBottomForBuy = false;
            // This fires only if the buy view really is attached, so a failed inflate cannot
            // trigger a purchase.
            if (mFloatFramelayout.findViewById(R.id.btn_buy_article) != null) {
                clickBuyButton();
            }

        } else {
            isFirstCallShowFloatBottomForBuy = false;
        }

    }

    public void showShareTextLimitDialog() {
        new SimpleDialog.BaseBuilder().setMessage(getString(R.string.share_text_limit))
                .setLeftBtnText(null).setRightBtnText(this.getString(R.string.confirm))
                .setDialogListener(new SimpleDialog.DialogListener() {
                    @Override
                    public void onBtnLeftClick(Dialog dialog) {
                    }

                    @Override
                    public void onBtnRightClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create(this).show();
    }

    public void startAudioPlayButtonAni() {
        if (mAudioPlayButton != null) {
            // An animation already running is not restarted. The asset follows the night mode in
            // effect when it starts.
            if (mAudioPlayButton.isAnimating()) {
                return;
            }
            if (ThemeManager.getInstance().isNightMode()) {
                mAudioPlayButton.setAnimation("anims/audio_playing_news_night/audio_playing_news_night.json");
            } else {
                mAudioPlayButton.setAnimation("anims/audio_playing_news_day/audio_playing_news_day.json");
            }
            mAudioPlayButton.playAnimation();
        }
    }

    public void toBuy(String id, String programeName, String displayInfo) {
        // Re-entry guard. A second call is ignored until the pending CreateOrderTask reports
        // success or failure.
        if (mbIsCreatingOrder) {
            return;
        }

        if (TextUtils.isEmpty(id)) {
            return;
        }

        // These checks read the stored mProgrameName and mDisplayInfo fields rather than the
        // parameters. Those fields are also what the cashier screen receives, so both must be
        // non-empty before any order is created.
        if (TextUtils.isEmpty(mProgrameName) || TextUtils.isEmpty(mDisplayInfo)) {
            return;
        }

        // The order always holds exactly one item, the given id with a quantity of 1.
        OrderItem orderItem = new OrderItem(id, 1);
        List<OrderItem> itemList = new ArrayList<>();
        itemList.add(orderItem);
        new CreateOrderTask(itemList, new TaskCallback<CreateOrderTask>() {
            @Override
            public void onTaskSuccess(CreateOrderTask task, JSONObject data) {
                OrderResult orderResult = task.getOrderResult();
                // A successful task with no OrderResult opens no cashier, but it still clears the
                // in-flight flag and sends the report event.
                if (orderResult != null) {
                    CashierActivity.launch(new CashierActivity.Launcher(NewsActivity.this)
                            .setProgramName(mProgrameName).setTotalCost(orderResult.totalCost)
                            .setOrderNo(orderResult.orderNo).setDisplayInfo(mDisplayInfo)
                            .setOrderResult(orderResult).build());
                }
                mbIsCreatingOrder = false;
                new ReportEvent.Builder(3171).page(34).docId(id).send();
            }

            @Override
            public void onTaskFailed(CreateOrderTask task, int err, @Nullable String msg) {
                mbIsCreatingOrder = false;
                // Only error 817 triggers a content refetch. Any other failure just clears the
                // flag.
                if (err == 817) {
                    // Refresh the document content when the order is rejected with this code
                    fetchDocContent();
                }
            }
        }).dispatch();
        // The flag is raised right after dispatch and cleared by both callbacks, so the guard at
        // the top of toBuy drops repeat taps while an order request is in flight.
        mbIsCreatingOrder = true;
    }

    public void updateCommentBox(boolean show) {
        // Government content cards never get the second comment box. A call with show false
        // changes nothing.
        if ((!(mCard instanceof ContentCard) || !((ContentCard) mCard).isGov) && show) {
            if (mCommentBoxV1 != null && mCommentBoxV2 != null) {
                mCommentBoxV1.setVisibility(View.INVISIBLE);
                mCommentBoxV2.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateCommentIconStatus(boolean isContentStatus) {
        // Repeating the current state is a no-op. The big share icon is shown only on a switch to
        // the non-content state.
        if (isContentStatus == IsContentStatus) {
            return;
        }
        IsContentStatus = isContentStatus;
        realUpdateCommentIconStatus();
        if (!IsContentStatus) {
            showBigShareIcon();
        }
    }

    public void updateCommentTip(String tip) {
        // An empty tip leaves the current text and hotCommentTipConfig unchanged.
        if (mArticleCommentText != null && !TextUtils.isEmpty(tip)) {
            hotCommentTipConfig = true;
            mArticleCommentText.setText(tip);
        }
    }

    @Deprecated
    public static void launchActivity(@Nullable Activity activity, String newsId, int r, int sourceType, String sourceName, String channelId, String keywords, String logmeta, String impid, Card.PageType pageType, int displayType, int cmtLocate, String channelAlg) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", newsId);
        intent.putExtra("index", r);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourceName);
        intent.putExtra("logmeta", logmeta);
        intent.putExtra("impid", impid);
        intent.putExtra("displayType", displayType);
        intent.putExtra("title_sn", cmtLocate);
        if (!TextUtils.isEmpty(channelAlg)) {
            intent.putExtra("actionSrc", channelAlg);
        }
        activity.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        // Ad profile events are ignored once the activity is finishing.
        if (event instanceof ProfileEvent && !isFinishing()) {
            ActivityNavigator.handleAdEvent(this);
        }
    }

    public static void outSideLaunchActivity(@Nullable Context context, String newsId,
                                             int sourceType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("docid", newsId);
        // NEW_TASK is required here because the caller may pass a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        if (mContentView != null) {
            mContentView.setPresenter(presenter);
        }
    }

    public void setHeader(HeaderInfo headerInfo) {
        if (mToolBarPresenter != null) {
            // The header is bound with style 5 to a fresh card that carries only the current card
            // id. mCard must be set before this call.
            mToolBarPresenter.setHeaderStyle(5);
            Card card = new Card();
            card.id = mCard.id;
            mToolBarPresenter.bindHeader(headerInfo, card);
            PopupTipsManager.getInstance().setHeaderShown(true);
        }
    }

    public static void launchActivity(@Nullable Activity activity, String newsId, int r, int sourceType, String sourecName, String channelId, String keywords, String logmeta, String impid, Card.PageType pageType, int displayType, Bundle extraInfoBundle) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", newsId);
        intent.putExtra("index", r);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourecName);
        intent.putExtra("logmeta", logmeta);
        intent.putExtra("impid", impid);
        intent.putExtra("displayType", displayType);
        intent.putExtra("extra_info", extraInfoBundle);
        activity.startActivity(intent);
    }

    public static void launchActivity(@Nullable Activity activity, Card card, int r, int sourceType, String sourceName, String channelId, String keywords, Card.PageType pageType, int displayType, Bundle extraInfoBundle, String channelAlg) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        // This variant passes the whole card under newsData instead of a docid, so the page can
        // open without an id lookup.
        intent.putExtra("newsData", card);
        intent.putExtra("index", r);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourceName);
        intent.putExtra("displayType", displayType);
        // Optional extras are written only when present, so readers must tolerate their absence.
        if (extraInfoBundle != null) {
            intent.putExtra("extra_info", extraInfoBundle);
        }
        if (!TextUtils.isEmpty(channelAlg)) {
            intent.putExtra("actionSrc", channelAlg);
        }
        activity.startActivity(intent);
    }

    @Deprecated
    public static void launchActivity(@Nullable Activity activity, String newsId, int r, int sourceType, String sourecName, String channelId, String keywords, String logmeta, String impid, Card.PageType pageType, int displayType, int cmtLocate, String channelAlg, String newsTypeAlg) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", newsId);
        intent.putExtra("index", r);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourecName);
        intent.putExtra("logmeta", logmeta);
        intent.putExtra("impid", impid);
        intent.putExtra("displayType", displayType);
        intent.putExtra("title_sn", cmtLocate);
        // The channel algorithm goes under actionSrc and the news type algorithm under
        // newsPlayerSrc, and each is written only when non-empty.
        if (!TextUtils.isEmpty(channelAlg)) {
            intent.putExtra("actionSrc", channelAlg);
        }
        if (!TextUtils.isEmpty(newsTypeAlg)) {
            intent.putExtra("newsPlayerSrc", newsTypeAlg);
        }
        activity.startActivity(intent);
    }

    public static void launchActivity(@Nullable Activity activity, String newsId, Card.PageType pageType, int displayType, Bundle extraInfoBundle, String newsTypeAlg) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", newsId);
        intent.putExtra("pageType", pageType);
        intent.putExtra("displayType", displayType);
        if (extraInfoBundle != null) {
            intent.putExtra("extra_info", extraInfoBundle);
        }
        // In this variant newsTypeAlg is stored under actionSrc, not newsPlayerSrc.
        if (!TextUtils.isEmpty(newsTypeAlg)) {
            intent.putExtra("actionSrc", newsTypeAlg);
        }
        activity.startActivity(intent);
    }

    private boolean isSilentExperimentSlide() {
        return false;
    }

    private void showNewsRedEnvelope(Card card) {
    }

    private void showVideoRedEnvelope(Card card) {
    }

    private void updateLayoutForGallery() {
    }

    @Override
    public void addOfflineEventParams(ReportEvent.Builder builder) {
    }

    @Override
    public boolean autoReportEnter() {
        return false;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return 2131560146;
    }

    @Override
    public int getOnlineOpenFrom() {
        return 2;
    }

    @Override
    public int getPageEnumId() {
        return 34;
    }

    @Override
    public boolean needSaveState() {
        return false;
    }

    @Override
    public boolean needSendAssistNMBroadcast() {
        return true;
    }

    @Override
    public void onBufferProgress(int percent) {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingStop() {
    }

    @Override
    public boolean onError(XmPlayerException exception) {
        return false;
    }

    @Override
    public void onPlayPause() {
    }

    @Override
    public void onPlayProgress(int currentPosition, int duration) {
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayStop() {
    }

    @Override
    public void onSoundPlayComplete() {
    }

    @Override
    public void onSoundPrepared() {
    }

    public void updateNewsData(final Card card) {
        setCard(card);
        // Gallery pages force the card type before anything else reads the card.
        if (mPageType == Card.PageType.PictureGallery) {
            mCard.cType = "picture_gallery";
        }

        // Cards opened in an external web view return here. Icons, content, read marking and
        // history are all skipped for them.
        if (shouldOpenExternalWebView(mCard)) {
            return;
        }

        updateIcons();
        // Content is fetched when the internal test server is in use or the card needs it.
        // Otherwise the card already held is bound directly.
        if (mbUseInternalTestServer || needFetchContent(mCard)) {
            mWebPageProfiler.markFetchStart();
            fetchDocContent();
        } else {
            mContentView.setNewsData(mCard, mChannelId, this,
                    mSourceType, mPushFromId, mIsFromHot, presetId, mPushMeta, pushMoreInfoBean, mediaReportElement);
            channelInfoView.bindCard(mCard);
            if (mCard instanceof News) {
                downloadNewsThumb();
            }
            AdDownloadHelper.handleCard(this, mCard);
            if (mCard != null && mCard.insightThemeBean != null) {
                fetchDocInsightSubscribe();
            }

            updateAudioPlayButtonVisibility();
        }
        // Sticky cards are recorded as read under their stickied doc id, all others under their
        // own id.
        if (mCard != null && mCard.isSticky()) {
            AccountManager2.getInstance().addReadDoc(mCard.getStickiedDocId(), null);
        } else {
            AccountManager2.getInstance().addReadDoc(mCard.id, null);
        }

        // Cards opened with source type 15 are not added to reading history.
        if (mCard != null && mSourceType != 15) {
            HipuDBUtil.addHistoryCard(mCard);
        }

        // A channel lookup runs only for content cards whose source_channel is set. The task is
        // added to the task list before dispatch.
        if (mCard instanceof ContentCard && !TextUtils.isEmpty(((ContentCard) mCard).source_channel)) {
            ChannelTask channelTask = new ChannelTask(mApiListener);
            channelTask.prepare(((ContentCard) mCard).source_channel, ChannelState.getInstance().groupId, ChannelState.getInstance().groupFromId, ((ContentCard) mCard).channelFromId);
            addTaskToList(channelTask);
            channelTask.dispatch();
        }
        // The favorite position is restored only when a context menu position string was saved.
        if (!TextUtils.isEmpty(mContextMenuFavoritePosStr)) {
            mContentView.showFavoritePosition(mContextMenuFavoritePosStr);
        }
    }

    @Override
    public void updateRelated(List<RelatedGroup<Card>> relatedNews) {
        if (mContentView != null) {
            // The count and the finished flag are set before the view is updated and the bottom
            // tip runs. Nothing happens if the content view is absent.
            recommendCount = getRealRelatedSize(relatedNews);
            recommendFetchFinish = true;
            mContentView.updateRelated(relatedNews);
            showGoBottomTip();
        }
    }

    public class PointPair {
        public Point start;
        public Point bottomRight;

        public PointPair(Point start, Point bottomRight) {
            this.start = start;
            this.bottomRight = bottomRight;
        }
    }

    public static class EmptyHandler extends Handler {
    }

    public interface ActionCallback {
        void onAction();
    }

    public interface ArticleBottomListener {
    }

    /**
     * Handler messages reach the activity only while it is still referenced.
     */
    public static class ActivityHandler extends WeakHandler<NewsActivity> {
        public ActivityHandler(NewsActivity activity) {
            super(activity);
        }

        /**
         * Message codes map as follows: 0 dismisses the favorite hint, 1 shows the Jili dialog, 2
         * shows the love reward dialog, and 3 runs checkSilent. Any other code is ignored.
         */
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

    public static class ShareImageHandler extends Handler {
        /**
         * Holds the activity only weakly, so a pending message does not keep a finished activity
         * alive. Messages that arrive after it has been collected are dropped.
         */
        public final WeakReference<NewsActivity> activityRef;
        public YdLoadingDialog loadingDialog;

        public ShareImageHandler(NewsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewsActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The message text arrives with literal backslash-n sequences, which are turned into
            // real line breaks before trimming.
            String s = ((String) msg.obj).replace("\\n", "\n").trim();
            // For News pages the first and last characters are dropped, so the text needs at least
            // two characters here.
            if (activity.mCard.getPageType() == Card.PageType.News) {
                s = s.substring(1, s.length() - 1);
            }
            // The limit is checked after unescaping and stripping. Text over 2000 characters opens
            // the limit dialog and no image is generated.
            if (s.length() > 2000) {
                activity.showShareTextLimitDialog();
                return;
            }
            // One loading dialog is created lazily and reused for every later share message
            // handled by this handler.
            if (loadingDialog == null) {
                loadingDialog = new YdLoadingDialog(activity);
                loadingDialog.setLoadingText("图片生成...");
                loadingDialog.setCanceledOnTouchOutside(false);
            }

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            final String text = s;
            AsyncTaskHelper.execute(new AsyncTaskHelper.Provider<ImageShareDataAdapter>() {
                @Nullable
                @Override
                public ImageShareDataAdapter provide() {
                    // The card URL is used only when the card has no id. Otherwise the article URL
                    // is built from the id and title_sn.
                    String shareUrl = TextUtils.isEmpty(activity.mCard.id) ? activity.mCard.url : ShareUtil.buildArticleUrlWithTitleSn(activity.mCard.id, activity.mCard.title_sn);
                    shareUrl = ShareUtil.appendShareTypeParam(shareUrl, ShareUtil.SHARE_TYPE.SELECT_TEXT);
                    String title = null;
                    Bitmap shareImage = null;
                    // Only News and Joke pages produce a share image. Joke images have no title
                    // text, but the share still uses the app recommendation string as its title.
                    switch (activity.mCard.getPageType()) {
                        case News:
                            title = activity.mCard.title;
                            shareImage = QrScanLauncher.createTextShareImage(title, text, shareUrl, activity);
                            break;
                        case Joke:
                            title = activity.getString(R.string.recommend_app);
                            shareImage = QrScanLauncher.createTextShareImage(null, text, shareUrl, activity);
                            break;
                        // A null result makes the consumer skip sharing, but it still dismisses
                        // the loading dialog.
                        default:
                            return null;
                    }
                    String imgPath = ShareUtil.saveBitmapToCache(shareImage);
                    return new ImageShareDataAdapter(title, imgPath, shareUrl);
                }
            }, new AsyncTaskHelper.Consumer<ImageShareDataAdapter>() {
                @Override
                public void consume(ImageShareDataAdapter imageShareDataAdapter) {
                    if (imageShareDataAdapter != null) {
                        // An empty image path means the bitmap was not cached, so a failure toast
                        // is shown instead of the share.
                        if (TextUtils.isEmpty(imageShareDataAdapter.getImagePath())) {
                            ToastUtil.showToast(activity.getString(R.string.share_failed), false);
                        } else {
                            activity.onShareClicked(null, imageShareDataAdapter);
                        }
                    }

                    // The dialog is dismissed whatever the result, so it never stays up after the
                    // background work finishes.
                    if (getLoadingDialog(ShareImageHandler.this) != null && getLoadingDialog(ShareImageHandler.this).isShowing()) {
                        getLoadingDialog(ShareImageHandler.this).dismiss();
                    }
                }
            });
        }

        public static YdLoadingDialog getLoadingDialog(ShareImageHandler shareImageHandler) {
            return shareImageHandler.loadingDialog;
        }
    }

}
