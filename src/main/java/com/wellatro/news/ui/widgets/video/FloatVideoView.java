/*
 * Keeps a media player overlay aligned over a thumbnail inside a scrolling list or pager, so a
 * video appears to play in place while the content moves. A play request first passes the network
 * and Wi-Fi checks. It then sizes the player and background to the thumbnail, scrolls this frame
 * so the player lands on the thumbnail's screen position, and hands the item to the player. List
 * scrolls, header pulls and page scrolls then repeat that alignment on every movement. When
 * playback completes, a lazily inflated guide or recommendation overlay takes the player's place,
 * and scrolling the video past the top or bottom bars collapses it. The flags playing,
 * showingRecommend, pendingAutoScroll and fullVisibleReported carry state between these callbacks,
 * and resetVideoState and collapseVideo clear them together.
 */
package com.wellatro.news.ui.widgets.video;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountApi;
import unnamed.AdCard;
import unnamed.AdClickHandler;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.CardParser;
import unnamed.Channel;
import unnamed.ChannelGroup;
import unnamed.ChannelManager;
import unnamed.ColumnItem;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.NewsItem;
import unnamed.RealtimeLog;
import unnamed.RecommendAdapter;
import unnamed.ScrollDirectionListener;
import unnamed.TimeUtil;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.VideoPlayerManager;
import unnamed.ViewAnimator;

/**
 * 悬浮视频播放View
 */
