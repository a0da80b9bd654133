package com.wellatro.news.ui.newsmain;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.network.QueryMap;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.comment.fragment.CommentDetailFragment;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.content.newsvideocomment.NewsVideoCommentDetailFragment;
import com.wellatro.news.ui.content.video.VideoNewsFragment;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.IReviewState;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.ChannelAction;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateProcessor;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.ChannelTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.xima.TrackToDocIdMap;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.news.voice.bean.NewsAlbum;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.video.VideoManager;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AudioPlayManager;
import unnamed.ActionLogger;
import unnamed.BuoyAdEntry;
import unnamed.ChannelMusicEvent;
import unnamed.ContentPageListener;
import unnamed.EpidemicInfo;
import unnamed.ExposeTracker;
import unnamed.FontSizeManager;
import unnamed.InfoRequester;
import unnamed.LoginSuccessEvent;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.MusicPlayerHelper;
import unnamed.NewsVideoPresenter;
import unnamed.OnlineConfig;
import unnamed.PayResultEvent;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.AsyncTaskHelper;
import unnamed.ActivityLifecycleListener;
import unnamed.PlayerHost;
import unnamed.SwipeBackHost;
import unnamed.StatusBarHost;
import unnamed.ToastUtil;
import unnamed.ToolBarData;
import unnamed.ToolBarPresenter;
import unnamed.BackEventListener;
import unnamed.WebPageProfiler;

import wellatro.data.rawlog.online.nano.OnlineEntity;

