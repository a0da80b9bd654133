/*
 * Shows a sticky video header for a news card, together with its cover, play button and optional
 * post ad. newInstance packs the card and source type into the arguments. The host then wires in
 * the FloatView, the presenter and the back and more buttons through setters. onViewCreated
 * registers the presenter with the VideoManager singleton, sizes the layout to 16:9 and loads the
 * video. If an enter transition is still running, loading is deferred until that transition's end
 * callback. Lifecycle events are forwarded to VideoManager. The static helpers report read events
 * for analytics and notify the content adapter.
 */
package com.wellatro.news.ui.content.video;

import com.wellatro.news.R;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.report.ReportYoukuApi;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.base.NightBaseFragment;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

import unnamed.AccountManager2;
import unnamed.AdInfoData;
import unnamed.AnalyticsReporter;
import unnamed.ChannelState;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.FeedAdListener;
import unnamed.InterVideoInfo;
import unnamed.InterVideoInfoImpl;
import unnamed.NetworkMonitor;
import unnamed.NewsVideoPresenter;
import unnamed.TimeUtil2;
import unnamed.TransitionManager;
import unnamed.VideoDataBuilder;
import unnamed.VideoDataConverter;
import unnamed.VideoDataFactory;
import unnamed.ExposeTracker;

public class VideoNewsFragment extends NightBaseFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String SOURCE_TYPE = "source_type";

    public static final String VIDEO_CARD = "video_card";

    public FrameLayout mVideoLayout;

    public YdRatioImageView mVideoImageView;

    public YdRatioImageView mVideoImage;

    public ImageView mVideoPlayButton;

    /**
     * 当前浮窗对应的卡片卡片
     */
    public Card mCard;

    public FloatView mVideoView;

    public NewsVideoPresenter mNewsVideoPresenter;

    /**
     * 当前卡片对应的图片广告
     */
    public AdvertisementCard mVideoImageAdCard;

    public ImageView mVideoBackBtn;

    public View mVideoMoreBtn;

    public TextView mVideoDuration;

    /**
     * Set once loadVideoIfNecessary has got past the video-URL check, so later calls do nothing.
     */
    public boolean isVideoLoaded;

    public int mSourceType;

    public NewsActivity mActivity;

    /**
     * Pixel size computed by initVideoView and passed to the VideoManager play calls.
     */
    private int videoWidth, videoHeight;

    /**
     * Tag returned by TransitionManager.startTransition, kept so the end callback can close the
     * same transition.
     */
    private String transTag;

    public VideoNewsFragment() {
    }

    public static VideoNewsFragment newInstance(int sourceType, Card card) {
        Bundle args = new Bundle();
        args.putSerializable(VIDEO_CARD, card);
        args.putInt(SOURCE_TYPE, sourceType);
        VideoNewsFragment fragment = new VideoNewsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * targetCard copies the log and page fields from card, but takes its id and channel from the
     * activity and its group ids from ChannelState. It is reported when there is no float view or
     * no actionSrc. Otherwise the original card is reported together with actionSrc.
     */
    public static void reportOfflineReadDocEvent(NewsActivity parent, Card card, String actionSrc, FloatView floatView, int source, int pageEnumId) {
        Card targetCard = new Card();
        targetCard.id = parent.getDocId();
        targetCard.log_meta = card.log_meta;
        targetCard.impId = card.impId;
        targetCard.pageId = card.pageId;
        targetCard.channelId = parent.mChannelId;
        targetCard.channelFromId = card.channelFromId;
        targetCard.groupId = ChannelState.getInstance().groupId;
        targetCard.groupFromId = ChannelState.getInstance().groupFromId;

        if (floatView != null && !TextUtils.isEmpty(actionSrc)) {
            ContentValues cv = new ContentValues();
            cv.put("actionSrc", actionSrc);

            AnalyticsReporter.reportVideoEvent(pageEnumId,
                    card, source, cv,
                    ChannelState.getInstance().groupId, ChannelState.getInstance().groupFromId);
            EventTracker.trackContent(parent, "content", actionSrc);

        } else { //通知跳转
            // Sources 16 and 26 are reported as a video event with the push click label. Any other
            // source is reported as a doc event that carries the activity's keyword.
            if (source == 16 || source == 26) {
                AnalyticsReporter.reportVideoEvent(pageEnumId, targetCard, source, null, ChannelState.getInstance().groupId, ChannelState.getInstance().groupFromId);
                EventTracker.trackClick(parent, "clickDoc", "push");
            } else {
                AnalyticsReporter.reportDocEvent(pageEnumId,
                        targetCard, source,
                        parent.mKeyword, null, 0,
                        ChannelState.getInstance().groupId, ChannelState.getInstance().groupFromId);
                EventTracker.trackClick(parent, "clickDoc", "newContentView");
            }
        }
    }

    /**
     * Returns early if either card is null. Otherwise it tells the content view's adapter, when
     * one exists, that a video was read.
     */
    public static void reportReadVideoEvent(NewsActivity parent, Card card, Card videoCard) {
        if (videoCard == null || card == null) {
            return;
        }
        if (videoCard instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard) videoCard;
        }

        if (parent.mContentView.getNewsContentView() != null && parent.mContentView.getNewsContentView().getAdapter() != null) {
            parent.mContentView.getNewsContentView().getAdapter().notifyVideoRead();
        }
    }

    private static int getDeviceWidth() {
        return DensityUtils.getScreenWidth();
    }

    /**
     * A null ad only clears the field. With an ad, the card goes to the presenter, and
     * VideoManager is configured only when the presenter has an ad presenter.
     */
    public void setVideoImageAd(AdvertisementCard videoImageAd) {
        this.mVideoImageAdCard = videoImageAd;
        if (mVideoImageAdCard == null) {
            return;
        }
        mNewsVideoPresenter.setImageAdCard(mVideoImageAdCard);
        if (mNewsVideoPresenter.getAdPresenter() != null) {
            Object adData = generatePostAdData(mVideoImageAdCard);
            VideoManager mVideoManager = VideoManager.getInstance();
            if (adData instanceof IVideoData) {
                InterVideoInfo interVideoInfo = new InterVideoInfoImpl();
                // The same -2 position that generateVideoData uses for an interstitial video ad.
                interVideoInfo.setPosition(-2);
                mVideoManager.setInterVideo((IVideoData) adData, interVideoInfo);
                mVideoManager.setShowImageAd(false);
            } else if (adData instanceof AdInfoData) {
                AdInfoData adInfoData = (AdInfoData) adData;
                mVideoManager.setAdInfoData(adInfoData);
                adInfoData.setAdType(3);
                // Cards whose SDK type is 1 need a feed view. If none can be built, the image ad
                // is switched off and the method returns before setShowImageAd(true).
                if (mVideoImageAdCard.getSdkType() == 1) {
                    View adView = getTouTiaoAdView(mVideoImageAdCard);
                    if (adView == null) {
                        mVideoManager.setShowImageAd(false);
                        return;
                    }
                    adInfoData.setAdView(adView);
                }
                mVideoManager.setShowImageAd(true);
            }
        }
    }

    private Object generatePostAdData(AdvertisementCard videoImageAdData) {
        Object adData;
        // With a videoUrl, the ad becomes a downloaded IVideoData (stick V2 or plain, as the
        // presenter says) that carries its own AdInfoData. Otherwise only AdInfoData is built, and
        // callers tell the two apart with instanceof.
        if (!TextUtils.isEmpty(videoImageAdData.videoUrl)) {
            IVideoData videoData = VideoDataBuilder.buildVideoData(videoImageAdData, mNewsVideoPresenter.isStickV2() ? IVideoData.VideoType.ARTICLE_STICK_V2 : IVideoData.VideoType.ARTICLE_STICK, true, true, false);
            videoData.setDownloaded(true);
            videoData.setAdInfoData(VideoDataBuilder.buildAdData(videoImageAdData, getContext()));
            videoData.getAdInfoData().setAdType(1);
            adData = videoData;
        } else {
            adData = VideoDataBuilder.buildAdData(videoImageAdData, getContext());
        }
        return adData;
    }

    private IVideoData generateVideoData() {
        // A card that is not a VideoLiveCard yields the factory's empty data, so play calls still
        // get a non-null object.
        if (!(mCard instanceof VideoLiveCard)) {
            return VideoDataFactory.createEmpty();
        }
        IVideoData videoData;
        if (mNewsVideoPresenter.isStickV2()) {
            videoData = VideoDataConverter.fromLiveCardStick(mCard);
            videoData.setRelatedVideos(VideoDataConverter.relatedFromV2(mNewsVideoPresenter.getRelatedCards()));
        } else {
            videoData = VideoDataConverter.fromLiveCard(mCard);
            videoData.setRelatedVideos(VideoDataConverter.relatedFrom(mNewsVideoPresenter.getRelatedCards()));
        }

        // A video ad becomes the parent video and disables replay. An image ad is attached as
        // AdInfoData with replay enabled, and its view may be null here. With no ad, or for
        // special-size cards, replay stays off.
        if (mVideoImageAdCard != null && !((VideoLiveCard) mCard).isSpecialSize()) {
            Object adData = generatePostAdData(mVideoImageAdCard);

            if (adData instanceof IVideoData) {
                InterVideoInfo interVideoInfo = new InterVideoInfoImpl();
                interVideoInfo.setPosition(-2);
                videoData.setParentVideo((IVideoData) adData);
                videoData.setInterAdData(interVideoInfo);
                videoData.setReplayable(false);
            } else if (adData instanceof AdInfoData) {
                AdInfoData adInfoData = (AdInfoData) adData;
                videoData.setAdInfoData(adInfoData);
                videoData.setReplayable(true);
                adInfoData.setAdType(3);
                View adView = getTouTiaoAdView(mVideoImageAdCard);
                adInfoData.setAdView(adView);
            }
        } else {
            videoData.setReplayable(false);
        }

        return videoData;
    }

    /**
     * Returns a view only for TouTiaoFeedAdData, after attaching a FeedAdListener bound to this
     * card. All other cases give null.
     */
    private View getTouTiaoAdView(AdvertisementCard adCard) {
        if (adCard == null || adCard.getTouTiaoAdData() == null) {
            return null;
        }
        if (adCard.getTouTiaoAdData() instanceof TouTiaoFeedAdData) {
            TouTiaoFeedAdData touTiaoFeedAdData = (TouTiaoFeedAdData) adCard.getTouTiaoAdData();
            touTiaoFeedAdData.setOnTTNativeFeedAdListener(new FeedAdListener(adCard));
            return touTiaoFeedAdData.getADView();
        }

        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null for any other host, while loadVideoIfNecessary, initVideoPresenter,
        // handleTransAnimation and getPageEnumId expect a NewsActivity.
        if (context instanceof NewsActivity) {
            this.mActivity = (NewsActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            mSourceType = data.getInt(SOURCE_TYPE, 0);
            // Restores the card serialized by newInstance. mCard stays null when there are no
            // arguments.
            mCard = (Card) data.getSerializable(VIDEO_CARD);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_news_v2, container, false);
        mVideoImageView = view.findViewById(R.id.video_image);
        mVideoLayout = view.findViewById(R.id.video_layout);
        // Only the video area is used, so the bottom recommendation block, the content block and
        // the duration label are hidden.
        mVideoLayout.findViewById(R.id.VideoImageBottomRecLayout).setVisibility(View.GONE);
        View contentView = mVideoLayout.findViewById(R.id.VideoContentLayout);
        contentView.setVisibility(View.GONE);
        mVideoPlayButton = view.findViewById(R.id.video_play_button);
        mVideoImage = view.findViewById(R.id.VideoImage);
        mVideoDuration = view.findViewById(R.id.VideoDuration);
        mVideoDuration.setVisibility(View.GONE);
        // mVideoView is usually still null here, because it is set by the host. The views passed
        // in are hidden while the transition runs and shown again when it ends.
        handleTransAnimation(view, mVideoView, ((NewsActivity) getActivity()).mSwitcher);
        NewsActivity.logStartTime(getActivity(), "VideoSticky");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // VideoManager is told about removal before destruction.
        VideoManager.getInstance().onFragmentRemove(this);
        VideoManager.getInstance().onFragmentDestroy(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoManager mVideoManager = VideoManager.getInstance();
        mVideoManager.onFragmentPause(this);
        mVideoManager.setKeepFocus(false);
        // Audio focus is given up only when VideoManager is not in its active state.
        if (!mVideoManager.isActiveState()) {
            mVideoManager.abandonAudioFocus();
        }

        // A finishing activity may never reach onDestroyView in time, so destruction is reported
        // to VideoManager from here.
        if (getActivity() != null && getActivity().isFinishing()) {
            VideoManager.getInstance().onFragmentDestroy(this);
        }
        RedEnvelopeManager.Companion.getInstance().setPaused(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Width in pixels is screenWidthDp times DensityUtils.getDensity(), rounded with
        // Math.rint. For example, 360 × 3.0 gives 1080, and that width is used to resize.
        int density = (int) Math.rint(newConfig.screenWidthDp * DensityUtils.getDensity());
        initVideoView(density);
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoManager mVideoManager = VideoManager.getInstance();
        mVideoManager.onFragmentResume(this);
        // Focus is kept only while continuous playback is on. onPause always clears it.
        mVideoManager.setKeepFocus(mVideoManager.isContinuous());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is registered with VideoManager before sizing and loading, and
        // generateVideoData later reads isStickV2 and related cards from it.
        initVideoPresenter();

        initVideoView(getDeviceWidth());
        loadVideoIfNecessary();
    }

    /**
     * changeCover selects playVideo, which is used from the play button. Otherwise playWithFocus
     * is used.
     */
    private void playVideoInternal(boolean changeCover) {
        try {
            if (changeCover) {
                VideoManager.getInstance().playVideo(getActivity(), mVideoImage, mVideoPlayButton, videoWidth, videoHeight, generateVideoData());
            } else {
                VideoManager.getInstance().playWithFocus(getActivity(), mVideoImage, mVideoPlayButton, videoWidth, videoHeight, generateVideoData());
            }
        } catch (IllegalArgumentException e) {
            //presenter 可能已被释放，重置后重新播放
            VideoManager mVideoManager = VideoManager.getInstance();
            // The retry always uses playVideo, whichever call failed.
            mVideoManager.resetPresenter();
            initVideoPresenter();
            IVideoData videoData = generateVideoData();
            mVideoManager.playVideo(getActivity(), mVideoImage, mVideoPlayButton, videoWidth, videoHeight, videoData);
        }
    }

    public void playOrStopVideo() {
        // Special-size or non-video cards are not played inline: the video view is released and
        // the whole layout hidden.
        if (mCard instanceof VideoLiveCard && !((VideoLiveCard) mCard).isSpecialSize()) {
            playVideoInternal(false);
            mVideoBackBtn.setVisibility(View.GONE);

            if (mVideoMoreBtn != null) {
                mVideoMoreBtn.setVisibility(View.GONE);
            }
            mVideoImage.setImageUrl(mCard.image, 7, false);
            ExposeTracker.getInstance().addExposedDocId(mCard.id);
        } else {
            VideoManager.getInstance().hideAndReleaseVideoView();
            if (mVideoLayout != null) {
                mVideoLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setCard(Card card) {
        this.mCard = card;
        // mNewsVideoPresenter must already be set, since the card is forwarded to it.
        mNewsVideoPresenter.setCard(mCard);
    }

    public void setVideoBackBtn(ImageView videoBackBtn) {
        this.mVideoBackBtn = videoBackBtn;
    }

    public void setVideoView(FloatView videoView) {
        this.mVideoView = videoView;
        // When already attached, resizing happens now. Otherwise onViewCreated sizes the views
        // with the current FloatView.
        if (isAdded()) {
            initVideoView(getDeviceWidth());
        }
    }

    public void setNewsVideoPresenter(NewsVideoPresenter presenter) {
        this.mNewsVideoPresenter = presenter;
    }

    public void setVideoMoreBtn(View videoMoreBtn) {
        this.mVideoMoreBtn = videoMoreBtn;
    }

    public void loadVideoIfNecessary() {
        // While a transition runs, this returns early, and the transition's end callback calls it
        // again.
        if (TransitionManager.getInstance().transitioning) {
            return;
        }
        if (!(mCard instanceof VideoLiveCard)) {
            return;
        }
        if (mVideoView == null) {
            return;
        }
        if (isVideoLoaded) {
            return;
        }

        // The float view stays hidden until autoplay or a tap decides to show it.
        mVideoView.setVisibility(View.GONE);
        Card videoLiveCard = mCard;
        final BaseVideoLiveCard liveCard = (BaseVideoLiveCard) videoLiveCard;
        String url = videoLiveCard.image;
        mVideoImage.setImageUrl(url, 1, false);
        // A tap shows the float view, plays with a cover change and, for the youku provider,
        // reports the play with the user id as a string.
        mVideoPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView != null && mVideoView.getVisibility() != View.VISIBLE) {
                    mVideoView.setVisibility(View.VISIBLE);
                }
                playVideoInternal(true);
                // 调用优酷播放接口
                if ("youku".equalsIgnoreCase(((VideoLiveCard) mCard).mSdkProvider)) {
                    UserDataCache dataCache = AccountManager2.getInstance().getUserDataCache();
                    String userId = "" + dataCache.userid;
                    ReportYoukuApi youkuApi = new ReportYoukuApi();
                    youkuApi.reportFeedDetail(((VideoLiveCard) mCard).mSdkVideoId, userId, "play");
                }

            }
        });

        // Returns before isVideoLoaded is set, so a card without a video URL is checked again on
        // the next call.
        if (TextUtils.isEmpty(liveCard.videoUrl)) {
            return;
        }
        // When mIsPushVideo is set, autoplay is skipped, and the flag is cleared below so it
        // applies only once.
        if (!mActivity.mIsPushVideo) {
            mVideoView.setVisibility(View.VISIBLE);
            // If either check passes, playback waits for the image view's first layout so real
            // measured sizes are used. Otherwise afterSwitchVideo gets whatever sizes have been
            // measured so far.
            if (NetworkMonitor.getInstance().isConnected() || TimeUtil2.isLocaleMatched(getResources().getConfiguration().toString())) {
                mVideoImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on first call, so afterSwitchVideo runs at
                        // most once from it. API levels 16 and below use the older removal method.
                        if (Build.VERSION.SDK_INT > 16) {
                            mVideoImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mVideoImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        // The listener is already removed at this point, so a zero-size pass means
                        // afterSwitchVideo is not called from this listener.
                        if (mVideoImageView.getMeasuredHeight() == 0 || mVideoImageView.getMeasuredWidth() == 0) {
                            return;
                        }

                        VideoManager.getInstance().afterSwitchVideo(getActivity(), mVideoImageView, mVideoPlayButton, mVideoImageView.getMeasuredWidth(), mVideoImageView.getMeasuredHeight(), generateVideoData());
                    }
                });
            } else {
                VideoManager.getInstance().afterSwitchVideo(getActivity(), mVideoImageView, mVideoPlayButton,
                        mVideoImageView.getMeasuredWidth(), mVideoImageView.getMeasuredHeight(), generateVideoData());
            }

            ExposeTracker.getInstance().addExposedDocId(mCard.id);
            // Autoplay reports a youku play the same way a tap does.
            if ("youku".equalsIgnoreCase(((VideoLiveCard) mCard).mSdkProvider)) {
                UserDataCache dataCache = AccountManager2.getInstance().getUserDataCache();
                String userId = "" + dataCache.userid;
                ReportYoukuApi youkuApi = new ReportYoukuApi();
                youkuApi.reportFeedDetail(((VideoLiveCard) mCard).mSdkVideoId, userId, "play");
            }
        } else {
            mActivity.mIsPushVideo = false;
            // If VideoManager has ads enabled, full screen and ads are turned off.
            if (VideoManager.getInstance().isAdEnabled()) {
                VideoManager.getInstance().disableFullScreen();
                VideoManager.getInstance().setAdEnabled(false);
            }
        }
        isVideoLoaded = true;
    }

    /**
     * 视频布局尺寸
     */
    private void initVideoView(int width) {
        // Without a FloatView nothing is sized. setVideoView calls this again once the view
        // arrives.
        if (mVideoView == null) {
            return;
        }
        videoWidth = width;
        // Height is 9/16 of the width: 1080 gives 607.5, which the cast truncates to 607. The
        // image views get the same ratio.
        videoHeight = (int) (videoWidth * 0.5625f);
        mVideoImageView.setLengthWidthRatio(0.5625f);
        mVideoImage.setLengthWidthRatio(0.5625f);
        updateVideoViewSize(mVideoImageView, videoWidth, videoHeight);
        updateVideoViewSize(mVideoImage, videoWidth, videoHeight);
        updateVideoViewSize(getView(), videoWidth, videoHeight);
    }

    private void updateVideoViewSize(View v, int width, int height) {
        if (v == null) {
            return;
        }
        // The cast requires each view's layout params to be FrameLayout.LayoutParams, including
        // those of the fragment's root view.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
        params.height = height;
        params.width = width;
        v.setLayoutParams(params);
    }

    /**
     * 初始化视频播放Presenter
     */
    private void initVideoPresenter() {
        // Without a presenter, a VideoLiveCard makes the activity load a recommended video, and
        // nothing is registered with VideoManager.
        if (mNewsVideoPresenter == null) {
            if (mCard instanceof VideoLiveCard) {
                mActivity.loadRecommendedVideo((ContentCard) mCard,
                        ((VideoLiveCard) mCard).actionSrc, "manual_switch");
            }
        } else {
            mNewsVideoPresenter.prepare();
            // The presenter is prepared, then wrapped with its video type in a holder that
            // VideoManager keeps for this fragment and FloatView.
            VideoPresenterFactory.VideoPresenterHolder presenterHolder = new VideoPresenterFactory.VideoPresenterHolder(mNewsVideoPresenter.getVideoType(), mNewsVideoPresenter.getVideoPresenter());
            VideoManager.getInstance().onFragmentCreate(this, mVideoView, presenterHolder);
        }
    }

    private void handleTransAnimation(final View... views) {
        // The first runnable hides the views when the transition starts. The second ends the
        // transition, shows the views and retries loadVideoIfNecessary, which was skipped while
        // transitioning.
        transTag = TransitionManager.getInstance().startTransition(mVideoImage, mActivity.getContentContainer(), getActivity().getIntent(), new Runnable() {
            @Override
            public void run() {
                for (View view : views) {
                    if (view != null) {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                TransitionManager.getInstance().endTransition(transTag);
                for (View view : views) {
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                loadVideoIfNecessary();
            }
        });
    }

    public int getPageEnumId() {
        return mActivity.getPageEnumId();
    }

    /**
     * Does nothing without an attached NewsActivity or a card. Otherwise it delegates with the
     * "manual_switch" tag that initVideoPresenter also uses.
     */
    public void loadRecommendedVideo(ContentCard videoCard, String actionSrc) {
        if (mActivity == null) {
            return;
        }

        if (videoCard == null) {
            return;
        }
        mActivity.loadRecommendedVideo(videoCard, actionSrc, "manual_switch");
    }

    public NewsVideoPresenter getNewsVideoPresenter() {
        return mNewsVideoPresenter;
    }
}
