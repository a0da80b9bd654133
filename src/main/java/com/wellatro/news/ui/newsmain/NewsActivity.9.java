package com.wellatro.news.ui.newsmain;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qihoo360.replugin.RePlugin;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.news.api.performancereport.PerformanceDataSender;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.content.video.VideoNewsFragment;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.news.widget.WidgetContentProvide;
import com.wellatro.video.VideoManager;
import io.reactivex.disposables.CompositeDisposable;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AdExposureManager;
import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.CardActionHelper;
import unnamed.CardParser;
import unnamed.ChannelState;
import unnamed.ChannelStayElementBuilder;
import unnamed.DataLoadListener;
import unnamed.EventTracker;
import unnamed.FontSizeManager;
import unnamed.Logger;
import unnamed.PageCallbacks;
import unnamed.PushMoreInfo;
import unnamed.ContentListener;
import unnamed.PlaybackListener;
import unnamed.ScrollListener;
import unnamed.ToolBarPresenter;
import unnamed.TvLivePluginInfo;
import unnamed.AppContext;
import unnamed.ReportEvent;
import unnamed.ToastUtil;
import unnamed.StatusBarUtil;
import unnamed.MediaPlayerHelper;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@Route(path = "/m/article")
public class NewsActivity extends HipuBasedCommentActivity implements
        SwipableViewSwitcher.ViewListener, ContentListener,
        FontSizeManager.FontSizeListener, DataLoadListener, MediaPlayerHelper.Listener,
        PageCallbacks, PlaybackListener, IXmPlayerStatusListener, ScrollListener {

    public ToolBarPresenter mToolBarPresenter;
    public ContentContainer mContentView;
    public boolean mIsPushVideo;
    private View mUsageTipView;
    public Card.PageType mPageType = Card.PageType.News;

    private VideoNewsFragment mVideoFragment;
    private long mReadTime, mReadStart;//用来计算用户读文章的时间
    private WindowManager mWindowMgr;
    private long previewTimeMills = -1; // 用来记录图集视图大片滑动Card的时长
    private int mTotalContentHeight;
    private int mMaxReadHeight;
    private int mCommentCountForTopic = -1;//评论数
    private int mMaxReadHeightBeforeClickComment = -1; // The scroll position record before click comment.

    private boolean mbHasClickedComment;
    private boolean mbScrollToComment;

    private String mTransInfo;
    private boolean mHasReportCloseUIInfo;
    private boolean mHasUpdateGallery;
    private String pushId;
    private ChannelStayElementBuilder commentStayElement;
    private long commentStayDuration; // 评论停留时长
    private View mBottomBar;
    private String impid;
    private volatile boolean mShowCommentPopWindow = false;
    private String mBackActionSrc = "contentView";
    private String mApp_status = "";
    private int mPopWriteCommentWindow = -1;

    private final CompositeDisposable mPrefetchContentApiDisposable = new CompositeDisposable();

    private static long lastOpenAppTime = 0;
    private PushMoreInfo pushMoreInfoBean;

    private PushMeta mPushMeta;

    private final Map<String, Integer> fetchedDocList = new HashMap<>(10);

    private Handler jiLiAdHandler;
    private boolean stopExposeAd;

    private boolean swipeBackGestureEnable = true;

    private void parseDataFromSavedInstance(Bundle bundle) {
        onRestoreInstanceState(bundle);
    }

    private void parseExtraBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Defaults of -1 and 0 apply when the keys are missing; a null bundle leaves the field
        // defaults unchanged.
        mCommentCountForTopic = bundle.getInt("comment_count", -1);
        mPopWriteCommentWindow = bundle.getInt("pop_write_comment_window", 0);
    }

    private void parseNormalOpenedNews() {
        if (mSourceType == 20) {
            setCard(readNewsFromWidgetContentProvider(mCard.id));
        } else {
            // Assignment, not comparison: the scroll-to-comment flag is copied into the
            // clicked-comment flag, so the read-height clamp in reportReadDocEvent is skipped
            // whenever the page opens scrolled to comments.
            if (mbHasClickedComment = mbScrollToComment) {//直接加载完成，就滚动到评论区
                if (mContentView != null) {
                    mContentView.scrollToComment();
                }
            }
        }
    }

    private void parsePushOpenedNews() {
        AccountManager2.getInstance().setPushDocId(mCard.id);
        AccountManager2.getInstance().setLastPushDocId(mCard.id);
        AccountManager2.getInstance().setOpenedFromPush(true);
        if (mSourceType == 17) {
            handlePushOriginalLink();
            new ReportEvent.Builder(3018).submit();
            EventTracker.onEvent(AppContext.getContext(), "openByPush");
        } else if (mSourceType == 11 || mSourceType == 30 || mSourceType == 38) {
            handlePushNews();
            // Type 38 shares push-news handling with 11 and 30 but does not submit the push-open
            // report or event.
            if (mSourceType != 38) {
                new ReportEvent.Builder(3018).submit();
                EventTracker.onEvent(AppContext.getContext(), "openByPush");
            }
        } else {
            handlePushTopic();
            new ReportEvent.Builder(3124).submit();
            EventTracker.onEvent(AppContext.getContext(), "openByPushTopic");
        }
        // When no channel group is known, push opens fall back to group "g181" for both the global
        // channel state and this page.
        if (ChannelState.getInstance().groupId == null && ChannelState.getInstance().groupFromId == null) {
            ChannelState.getInstance().groupFromId = "g181";
            ChannelState.getInstance().groupId = "g181";
            currentGroupFromId = "g181";
            currentGroupId = "g181";
        }
        RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.RECV_PUSH);
        // Static, so the time of the last push open is shared by every instance of this activity.
        lastOpenAppTime = System.currentTimeMillis();
    }

    private void popCommentWindow() {
        if (!mShowCommentPopWindow) {
            return;
        }
        mShowCommentPopWindow = false;
        // The flag is cleared before posting, so repeated calls open the write-comment window only
        // once; the 500 ms delay lets the page settle first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onWriteComment(false);
            }
        }, 500);
    }

    private void processAudioInfoFromCardInIntent(Card card) {
        // An audio card cannot be shown: a toast is displayed and the page closes.
        if (card != null && card instanceof AudioCard) {
            ToastUtil.showToast("音频已经下线", false);
            this.finish();
        }
    }

    private void processData() {
        // All of these source types are handled as push-opened, which also sets the back action
        // source to "fromPush".
        if (mSourceType == 11 || mSourceType == 17 ||
                mSourceType == 26 || mSourceType == 16 ||
                mSourceType == 30 ||
                mSourceType == 35 ||
                mSourceType == 38) {
            mIsPushVideo = true;
            mBackActionSrc = "fromPush";
            parsePushOpenedNews();
        } else {
            parseNormalOpenedNews();
        }
        Logger.debug(TAG, "docid=" + mCard.id);
        mHasUpdateGallery = false;
        AccountManager2.getInstance().currentDocId = mCard.id;
        // Source types 11, 30 and 38 skip initNewsData here; their data goes through
        // handlePushNews instead.
        if (mSourceType != 11 &&
                mSourceType != 38 && mSourceType != 30) {
            initNewsData();
        }
        addVerticalScrollListener();
        initLoadingReceiver();
        checkLastPushAndRemove();
        handleArticleRec();
        checkUserHasFinishedTask();
    }

    private void processEpidemicInfo() {
        requestEpidemicInfo();
    }

    private Card readNewsFromWidgetContentProvider(String docid) {
        Uri uri = WidgetContentProvide.CONTENT_URI;
        String where = "docId = ?";
        Cursor cur = getContentResolver().query(uri, null, where, new String[]{docid}, null);
        Card card = null;

        // Returns null when the cursor is null or has no rows. When a row exists but its "more"
        // column does not parse, a bare Card with only the id is returned instead.
        if (cur != null && cur.getCount() != 0) {
            cur.moveToFirst();
            String value = cur.getString(cur.getColumnIndex("more"));
            // The cursor is closed before parsing, so a parse failure cannot leak it; it is left
            // open on the empty-result path.
            cur.close();
            try {
                card = CardParser.parse(new JSONObject(value));
            } catch (JSONException e) {
            }
            if (card == null) {
                card = new Card();
                card.id = docid;
            }
        }
        return card;
    }

    private void recycleJiLiExposeAd() {
        jiLiAdHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdExposureManager.getInstance().exposeAd();
                if (!stopExposeAd) {
                    recycleJiLiExposeAd();
                }
            }
        }, (new Random().nextInt(15) + 15) * 1000);//15-30秒间隔
    }

    private void removePerformanceRecordInEnd() {
        PerformanceDataSender.getInstance().clear(mCard.id);
        mPrefetchContentApiDisposable.dispose();
    }

    private void removeUsageTip() {
        if (mUsageTipView != null) {
            mWindowMgr.removeView(mUsageTipView);
            mUsageTipView = null;
        }
    }

    private void removeVideoFragment() {
        try {
            mVideoFragment = (VideoNewsFragment) getSupportFragmentManager()
                    .findFragmentByTag("videoNewsFragment");
            // Removal uses commitAllowingStateLoss so it does not throw after state has been
            // saved; any exception in this cleanup is ignored.
            if (mVideoFragment != null && mVideoFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(mVideoFragment).commitAllowingStateLoss();
                VideoManager.getInstance().hideAndReleaseVideoView();
            }
            mVideoFragment = null;
            // Runs whether or not a fragment was found, so the video manager is always told the
            // activity resumed.
            VideoManager.getInstance().onActivityResume(this);
        } catch (Exception e) {
        }
    }

    /**
     * @param type 离开当前页面的方式
     */
    private void reportClosePageForSilentTest(String type) {
        if (!isSilentExperimentClosePage()) {
            return;
        }
        new ReportEvent.Builder(801)
                .setPage(34)
                .setDocId(mCard == null ? "" : mCard.id)
                .addParam("PID", mPushMeta != null ? mPushMeta.pid : "")
                .setActionSource(type)
                .submit();
    }

    private void reportCloseUIInfo(String closeType) {
        // Reports the close info at most once per activity, however many close paths call it.
        if (mHasReportCloseUIInfo) {
            return;
        }
        mHasReportCloseUIInfo = true;
        ReportEvent.Builder builder = new ReportEvent.Builder(3003).setDocId(mCard.id);
        ContentValues pd = null;
        if (isFromPush()) {
            pd = new ContentValues();
            pd.put("click_source", "from_push");
        }
        // The bubble fields are added only when push extra info exists; the close type is recorded
        // only in that case.
        if (pushMoreInfoBean != null) {
            if (pd == null) {
                pd = new ContentValues();
            }
            boolean isShow = pushMoreInfoBean.isShowBubble();
            String content = pushMoreInfoBean.getBubbleContent();
            String pushType = pushMoreInfoBean.getBubbleType();
            pd.put("show_bubble", isShow);
            pd.put("bubble_type", pushType);
            pd.put("bubble_content", content);
            pd.put("close_type", closeType);
            pd.put("before_app_status", mApp_status);
            pd.put("PID", pushId);
        }
        if (pd != null) {
            builder.setExtraValues(pd);
        }
        builder.submit();
    }

    private void reportCommentStay() {
        // 上报评论stay
        if (commentStayElement != null && commentStayDuration > 0) {
            commentStayElement.setDuration(commentStayDuration);
            if (mCard != null && mCard.transInfo != null) {
                commentStayElement.setTransInfo(mTransInfo);
            }
            // Hot event cards collect the comment stay but never report it.
            if (!(mCard instanceof HotEventCard)) {
                commentStayElement.report();
            }
        }
        // The duration is reset even when nothing is reported, so a stay is never counted twice.
        commentStayDuration = 0;
    }

    private void reportPictureGalleryStay() {
        boolean isPictureGallery = mCard instanceof PictureGalleryCard;
    }

    private void reportReadDocEvent() {
        long cur = System.currentTimeMillis();
        mReadTime += cur - mReadStart;
        if (mContentView != null) {
            mContentView.getWebPageLoadData();
        }
        boolean isPictureGallery = mCard instanceof PictureGalleryCard;
        if (mCard instanceof XimaAudioCard) {
            if (TextUtils.isEmpty(mCard.cType)) {
                mCard.cType = "album";
            }
        } else {
            if (!"video".equalsIgnoreCase(mCard.cType) && mPageType == Card.PageType.News) {
                if (!mbHasClickedComment) {
                    // Read height is capped at the total height so the read ratio cannot go above
                    // 100%.
                    if (mTotalContentHeight > 0 && mMaxReadHeight > mTotalContentHeight) {//如果最大读取高度超过总的高度，说明读完一篇文章了
                        mMaxReadHeight = mTotalContentHeight;
                    }
                }
            }
            if ("joke".equalsIgnoreCase(mCard.cType)) {
            } else if ("picture".equalsIgnoreCase(mCard.cType)) {
            }
        }
        // The read start moves to now and the accumulated time is cleared, so the next report
        // measures only the time from this point.
        mReadStart = cur;
        sendPageDurationForPicture();
        mReadTime = 0;
    }

    private void resetFetchCount(String docid) {
        // Sets the count back to 1, so the next four shouldFetch calls for this docid return true.
        fetchedDocList.put(docid, 1);
    }

    private void resizeParentLayoutForGallery() {
        StatusBarUtil.setup(this);
        mContentView.setBottomBar(mBottomBar);
        mContentView.setTopBar(mToolBarPresenter, false);
    }

    /**
     * 以新卡片重新打开当前页面
     */
    private void restartNewsActivityWithNewCard(Card newsCard) {
        Intent intent = getIntent();
        intent.setClass(this, NewsActivity.class);
        // CLEAR_TOP reuses the current intent with the new docid, impid and video_live extras,
        // replacing this page with the new card.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("docid", newsCard.id);
        intent.putExtra("impid", newsCard.impId);

        boolean videoLive = newsCard instanceof VideoLiveCard;
        intent.putExtra("video_live", videoLive);
        startActivity(intent);
        // A zero enter animation with a fade-out makes the swap look like an in-place reload.
        overridePendingTransition(0, R.anim.alpha_out);
    }

    private void sendPageDurationForPicture() {
        if (mPageType != Card.PageType.Beauty) {
            return;
        }
        long curTimeMills = System.currentTimeMillis();
        // The cast binds before the division, so the sum is truncated to int and then divided;
        // adding 500 rounds to the nearest second, e.g. 2600 ms gives 3100 / 1000 = 3.
        int pd = (int) (curTimeMills - previewTimeMills + 500) / 1000;
        ContentValues ct = new ContentValues();
        ct.put("count", String.valueOf(pd));
        AnalyticsReporter.reportEvent(3023, ct);
        // The end time becomes the start of the next interval, so repeated calls report
        // consecutive, non-overlapping spans.
        previewTimeMills = curTimeMills;
    }

    private void setCard(Card card) {
        String favoriteId = null;
        String groupId = null;
        String groupFormId = null;
        String channelFromId = null;
        String impId = null;
        if (mCard != null) {
            favoriteId = mCard.favoriteId;
            groupId = mCard.groupId;
            groupFormId = mCard.groupFromId;
            channelFromId = mCard.channelFromId;
            impId = mCard.impId;
        }
        // A null card is replaced by an empty Card, so mCard is never null after this method and
        // the later dereferences are reached safely.
        if (card == null) {
            card = new Card();
        }
        // Local-doc status is OR-ed so a card that was local stays local; security and tag are
        // taken from the previous card, not from the new one.
        if (mCard != null) {
            card.isLocalDoc |= mCard.isLocalDoc;
            card.security = mCard.security;
            card.tag = mCard.tag;
        }
        if (mCard instanceof News && card instanceof News) {
            ((News) card).hardSticky = ((News) mCard).hardSticky;
        }

        mCard = card;
        if (mCard != null) {
            mCard.favoriteId = favoriteId;
            mCard.favoriteId = favoriteId;
            mCard.groupId = groupId;
            mCard.groupFromId = groupFormId;
            mCard.channelFromId = channelFromId;
            mCard.impId = impId;
        }
        // These two lines overwrite the group ids just copied from the previous card, so after
        // setCard the card always carries the current ChannelState group values.
        mCard.groupId = ChannelState.getInstance().groupId;
        mCard.groupFromId = ChannelState.getInstance().groupFromId;

        checkSupremeWords();
        ugcCardOperationState();
        if (mCard instanceof News) {
            if (((News) mCard).disableLeftSlice) {
                setSwipeBackEnable(false);
                swipeBackGestureEnable = false;
                ImageButton mBackButtonTitleBar = (ImageButton) this.findViewById(R.id.btn_title_bar_back);
                mBackButtonTitleBar.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_titlebar_back_nothing));
            }
        }

        // The pending impid is used once: it fills an empty impId and is then cleared so a later
        // setCard will not apply it again.
        if (!TextUtils.isEmpty(impid) && TextUtils.isEmpty(mCard.impId)) {
            mCard.impId = impid;
            impid = null;
        }

    }

    private void setPushMetaInVideoLiveCard(Card card) {
        if (card instanceof BaseVideoLiveCard) {
            ((BaseVideoLiveCard) card).pushMeta = mPushMeta;
        }
    }

    private void setStayReportCompleteValue() {
        if (!isVideoCard() && (mPageType == Card.PageType.News || mCard instanceof PictureGalleryCard)
                && mTotalContentHeight > 0 && stayElement != null) {
            // A height recorded before the comment click takes precedence, so scrolling through
            // comments does not inflate the read percent.
            if (mMaxReadHeightBeforeClickComment != -1) {
                mMaxReadHeight = mMaxReadHeightBeforeClickComment;
            }
            if (mMaxReadHeight > mTotalContentHeight) {
                mMaxReadHeight = mTotalContentHeight;
            }
            // Guarded by mTotalContentHeight > 0, so the division never divides by zero; e.g. 1500
            // of 3000 gives 0.5.
            stayElement.setReadPercent((double) mMaxReadHeight * 1.0 / mTotalContentHeight).setMaxReadHeight(mMaxReadHeight).setTotalHeight(mTotalContentHeight);
        }
    }

    private void setThumbUpNumAnimage(TextView textview, int startNum, int endNum) {
        if (textview == null) {
            return;
        }
        final TextView view = textview;
        ValueAnimator valueAnim = ValueAnimator.ofInt(startNum, endNum);
        valueAnim.setDuration(500);
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @RequiresApi(api = 11)
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                int thumbUpNum = (Integer) animation.getAnimatedValue();
                CardActionHelper.setThumbUpNum(view, thumbUpNum);
            }
        });
        valueAnim.start();
    }

    private boolean shouldFetch(String docid) {
        if (mCard instanceof JokeCard) {
            if (!TextUtils.isEmpty(mCard.image)) {
                return false;
            }
        }
        // Each docid may be fetched at most 5 times: the first call stores 1, later calls
        // increment while the count is below 5, and the sixth call returns false. A joke card that
        // already has an image is never fetched.
        Integer number = fetchedDocList.get(docid);
        if (number == null) {
            fetchedDocList.put(docid, 1);
            return true;
        } else {
            if (number < 5) {
                fetchedDocList.put(docid, number + 1);
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean shouldOpenExternalPluginActivity(Card card) {
        if (card == null) {
            return false;
        }

        // Each live type opens its plugin activity only if the plugin is installed and does not
        // need an upgrade for 177; this page then finishes and true is returned. Any other case
        // returns false and this page stays open.
        if (TextUtils.equals(card.cType, "zhibo_video")
                && RePlugin.isPluginInstalled("zhiboplug")
                && !TvLivePluginInfo.needsUpgrade("zhiboplug", 177)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source_type", 11);
            intent.putExtra("docid", getDocId());
            intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
            RePlugin.startActivity(this, intent, "zhiboplug", "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
            finish();
            return true;
        } else if (TextUtils.equals(card.cType, "zhibo_sports")
                && RePlugin.isPluginInstalled("zhiboplug")
                && !TvLivePluginInfo.needsUpgrade("zhiboplug", 177)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source_type", 11);
            intent.putExtra("docid", getDocId());
            intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.worldcup.WorldCupDisplayActivity");
            RePlugin.startActivity(this, intent, "zhiboplug", "com.wellatro.news.zhiboplug.activity.worldcup.WorldCupDisplayActivity");
            finish();
            return true;
        } else if (TextUtils.equals(card.cType, "zhibo_imagetext")
                && RePlugin.isPluginInstalled("zhiboplug")
                && !TvLivePluginInfo.needsUpgrade("zhiboplug", 177)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source_type", 11);
            intent.putExtra("docid", getDocId());
            intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.imgtxt.ImageTextActivity");
            RePlugin.startActivity(this, intent, "zhiboplug", "com.wellatro.news.zhiboplug.activity.imgtxt.ImageTextActivity");
            finish();
            return true;
        }
        return false;
    }
}