@Route(path = "/m/article")
@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity
        implements SwipableViewSwitcher.SwipeListener, BackEventListener, PlayerHost.PlayerCallback,
        SwipeBackHost, FontSizeManager.FontSizeListener,
        ContentPageListener, ActivityLifecycleListener, IXmPlayerStatusListener, StatusBarHost {
    public ToolBarPresenter mToolBarPresenter;

    public String mChannelId;
    public String mKeyword;
    public ContentContainer mContentView;//\u4e2d\u95f4\u5185\u5bb9\u6846\u67b6
    public Card.PageType mPageType = Card.PageType.News;

    private YdImageView mCommentButton;

    private boolean eatBackEvent;

    private int mIndex;
    private PushMeta mPushMeta;

    private String mPaidFMColumnID;
    private VideoNewsFragment mVideoFragment;

    private View mBottomBar;     //\u5e95\u90e8\u5f15\u5bfc\u680f
    private long previewTimeMills = -1L; //\u9884\u89c8\u8d77\u59cb\u65f6\u95f4

    private WebPageProfiler mWebPageProfiler;

    private boolean IsContentStatus = true;   //\u7528\u4e8e\u8bc4\u8bba icon\u663e\u793a
    private boolean isAdShow;
    private final BuoyAdEntry buoyAdEntry = new BuoyAdEntry() {
        @Override
        public Context getContext() {
            return NewsActivity.this;
        }

        @Override
        public int getContainerId() {
            return 2131363375;
        }
    };

    private boolean pushBoxFetchFinish = false;
    private TemplateProcessor mPushBackTemplateProcessor = null;
    private ArrayList<EpidemicInfo.NavConfig> navConfigs;

    private boolean hasDisableSwipeBackArea = false;
    private List<PointPair> mDisableSwipeBackRectangleList = new ArrayList<>();
    private boolean stopExposeAd;
    private long mTrackId;
    private int mTrackOrder;
    //\u559c\u9a6c\u62c9\u96c5\u9002\u914d
    private boolean ximaNeedUpdateContent = false;
    private boolean isOpeningPage = false;
    private boolean swipeBackGestureEnable = true;
    private boolean slideLeftGestureEnable = true;

    private ActionListener mRequestListener;
    private NewsVideoPresenter mNewsVideoPresenter;

    private LottieAnimationView mAudioPlayButton;

    private boolean mbActStopped;

    public void onPlayClicked(View view) {
        if (mAudioPlayButton == null) return;
        Logger2.d("audioplay", "NewsActivity onPlayClicked");

        AudioPlayManager apm = AudioPlayManager.INSTANCE;
        NewsAlbum.NewsMusic playingMusic = apm.getCurrentMusic();
        if (playingMusic == null || playingMusic.getCard() == null
                || (!getDocId().equals(playingMusic.getCard().actionParamsDocid) && !playingMusic.getMusicId().equals(getDocId()))) {
            EventBus.getDefault().post(new ChannelMusicEvent(mCard.channelFromId, mCard));

            // Cards without a channelFromId are not covered by the ChannelMusicEvent above, so
            // they are queued here by hand before play().
            if (TextUtils.isEmpty(mCard.channelFromId)) {
                NewsAlbum.NewsMusic playMusic = new NewsAlbum.NewsMusic();
                playMusic.setCard(mCard);
                playMusic.setMusicId(mCard.docid);
                playMusic.setCoverImg(mCard.image);
                playMusic.setTitle(mCard.title);
                // A non-empty queue is replaced by a one-item album holding only this card. An
                // empty queue gets the card added at index 1 instead.
                if (!apm.isAlbumEmpty()) {
                    List<NewsAlbum.NewsMusic> musics = new ArrayList<>();
                    musics.add(playMusic);
                    NewsAlbum album = new NewsAlbum();
                    album.setAlbumId("other");
                    album.setTitle("\u5176\u4ed6");
                    album.setMusics(musics);
                    apm.setAlbum(album);
                } else {
                    apm.addMusic(1, playMusic);
                }
                Logger2.d("audioplay", getClass().getSimpleName() + " alone add fromId=null data docid = " + mCard.docid);
            }

            Logger2.d("audioplay", "NewsActivity Play DocId = " + mCard.docid);
            apm.play(mCard.docid);
            MusicPlayerHelper.showPlayer(this);
        }
        // This report is sent on every tap, including taps that start nothing because the document
        // is already playing.
        new ReportEvent.Builder(2502).setPosition(34)
                .setSubPosition(6672)
                .setDocId(mCard.docid)
                .report();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateLayoutForGallery();
        updateIcons();
    }

    @Override
    public void onSendFinish(Intent data) {
        super.onSendFinish(data);
        updateIcons();
        dismissGoCommentTip();
    }


    @Override
    public void onShareClicked(View view, Object data) {
        if (mCard instanceof IReviewState && !((IReviewState) mCard).isPassReview()) {
            // Unreviewed cards cannot be shared. The toast text depends on whether the review
            // failed or is still pending.
            String tips = getApplication().getResources().getString(((IReviewState) mCard).isReviewFailed() ? 2131822236 : 2131822238);
            ToastUtil.showMessage(tips, false);
            return;
        }
        // A paid FM column blocks sharing altogether.
        if (!TextUtils.isEmpty(mPaidFMColumnID)) {
            ToastUtil.showMessageRes(2131821703, false);
            return;
        }
        super.onShareClicked(view, data);
        eatBackEvent = false;
    }

    @Override
    public void onSoundSwitch(PlayableModel oldSound, PlayableModel currSound) {
        //\u5fc5\u987b\u6709\u65b0\u65e7\u97f3\u9891\u624d\u5904\u7406\uff0c\u6682\u4e0d\u4e3a\u7a7a\u65f6\u5904\u7406
        if (oldSound == null || currSound == null)
            return;
        //\u53ea\u5904\u7406\u559c\u9a6c\u62c9\u96c5\u97f3\u9891\u7684key
        if(!(mCard instanceof XimaAudioCard))
            return;
        // The cast assumes every sound reaching here is a Track. That is only checked indirectly,
        // through the card being an XimaAudioCard.
        Track currTrack = (Track) currSound;
        // The track id and order are written to both the activity and the card before the docId
        // lookup. They are kept even when no document maps to the new track.
        mTrackId = currTrack.getDataId();
        ((XimaAudioCard) mCard).mTrackId = mTrackId;
        mTrackOrder = currTrack.getOrderNum();
        ((XimaAudioCard) mCard).mTrackOrder = mTrackOrder;
        String docId = TrackToDocIdMap.getInstance().getDocIdByTrackID(mTrackId);
        if(TextUtils.isEmpty(docId))
            return;
        // The content is reloaded only when the new track maps to a document id.
        ximaNeedUpdateContent = true;
        updateNewsData(mCard);
    }

    @Override
    public void onRestart() {
        // mbActStopped is true only between onStop and the following onRestart.
        mbActStopped = false;
        super.onRestart();
    }

    @Override
    public void onStop() {
        mbActStopped = true;
        super.onStop();
    }

    @Override
    public void onSwipeBack() {
        reportCloseUIInfo("swipe_left");
    }

    @Override
    public void onWriteComment(View view) {
        // The cast assumes the fragment under this tag is a NewsVideoCommentDetailFragment. When
        // it exists, the reply goes to it instead of the page comment box.
        CommentDetailFragment fragment = (NewsVideoCommentDetailFragment) getSupportFragmentManager().findFragmentByTag("newsVideoCommentDetailFragment");
        if (fragment == null) {
            super.onWriteComment(view);
        } else {
            fragment.writeReply(view.getId() == 2131362836);
        }
    }

    @Override
    public boolean queryAllowSwipeBackAtPosition(float x, float y) {

        // A negative offset means the touch lies outside the web view, so swipe-back is always
        // allowed there.
        int offset = absoluteYToWebviewOffset((int) y);
        if (offset < 0) {
            return true;
        }

        if (mDisableSwipeBackRectangleList == null || mDisableSwipeBackRectangleList.size() == 0) {
            return true;
        }
        for (PointPair pair : mDisableSwipeBackRectangleList) {
            // Only the y offset is compared, and both bounds are strict. A touch exactly on a
            // rectangle's top or bottom edge still allows swipe-back, and x is never checked.
            if (offset > pair.start.y && offset < pair.bottomRight.y) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean queryHasDisableSwipeBackArea() {
        return hasDisableSwipeBackArea;
    }

    public void setHasDisableSwipeBackArea(boolean hasDisableSwipeBackArea) {
        this.hasDisableSwipeBackArea = hasDisableSwipeBackArea;
        // Switching the flag off also drops the stored rectangles, so a later re-enable starts
        // from an empty list.
        if (!hasDisableSwipeBackArea) {
            mDisableSwipeBackRectangleList.clear();
        }
    }

    public void realUpdateCommentIconStatus() {
        if (IsContentStatus) {
            mCommentButton.setSrcAttr(2130969572);
            mCommentButton.setPadding(mCommentButton.getPaddingLeft(), mCommentButton.getPaddingTop(),
                    (int) ResourceUtils.getDimension(2131165507), mCommentButton.getPaddingBottom());
            updateCommentIcon();

        } else {
            mCommentButton.setSrcAttr(2130969203);
            mCommentButton.setPadding(mCommentButton.getPaddingLeft(), mCommentButton.getPaddingTop(),
                    (int) ResourceUtils.getDimension(2131165515), mCommentButton.getPaddingBottom());
            hidCommentRedCommentCountTip();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvLoginSuccess(LoginSuccessEvent kv) {
        fetchDocContent();
    }

    /**
     * \u652f\u4ed8\u6210\u529f\u7684\u6d88\u606f\u63a5\u6536
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvPayResult(PayResultEvent pv) {
        // Failed payments and types other than 1 and 2 are ignored silently.
        if (pv.success) {
            if (pv.type == 1) {
                if (pv.ids == null || pv.ids.length == 0) {
                    ToastUtil.showMessage("\u97f3\u9891\u8d2d\u4e70\u6570\u636e\u51fa\u73b0\u9519\u8bef~", false);
                    return;
                }
                List<Long> trackList = new ArrayList<>();
                // For type 1, every id is a paid track. Each int is widened to Long for the
                // helper.
                for (int i = 0; i < pv.ids.length; i++) {
                    trackList.add(Long.valueOf(pv.ids[i]));
                }
                XimaPlayerHelper.getInstance().afterTrackListPaid(trackList);
            } else if (pv.type == 2) {
                if (pv.ids == null || pv.ids.length == 0) {
                    ToastUtil.showMessage("\u4e13\u8f91\u8d2d\u4e70\u6570\u636e\u51fa\u73b0\u9519\u8bef~", false);
                    return;
                }
                // For type 2, only the first id is used, as the album id. Any further ids are
                // ignored.
                long album = pv.ids[0];
                XimaPlayerHelper.getInstance().afterWholeAlbumPaid(album);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mChannelId = savedInstanceState.getString("channelid");
            mKeyword = savedInstanceState.getString("keywords");
            mSourceType = savedInstanceState.getInt("source_type", 0);
            mIndex = savedInstanceState.getInt("index", 0);
            // The instanceof test also rejects a missing entry, so an absent or foreign value
            // keeps the current mCard.
            if (savedInstanceState.getSerializable("card") instanceof Card) {
                mCard = (Card) savedInstanceState.getSerializable("card");
            }
            mPushMeta = (PushMeta) savedInstanceState.getSerializable("push_meta");
            checkSupremeWords();
        }

        // After restore, mCard is never null. An empty Card stands in when nothing was saved.
        if (mCard == null) {
            mCard = new Card();
        }

        // The presenter is re-attached only to the fragment instance that the manager restored
        // under the tag, and only when that fragment has lost its presenter.
        if (mVideoFragment != null && mVideoFragment == getSupportFragmentManager().
                findFragmentByTag("videoNewsFragment") && mVideoFragment.getNewsVideoPresenter() == null) {
            if (mNewsVideoPresenter == null) {
                initVideoComponent();
            }
            mVideoFragment.setNewsVideoPresenter(mNewsVideoPresenter);
        }
    }

    @Override
    public void onResume() {
        if (Logger.getLogLevel() <= 2)
            Log.d(TAG, "onResume: ");

        super.onResume();
        VideoManager.getInstance().onActivityResume(this);
        //\u4ece\u6b64\u9875\u8fd4\u56de\u540e\uff0c\u91cd\u65b0\u6dfb\u52a0\u6d6e\u5c42
        VideoManager.getInstance().setFloatEnabled(true);
        mWebPageProfiler.start();
        eatBackEvent = false;
        isOpeningPage = false;

        //\u7b2c\u4e00\u6b21\u8fdb\u6765\uff0c\u6216\u8005\u5176\u4ed6\u9875\u9762\u8fd4\u56de\uff0c\u5f39\u51fa\u5de6\u6ed1\u6d6e\u5c42
        showLeftSlideTip();
        stopExposeAd = false;
        recycleJiLiExposeAd();

        if (mContentView != null) {
            mContentView.onResume();
        }

        if (mPageType == Card.PageType.Beauty) {
            // For Beauty pages the preview start time is reset on every resume.
            previewTimeMills = System.currentTimeMillis();
        }

        if (isFromPush()) {
            loadVideoIfNecessary();
        }

        onCommentShow();

        //Video \u81ea\u52a8\u5207\u6362\u63a8\u8350
        if (mNewsVideoPresenter != null && mNewsVideoPresenter.isAutoSwitchEnabled() && mNewsVideoPresenter.getNextVideoCard() != null) {
            loadRecommendedVideo(mNewsVideoPresenter.getNextVideoCard(), "autoSwitch", "auto_switch");
            ExposeTracker.getInstance().addExposedDocId(((Card) mNewsVideoPresenter.getNextVideoCard()).id);
        }

        int events = OnlineConfig.getInt("OnlineAction.CLICK_NEWS_TEXT");
        // Only counts from 1 to 1999 are logged. Zero, negatives and larger values are dropped.
        if (events > 0 && events < 2000) {
            OnlineEntity oe = new ActionLogger.LogExtraBuilder().setCount(events).build();
            new ActionLogger.LogEventBuilder(53).setExtra(oe).send();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The card and push meta are written only when present. Restore copes with their absence.
        if (mCard != null) {
            outState.putSerializable("card", mCard);
        }
        outState.putString("channelid", mChannelId);
        outState.putString("keywords", mKeyword);
        outState.putInt("source_type", mSourceType);
        outState.putInt("index", mIndex);
        if (mPushMeta != null) {
            outState.putSerializable("push_meta", mPushMeta);
        }
        // The base class is called after the keys are put, so they are part of the saved state it
        // receives.
        super.onSaveInstanceState(outState);
    }

    public void requestEpidemicInfo() {
        // Without push metadata no request is made, so pushBoxFetchFinish stays false.
        if (mPushMeta == null) {
            return;
        }
        QueryMap m = new QueryMap();
        m.putSafety("silence", mPushMeta.silentUser);
        m.putSafety("pushtype", mPushMeta.PT);
        InfoRequester.request(m, new InfoRequester.InfoCallback() {
            @Override
            public void onRequestFailed() {
                // A failed request still counts as finished, so the bottom tip can appear for the
                // experiment buckets.
                pushBoxFetchFinish = true;
                if (isSilentExperiment26() || isSilentExperiment26Base()) {
                    showGoBottomTip();
                }
            }

            @Override
            public void onInfoLoaded(final EpidemicInfo info) {
                if (info != null) {
                    final EpidemicInfo.ExtraInfo extra = info.extraInfo;
                    // mPushMeta is checked again because this callback runs after the request and
                    // the field may have changed.
                    if (mPushMeta != null && isSilentExperimentClosePage() && extra != null && !TextUtils.isEmpty(extra.action)) {
                        try {
                            JSONObject obj = new JSONObject(extra.data);
                            mPushBackTemplateProcessor = new TemplateProcessor()
                                    .actionProcessor(extra.action)
                                    .dataParser(null, obj);
                            // A channel is pre-booked only when the parser is a
                            // ChannelTemplateParser and the parsed data asks for creation.
                            if (mPushBackTemplateProcessor.getDataParser() instanceof ChannelTemplateParser) {
                                ChannelAction.Data data = ((ChannelTemplateParser) (mPushBackTemplateProcessor.getDataParser())).parse();
                                if (data.create) {
                                    ChannelRouter.preBookChannel(data.group_fromId, data.fromId);
                                }
                            }
                        } catch (JSONException e) {
                            // Bad JSON only skips the template set-up. The nav configs and the
                            // flag below are still applied.
                            Logger2.printStackTrace(e);
                        }
                    }
                    navConfigs = info.navConfigs;
                    pushBoxFetchFinish = true;
                    if (isSilentExperiment26() || isSilentExperiment26Base()) {
                        showGoBottomTip();
                    }
                    //\u5c06\u5b9e\u9a8c\u6876\u4fe1\u606f\u53d1\u9001\u7ed9h5
                    if (mContentView != null && mContentView.getWebView() != null) {
                        try {
                            // The bucket data is injected 2000 ms later. It goes in unquoted, as a
                            // JavaScript expression. The script checks that window.wellatro and its
                            // function exist, so a page without them ignores the call.
                            AsyncTaskHelper.runDelayed(NewsActivity.this, new Runnable() {
                                @Override
                                public void run() {
                                    String js = "javascript:window.wellatro && " +
                                            "window.wellatro.HB_setBucketData && window.wellatro.HB_setBucketData(" + info.bucketData + ");" +
                                            "void(0);";
                                    mContentView.getWebView().loadJs(js);
                                }
                            }, 2000L);
                        } catch (Exception e) {
                            Logger2.printStackTrace(e);
                        }
                    }
                }
            }
        });
    }

    public void rightBottomShareBtnShowAnimation() {
        if (mCard instanceof AudioCard) {}
    }

    public void setHeader(String name, String businessName, String headIconUrl) {
        if (mToolBarPresenter != null) {
            mToolBarPresenter.setMode(3);
            ToolBarData toolBarData = new ToolBarData(name, businessName, headIconUrl);
            mToolBarPresenter.bindData(toolBarData, null);
        }
    }

    public void showBuoyAd() {
        buoyAdEntry.prepare(false);
        isAdShow = buoyAdEntry.isShowing();

        // The floating ad is announced 500 ms after prepare(). isDestroyed() prevents touching a
        // finished activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                notifyShowFloatingAd();
            }
        }, 500);
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return !isVideoCard();
    }

    public void showBottomBarAndToolbar(boolean isShow) {
        if (mBottomBar != null) {
            if (isShow) {
                // The visibility is set only when it changes. The hide animation runs only on a
                // real transition from visible to invisible, never on repeated hide calls.
                if (mBottomBar.getVisibility() != View.VISIBLE)
                    mBottomBar.setVisibility(View.VISIBLE);
            } else {
                if (mBottomBar.getVisibility() != View.INVISIBLE) {
                    mBottomBar.setVisibility(View.INVISIBLE);
                    Animation an = AnimationUtils.loadAnimation(mBottomBar.getContext(), 2130771999);
                    mBottomBar.startAnimation(an);
                }
            }
        }
        if (mToolBarPresenter != null) {
            if (isShow) {
                mToolBarPresenter.show();
            } else {
                mToolBarPresenter.hide();
            }
        }
    }

    public void setSwipeBackGestureEnable(boolean enable) {
        swipeBackGestureEnable = enable;
    }

    public void setSlideLeftGestureEnable(boolean enable) {
        slideLeftGestureEnable = enable;
    }

    public interface ActionListener {
        void onAction();
    }

    @Override
    public void onRefresh(View rootView) {
        // The video player is released for the fragment and the activity before the page is
        // relaunched with its own intent.
        if (mVideoFragment != null) {
            VideoManager.getInstance().onFragmentDestroy(mVideoFragment);
        }
        VideoManager.getInstance().onActivityDestroy(this);
        Intent intent = this.getIntent();
        // CLEAR_TOP makes the relaunch reuse or replace this activity instead of stacking a copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (mCard != null) {
            intent.putExtra("docid", this.mCard.id);
            if (mCard instanceof BaseVideoLiveCard) {
                // Only live-video cards travel whole in the intent. Other cards are reloaded by
                // docid.
                intent.putExtra("newsData", this.mCard);
            }
        }
        startActivity(intent);
        overridePendingTransition(2130772009, 2130771998);
    }

    @Override
    @PermissionSuccess(requestCode = 4013)
    public void onRequestPermissionSuccess() {
        if (mRequestListener != null) {
            mRequestListener.onAction();
        }
    }

    @PermissionFail(requestCode = 4013)
    public void onRequestPermissionFailed() {
        mPermissionDlg.show();
    }

    public void requestStoragePermission(ActionListener listener) {
        mRequestListener = listener;
        // Request code 4013 must match the PermissionSuccess and PermissionFail handlers. The
        // stored listener runs only on success.
        requestPermissionWithSimpleTipV3(this, 4013,
                "\u5b58\u50a8\u6743\u9650\u5f39\u7a97\u8bf4\u660e",
                getPicNecessaryPermissionTip(),
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public void setSwipeFromRecommendedGallery(boolean fromGallery, boolean isFromXima) {
        // The direction is a bit set. A gallery source gives 8, and Xima adds 4, so a gallery
        // source with Xima gives 12.
        int dir;
        if (fromGallery) {
            dir = 8;
        } else {
            dir = 0;
        }
        setSwipeDirection(isFromXima ? dir | 4 : dir);
    }

    /**
     * A rectangle from a start point to a bottom-right point. The swipe-back check reads only the
     * y values.
     */
    public class PointPair {
        public Point start;
        public Point bottomRight;

        public PointPair(Point start, Point bottomRight) {
            this.start = start;
            this.bottomRight = bottomRight;
        }
    }
}