public class FloatVideoView
        extends FrameLayout
        implements MediaPlayerView.MediaPlayerListener {

    /**
     * Used both as the log tag and as the key under which the scroll handler is registered on a
     * pull-to-refresh list in attachToList.
     */
    public static final String TAG = FloatVideoView.class.getSimpleName();

    /**
     * Looked up in initView, which every constructor calls, so it is set before any public method
     * can run.
     */
    private MediaPlayerView playerView;
    /**
     * Backdrop sized together with the player; it is faded in on manual play and hidden by
     * stopPlayback, pausePlayback and detachPlayer.
     */
    private View backgroundView;
    private LinearLayout recommendView;
    private LinearLayout guideView;

    /*推荐视频列表*/
    private RecyclerView recommendList; /**相关视频推荐*/
    private TextView replayButton;      /**重播按钮*/
    private TextView getMoreButton;     /**获取更多按钮*/

    private View topView;      /**当前视频显示的顶部View*/
    private View bottomView;   /**当前视频显示的底部View*/
    /**
     * Anchor for alignment and visibility checks; null means no video is attached, and
     * followThumbnail and the scroll checks then do nothing useful until the next playVideo sets
     * it again.
     */
    private View thumbnailView;/**用于定位的视频图片*/
    private NewsItem currentItem;     /**视频数据item*/
    private RecommendAdapter recommendAdapter;
    private boolean showingRecommend = false;   /**是否正在显示视频推荐*/
    private boolean playing;            /**是否正在播放视频*/
    /**
     * Set true by manual play, by playVideoDirectly, and when full visibility is reported during
     * autoplay; only while it is true can scroll and page callbacks collapse the video.
     */
    private boolean pendingAutoScroll = false;  /**是否等待自动收起悬浮视频*/
    /**
     * Computed only for autoplay, from the thumbnail's starting y being negative; it decides
     * whether full visibility is checked on upward or downward scrolls.
     */
    private boolean thumbnailAboveScreen = false;/**视频播放时是否已经在屏幕上方*/
    private boolean fullVisibleReported = false; /**是否已经上报过了视频完全可见*/
    private boolean autoPlay;                    /**当前播放视频是否自动播放*/
    private boolean fullScreen;                  /**当前播放器是否处于全屏状态*/
    /**
     * Last size applied by setVideoSize or matchViewSize; reused for lazily inflated overlays,
     * restored on the player when full screen ends, and used by isVideoAboveTopViews.
     */
    private int videoWidth;
    private int videoHeight;

    public FloatVideoView(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public FloatVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FloatVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes the layout's views children of this frame, which
        // the findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_float_video_view, this, true);
        backgroundView = findViewById(R.id.video_background_view);
        playerView = (MediaPlayerView) findViewById(R.id.video_player_view);
        // The callback saves and restores this frame's scroll offset around full screen and
        // forwards the events to the listener set through setOnFullScreenListener.
        playerView.setOnFullScreenListener(new FullScreenCallback());
        playerView.setMediaPlayerListener(this);
        playerView.setBackgroundColor(Color.BLACK);
        // Starting false makes stopPlayback and pausePlayback skip releasing until a video has
        // actually started.
        playing = false;
    }

    /**
     * 在悬浮窗中切换视频播放
     *
     * @param item         视频内容
     * @param topView      视频顶部View
     * @param bottomView   视频底部View
     * @param thumbnail    用于定位的图片
     */
    public void switchVideoView(View thumbnail, int videoWidth, int videoHeight, NewsItem item, View topView, View bottomView) {
        // If the shared manager already holds a player showing the same video, that player is
        // rebound here instead of being restarted; otherwise playback starts fresh through
        // playVideoDirectly, which can still be blocked by the network checks.
        Log.d(TAG, "switchVideoView");
        resizeVideoViews(videoWidth, videoHeight);

        VideoPlayerManager videoMgr = VideoPlayerManager.getInstance();
        // Syncing first lets the hasPlayer and current-id comparison see the manager's present
        // state.
        videoMgr.syncPlayerState();
        // Example: an ad card whose video URL equals getCurrentVideoId is switched without
        // reloading, so playback continues from where the other host left it.
        if (videoMgr.hasPlayer() && getVideoId(item).equals(videoMgr.getCurrentVideoId())) {
            playerView.bindPlayerListeners(VideoPlayerManager.getInstance().getPlayer());
            playerView.switchVideo(item);
            playing = true;
            showingRecommend = false;
        } else {
            showBackground();
            playVideoDirectly(item, topView, bottomView);
        }
        // Stored only after the playback decision; playVideoDirectly does not set the anchor
        // itself.
        this.thumbnailView = thumbnail;
        if (null != topView && null != bottomView) {
            bindTopAndBottom(topView, bottomView);
        }
        currentItem = item;
        bindThumbnailClick();
        // The manager is told about the switch only after the views, item and click handling are
        // bound.
        videoMgr.onPlayerSwitched();
        videoMgr.resetSwitchState();
    }

    private String getVideoId(NewsItem item) {
        // Ad cards and column items are keyed by their video URL; for any other item the id stays
        // empty.
        String id = "";
        if (item instanceof AdCard) {
            id = ((AdCard) item).videoUrl;
        } else if (isShortVideo(item)) {
            id = ((ColumnItem) item).videoUrl;
        }
        return id;
    }

    /**
     * 设置悬浮播放视频大小
     */
    private void resizeVideoViews(int videoWidth, int videoHeight) {
        // Sizes the player and background to the given dimensions and zeroes every scroll offset,
        // so alignment left over from a previous thumbnail does not shift the player.
        setVideoSize(videoWidth, videoHeight, playerView);
        setVideoSize(videoWidth, videoHeight, backgroundView);
        scrollTo(0, 0);
        playerView.scrollTo(0, 0);
        backgroundView.scrollTo(0, 0);
    }

    public void fadeInBackground() {
        // Fades use 300 ms, the same duration as the guide and recommendation overlays.
        ViewAnimator.fadeIn(backgroundView, 300, null);
    }

    public void showBackground() {
        // Visibility changes only when it differs from the current state.
        if (backgroundView.getVisibility() != View.VISIBLE) {
            backgroundView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBackground() {
        if (backgroundView.getVisibility() == View.VISIBLE) {
            backgroundView.setVisibility(View.GONE);
        }
    }

    public void fadeOutBackground() {
        ViewAnimator.fadeOut(backgroundView, 300, null);
    }

    /**
     * 播放悬浮视频
     *
     * @param thumbnail       用于定位的图片
     * @param item            视频内容
     * @param autoPlay        是否自动播放
     */
    public void playVideo(final View thumbnail, final View topView, final View bottomView, final NewsItem item, boolean autoPlay) {

        // Offline, or off Wi-Fi without permission, stops here; the Wi-Fi dialog receives the same
        // arguments so confirming replays this call. A null thumbnail returns only after the
        // checks run, so the toast or dialog can still appear.
        if (shouldBlockPlay(thumbnail, topView, bottomView, item) || null == thumbnail) {
            return;
        }

        VideoPlayerManager videoMgr = VideoPlayerManager.getInstance();
        // The manager's autoplay block suppresses only automatic starts; a user tap still plays.
        if (autoPlay && videoMgr.isAutoPlayBlocked()) {
            return;
        }

        // 获取视频图片在屏幕上的位置
        final int[] startLoc = new int[]{0, 0};
        thumbnail.getLocationOnScreen(startLoc);

        this.autoPlay = autoPlay;
        // Manual play fades the background in and arms pendingAutoScroll at once; autoplay arms it
        // later, when the scroll handler reports the thumbnail fully visible.
        if (!this.autoPlay) {
            fadeInBackground();
            pendingAutoScroll = true;
        } else {
            // A location of (0,0) is taken as "not laid out yet". A global layout listener waits
            // for a non-zero location, removes itself with the method name the SDK level supports,
            // and calls playVideo again with the stored autoPlay flag. Example: a freshly bound
            // row reports (0,0) and then (0,640) after the next layout pass.
            if (startLoc[0] == 0 && startLoc[1] == 0) {
                thumbnail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        thumbnail.getLocationOnScreen(startLoc);
                        if (!(startLoc[0] == 0 && startLoc[1] == 0)) {
                            if(Build.VERSION.SDK_INT >= 16) {
                                thumbnail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                thumbnail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            playVideo(thumbnail, topView, bottomView, item, FloatVideoView.this.autoPlay);
                        }
                    }
                });
                return;
            }
            // Example: a starting y of -120 means the thumbnail's top edge is above the screen, so
            // full visibility is then checked while scrolling down rather than up.
            thumbnailAboveScreen = startLoc[1] < 0;
        }

        // Clearing both scroll-lock flags on the application object lets followThumbnail move the
        // overlay again.
        HipuApplication.getInstance().videoScrollLocked = false;
        HipuApplication.getInstance().videoScrollLockPending = false;

        hideRecommendViews();

        this.thumbnailView = thumbnail;
        if(null != topView && null != bottomView){
            bindTopAndBottom(topView, bottomView);
        }
        // Both the player and the background take the thumbnail's measured size, which also
        // becomes videoWidth and videoHeight.
        matchViewSize(thumbnailView, playerView);
        matchViewSize(thumbnailView, backgroundView);
        followThumbnail(thumbnail);
        // Seeds the position that onScrollDown compares against to detect the thumbnail moving the
        // other way.
        imagePreLocationY = startLoc[1];
        currentItem = item;
        bindThumbnailClick();

        // The item is handed to the player only after the views are sized and aligned.
        playerView.setVideo(item, autoPlay);

        playing = true;
        showingRecommend = false;
        // Reset so that each new play can report full visibility once.
        fullVisibleReported = false;
    }

    /**
     * Guarded on the thumbnailView field rather than src. A view that has not been measured yet
     * gives a size of 0.
     */
    private void matchViewSize(View src, View target) {
        if (null != thumbnailView) {
            videoHeight = src.getMeasuredHeight();
            videoWidth = src.getMeasuredWidth();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) target.getLayoutParams();
            lp.width = videoWidth;
            lp.height = videoHeight;
            target.setLayoutParams(lp);
        }
    }

    /**
     * Overwrites videoWidth and videoHeight as a side effect, so the last call decides the size
     * restored after full screen.
     */
    private void setVideoSize(int videoWidth, int videoHeight, View target) {
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) target.getLayoutParams();
        lp.width = this.videoWidth;
        lp.height = this.videoHeight;
        target.setLayoutParams(lp);
    }

    private void bindThumbnailClick() {
        // Only inline items (ad cards) get this listener; a tap toggles the player controls unless
        // full screen is active.
        if (null != thumbnailView && isInlineVideo(currentItem)) {
            thumbnailView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!fullScreen) {
                        playerView.toggleController();
                    }
                }
            });
        }
    }

    /**
     * 直接播放悬浮视频
     *
     * @param item          视频内容
     * @param topView       视频顶部View
     * @param bottomView    视频底部View
     */
    public void playVideoDirectly(NewsItem item, View topView, View bottomView) {
        // Passing null views to the check means a confirmed Wi-Fi dialog routes back here. No
        // sizing or alignment happens, so the player keeps its current layout.
        if (shouldBlockPlay(null, null, null, item)) {
            return;
        }

        if (null != topView && null != bottomView) {
            bindTopAndBottom(topView, bottomView);
        }

        HipuApplication.getInstance().videoScrollLocked = false;
        HipuApplication.getInstance().videoScrollLockPending = false;

        fadeInBackground();
        playerView.setVideo(item, false);

        playing = true;
        showingRecommend = false;
        pendingAutoScroll = true;
        currentItem = item;
    }

    private void hideRecommendViews() {
        if (null != guideView) {
            guideView.setVisibility(View.GONE);
        }
        if (null != recommendView) {
            recommendView.setVisibility(View.GONE);
        }
    }

    private boolean shouldBlockPlay(View thumbnail, View topView, View bottomView, NewsItem item) {
        // Offline always blocks; the toast is skipped when the host is the article screen.
        if (!NetworkUtils.isNetworkConnected()) {
            if (!(getContext() instanceof NewsActivity)) {
                ToastUtil.showToast(R.string.network_error_not_commit, false);
            }
            return true;
        }

        // A non-Wi-Fi network blocks until the application-wide allowPlayWithoutWifi flag is set,
        // which the dialog's confirm button does; later calls then pass while the flag stays set.
        if (!"wifi".equalsIgnoreCase(NetworkUtils.getNetworkType(HipuApplication.getInstance()
                .getApplicationContext()))
                && !HipuApplication.getInstance().allowPlayWithoutWifi) {
            showWifiDialog(thumbnail, topView, bottomView, item);
            return true;
        }
        return false;
    }

    /**
     * The cancel button fades the background out and reports the refusal. The confirm button sets
     * the permission flag and retries through the same entry point that was blocked.
     */
    private void showWifiDialog(final View thumbnail, final View topView, final View bottomView, final NewsItem item) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        SimpleDialog dialog = builder
                .setMessage(getContext().getString(R.string.play_video_without_wifi))
                .setLeftText(getContext().getString(R.string.cancel))
                .setRightText(getContext().getString(R.string.play_video_without_wifi_go_on))
                .setListener(new SimpleDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                        fadeOutBackground();
                        AnalyticsReporter.reportEventWithAction(getContext(), "playVideoWithoutWIFI", "no");
                        ActionReporter.reportAction(3105);
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        HipuApplication.getInstance().allowPlayWithoutWifi = true;
                        // A null thumbnail means the request came from playVideoDirectly, so the
                        // retry goes there.
                        if (null == thumbnail) {
                            playVideoDirectly(item, topView, bottomView);
                        } else {
                            playVideo(thumbnail, topView, bottomView, item, false);
                        }
                        dialog.dismiss();
                        AnalyticsReporter.reportEventWithAction(getContext(), "playVideoWithoutWIFI", "yes");
                    }
                }).build(getContext());

        dialog.show();
    }

    /**
     * showTopHideBottom runs while the fields still hold the previous views, restoring the old top
     * view. The new top and bottom views are then hidden while the video covers them.
     */
    private void bindTopAndBottom(View topView, View bottomView){
        showTopHideBottom();
        this.topView = topView;
        hideTopView();

        this.bottomView = bottomView;
        hideBottomView();
    }

    public void showTopHideBottom(){
        if (null != topView) {
            topView.setVisibility(View.VISIBLE);
        }
        if (null != bottomView) {
            bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * With no thumbnail and the player still attached, the video is reset; with a thumbnail and no
     * scroll lock, this frame scrolls by the gap between the visible overlay and the thumbnail.
     * Example: player at y=300 and thumbnail at y=180 gives scrollBy(0,120), which moves the
     * content up so the player lands at 180. With no thumbnail and a detached player, nothing
     * happens.
     */
    private void followThumbnail(View thumbnail) {
        if (null == thumbnail && !VideoPlayerManager.getInstance().isPlayerDetached()) {
            resetVideoState();
        } else if (null != thumbnail && !HipuApplication.getInstance().videoScrollLocked) {
            View visibleView = getVisibleViewForMove();
            //悬浮层对齐
            int[] thumbnailLoc = new int[2];
            thumbnail.getLocationOnScreen(thumbnailLoc);
            int[] guideViewLoc = new int[2];
            if (null != visibleView) {
                visibleView.getLocationOnScreen(guideViewLoc);
                int des = guideViewLoc[1] - thumbnailLoc[1];
                scrollBy(guideViewLoc[0] - thumbnailLoc[0], des);
            }
        }
    }

    /**
     * While a recommendation state is shown, the guide is preferred, then the recommendation list,
     * then the player; otherwise the player is the view to align.
     */
    private View getVisibleViewForMove() {
        View visibleView;
        if (showingRecommend) {
            if (null != guideView && guideView.getVisibility() == View.VISIBLE) {
                visibleView = guideView;
            } else if (null != recommendView && recommendView.getVisibility() == View.VISIBLE) {
                visibleView = recommendView;
            } else {
                visibleView = playerView;
            }
        } else {
            visibleView = playerView;
        }
        return visibleView;
    }

    @Override
    public void onPlaybackComplete(NewsItem item) {
        // Resets when the player is detached or no anchor remains; otherwise it marks the overlay
        // state and shows an overlay only for column or ad items.
        if (VideoPlayerManager.getInstance().isPlayerDetached()) {
            resetVideoState();
        } else if (null == thumbnailView) {
            resetVideoState();
        } else {
            showingRecommend = true;
            if (isShortVideo(item) || isInlineVideo(item)) {
                prepareOverlay(item);
                updateOverlay(item);
            }
        }
    }

    /**
     * Inflates each overlay at most once. Ad cards always use the guide; column items use the
     * recommendation list for displayType 21 and the guide for 23.
     */
    private void prepareOverlay(NewsItem item) {
        if (isInlineVideo(item)) {
            if (null == guideView) {
                inflateGuideView();
            }
        } else if (isShortVideo(item)) {
            ColumnItem columnItem = (ColumnItem) item;
            if (columnItem.displayType == 21) {
                if (null == recommendView) {
                    inflateRecommendView();
                }
            } else if (columnItem.displayType == 23) {
                if (null == guideView) {
                    inflateGuideView();
                }
            }
        }
    }

    /**
     * A ViewStub leaves the hierarchy once inflated, so findViewById returns null afterwards and
     * the guard prevents a second inflate.
     */
    private void inflateRecommendView() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.recommend_view_stub);
        if (null != viewStub) {
            viewStub.inflate();
        }

        recommendView = (LinearLayout) findViewById(R.id.recommend_view);
        recommendView.setVisibility(GONE);
        // Takes the current video size so the overlay covers the same area as the player.
        setVideoSize(videoWidth, videoHeight, recommendView);

        recommendList = (RecyclerView) findViewById(R.id.recommend_video_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recommendList.setLayoutManager(layoutManager);
        recommendAdapter = new RecommendAdapter(getContext());
        recommendList.setAdapter(recommendAdapter);
        replayButton = (TextView) findViewById(R.id.replay_button);
        // Replay fades the list out and restarts the current item as a manual play, which runs the
        // network checks again.
        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimator.fadeOut(recommendView, 300, null);
                playVideo(thumbnailView, topView, bottomView, currentItem, false);
            }
        });
    }

    private void inflateGuideView() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.guide_view_stub);
        if (null != viewStub) {
            viewStub.inflate();
        }

        guideView = (LinearLayout) findViewById(R.id.guide_view);
        guideView.setVisibility(GONE);

        // Sized like the player from the stored videoWidth and videoHeight.
        setVideoSize(videoWidth, videoHeight, guideView);

        replayButton = (TextView) findViewById(R.id.replay_button);
        getMoreButton = (TextView) findViewById(R.id.get_more_button);

        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimator.fadeOut(guideView, 300, null);
                playVideo(thumbnailView, topView, bottomView, currentItem, false);
            }
        });

        getMoreButton = (TextView) findViewById(R.id.get_more_button);
        // Ad cards open their detail screen. Column items open the followed video group, else the
        // followed video channel in group "g181", else a channel search on a new channel named
        // "视频".
        getMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInlineVideo(currentItem)) {
                    AdClickHandler.from((AdCard) currentItem).openDetail(getContext());
                } else if (isShortVideo(currentItem)) {
                    ChannelGroup group = getVideoGroup();
                    if (null != group) {
                        // The context is cast to Activity here, so this overlay must be hosted in
                        // one.
                        NavibarHomeActivity.launch((Activity) getContext(), group.groupId, null, false);
                        ActionReporter.reportGroupWithCode2(1101, 17, 49, group.groupId, group.type, null);
                    } else {
                        Channel channel = getVideoChannel();
                        if (null != channel) {
                            NavibarHomeActivity.launch((Activity) getContext(), "g181", channel.id, false);
                            ActionReporter.reportFeedImpression(17, 49, channel, currentItem, null, currentItem.docId, null);
                        } else {
                            Channel defaultChannel = new Channel();
                            defaultChannel.name = "视频";
                            ContentListActivity.searchInChannel((Activity) getContext(), defaultChannel,
                                    3, defaultChannel.name, true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the first non-null channel in group "g181" whose name matches "视频" ignoring case;
     * returns null when the list is null, empty or has no match.
     */
    private Channel getVideoChannel() {
        List<Channel> followedChannels = ChannelManager.getInstance().getChannelList("g181");
        if (null != followedChannels && followedChannels.size() >= 1) {
            for (int i = 0; i < followedChannels.size(); i++) {
                Channel channel = followedChannels.get(i);
                if (null != channel && "视频".equalsIgnoreCase(channel.name)) {
                    return channel;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Returns the first followed group whose type equals TYPE_VIDEO, or null when there are none.
     */
    private ChannelGroup getVideoGroup() {
        List<ChannelGroup> followGroups = UserManager.getInstance().getAccount().getGroups();
        if (null != followGroups && followGroups.size() >= 1) {
            for (ChannelGroup group : followGroups) {
                if (ChannelGroup.TYPE_VIDEO.equals(group.type)) {
                    return group;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Display type 21 loads recommendations, 23 shows the guide, and any other column display type
     * resets the video.
     */
    private void updateOverlay(NewsItem item) {
        if (isInlineVideo(item)) {
            showGuide(item);
        } else if (isShortVideo(item)) {
            ColumnItem columnItem = (ColumnItem) item;
            if (((ColumnItem) item).displayType == 21) {
                loadRecommendVideos(columnItem);
            } else if (columnItem.displayType == 23) {
                showGuide(item);
            } else {
                resetVideoState();
            }
        }
    }

    /**
     * Fetches recommendations asynchronously for this item. An empty result or a failure resets
     * the video, and so does an overlay that was never inflated.
     */
    private void loadRecommendVideos(ColumnItem item) {
        if (null != recommendView) {
            AccountApi.fetchRecommendVideos(item.refDocId, item.docId, new AccountApi.ApiCallback() {
                @Override
                public void onSuccess(int errCode, JSONObject response) {
                    final ArrayList<NewsItem> list = parseRecommendVideos(response);
                    if (list.size() == 0) {
                        resetVideoState();
                    } else {
                        stopPlayback(); //需要在有了数据后才销毁播放器
                        showRecommendList(list);
                    }
                }

                @Override
                public void onFailure(int errCode) {
                    resetVideoState();
                }
            });
        } else {
            resetVideoState();
        }
    }

    /**
     * 显示按钮指引
     */
    private void showGuide(NewsItem item) {
        // Stops playback and hides the bound top and bottom views before the guide fades in. Ad
        // cards get the detail label and other items the get-more label.
        if (null != guideView) {
            stopPlayback();
            hideTopView();
            hideBottomView();
            ViewAnimator.fadeIn(guideView, 300, null);
            if (isInlineVideo(item)) {
                getMoreButton.setText(getResources().getString(R.string.detail));
            } else {
                getMoreButton.setText(getResources().getString(R.string.get_more));
            }
        } else {
            resetVideoState();
        }
    }

    /**
     * Runs only if the current item is still a column item when the data arrives. The exposure
     * report comes after the list is shown, and its JSONException is caught, so a reporting error
     * does not undo the display.
     */
    private void showRecommendList(ArrayList<NewsItem> list) {
        if (isShortVideo(currentItem)) {
            recommendAdapter.setData(list, currentItem.docId, currentItem.channelId);
            recommendList.scrollToPosition(0);    //重置相关视频列表的滚动位置
            ViewAnimator.fadeIn(recommendView, 300, null);
            hideTopView();
            hideBottomView();

            try {
                reportRecommendExposure(list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The channel id comes from index 0 only when that entry is non-null. Positions are indices in
     * the full list, so for [a, null, c] the report holds pos "0" and "2".
     */
    private void reportRecommendExposure(ArrayList<NewsItem> list) throws JSONException {
        String channelId = "";
        JSONArray displayedItems = new JSONArray();

        for (int i = 0; i < list.size(); i++) {
            if (null != list.get(i)) {
                if (0 == i) {
                    channelId = list.get(i).channelId;
                }
                JSONObject object = new JSONObject();
                object.put("docid", list.get(i).docId);
                object.put("pos", String.valueOf(i));
                displayedItems.put(object);
            }
        }

        RealtimeLog log = new RealtimeLog(null);
        log.reportViewDoc(TimeUtil.currentTime(), channelId, currentItem.docId, displayedItems,
                "video_live", "relatedNewsInline",
                currentItem.logExtra);
        log.send();
    }

    /**
     * Reads the "recommend_video" array; a missing array, null entries or items the parser rejects
     * are skipped. An empty result makes loadRecommendVideos reset the video.
     */
    private ArrayList<NewsItem> parseRecommendVideos(JSONObject response) {
        final ArrayList<NewsItem> list = new ArrayList<NewsItem>();
        JSONArray array = response.optJSONArray("recommend_video");
        if (null != array) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (null != object) {
                    NewsItem item = CardParser.parse(object);
                    if (null != item) {
                        if (isShortVideo(item)) {
                            ((ColumnItem) item).refDocId = currentItem.docId;
                        }
                        // Column items record the finished video's docId as refDocId, which
                        // loadRecommendVideos sends when that item itself completes.
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    private void hideTopView() {
        if (null != topView) {
            topView.setVisibility(GONE);
        }
    }

    private void hideBottomView() {
        if (null != bottomView) {
            bottomView.setVisibility(GONE);
        }
    }

    // 视频全屏回调
    private FullScreenListener fullScreenListener;

    /**
     * 设置全屏监听
     */
    public void setOnFullScreenListener(FullScreenListener listener) {
        // Receives full-screen enter and exit events forwarded by FullScreenCallback.
        fullScreenListener = listener;
    }

    /**
     * Alignment is done by scrolling this frame, so full screen saves the offset, zeroes it and
     * stretches the player to MATCH_PARENT, and exit puts back both the offset and videoWidth by
     * videoHeight.
     */
    class FullScreenCallback implements MediaPlayerView.FullScreenListener {
        private int savedScrollX;
        private int savedScrollY;

        @Override
        public void onEnterFullScreen() {
            if (fullScreenListener != null) {
                fullScreenListener.onEnterFullScreen();
            }

            // Example: a scrollY of 420 saved here is passed back to scrollTo on exit.
            savedScrollX = getScrollX();
            savedScrollY = getScrollY();
            scrollTo(0, 0);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) playerView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playerView.setLayoutParams(lp);

            if (null != thumbnailView) {
                // Left clickable during full screen; exit clears it, and bindThumbnailClick then
                // makes it clickable again for ad items by setting a listener.
                thumbnailView.setClickable(true);
            }

            fullScreen = true;
        }

        @Override
        public void onExitFullScreen() {
            if (fullScreenListener != null) {
                fullScreenListener.onExitFullScreen();
            }

            scrollTo(savedScrollX, savedScrollY);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) playerView.getLayoutParams();
            lp.width = videoWidth;
            lp.height = videoHeight;
            playerView.setLayoutParams(lp);

            if (null != thumbnailView) {
                thumbnailView.setClickable(false);
            }

            fullScreen = false;
            bindThumbnailClick();
        }
    }

    public interface FullScreenListener {
        void onEnterFullScreen();

        void onExitFullScreen();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch clears the player's full-screen-switching flag, which ScrollHandler
            // checks to limit itself to realignment during a switch.
            playerView.clearFullScreenSwitching();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Both are created lazily by their getters and shared by every list or pager they are attached
     * to.
     */
    private PageChangeHandler pageChangeHandler;
    private ScrollDirectionListener scrollHandler;
    final String wifiPromptKey = "playVideoWithoutWIFI";

    public void stopPlayback() {
        // The background is hidden even when nothing is playing.
        hideBackground();
        if (!playing) return;
        // Uses releasePlayer and restores the top and bottom views, whereas pausePlayback calls
        // release and leaves those views as they are.
        playerView.releasePlayer();
        playerView.setVisibility(GONE);
        showTopHideBottom();
        playing = false;
    }

    public void pausePlayback() {
        hideBackground();
        if (!playing) return;
        playerView.release();
        playerView.setVisibility(GONE);
        playing = false;
    }

    /**
     * Same reset as resetVideoState except that the player is paused rather than stopped.
     */
    public void collapseVideo() {
        pausePlayback();
        hideRecommendViews();
        showTopHideBottom();
        clearThumbnailClick();
        showingRecommend = false;
        pendingAutoScroll = false;
    }

    public void resetVideoState() {
        stopPlayback();
        hideRecommendViews();
        showTopHideBottom();
        clearThumbnailClick();
        showingRecommend = false;
        pendingAutoScroll = false;
    }

    /**
     * The wake lock and orientation listener are released on every call; the player is hidden only
     * if it is visible or playing, and it is not released here.
     */
    public void detachPlayer() {
        hideBackground();
        hideRecommendViews();
        clearThumbnailClick();
        playerView.releaseWakeLock();
        playerView.disableOrientationListener();
        if (!isPlayerVisible() && !playing) {
            return;
        }
        playerView.setVisibility(GONE);
        showTopHideBottom();
        playing = false;
    }

    /**
     * The listener is removed only for ad items, but the anchor is cleared on every call, which
     * stops alignment until the next play.
     */
    private void clearThumbnailClick(){
        if(null != thumbnailView && isInlineVideo(currentItem)){
            thumbnailView.setOnClickListener(null);
        }
        thumbnailView = null;
    }
    public interface VideoVisibleListener{
        void onVideoScrolledOut();
    }
    private VideoVisibleListener visibleListener;

    public void setOnVideoViewVisibleListener(VideoVisibleListener listener) {
        visibleListener = listener;
    }

    public void setPullToRefreshListView(PullToRefreshListView listView) {
        attachToList(listView);
    }

    public void attachToList(PullToRefreshListView listView) {
        attachToList(listView, null);
    }

    /**
     * All lists share one ScrollHandler, so each call replaces its extra listener. With no
     * refreshable view, only the header-pull listener is set.
     */
    public void attachToList(PullToRefreshListView listView, AbsListView.OnScrollListener extraOnScrollListener) {
        if (null != listView.getRefreshableView()) {
            ((ScrollHandler) getOnScrollListener()).extraScrollListener = extraOnScrollListener;
            listView.addOnScrollListener(TAG, getOnScrollListener());
        }
        listView.setOnHeaderPullingListener(headerPullingListener);
    }

    private PullToRefreshBase.OnHeaderPullingLinstener headerPullingListener = new PullToRefreshBase.OnHeaderPullingLinstener() {
        @Override
        public void onHeaderPulling(int percentage, int i1, PullToRefreshBase.State state, PullToRefreshBase.Orientation orientation) {
            // Pulling the header moves the rows without the list scroll callbacks, so the overlay
            // is realigned here too.
            followThumbnail(thumbnailView);
        }
    };

    private boolean isVideoAboveTopViews(){
        // True when the player's bottom edge is above the top bars plus margin. Example: bars 120
        // px tall give 270; player y=-60 with height 300 ends at 240, which is below 270, so it
        // returns true.
        return  getVideoViewLocationY() + videoHeight < getTopViewsHeight();
    }

    /**
     * Sums the heights of the manager's non-null top views and adds a 150 px margin; views not yet
     * laid out count as 0.
     */
    private int getTopViewsHeight(){
        int height = 0;
        View [] views = VideoPlayerManager.getInstance().getTopViews();
        for (View view : views) {
            if (null != view) {
                height += view.getHeight();
            }
        }
        height += 150;
        return height;
    }

    private boolean isVideoInvisibleAtBottom(){
        int screenHeight = getScreenHeight();
        int videoViewLocationY = getVideoViewLocationY();
        int bottomViewsHeight = getBottomViewsHeight();

        logDebug("isVideoViewInvisibleAtBottom: screenHeight" + screenHeight);
        logDebug("isVideoViewInvisibleAtBottom: videoViewLocationY" + videoViewLocationY);
        logDebug("isVideoViewInvisibleAtBottom: bottomViewsHeight" + bottomViewsHeight);
        // A screen height of 0 is treated as unknown and returns false. Example: screen 1920,
        // player y=1800 leaves 120, and bottom views of 100 plus 150 give 250, so it returns true.
        return  screenHeight > 0 && (screenHeight - videoViewLocationY) < bottomViewsHeight;
    }

    private int getScreenHeight(){
       return HipuApplication.getInstance().screenHeight;
    }

    private int getVideoViewLocationY(){
        int [] videoViewLoc = new int[2];
        // The screen y includes this frame's scroll offset, so it tracks the aligned player.
        playerView.getLocationOnScreen(videoViewLoc);
        return videoViewLoc[1];
    }

    private int getBottomViewsHeight(){
        int height = 0;
        View [] views = VideoPlayerManager.getInstance().getBottomViews();
        for (View view : views) {
            if (null != view) {
                height += view.getHeight();
            }
        }
        // Uses the same 150 px margin as the top views.
        height += 150;
        return height;
    }

    private boolean isPlayerVisible() {
        return playerView.getVisibility() == VISIBLE;
    }

    public void restartPlayer() {
        // Only exits full screen through the player.
        playerView.exitFullScreen();
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        if (null == pageChangeHandler) {
            // This path always passes null, so the handler has no wrapped listener.
            pageChangeHandler = new PageChangeHandler(null);
        }
        return pageChangeHandler;
    }

    public AbsListView.OnScrollListener getOnScrollListener() {
        if (null == scrollHandler) {
            scrollHandler = new ScrollHandler();
        }
        return scrollHandler;
    }

    public void pauseMediaPlayer() {
        playerView.pause();//暂停播放
    }

    public void resumeMediaPlayer() {
        playerView.resume();//继续播放
    }

    public void releaseMediaPlayer() {
        playerView.notifyAudioFocusLoss();//放弃播放
    }

    private void logDebug(String message){
        // Messages are logged only at verbose level.
        if(LogUtils.getLogLevel() <= Log.VERBOSE){
            LogUtils.logVerbose(TAG, message);
        }
    }
    public boolean isInArticle(){
        boolean inArticle = false;
        // True only when the hosting context is the article screen.
        if(getContext() instanceof NewsActivity){
            inArticle = true;
            if (LogUtils.getLogLevel() <= Log.VERBOSE) {
                Log.d(TAG, "isInArticle: true");
            }
        }
        return inArticle;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Column items are treated as short videos and ad cards as inline videos throughout this
     * class.
     */
    private boolean isShortVideo(NewsItem item){
        return null != item && item instanceof ColumnItem;
    }

    private boolean isInlineVideo(NewsItem item){
        return null != item && item instanceof AdCard;
    }

    public void releaseVideoView(){
        // Delegates to the player's full-screen toggle.
        playerView.toggleFullScreen();
    }
    /**
     * Last thumbnail y seen by the scroll handlers, seeded by playVideo.
     */
    private int imagePreLocationY = 0           ;

    class ScrollHandler extends ScrollDirectionListener {

        /**
         * Receives the list's scroll events after this handler's own work, except during a
         * full-screen switch.
         */
        AbsListView.OnScrollListener extraScrollListener;

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // During a full-screen switch the player size is reapplied and realigned, but neither
            // the base class nor the extra listener gets the event.
            if (playerView.isFullScreenSwitching()) {
                if (null != thumbnailView && !HipuApplication.getInstance().videoScrollLocked) {
                    //悬浮层对齐
                    setVideoSize(videoWidth, videoHeight, playerView);
                    followThumbnail(thumbnailView);
                }
            } else {
                super.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                followThumbnail(thumbnailView);
                if (null != extraScrollListener) {
                    extraScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        }

        @Override
        public void onScrollUp() {
            // Records the thumbnail's current y for onScrollDown to compare against.
            if (pendingAutoScroll && null != thumbnailView) {
                int[] imageLocation = new int[2];
                thumbnailView.getLocationOnScreen(imageLocation);
                logDebug("onScrollUp: mImagePreLocationY" + imagePreLocationY);
                logDebug("onScrollUp: imageLocation[1]" + imageLocation[1]);
                if (imagePreLocationY < imageLocation[1]) {
                }
                imagePreLocationY = imageLocation[1];
                logDebug("onScrollUp: mImagePreLocationY" + imagePreLocationY);
            }

            // For an autoplay that started on screen, full visibility is reported once the
            // thumbnail top reaches screenHeight minus its height minus the bottom views. Example:
            // 1920 - 400 - 250 = 1270, so y=1200 reports. Reporting also arms the collapse.
            if (autoPlay && !thumbnailAboveScreen && !fullVisibleReported && thumbnailView != null) {
                int screenHeight = HipuApplication.getInstance().screenHeight;

                int[] videoThumbnailLocation = new int[2];
                thumbnailView.getLocationOnScreen(videoThumbnailLocation);
                logDebug("onScrollUp: "+ videoThumbnailLocation[1] + ":" + (screenHeight - thumbnailView.getMeasuredHeight() - getBottomViewsHeight()));
                if (videoThumbnailLocation[1] <= screenHeight - thumbnailView.getMeasuredHeight() - getBottomViewsHeight() && !VideoPlayerManager.getInstance().isFullVisibleBlocked()) {
                    playerView.setIsFullVisible();
                    fullVisibleReported = true;
                    pendingAutoScroll = true;
                }
                logDebug("onScroll: VideoThumbnailLocationY" + videoThumbnailLocation[1]);
            }

            // Once armed, a video that has passed above the top bars notifies the listener and
            // then pauses and collapses.
            if(pendingAutoScroll && isVideoAboveTopViews()){
                if (null != visibleListener) {
                    visibleListener.onVideoScrolledOut();
                }
                if (LogUtils.getLogLevel() <= Log.VERBOSE) {
                    Log.d(TAG, "onScrollUp: ");
                }
                collapseVideo();
            }

        }

        @Override
        public void onScrollDown() {
            // If the thumbnail's y dropped since the last record, the video is reset. Example: 500
            // earlier and 480 now triggers resetVideoState.
            if (pendingAutoScroll && null != thumbnailView) {
                int[] imageLocation = new int[2];
                thumbnailView.getLocationOnScreen(imageLocation);
                logDebug("onScrollDown: mImagePreLocationY" + imagePreLocationY);
                logDebug("onScrollDown: mImagePreLocationY" + imageLocation[1]);
                if (imagePreLocationY > imageLocation[1]) {
                    resetVideoState();
                }
                imagePreLocationY = imageLocation[1];
                logDebug("onScrollDown: mImagePreLocationY" + imagePreLocationY);
            }

            if (autoPlay && thumbnailAboveScreen && !fullVisibleReported && thumbnailView != null) {
                // 缩略图已移到顶部栏下方时标记为完全可见
                int[] videoThumbnailLocation = new int[2];
                thumbnailView.getLocationOnScreen(videoThumbnailLocation);
                // Example: top views 120 px tall give a threshold of 270, so a thumbnail at y=300
                // is reported fully visible.
                if (videoThumbnailLocation[1] >= getTopViewsHeight() && !VideoPlayerManager.getInstance().isFullVisibleBlocked()) {
                    playerView.setIsFullVisible();
                    fullVisibleReported = true;
                    pendingAutoScroll = true;
                }
                logDebug("onScroll: VideoThumbnailLocationY" + videoThumbnailLocation[1]);
            }

            // Once armed, a video that sinks behind the bottom bars notifies the listener and
            // collapses.
            if (pendingAutoScroll && isVideoInvisibleAtBottom()) {
                if (null != visibleListener) {
                    visibleListener.onVideoScrolledOut();
                }
                if (LogUtils.getLogLevel() <= Log.VERBOSE) {
                    Log.d(TAG, "onScrollDown: ");
                }
                collapseVideo();
            }
        }
    }

    /**
     * Every page scroll realigns the overlay, and selecting a page stops and resets the video.
     * When the pager settles on a page other than the last settled one while armed, the listener
     * is notified.
     */
    class PageChangeHandler implements ViewPager.OnPageChangeListener {

        private int currentPage = 0;
        /**
         * Page index at the previous idle state; compared with currentPage when scrolling settles.
         */
        private int lastSettledPage = 0;

        /**
         * Receives onPageSelected and onPageScrollStateChanged, but not onPageScrolled.
         */
        ViewPager.OnPageChangeListener wrappedListener;

        public PageChangeHandler(ViewPager.OnPageChangeListener listener) {
            wrappedListener = listener;
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {
            followThumbnail(thumbnailView);
        }

        @Override
        public void onPageSelected(int i) {
            // Recorded before the reset so the idle check can compare it with lastSettledPage.
            currentPage = i;
            if(null != wrappedListener){
                wrappedListener.onPageSelected(i);
            }

            //页面切换时停止播放并还原悬浮视频状态
            resetVideoState();

        }

        @Override
        public void onPageScrollStateChanged(int i) {
            if (i == ViewPager.SCROLL_STATE_IDLE) {
                if (pendingAutoScroll && lastSettledPage != currentPage) {
                    if (null != visibleListener) {
                        visibleListener.onVideoScrolledOut();
                    }
                }
                lastSettledPage = currentPage;
            }
            if(null != wrappedListener){
                wrappedListener.onPageScrollStateChanged(i);
            }
        }
    }
}
