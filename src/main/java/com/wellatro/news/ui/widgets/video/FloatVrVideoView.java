/*
 * Keeps a VR video player floating over a scrolling list or pager, aligned with an anchor view
 * inside a list row, and moves it with that anchor as the content scrolls. A play request first
 * passes a network and Wi-Fi gate, then sizes the player to the anchor, hides the row's two
 * panels, binds a card's video URL and starts loading. Player callbacks drive the loading cover,
 * ad tracking at start, quartiles, finish and failure, and an end screen with replay and "more"
 * buttons. Scroll, header-pull and page callbacks keep re-aligning the player and stop it once it
 * leaves the visible area.
 */
package com.wellatro.news.ui.widgets.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.ad.ui.content.AdVideoContentActivity;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.util.List;
import java.util.UUID;

import unnamed.ActionReporter;
import unnamed.AdEventReporter;
import unnamed.AdLandingHelper;
import unnamed.AdTrackerReporter;
import unnamed.AdvertisementCard;
import unnamed.AnimationUtil;
import unnamed.Card;
import unnamed.Channel;
import unnamed.ChannelDataManager;
import unnamed.Group;
import unnamed.GroupDataManager;
import unnamed.LiveVideoCard;
import unnamed.LogUtil;
import unnamed.NetworkUtil;
import unnamed.ScrollDirectionListener;
import unnamed.StatsUtil;
import unnamed.ToastUtil;
import unnamed.VideoAdCard;
import unnamed.VideoViewManager;

public class FloatVrVideoView extends FrameLayout implements VrPlayerView.PlaybackListener {
    /**
     * Also used as the key when the scroll listener is registered on a list in attachToList.
     */
    public static final String logTag = FloatVrVideoView.class.getSimpleName();
    /**
     * Anchor's last screen position seen by syncScrollPosition; playFromView seeds it with -9999
     * so a fresh anchor at (0,0) is not read as "never laid out".
     */
    private int[] lastLocation = new int[2];

    /**
     * Last anchor size copied by matchSize or setLayoutSize; reused to size the end screen, to
     * restore the player after scrolling, and in the top-edge visibility test.
     */
    protected int videoWidth;
    protected int videoHeight;

    private VrPlayerView playerView;
    private FrameLayout backgroundView;
    private FloatVideoView.OnFullScreenListener fullScreenListener;
    private LinearLayout guideView;
    private YdNetworkImageView thumbnail;

    private TextView replayButton;
    private TextView getMoreButton;

    private View primaryPanel;
    private View secondaryPanel;

    /**
     * Row view the player follows; null when playback came from startPlayback, which then does no
     * positioning.
     */
    private View anchorView;
    private Card currentItem;

    /**
     * Per-video latches so each quartile ad event is sent at most once; bindItem clears them for
     * each newly bound URL.
     */
    private boolean firstQuartileReported = false;
    private boolean midpointReported = false;
    private boolean thirdQuartileReported = false;
    /**
     * Optional outside listener; every PlaybackListener callback here forwards to it after its own
     * handling.
     */
    private VrPlayerView.PlaybackListener playerListener;

    public FloatVrVideoView(Context context) {
        super(context);
        init();
    }

