package com.wellatro.news.ui.newsmain;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.extensions.ximalaya.XimaShowPriceFragment;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.newstructure.domain.card.FetchRecommendDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.GetSpecficDocPosInListUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.news.ui.newsmain.widget.NewsCommentBoxWithProfileImage;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityEventListener;
import unnamed.AdConfig;
import unnamed.AdDownloadListener;
import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.ApiTask;
import unnamed.ChannelListObserver;
import unnamed.ClickUtil2;
import unnamed.ContextUtil;
import unnamed.DetailPageListener;
import unnamed.ExposureTracker;
import unnamed.FetchNewsTask;
import unnamed.FocusCardSwitch;
import unnamed.FontSizeManager;
import unnamed.ImageCacheHelper;
import unnamed.ImageLoaderManager;
import unnamed.ImageRequestBuilder;
import unnamed.LoginCallback;
import unnamed.LoginSuccessEvent;
import unnamed.NewsContentEvents;
import unnamed.NewsPageListener;
import unnamed.RelatedItem;
import unnamed.ReportEvent;
import unnamed.ScrollListener;
import unnamed.ServiceLocator;
import unnamed.SkinManager2;
import unnamed.StorageUtils;
import unnamed.TaskListener;
import unnamed.ThemeChangeListener;
import unnamed.ThemeableView;
import unnamed.ToastUtil;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@Route(path = "/m/article")
public class NewsActivity extends HipuBasedCommentActivity
        implements
        SwipableViewSwitcher.SwitchListener,
        ActivityEventListener,
        NewsContentEvents.Listener,
        NewsPageListener,
        FontSizeManager.FontSizeListener,
        ScrollListener, DetailPageListener, IXmPlayerStatusListener, ThemeChangeListener {
    private final GetSpecficDocPosInListUseCase mGetSpecificDocPosInListUseCase =
            new GetSpecficDocPosInListUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public ContentContainer mContentView;
    private FetchRecommendDocUseCase mFetchRecommendDocUseCase;
    private Dialog mGoCommentHint;
    private Dialog mGoRecommendHint;
    private PopupWindow mFtueFavoriteHint;
    private PopupWindow mAddTagForFavoriteHint;
    public String mChannelId;
    private int mIndex;
    public String mKeyword;
    private boolean mNeedUsingNightMode;
    private AudioCard.AdInfo mAdInfo;
    private Resources.Theme mTheme;
    private NewsCommentBoxWithProfileImage mCommentBoxV2;

    private String mPriceInYuan;
    private long mAlbumId;

    private NewsActivity activity;

    private String mBackActionSrc = "contentView";

    /**
     * Cached full content is dropped from memory and the database only for topic or sticky news.
     * Other cards keep their cache.
     */
    private static void clearTopicCache(Card card) {
        if (card instanceof News) {
            News news = (News) card;
            if (news.isTopic() || news.isSticky()) {
                news.fullJsonContent = null;
                HipuDBUtil.deleteDocContent(news.id);
            }
        }
    }

    // 购买按钮
    private void clickBuyButton() {
        // Only the first price-type entry is used. A null or empty list is treated as having no
        // price info.
        AlbumBean.PriceTypeInfo priceTypeInfo = mAlbumBean.getPrice_type_info() == null || mAlbumBean.getPrice_type_info().size() == 0 ? null : mAlbumBean.getPrice_type_info().get(0);
        if (priceTypeInfo == null) {
            ToastUtil.show("收费信息出错，无法购买~", true);
            return;
        }
        if (priceTypeInfo.getPrice_type() == 2) {    //按专辑收费，弹出专辑购买页面
            // The logged-in branch still goes through checkLogin. The whole-album purchase page
            // opens only from onLoginSuccess, so cancelling the login opens nothing.
            if (AccountManager2.getInstance().getUser().isLoggedIn()) {
                ServiceLocator.get(AccountManager.class).checkLogin(this, new LoginCallback() {
                    @Override
                    public void onLoginCancel() {
                    }

                    @Override
                    public void onLoginSuccess(Intent data) {
                        // Before opening the album purchase page, this broadcasts the login and
                        // refreshes the comment box so it shows the new login state.
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        if (mCommentBoxV2 != null) {
                            mCommentBoxV2.refreshLoginState();
                        }
                        XimaShowPriceFragment.toBuyWholeAlbum(NewsActivity.this, mAlbumBean.getId(),
                                mAlbumBean.getTitle(), priceTypeInfo.getPrice_type(),
                                priceTypeInfo.getDiscounted_price());
                    }
                }, 0, NormalLoginPosition.FM_PRE_PAY);
            } else {
                XimaShowPriceFragment.toBuyWholeAlbum(this, mAlbumBean.getId(),
                        mAlbumBean.getTitle(), priceTypeInfo.getPrice_type(),
                        priceTypeInfo.getDiscounted_price());
            }
        } else if (priceTypeInfo.getPrice_type() == 1) {   //按单集收费，弹出单集收费页面
            int priceInCent = 0;
            try {
                // Converts the price string in yuan to whole cents by truncation, so "1.999"
                // becomes 199. A null or unparsable string leaves the value at 0.
                priceInCent = (int) (Double.valueOf(mPriceInYuan) * 100);
            } catch (NumberFormatException e) {
                ToastUtil.show("单条价格错误:" + mPriceInYuan, false);
            }
            // A zero price stops the purchase without a message. This covers a parse failure,
            // which already showed a toast, and prices under one cent such as "0.004".
            if (priceInCent == 0) return;
            // A single-episode purchase needs the currently playing sound. Without one the
            // purchase ends silently, and the cast assumes that sound is a Track.
            Track track = (Track) XimaPlayerHelper.getInstance().getCurrSound();
            if (track == null) return;
            XimaShowPriceFragment.newInstance(priceInCent, mAlbumId, XimaPlayerHelper.getInstance().getPlayList(), track)
                    .show(getSupportFragmentManager(), null);
        } else {
            ToastUtil.show("喜马拉雅的购买类型暂时不支持~", true);
        }
    }

    /**
     * Source type 11 marks a push launch. scroll_to_comment is set only for "comment_top", and any
     * other value leaves the extra absent.
     */
    public static Intent generateLaunchIntentForPushNews(final Context context, final String docId,
                                                         final String title, final String fromId,
                                                         final int titleSn, final String scrollToOpt) {
        final Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("source_type", 11);
        intent.putExtra("docid", docId);
        intent.putExtra("title", title);
        intent.putExtra("from_id", fromId);
        intent.putExtra("title_sn", titleSn);
        if (TextUtils.equals(scrollToOpt, "comment_top")) {
            intent.putExtra("scroll_to_comment", true);
        }
        intent.putExtra("newsPlayerSrc", "fromPush");
        return intent;
    }

    public static Intent generateLaunchIntentForH5(final Context context, final String docId,
                                                   final String title, final int titleSn) {
        final Intent intent = new Intent(context, NewsActivity.class);
        // Source type 17 marks an H5 launch. It carries no from_id or player source extras.
        intent.putExtra("source_type", 17);
        intent.putExtra("docid", docId);
        intent.putExtra("title", title);
        intent.putExtra("title_sn", titleSn);
        return intent;
    }

    private AlbumBean mAlbumBean = null;

    private void dismissAddTagForFavoriteHint() {
        // While the like/popular guide should show, the favorite-tag hint is kept on screen.
        if (shouldShowLikePopularGuide()) {
            return;
        }
        if (mAddTagForFavoriteHint != null) {
            mAddTagForFavoriteHint.dismiss();
            // The reference is cleared so the hint is neither dismissed twice nor held after it
            // closes.
            mAddTagForFavoriteHint = null;
        }
    }

    private void dismissFavoriteHint() {
        if (mFtueFavoriteHint != null) {
            mFtueFavoriteHint.dismiss();
            mFtueFavoriteHint = null;
        }
    }

    private void dismissGoBottomTip() {
        dismissGoCommentTip();
        dismissGoRecommendTip();
    }

    private void dismissGoCommentTip() {
        if (mGoCommentHint != null) {
            // The dialogs are only dismissed, not cleared, so they can be shown again later.
            if (mGoCommentHint.isShowing()) {
                mGoCommentHint.dismiss();
            }
        }
    }

    private void dismissGoRecommendTip() {
        if (mGoRecommendHint != null) {
            if (mGoRecommendHint.isShowing()) {
                mGoRecommendHint.dismiss();
            }
        }
    }

    private void displayAudioAdInfo(final AudioCard.AdInfo adInfo) {
        // Missing ad info, or ad info that is invalid for today's day stamp, leaves the theme and
        // night-mode state untouched.
        if (adInfo == null ||
                adInfo.timeInvalid(ClickUtil2.toDayStamp(System.currentTimeMillis()))) {
            return;
        }
        mTheme = getThemeForAudioCardAdInfo(this, adInfo);
        // The forced theme is applied only to the news header and the comments container.
        forceUsingNightMode(R.id.layEntireNewsHeader, mTheme);
        forceUsingNightMode(R.id.line_comments_container, mTheme);
        mAdInfo = adInfo;
        mNeedUsingNightMode = true;
    }

    private static void doAdCardExposeReport(Map<Integer, ExposureTracker.ExposureItem> visibleItems,
                                             Map<Integer, ExposureTracker.ExposureItem> hiddenItems) {
        //展示曝光上报，切换回收
        for (ExposureTracker.ExposureItem item : visibleItems.values()) {
            if (item != null && item.view != null) {
                Object obj = item.view.getTag(R.id.key_ref_obj);
                if (obj instanceof AdDownloadListener) {
                    AdDownloadListener showAd = (AdDownloadListener) obj;
                    // getExposureSeconds is converted to milliseconds, so 3 seconds becomes 3000.
                    showAd.setExposureDuration(1000 * AdConfig.getInstance().getExposureSeconds());
                    // Exposure timing runs only while more than half of the ad is visible. Any
                    // visible share above zero counts as shown and tracked.
                    if (item.exposeRatio > 50) {
                        showAd.startExposure(1000);
                    } else {
                        showAd.pauseExposure();
                    }
                    if (item.exposeRatio > 0) {
                        showAd.showAd();
                        showAd.trackAd();
                    } else {
                        showAd.hideAd();
                    }
                }
            }
        }
        // Ads whose views have left the visible set release their resources.
        for (ExposureTracker.ExposureItem item : hiddenItems.values()) {
            if (item != null && item.view != null) {
                Object obj = item.view.getTag(R.id.key_ref_obj);
                if (obj instanceof AdDownloadListener) {
                    ((AdDownloadListener) obj).releaseAd();
                }
            }
        }
    }

    private static void doOfflineViewReport(Map<Integer, ExposureTracker.ExposureItem> visibleItems) {
        Iterator<ExposureTracker.ExposureItem> itemIterator = visibleItems.values().iterator();
        while (itemIterator.hasNext()) {
            ExposureTracker.ExposureItem item = itemIterator.next();
            // Each visible item is reported at most once. The reported flag stays on the item, so
            // later scans skip it.
            if (!item.reported && item.exposeRatio > 0 && item.view != null) {
                Object cType = item.view.getTag(R.id.key_ref_tag_obj);
                if (cType != null) {
                    // The tag is read again here rather than through cType. The null check above
                    // keeps the toString call from failing.
                    if ("novel".equals(item.view.getTag(R.id.key_ref_tag_obj).toString())) {
                        item.reported = true;
                        new ReportEvent.Builder(3226)
                                .setCategory(34).report();
                    }
                }
            }
        }
    }

    private void downloadNewsThumb() {
        if (mCard == null || TextUtils.isEmpty(mCard.image) || !FocusCardSwitch.isOpen()) {
            return;
        }

        // The image is cached before the cached check runs. If caching completes synchronously,
        // the explicit load below is skipped.
        StorageUtils.cacheImage(mCard.image, 3, null);
        if (ImageCacheHelper.isCached(mCard.image, 3, null)) {
            return;
        }
        ImageRequestBuilder imgRequestBuilder = ImageRequestBuilder.getInstance()
                .setUrl(mCard.image)
                .setType(3)
                .setCallback(null)
                .build();
        // The load request is sent only when isActivityAlive returns false.
        if (!ContextUtil.isActivityAlive(this)) {
            ImageLoaderManager.getInstance()
                    .with(this)
                    .load(imgRequestBuilder)
                    .callback(null);
        }
    }

    @Deprecated
    private void fetchNewsWhenCacheExceedFiveMinutes(News news, long docCachedTime) {
        // Items cached five minutes or less ago (300000 ms) are not refetched.
        long delta = System.currentTimeMillis() - docCachedTime;
        if (delta <= 5 * 60 * 1000) {
            return;
        }
        FetchNewsTask task = new FetchNewsTask(new TaskListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onAllFinish(BaseTask baseTask) {
                removeTaskFromList(baseTask);
                ApiTask task = (ApiTask) baseTask;
                // When the server reports the document not found, the local copy is deleted so it
                // is not served from cache again.
                if (task.getAPIResult().getCode() == FetchNewsTask.RESULT_NOT_FOUND) {
                    HipuDBUtil.deleteDocContent(news.id);
                }
            }
        });
        task.setDocId(news.id);
        if (isFromPush()) {
            task.setFromPush();
        }
        // The fetch is silent and cacheable, and it runs in the foreground at high priority.
        task.setSilent(true).setCacheable(true).setForeground(true).setHighPriority(true);
        addTaskToList(task);
        task.dispatch();
    }

    private void forceUsingNightMode(int containerId, final Resources.Theme theme) {
        ViewGroup container = findViewById(containerId);
        // The theme is applied only when the container itself is a ThemeableView. Descendants of
        // other containers are left unchanged.
        if (container == null || !(container instanceof ThemeableView))
            return;
        ((ThemeableView) container).setTheme(theme);
        List<View> children = getAllChildrenBFS(container);
        for (View view : children) {
            if (view instanceof ThemeableView) {
                ((ThemeableView) view).setTheme(theme);
            }
        }
    }

    private void getCardPosInList() {
        mGetSpecificDocPosInListUseCase.execute(CardRequest.create(mCard, mSourceType, mChannelId), new ChannelListObserver<CardResponse>() {
            @Override
            public void onNext(CardResponse response) {
                if (response != null) {
                    // The position is updated only on a non-null response, so mIndex keeps its
                    // previous value otherwise.
                    mIndex = response.mPos;
                }
            }
        });
    }

    private int getColorFromResources(int resId) {
        return getResources().getColor(resId);
    }

    private String getContentRequestFromId() {
        if (mSourceType == 7) {
            return "related";
        } else if ((mSourceType == 11) || (mSourceType == 14) || (mSourceType == 16) || (mSourceType == 35) || (mSourceType == 26)) {
            return "push";
        } else if (mSourceType == 34) {
            return "deeplink";
        } else {
            return mChannelId;
        }
    }

    private int getRealRelatedSize(List<RelatedItem<Card>> relatedCards) {
        if (relatedCards == null) {
            return 0;
        }
        int size = relatedCards.size();
        for (RelatedItem<Card> relatedItem : relatedCards) {
            // Items of type 66 and 45 are not counted in the related size.
            if (relatedItem.type == 66 || relatedItem.type == 45) {
                size--;
            }
        }
        return size;
    }

    /**
     * A caller-supplied actionSrc other than 0 is kept, unless one of the three list sources
     * checked at the end overrides it. Those overrides apply whether or not actionSrc started at
     * 0.
     */
    private int getStayActionSrc(int actionSrc) {
        if (actionSrc == 0) {
            // This branch covers an empty channel that did not come from the hot list. Inside it,
            // mChannelId is already known to be empty.
            if (TextUtils.isEmpty(mChannelId) && !TextUtils.equals("HotListView", mBackActionSrc)) {
                if (TextUtils.isEmpty(mChannelId) && TextUtils.equals("relatedNews", mBackActionSrc)) {
                    if (mCard != null) {
                        if (TextUtils.equals(mCard.cType, "video_live")) {
                            actionSrc = 5;
                        } else if (TextUtils.equals(mCard.cType, "album")) {
                            actionSrc = 13;
                        } else {
                            actionSrc = 6;
                        }
                    }
                } else if (TextUtils.isEmpty(mChannelId) && !TextUtils.isEmpty(mKeyword)) {
                    actionSrc = 8;
                } else if (mCard != null && mCard.displayType == 222) {
                    actionSrc = 16;
                }
            } else if (TextUtils.equals("HotListView", mBackActionSrc)) {
                actionSrc = 15;
            } else if (!TextUtils.isEmpty(mChannelId) && TextUtils.equals(mChannelId, "-999")) {
                actionSrc = 3;
            } else {
                actionSrc = 4;
            }
        }
        if (TextUtils.equals("insightListView", mBackActionSrc)) {
            actionSrc = 25;
        } else if (TextUtils.equals("themeListView", mBackActionSrc)) {
            actionSrc = 24;
        } else if (TextUtils.equals("topNewsListView", mBackActionSrc)) {
            actionSrc = 3;
        }

        return actionSrc;
    }

    /**
     * The ad info is not used. The theme always comes from the skin's theme id for the `true`
     * variant, which the callers use to force night mode.
     */
    private static Resources.Theme getThemeForAudioCardAdInfo(Context context, AudioCard.AdInfo adInfo) {
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(SkinManager2.getInstance().getThemeResId(true), true);
        return theme;
    }

    private int getWebViewVerticalOffSet() {
        // A location of -1 means the content view could not be reached. The NullPointerException
        // from a missing container or view is swallowed, and -1 is returned.
        final int loc[] = new int[]{-1, -1};
        try {
            mContentView.getNewsContentView().getLocationInWindow(loc);
        } catch (NullPointerException ignored) {
        }
        return loc[1];
    }

    private void handleArticleRec() {
        if (mCard == null) {
            return;
        }

        // Recommendations are fetched only for source type 2 cards marked jingpin. The use case is
        // created on the first such request and reused after that.
        if (mSourceType != 2 || !mCard.isJingpin()) {
            return;
        }

        if (mFetchRecommendDocUseCase == null) {
            mFetchRecommendDocUseCase = new FetchRecommendDocUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
        }
        mFetchRecommendDocUseCase.execute(FetchRecommendDocUseCase.Request.create(mCard), new ChannelListObserver<FetchRecommendDocUseCase.Response>() {
        });
    }

}