    public FloatVrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatVrVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {

        // Below KitKat nothing is inflated and the child view fields stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            inflate(getContext(), R.layout.layout_float_vr_view, this);
            backgroundView = (FrameLayout) findViewById(R.id.video_background_view);
            playerView = (VrPlayerView) findViewById(R.id.vr_player_view);
            thumbnail = (YdNetworkImageView) findViewById(R.id.thumbnail);
            playerView.setVrPlayerEventListener(this);
        }
    }

    public void resume() {
        playerView.resumeRendering();
    }

    public void pause() {
        playerView.pauseRendering();
    }

    public void release() {
        playerView.release();
    }

    public VrPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Plays a card without an anchor view, so the player is neither resized nor moved; a blocked
     * attempt either shows nothing (offline) or shows the Wi-Fi dialog, whose confirm button comes
     * back here because v is null.
     */
    public void startPlayback(Card item, View primary, View secondary) {
        if (shouldBlockPlay(null, null, null, item)) {
            return;
        }

        if (primary != null && secondary != null) {
            setPanels(primary, secondary);
        }
        // Both global fullscreen flags are cleared so that syncScrollPosition and onScrollIdle
        // treat the player as inline again.
        HipuApplication.getInstance().mbVideoInFullScreen = false;
        HipuApplication.getInstance().mbVideoPreInFullScreen = false;
        setPlayerVisible(true);

        bindItem(item);
    }


    public void playFromView(final View v, final View primary, final View secondary, final Card item) {
        if (shouldBlockPlay(v, primary, secondary, item)) {
            return;
        }
        if (null == v) {
            return;
        }
        // A repeat request for the card already playing is ignored, so tapping the same row twice
        // does not restart the video.
        if (playerView.isPlaybackActive() && item == currentItem) {
            return;
        }
        setPlayerVisible(true);

        final int[] location = new int[2];
        v.getLocationOnScreen(location);
        // A (0,0) screen position means the anchor has not been laid out yet; a one-shot layout
        // listener retries the whole call once it has real coordinates, re-running the network
        // gate as well.
        if (location[0] == 0 && location[1] == 0) {
            // retry once the anchor view has been laid out
            v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    v.getLocationOnScreen(location);
                    if (location[0] != 0 || location[1] != 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        playFromView(v, primary, secondary, item);
                    }
                }
            });
            return;
        }

        HipuApplication.getInstance().mbVideoInFullScreen = false;
        HipuApplication.getInstance().mbVideoPreInFullScreen = false;

        anchorView = v;

        if (primary != null && secondary != null) {
            setPanels(primary, secondary);
        }


        // With a sentinel instead of (0,0), the "both positions zero" reset in syncScrollPosition
        // cannot fire for the new anchor on its first sync.
        lastLocation[0] = -9999;
        lastLocation[1] = -9999;


        // All three layers take the anchor's measured size; matchSize also records it in
        // videoWidth and videoHeight.
        matchSize(anchorView, playerView);
        matchSize(anchorView, backgroundView);
        matchSize(anchorView, thumbnail);

        // Moves the player onto the anchor straight away, before any scroll event arrives.
        syncScrollPosition(v);

        // Baseline for the scroll-direction checks, which compare each later anchor Y with this
        // value.
        imagePreLocationY = location[1];
        bindItem(item);

    }

    public void resetPlayer() {
        playerView.exitFullscreen();
    }

    public void setOnFullScreenListener(FloatVideoView.OnFullScreenListener listener) {
        fullScreenListener = listener;
    }

    /**
     * Only video ad cards, ad cards and live video cards supply a URL; for any other card, or an
     * empty URL, nothing changes and currentItem keeps the previous card.
     */
    protected void bindItem(Card item) {
        String videoUrl = null;
        String thumb = null;
        boolean isScroll = false;
        if (item instanceof VideoAdCard) {
            videoUrl = ((VideoAdCard) item).getVideoUrl();
            thumb = ((VideoAdCard) item).getImageUrl();
            isScroll = true;
        } else if (item instanceof AdvertisementCard) {
            videoUrl = ((AdvertisementCard) item).videoUrl;
            thumb = ((AdvertisementCard) item).getImageUrl();
            isScroll = true;

        } else if (item instanceof LiveVideoCard) {
            LiveVideoCard liveCard = (LiveVideoCard) item;
            videoUrl = liveCard.videoUrl;
            thumb = liveCard.imageUrl;
        }
        // The quartile latches and currentItem change only once a URL exists, so a rejected card
        // cannot reset tracking for the video that is still playing.
        if (!TextUtils.isEmpty(videoUrl)) {
            firstQuartileReported = false;
            midpointReported = false;
            thirdQuartileReported = false;
            currentItem = item;
            playerView.loadVideo(videoUrl, 1);

            // The thumbnail is loaded now but kept hidden; showGuide reveals it behind the end
            // screen.
            thumbnail.setImageUrl(thumb, 7, isScroll);
            thumbnail.setVisibility(GONE);
            StatsUtil.logEvent(getContext(), "play_vr_video");
        }
    }

    public void initGuideView() {
        // After its first inflate the stub is no longer in the hierarchy, so on later calls this
        // lookup returns null and the inflated guide_view is reused.
        ViewStub viewStub = (ViewStub) findViewById(R.id.guide_view_stub);
        if (viewStub != null) {
            viewStub.inflate();
        }
        guideView = (LinearLayout) findViewById(R.id.guide_view);
        guideView.setVisibility(GONE);

        // Sizes the end screen to the last anchor size; setLayoutSize ignores a zero width or
        // height, so the XML size stands before any anchor was matched.
        setLayoutSize(videoWidth, videoHeight, guideView);
        replayButton = (TextView) findViewById(R.id.replay_button);
        getMoreButton = (TextView) findViewById(R.id.get_more_button);

        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationUtil.fadeOut(guideView, 300, null);
                AnimationUtil.fadeOut(thumbnail, 300, null);
                if (currentItem instanceof AdvertisementCard) {
                    // Ad cards get a fresh random session id before replay, so the second viewing
                    // is reported as its own session.
                    AdEventReporter.startNewSession((AdvertisementCard) currentItem, UUID.randomUUID().toString());
                }

                // Replays the same way the video was first started: with no anchor it plays
                // inline, otherwise it re-anchors to the stored row view.
                if (anchorView == null) {
                    startPlayback(currentItem, primaryPanel, secondaryPanel);
                } else {
                    playFromView(anchorView, primaryPanel, secondaryPanel, currentItem);
                }
            }
        });

        getMoreButton = (TextView) findViewById(R.id.get_more_button);

        // The && short-circuits, so the cast runs only for ad cards; an ad without a click URL
        // gets no "more" button or divider, while every other card shows both.
        if (isArticleVideo(currentItem)  && TextUtils.isEmpty(((AdvertisementCard) currentItem).getClickUrl())) {
            getMoreButton.setVisibility(GONE);
            findViewById(R.id.divider).setVisibility(GONE);

        } else {
            getMoreButton.setVisibility(VISIBLE);
            findViewById(R.id.divider).setVisibility(VISIBLE);

        }
        getMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationUtil.fadeOut(guideView, 300, null);
                AnimationUtil.fadeOut(thumbnail, 300, null);


                // Ad cards open their landing page and report the click; live video cards navigate
                // to video content; any other card type only fades the end screen out.
                if (isArticleVideo(currentItem)) {
                    AdLandingHelper.from((AdvertisementCard) currentItem).open(getContext());
                    AdEventReporter.reportClick((AdvertisementCard) currentItem, System.currentTimeMillis(), ((AdvertisementCard) currentItem).getClickUrl());

                } else if (isLiveVideo(currentItem)) {
                    // Fallback order: the group whose fromId is the video id, then the named
                    // channel inside group "g181", and last a search-style list launch for a
                    // channel built on the spot with that name. Each launch casts the context to
                    // Activity.
                    Group videoGroup = getVideoGroup();
                    if (videoGroup != null) {
                        NavibarHomeActivity.launchToGroup((Activity) getContext(), videoGroup.id, null, false);

                        ActionReporter.reportGroupClick(1101, 17, 49, videoGroup.id, videoGroup.fromId, null);
                    } else {
                        Channel videoChannel = getVideoChannel();
                        if (videoChannel != null) {
                            NavibarHomeActivity.launchToGroup((Activity) getContext(), "g181", videoChannel.id, false);
                            ActionReporter.reportChannelClick(17, 49, videoChannel, currentItem, null, currentItem.logMeta, null);
                        } else {
                            Channel videoChannel2 = new Channel();
                            videoChannel2.name = "视频";
                            ContentListActivity.launchForSearch((Activity) getContext(), videoChannel2, 4, videoChannel2.name, true);
                        }
                    }
                }
            }
        });

    }

    /**
     * Shows the end screen over the thumbnail, labelling the button "detail" for ad cards and "get
     * more" otherwise; without an initialised end screen it falls back to resetToInline.
     */
    public void showGuide() {
        thumbnail.setVisibility(VISIBLE);
        if (guideView != null) {
            AnimationUtil.fadeIn(guideView, 300, null);

            if (isArticleVideo(currentItem)){
                getMoreButton.setText(getResources().getString(R.string.detail));
                return;
            }
            getMoreButton.setText(getResources().getString(R.string.get_more));
        } else {
            resetToInline();
        }
    }

    /**
     * Returns the first non-null channel of group "g181" whose name matches the fixed channel
     * name, ignoring case, or null if the group has none.
     */
    private Channel getVideoChannel() {
        List<Channel> channelList = ChannelDataManager.getInstance().getChannelsOfGroup("g181");
        if (channelList == null || channelList.size() < 1) {
            return null;
        }
        for (int i = 0; i < channelList.size(); i++) {
            Channel channel = channelList.get(i);
            if (null != channel && "视频".equalsIgnoreCase(channel.name)) {
                return channel;
            }
        }

        return null;
    }

    /**
     * Linear search of the loaded groups for the first one whose fromId equals
     * Group.FROM_ID_VIDEO; null when groups are missing or none match.
     */
    private Group getVideoGroup() {
        List<Group> groupList = GroupDataManager.getInstance().getGroupData().getGroups();
        if (groupList == null || groupList.size() < 1) {
            return null;
        }

        for (Group group : groupList) {
            if (Group.FROM_ID_VIDEO.equals(group.fromId)) {
                return group;
            }
        }

        return null;
    }

    protected boolean isLiveVideo(Card item) {
        return item != null && item instanceof LiveVideoCard;
    }

    protected boolean isArticleVideo(Card item) {
        return item != null && item instanceof AdvertisementCard;
    }

    /**
     * Returns true when playback must not start now: offline, or on a non-Wi-Fi network before the
     * user has agreed to play without Wi-Fi. In the second case the dialog carries the arguments
     * so playback can resume.
     */
    private boolean shouldBlockPlay(final View v, final View primary, final View secondary, final Card item) {

        if (!NetworkUtil.isNetworkAvailable()) {
            // The offline toast is skipped when hosted in a NewsActivity; playback is blocked
            // either way.
            if (!(getContext() instanceof NewsActivity)) {
                ToastUtil.showToast(R.string.network_error_not_commit, false);
            }
            return true;
        } else {
            String netType = NetworkUtil.getNetworkType(HipuApplication.getInstanceApplication().getApplicationContext());
            // Once the app-wide opt-in flag is set, mobile data is allowed for every later video
            // in the process.
            if (!"wifi".equalsIgnoreCase(netType) && !HipuApplication.getInstance().mListenVideoEvenNoWifi) {

                showWifiDialog(v, primary, secondary, item);
                return true;
            }
        }
        return false;
    }

    /**
     * Cancel dismisses and hides the video layers; confirm sets the opt-in flag first, so the
     * repeated play call gets past shouldBlockPlay instead of opening the dialog again.
     */
    private void showWifiDialog(final View v, final View primary, final View secondary, final Card item) {
        new SimpleDialog.Builder().setMessage(getContext().getString(R.string.play_video_without_wifi))
                .setLeftButtonText(getContext().getString(R.string.cancel))
                .setRightButtonText(getContext().getString(R.string.play_video_without_wifi_go_on))
                .setOnButtonClickListener(new SimpleDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(Dialog dialog) {
                        dialog.dismiss();
                        onPlayCancelled();
                    }

                    @Override
                    public void onRightButtonClick(Dialog dialog) {
                        HipuApplication.getInstance().mListenVideoEvenNoWifi = true;

                        if (v == null) {
                            startPlayback(item, primary, secondary);
                        } else {
                            playFromView(v, primary, secondary, item);
                        }
                        dialog.dismiss();
                    }
                }).create(getContext()).show();
    }

    protected void onPlayCancelled() {
        hideVideoViews();
    }

    /**
     * Loading finished: setPlayerVisible(false) fades the player in and the background cover out.
     * For ads the player's load time, divided by one million, is stored on the card before the
     * loading event is sent.
     */
    @Override
    public void onLoadSuccess2() {
        setPlayerVisible(false);
        if (currentItem instanceof AdvertisementCard) {
            ((AdvertisementCard) currentItem).videoLoadTime = playerView.getLoadTime() / 1000000L;
            AdEventReporter.reportEvent((AdvertisementCard) currentItem, "video_loading", true);
        }
        if (playerListener != null) {
            playerListener.onLoadSuccess2();
        }
    }

    @Override
    public void onPrepared() {
        if (playerListener != null) {
            playerListener.onPrepared();
        }
    }

    /**
     * On failure the player is released and the row is restored before "video_fail" is reported,
     * which reportEvent sends only for ad cards.
     */
    @Override
    public void onError() {
        ToastUtil.showToast(R.string.vr_video_error, false);

        resetToInline();

        reportEvent(currentItem, "video_fail");
        if (playerListener != null) {
            playerListener.onError();
        }
    }

    /**
     * Leaves fullscreen, creates the end screen on first completion, shows it, hides the
     * controller at once, then reports "video_finish".
     */
    @Override
    public void onCompletion2() {
        resetPlayer();

        if (guideView == null) {
            initGuideView();
        }

        showGuide();
        playerView.hideController(0L);
        reportEvent(currentItem, "video_finish");
        if (playerListener != null) {
            playerListener.onCompletion2();
        }
    }

    /**
     * setPlayerVisible(true) puts the background cover up while the video loads; only ad cards
     * report "video_start".
     */
    @Override
    public void onLoadStart() {
        setPlayerVisible(true);

        if (currentItem instanceof AdvertisementCard) {
            reportEvent(currentItem, "video_start");
        }
        if (playerListener != null) {
            playerListener.onLoadStart();
        }
    }

    @Override
    public void onResume() {
        if (playerListener != null) {
            playerListener.onResume();
        }
    }

    @Override
    public void onPause() {
        if (playerListener != null) {
            playerListener.onPause();
        }
    }

    /**
     * Converts the player's display-mode change into enter/exit calls on the fullscreen listener,
     * then forwards the raw flag.
     */
    @Override
    public void onDisplayModeChanged2(boolean fullscreen) {
        if (fullScreenListener != null) {
            if (fullscreen) {
                fullScreenListener.onEnterFullScreen();
            } else {
                fullScreenListener.onExitFullScreen();
            }
        }
        if (playerListener != null) {
            playerListener.onDisplayModeChanged2(fullscreen);
        }
    }

    @Override
    public void onRelease() {
        if (playerListener != null) {
            playerListener.onRelease();
        }

    }

    /**
     * Each progress tick checks ad cards until all three latches are set. Example: position 5200
     * of duration 10000 gives 0.52, so first_quartile and midpoint fire on that tick if still
     * unset, and third_quartile waits for 0.75. With a duration of zero, any positive position
     * divides to infinity and all three fire together.
     */
    @Override
    public void onProgressChanged2(int currentPos, boolean isBuffering, long duration) {

        if (currentItem instanceof AdvertisementCard && !(firstQuartileReported && midpointReported && thirdQuartileReported)) {
            boolean _firstQuartile = Float.parseFloat(currentPos + "") / duration >= 0.25f;
            boolean _midpoint = Float.parseFloat(currentPos + "") / duration >= 0.5f;
            boolean _thirdQuartile = Float.parseFloat(currentPos + "") / duration >= 0.75;
            if (!firstQuartileReported && _firstQuartile) {
                reportEvent(currentItem, "first_quartile");
                firstQuartileReported = true;

            }
            if (!midpointReported && _midpoint) {
                reportEvent(currentItem, "midpoint");
                midpointReported = true;

            }
            if (!thirdQuartileReported && _thirdQuartile) {
                reportEvent(currentItem, "third_quartile");

                thirdQuartileReported = true;
            }
        }
        if (playerListener != null) {
            playerListener.onProgressChanged2(currentPos, isBuffering, duration);
        }


    }

    /**
     * Every event goes to AdEventReporter; five of them also hit the matching tracker list on the
     * card, keyed by the ad id as a string. Non-ad cards are ignored.
     */
    private void reportEvent(Card currentItem, String event) {
        if (currentItem == null || !(currentItem instanceof AdvertisementCard)) {
            return;
        }
        AdvertisementCard item = (AdvertisementCard) currentItem;
        AdEventReporter.reportEvent(item, event, true);
        if ("video_finish".equals(event)) {
            AdTrackerReporter.report(item.videoFinishTrackers, String.valueOf(item.getAdId()), false);

        } else if ("first_quartile".equals(event)) {
            AdTrackerReporter.report(item.firstQuartileTrackers, String.valueOf(item.getAdId()), false);

        } else if ("midpoint".equals(event)) {
            AdTrackerReporter.report(item.midpointTrackers, String.valueOf(item.getAdId()), false);

        } else if ("third_quartile".equals(event)) {
            AdTrackerReporter.report(item.thirdQuartileTrackers, String.valueOf(item.getAdId()), false);

        } else if ("video_start".equals(event)) {
            AdTrackerReporter.report(item.videoStartTrackers, String.valueOf(item.getAdId()), false);

        }
    }

    /**
     * showPanels first restores the previous row's panels (primary shown, secondary hidden) before
     * both new panels are stored and hidden under the player.
     */
    private void setPanels(View primary, View secondary) {
        showPanels();
        primaryPanel = primary;
        primaryPanel.setVisibility(GONE);
        secondaryPanel = secondary;
        secondaryPanel.setVisibility(GONE);

    }

    /**
     * The flag refers to the loading cover: true fades the background in and the player out over
     * 300 ms, false shows the player at once and fades the background out.
     */
    protected void setPlayerVisible(boolean visible) {
        if (visible) {
            AnimationUtil.fadeIn(backgroundView, 300, null);
            AnimationUtil.fadeOut(playerView, 300, null);
        } else {
            AnimationUtil.fadeIn(playerView, 0, null);
            AnimationUtil.fadeOut(backgroundView, 300, null);
        }

    }

    public void hideBackground() {
        if (backgroundView.getVisibility() == VISIBLE) {
            backgroundView.setVisibility(GONE);
        }
    }

    /**
     * Copies v's measured size into target's FrameLayout params and records it; does nothing
     * without an anchor. If v is not measured yet, the size becomes 0 by 0.
     */
    protected void matchSize(View v, View target) {
        if (anchorView == null) return;
        videoHeight = v.getMeasuredHeight();
        videoWidth = v.getMeasuredWidth();
        LayoutParams lp = (LayoutParams) target.getLayoutParams();
        lp.width = videoWidth;
        lp.height = videoHeight;
        target.setLayoutParams(lp);
    }

    /**
     * Same as matchSize but with explicit sizes; returns early on any zero dimension, leaving both
     * the view and the stored size unchanged.
     */
    protected void setLayoutSize(int width, int height, View v) {
        if (width == 0 || height == 0) return;
        videoHeight = height;
        videoWidth = width;
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        lp.width = videoWidth;
        lp.height = videoHeight;
        v.setLayoutParams(lp);
    }


    /**
     * Row state while no video covers it: primary panel visible, secondary panel hidden. Null
     * panels are skipped.
     */
    public void showPanels() {
        if (primaryPanel != null) primaryPanel.setVisibility(VISIBLE);
        if (secondaryPanel != null) secondaryPanel.setVisibility(GONE);

    }

    /**
     * Full stop: releases the player, hides every layer and gives the row its panels back.
     */
    public void resetToInline() {
        playerView.release();
        hideVideoViews();
        showPanels();
    }

    /**
     * Called when scrolling carries the player out of the visible area; performs the same release,
     * hide and panel restore as resetToInline.
     */
    public void stopOnScroll() {
        playerView.release();
        hideVideoViews();
        showPanels();
    }

    /**
     * Moves this view's content so the visible layer lands on the anchor. Example: anchor at y=400
     * and layer at y=300 gives moveY -100, and scrollBy(0, -100) shifts the layer down onto the
     * anchor.
     */
    private void syncScrollPosition(View v) {

        // Without an anchor, playback stops unless VideoViewManager asks to keep playing.
        if (v == null && !VideoViewManager.getInstance().shouldKeepPlaying()) {
            resetToInline();
            return;
        }
        if (v == null) {
            return;
        }
        // In fullscreen the player no longer follows the row.
        if (HipuApplication.getInstance().mbVideoInFullScreen) {
            return;
        }
        View view = getVisibleViewForMove();

        int[] location1 = new int[2];
        v.getLocationOnScreen(location1);
        int[] location2 = new int[2];

        // Stops only when the anchor reads (0,0) twice in a row, for example after its row is
        // detached; the -9999 seed keeps a brand-new anchor out of this case.
        if (location1[0] == 0
                && location1[1] == 0
                && lastLocation[0] == 0
                && lastLocation[1] == 0
                ) {
            resetToInline();
            return;

        }
        if (view != null) {

            view.getLocationOnScreen(location2);

            int moveX = location2[0] - location1[0];
            int moveY = location2[1] - location1[1];
            scrollBy(moveX, moveY);

        }
        // Keeps the array just filled as the new previous position for the next call.
        lastLocation = location1;
    }

    /**
     * True only when hosted by a NewsActivity or an AdVideoContentActivity.
     */
    public boolean isInArticle() {
        if (getContext() instanceof NewsActivity || getContext() instanceof AdVideoContentActivity) {
            if (LogUtil.getLevel() <= Log.VERBOSE)
                Log.d(logTag, "isInArticle: " + true);
            return true;
        }
        return false;
    }

    /**
     * Null-checked, unlike release(), so it can run even when init inflated nothing.
     */
    public void destroy() {
        if (playerView != null) {
            playerView.release();
        }

    }

    /**
     * Hides the layers and pauses rendering without releasing the player, then restores the row
     * panels.
     */
    public void pauseAndHide() {
        hideVideoViews();
        pause();
        showPanels();
    }

    /**
     * Each layer is hidden only if currently visible; the end screen may not exist yet, hence its
     * null check.
     */
    protected void hideVideoViews() {
        if (backgroundView.getVisibility() == VISIBLE) {
            backgroundView.setVisibility(GONE);
        }

        if (playerView.getVisibility() == VISIBLE) {
            playerView.setVisibility(GONE);
        }

        if (guideView != null && guideView.getVisibility() == VISIBLE) {
            guideView.setVisibility(GONE);
        }
        if (thumbnail.getVisibility() == VISIBLE) {
            thumbnail.setVisibility(GONE);
        }

    }

    /**
     * Picks the layer syncScrollPosition measures, in priority order background, player, end
     * screen; falls back to the player when all are hidden.
     */
    private View getVisibleViewForMove() {
        if (backgroundView.getVisibility() == VISIBLE) {
            return backgroundView;
        } else if (playerView.getVisibility() == VISIBLE) {
            return playerView;
        } else if (guideView != null && guideView.getVisibility() == VISIBLE) {
            return guideView;

        }
        return playerView;
    }

    /**
     * Pulling the list header moves rows without a normal scroll callback, so the player re-syncs
     * on every pull step.
     */
    private PullToRefreshBase.OnHeaderPullingLinstener headerPullingListener = new PullToRefreshBase.OnHeaderPullingLinstener() {
        @Override
        public void onHeaderPulling(int headerContentTop, int headerHeight, PullToRefreshBase.State state,
                PullToRefreshBase.Orientation orientation) {
            syncScrollPosition(anchorView);
        }
    };
    private PageListener pageChangeListener;

    public void attachToList(PullToRefreshListView listView) {
        attachToList(listView, (AbsListView.OnScrollListener) null);
    }

    /**
     * One shared scroll listener per view: the delegate is replaced on each call, and the listener
     * is registered under logTag only when the list has a refreshable view. The header-pull hook
     * is set either way.
     */
    public void attachToList(PullToRefreshListView listView, AbsListView.OnScrollListener delegate) {
        ((ScrollListener) getOnScrollListener()).delegate = delegate;
        if(listView.getRefreshableView() != null) {
            listView.addOnScrollListener(logTag, getOnScrollListener());
        }
        listView.setOnHeaderPullingListener(headerPullingListener);
    }

    /**
     * Adds direction callbacks on top of ScrollDirectionListener while forwarding plain onScroll
     * calls to the delegate set in attachToList.
     */
    class ScrollListener extends ScrollDirectionListener {
        AbsListView.OnScrollListener delegate;

        private ScrollListener() {}

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (delegate != null) {
                delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        /**
         * Runs only while the player reports fullscreen but the app flag says inline; it restores
         * the recorded inline size and re-aligns the player with the anchor.
         */
        @Override
        void onScrollIdle() {
            if (playerView != null && playerView.isFullscreen() && anchorView != null && !HipuApplication.getInstance().mbVideoInFullScreen) {
                setLayoutSize(videoWidth, videoHeight, playerView);
                syncScrollPosition(anchorView);
            }
        }

        @Override
        void onScrollMove() {
            syncScrollPosition(anchorView);
        }

        /**
         * Updates the anchor Y baseline, then stops playback once the player's bottom edge has
         * passed above the top bars plus the margin.
         */
        @Override
        void onScrollUp() {
            if (playerView.isLoaded() && anchorView != null) {
                int[] imageLocation = new int[2];
                anchorView.getLocationOnScreen(imageLocation);
                log("onScrollUp: mImagePreLocationY" + imagePreLocationY);
                log("onScrollUp: imageLocation[1]" + imageLocation[1]);
                if (imagePreLocationY < imageLocation[1]) {
                }
                imagePreLocationY = imageLocation[1];
                log("onScrollUp: mImagePreLocationY" + imagePreLocationY);

            }

            if (playerView.isLoaded() && isAboveTopViews()) {
                if (LogUtil.getLevel() <= Log.VERBOSE)
                    Log.d(logTag, "onScrollUp: ");
                stopOnScroll();
            }
        }

        /**
         * Stops the video if the anchor has jumped more than 300 px upward since the last reading.
         * Example: 800 then 450 differs by 350 and resets; 800 then 600 does not. It also stops
         * once the player sinks into the bottom bars.
         */
        @Override
        void onScrollDown() {
            if (playerView.isLoaded() && anchorView != null) {
                int[] imageLocation = new int[2];
                anchorView.getLocationOnScreen(imageLocation);
                log("onScrollDown: mImagePreLocationY" + imagePreLocationY);
                log("onScrollDown: mImagePreLocationY" + imageLocation[1]);
                if (imagePreLocationY > imageLocation[1] && imagePreLocationY - imageLocation[1] > 300) {
                    resetToInline();
                }
                imagePreLocationY = imageLocation[1];
                log("onScrollDown: mImagePreLocationY" + imagePreLocationY);
            }

            if (playerView.isLoaded() && isBelowBottomViews()) {
                if (LogUtil.getLevel() <= Log.VERBOSE)
                    Log.d(logTag, "onScrollDown: ");
                stopOnScroll();
            }
        }
    }


    /**
     * Intentionally empty sink for the scroll diagnostics above.
     */
    public void log(String s) {
    }

    /**
     * Anchor's screen Y at the last check; playFromView seeds it and the scroll-direction
     * callbacks update it.
     */
    private int imagePreLocationY = 0;

    /**
     * Example: top bars of 100 and 50 px give a threshold of 300 (150 margin included); a player
     * at y=-50 and 300 px tall ends at 250, which is below 300, so it counts as scrolled off.
     */
    private boolean isAboveTopViews() {
        return getVideoViewLocationY() + videoHeight < getTopViewsHeight();
    }

    /**
     * Sums the heights of the non-null top views from VideoViewManager and adds a fixed 150 px
     * margin.
     */
    private int getTopViewsHeight() {
        int height = 0;
        for (View v : VideoViewManager.getInstance().getTopViews()) {
            if (v != null) {
                height += v.getHeight();
            }
        }
        return height + 150;
    }

    /**
     * Example: screen height 1920, player top at 1800 and bottom bars of 120 px give 1920-1800=120
     * against 120+150=270, so the player counts as below. An unknown screen height of 0 never
     * does.
     */
    private boolean isBelowBottomViews() {
        int screenHeight = getScreenHeight();
        int videoViewLocationY = getVideoViewLocationY();
        int bottomViewsHeight = getBottomViewsHeight();

        log("isVideoViewInvisibleAtBottom: screenHeight" + screenHeight);
        log("isVideoViewInvisibleAtBottom: videoViewLocationY" + videoViewLocationY);
        log("isVideoViewInvisibleAtBottom: bottomViewsHeight" + bottomViewsHeight);
        return screenHeight > 0 && screenHeight - videoViewLocationY < bottomViewsHeight;
    }

    private int getScreenHeight() {
        return HipuApplication.getInstance().screenHeight;
    }

    /**
     * Screen Y of the player's top edge, read at call time.
     */
    private int getVideoViewLocationY() {
        int[] imgLocationOnScreen = new int[2];
        playerView.getLocationOnScreen(imgLocationOnScreen);
        return imgLocationOnScreen[1];
    }

    /**
     * Same sum as getTopViewsHeight, over the bottom views, plus the same 150 px margin.
     */
    private int getBottomViewsHeight() {
        int height = 0;
        for (View v : VideoViewManager.getInstance().getBottomViews()) {
            if (v != null) {
                height += v.getHeight();
            }
        }
        return height + 150;
    }

    /**
     * Replaces the single outside listener that every playback callback forwards to.
     */
    public void setmListener(VrPlayerView.PlaybackListener mListener) {
        this.playerListener = mListener;
    }

    /**
     * Created lazily with no delegate, so the page-selected and scroll-state forwarding in
     * PageListener stays inactive through this getter.
     */
    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        if (pageChangeListener == null) {
            pageChangeListener = new PageListener(null);
        }
        return pageChangeListener;
    }

    private ScrollDirectionListener scrollListener;

    /**
     * Lazily creates the single ScrollListener that attachToList also configures and registers.
     */
    public AbsListView.OnScrollListener getOnScrollListener() {
        if (scrollListener == null) {
            scrollListener = new ScrollListener();
        }
        return scrollListener;
    }

    /**
     * Page callbacks for a ViewPager host: scrolling re-aligns the player, and selecting a
     * different page stops playback.
     */
    class PageListener implements ViewPager.OnPageChangeListener {
        ViewPager.OnPageChangeListener delegate;
        private int currentPage = 0;
        private int lastScrollState = 0;

        public PageListener(ViewPager.OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        /**
         * Each pixel of page movement moves the anchor, so the player follows the swipe.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            syncScrollPosition(anchorView);
        }

        /**
         * The delegate hears the selection first, then the video is stopped and the panels
         * restored, because the anchor now sits on a page that is leaving the screen.
         */
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            if (delegate != null) {
                delegate.onPageSelected(position);
            }
            resetToInline();
        }

        /**
         * On reaching idle, the index of the page last selected is stored before the state is
         * passed to the delegate.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                lastScrollState = currentPage;
            }
            if (delegate != null) {
                delegate.onPageScrollStateChanged(state);
            }
        }
    }

}
