/*
 * Coordinates one shared video player across the app's activities and fragments, each of which is
 * a "host" keyed by its hashCode. Create callbacks store a map of presenters by video type under
 * the host's key, resume callbacks make that host current (currentKey, presentersMap, presenter,
 * the view sets), and pause, destroy and remove callbacks reset or forget its entries. A play
 * request passes canPlay, then selectPresenter hides the old presenter, picks one for the video's
 * type, restores a saved position, records it for the host and syncs the active key before that
 * presenter plays. The manager also owns the IMediaPlayer (IJK, falling back to Android's player),
 * the playback status, audio focus, the wake lock and the sets of views toggled around full
 * screen. Only getMediaPlayer, obtainPlayer and releaseWakeLock are synchronized; all other state
 * lives in plain fields.
 */
package com.wellatro.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.presenter.VrVideoPresenter;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.FloatView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.ActionReporter;
import unnamed.ActivityTracker;
import unnamed.AdInfoData;
import unnamed.AppContext;
import unnamed.AsyncTaskHelper;
import unnamed.FloatViewContract;
import unnamed.ImageAdEventListener;
import unnamed.InterVideoInfo;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.NullVideoPresenter;
import unnamed.PlayerStateManager;
import unnamed.Prefs;
import unnamed.ResumablePresenter;
import unnamed.StatsReporter;
import unnamed.SubscribeChannelListener;
import unnamed.VideoDataFactory;
import unnamed.VideoLifecycleListener;
import unnamed.ViewVisibilityUtil;

/**
 * Singleton reached through getInstance; hosts forward their lifecycle through the
 * VideoLifecycleListener callbacks, and every per-host SparseArray below is keyed by the host's
 * hashCode.
 */
public final class VideoManager implements VideoLifecycleListener {
    public static final String TAG;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built manager.
     */
    public static volatile VideoManager instance;
    /**
     * HashCode of the activity or fragment last created or resumed; it is null until the first
     * such callback, and most per-host lookups go through it.
     */
    public Integer currentKey;
    /**
     * Original URL passed to setCurrentVideoId; afterSwitchVideo compares it with the incoming
     * video to tell a finishing switch from a new play.
     */
    public String currentVideoId;
    public AudioManager audioManager;
    public IMediaPlayer mediaPlayer;
    /**
     * Set only when requestAudioFocus is granted and cleared by abandonAudioFocus; unmute changes
     * the player volume only while this is true.
     */
    public boolean audioFocusGranted;
    /**
     * While true, abandonAudioFocus keeps the focus.
     */
    public boolean keepFocus;
    public boolean fullScreenEnabled;
    public boolean floatEnabled;
    public boolean autoNextEnabled;
    public boolean muted;
    public boolean fullScreenShown;
    public boolean debuggable;
    public String pendingId;
    public boolean pipEnabled;
    public boolean adEnabled;
    /**
     * Cleared by canStartPlay and playInternal before a presenter is asked to play.
     */
    public boolean switchPending;
    /**
     * Milliseconds of the last auto-play attempt; tryAutoPlay ignores calls within 200 ms of it.
     */
    public long lastClickTime;
    public boolean attached;
    public int videoWidth;
    public boolean immerseFeed;
    public int videoHeight;
    /**
     * True when the current player is an AndroidMediaPlayer, whether requested or used as the
     * fallback when IJK's native code fails to load.
     */
    public boolean usingAndroidPlayer;
    /**
     * The views armed by prepareVideo are weak references, so they do not keep the views from
     * being collected; tryAutoPlay treats a cleared reference as a missing view.
     */
    public WeakReference<View> primaryView;
    public WeakReference<View> adView;
    public WeakReference<View> secondaryView;
    /**
     * Offsets stored by prepareVideo and handed to startPlayback by tryAutoPlay.
     */
    public int offsetX;
    public int offsetY;
    public boolean selfPlayEnabled;
    /**
     * Activity that is current: set on activity create and resume, and to the parent activity when
     * a fragment resumes; tryAutoPlay only plays for this activity.
     */
    public Integer activityKey;
    public PowerManager.WakeLock wakeLock;
    /**
     * Written only by setStatus; previousStatus holds the value saved by beginSwitchVideo so that
     * afterSwitchVideo can put it back.
     */
    public volatile Status status;
    public volatile Status previousStatus;
    /**
     * Video armed for auto play; it starts as, and is reset to, the VideoDataFactory.empty()
     * object rather than null, so getOriginalUrl is called on it without a null check.
     */
    public IVideoData currentVideo = VideoDataFactory.empty();
    /**
     * Per-activity flag for whether the armed video may auto play; prepareVideo sets it,
     * resetVideo clears it, and SparseBooleanArray.get returns false for an activity never seen.
     */
    public final SparseBooleanArray hostEnabled = new SparseBooleanArray(2);
    /**
     * Cleared by markPaused and set by the resume callbacks; tryAutoPlay requires it.
     */
    public boolean resumed = true;
    /**
     * Host key to presenters by video type, filled by the create callbacks and removed on destroy
     * or remove.
     */
    public final SparseArray<Map<VideoPresenterFactory.VIDEO_TYPE, IVideoPresenter>> presentersByHost = new SparseArray<>();
    /**
     * The current host's presenter map. syncPlayerKey, clearPlayerKey and updatePresenterMap find
     * its host through SparseArray.indexOfValue, which compares with ==, so this must be the very
     * map stored in presentersByHost.
     */
    public Map<VideoPresenterFactory.VIDEO_TYPE, IVideoPresenter> presentersMap = new EnumMap<>(VideoPresenterFactory.VIDEO_TYPE.class);
    /**
     * Host key to the presenter last selected there; getActivePresenter reads it when a host
     * resumes.
     */
    public final SparseArray<IVideoPresenter> presenterByContainer = new SparseArray<>();
    /**
     * Host key to the URL being played there; isCurrentVideo and isSameVideo compare against the
     * current host's entry.
     */
    public final SparseArray<String> videoIdMap = new SparseArray<>();
    /**
     * Presenter in use; NullVideoPresenter stands for none, so calls on it need no null check.
     */
    public IVideoPresenter presenter = NullVideoPresenter.empty();
    /**
     * Never holds more than one entry, because setStatus clears it before storing the new status
     * under currentKey.
     */
    public final SparseArray<Status> statusMap = new SparseArray<>();
    public final ActivityTracker activityTracker = ActivityTracker.getInstance();
    /**
     * Per-host set of videos added by cacheVideo, read by getSavedPosition to resume non-ad
     * videos.
     */
    public final SparseArray<Set<IVideoData>> recentMap = new SparseArray<>();
    /**
     * Ad videos kept in insertion order by the LinkedHashSet; getResumePosition and addAdVideo
     * move a touched entry to the end.
     */
    public final HashSet<IVideoData> recentVideos = new LinkedHashSet<>();
    /**
     * Working copies for the current host, rebuilt on each resume from the maps below and toggled
     * by showViews and hideViews.
     */
    public final Set<View> views = new HashSet<>(4);
    public final Set<View> floatViews = new HashSet<>(4);
    /**
     * Activity key to its views, as registered by addView.
     */
    public final SparseArray<Set<View>> viewsMap = new SparseArray<>();
    public final SparseArray<Set<View>> floatViewsMap = new SparseArray<>();
    /**
     * Activity key, then fragment key, to the views a fragment registered through addFragmentView.
     */
    public final SparseArray<SparseArray<Set<View>>> fragmentViewsMap = new SparseArray<>();
    public final SparseArray<SparseArray<Set<View>>> fragmentFloatViewsMap = new SparseArray<>();
    /**
     * Only a permanent focus loss hides and releases the video; a transient loss and a regain are
     * just logged.
     */
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener = focusChange -> {
        print("onAudioFocusChange:" + focusChange);
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            print("AUDIOFOCUS_LOSS_TRANSIENT");
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            print("AUDIOFOCUS_GAIN");
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            print("AUDIOFOCUS_LOSS");
            hideAndReleaseVideoView();
        }
    };
    public boolean autoSwitchEnabled = true;
    /** The url of the current video. */
    public String currentVideoUrl;
    private boolean activityVisible = true;
    /**
     * One-shot callback; addAdVideo runs it after recording an ad and then clears it.
     */
    private Runnable postAdCallback;
    /**
     * Counter adjusted by updateFragmentCount, never below zero.
     */
    public int fragmentCount = 0;
    public boolean continuousPlay;
    public long noWifiAlertTime;
    public boolean noWifiAlert;

    static {
        TAG = "VideoManager";
    }

    /**
     * Loads the three persisted playback settings; continuous play and the no-Wi-Fi alert default
     * to true when nothing is stored.
     */
    public VideoManager() {
        Boolean defaultValue = Boolean.TRUE;
        continuousPlay = Prefs.getBoolean("continuous_play_video", defaultValue);
        noWifiAlertTime = Prefs.getLong("no_wifi_alert_next_timeMillis");
        noWifiAlert = Prefs.getBoolean("no_wifi_play_alert", defaultValue);
    }

    public static void print(String str) {
        logcat(str);
    }

    public static void logcat(String str) {
        if (Logger.getLogLevel() <= 2) {
            Log.d(TAG, str);
        }
    }

    /**
     * Static accessor that the anonymous Runnable in tryAutoPlay uses; it returns the time it
     * stored.
     */
    public static long setLastClickTime(VideoManager manager, long time) {
        manager.lastClickTime = time;
        return time;
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the check inside the lock stops two threads from each creating one.
     */
    public static VideoManager getInstance() {
        if (instance == null) {
            synchronized (VideoManager.class) {
                if (instance == null) {
                    instance = new VideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * This accessor and the two offset accessors below read fields for the Runnable posted by
     * tryAutoPlay.
     */
    public static IVideoData getCurrentVideo(VideoManager manager) {
        return manager.currentVideo;
    }

    public static int getOffsetX(VideoManager manager) {
        return manager.offsetX;
    }

    public static int getOffsetY(VideoManager manager) {
        return manager.offsetY;
    }

    /**
     * TextUtils.equals treats two nulls as equal and null versus non-null as different.
     */
    public static boolean isSameId(CharSequence first, CharSequence second) {
        return TextUtils.equals(first, second);
    }

    /**
     * Arms a video so a later tryAutoPlay can start it. It returns false for a null activity or
     * when a video with the same original URL is already armed, so repeat calls for one item leave
     * the stored views untouched. videoData must not be null.
     */
    public boolean prepareVideo(Activity activity, View primaryView, View secondaryView, int offsetX, int offsetY, IVideoData videoData) {
        if (activity == null) {
            return false;
        }
        if (TextUtils.equals(currentVideo.getOriginalUrl(), videoData.getOriginalUrl())) {
            return false;
        }
        // Clearing the ad view means tryAutoPlay will not retype this video as an ad flow.
        adView = null;
        this.primaryView = new WeakReference<>(primaryView);
        this.secondaryView = new WeakReference<>(secondaryView);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        currentVideo = videoData;
        // Allows auto play in this activity until resetVideo or updateVideoData turns it off.
        hostEnabled.put(activity.hashCode(), true);
        return true;
    }

    /**
     * Both plain pauses and render pauses count as paused.
     */
    public boolean isPaused() {
        return status == Status.PAUSED || status == Status.RENDER_PAUSED;
    }

    /**
     * Hidden fragments are skipped. Objects.requireNonNull throws a NullPointerException when the
     * fragment has no presenter map, that is, before onFragmentCreate or after it was destroyed or
     * removed.
     */
    public void updateFragmentFloatView(Fragment fragment, FloatView floatView) {
        if (fragment.isHidden()) {
            return;
        }
        Map<VideoPresenterFactory.VIDEO_TYPE, IVideoPresenter> presentersMap = presentersByHost.get(fragment.hashCode());
        Objects.requireNonNull(presentersMap, "请在create presenter之后调用该方法");
        for (IVideoPresenter presenter : presentersMap.values()) {
            presenter.updateFloatView(floatView);
        }
    }

    /**
     * Same as prepareVideo but keeps the ad view, which makes tryAutoPlay mark the video
     * AD_FLOW_VINE and selected before playing it.
     */
    public boolean prepareVideoWithAd(Activity activity, View primaryView, View adView, View secondaryView, int offsetX, int offsetY, IVideoData videoData) {
        if (activity == null) {
            return false;
        }
        if (TextUtils.equals(currentVideo.getOriginalUrl(), videoData.getOriginalUrl())) {
            return false;
        }
        this.adView = new WeakReference<>(adView);
        this.primaryView = new WeakReference<>(primaryView);
        this.secondaryView = new WeakReference<>(secondaryView);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        currentVideo = videoData;
        hostEnabled.put(activity.hashCode(), true);
        return true;
    }

    public boolean isPlaying() {
        return status == Status.PLAYING;
    }

    /**
     * Returns false when the current host has no presenter for the video's type; presenter is then
     * the null presenter and the previous video has already been hidden.
     */
    public boolean selectPresenter(IVideoData iVideoData) {
        IVideoData.VideoType videoType = iVideoData.getVideoType();
        // Runs on the outgoing presenter before the field is reassigned; full screen is left
        // unless the new video is a VINE.
        exitFullScreenAndHide(videoType != IVideoData.VideoType.VINE);
        if ((presenter = getPresenterForType(videoType)).isNullable()) {
            return false;
        }
        // Non-ad videos resume from the current host's cache (getSavedPosition), ads from the
        // app-wide list (getResumePosition); a video found in neither starts without a switch
        // position.
        if (!iVideoData.isAd() && containsInSet(iVideoData)) {
            presenter.setSwitchPosition(getSavedPosition(iVideoData));
        } else if (iVideoData.isAd() && containsRecent(iVideoData)) {
            presenter.setSwitchPosition(getResumePosition(iVideoData));
        }
        // Must follow the reassignment so the host records the new presenter; VR presenters do not
        // update the active key.
        updatePresenterMap();
        if (!(presenter instanceof VrVideoPresenter)) {
            syncPlayerKey();
        }
        return true;
    }

    /**
     * A switch only starts from playing or paused and not complete; otherwise the view is released
     * and false tells the caller to play normally. The status is saved for afterSwitchVideo, and
     * the host's video id is dropped so the switching video no longer counts as current.
     */
    public boolean beginSwitchVideo() {
        if (!isPlaying() && !isPaused() || presenter.isComplete()) {
            presenter.hideAndReleaseVideoView();
            return false;
        }
        presenter.beforeSwitchVideo();
        previousStatus = status;
        setStatus(Status.SWITCHING);
        Integer key = currentKey;
        if (key != null) {
            videoIdMap.remove(key);
        }
        return true;
    }

    public boolean isPreparing() {
        return status == Status.PREPARING;
    }

    /**
     * Finds the host that owns presentersMap by identity and reports its key, or -1 when the map
     * is not registered. Example: with {A→m1, B→m2} and presentersMap == m2, the key sent is B.
     */
    public final void syncPlayerKey() {
        int index = presentersByHost.indexOfValue(presentersMap);
        int key = index != -1 ? presentersByHost.keyAt(index) : -1;
        PlayerStateManager.getInstance().updateActiveKey(key);
    }

    public boolean isAutoSwitch() {
        return autoSwitchEnabled;
    }

    public boolean isProcessing() {
        return status == Status.PROCESSING;
    }

    /**
     * False for the null-object video, for a host without presenters, for a downloaded video while
     * an ad is playing or paused, and for the video already current.
     */
    public final boolean canPlay(int i, IVideoData videoData) {
        if (videoData.isNullable()) {
            return false;
        }
        if (presentersMap.isEmpty()) {
            return false;
        }
        // a downloaded video does not interrupt an ad that is playing or paused
        if (videoData.isDownloaded() && (isPlaying() || isPaused()) && presenter.isAd()) {
            return false;
        }
        // isCurrentVideo matches only while fetching, preparing or playing, so a paused or
        // completed current video may be played again.
        return !VideoManager.getInstance().isCurrentVideo(videoData.getOriginalUrl());
    }

    /**
     * isActiveState adds PREPARING, FETCHING and PROCESSING to these states.
     */
    public boolean isActive() {
        return status == Status.PLAYING || status == Status.PAUSED || status == Status.RENDER_PAUSED || status == Status.SWITCHING
                || status == Status.PREPARED || status == Status.COMPLETE;
    }

    /**
     * Disarms only when the given video is the armed one; adView is left as it is.
     */
    public void resetVideo(Activity activity, IVideoData videoData) {
        if (activity != null && TextUtils.equals(currentVideo.getOriginalUrl(), videoData.getOriginalUrl())) {
            primaryView = null;
            secondaryView = null;
            offsetX = 0;
            offsetY = 0;
            currentVideo = VideoDataFactory.empty();
            hostEnabled.put(activity.hashCode(), false);
        }
    }

    public boolean isSwitching() {
        return status == Status.SWITCHING;
    }

    /**
     * During a switch the presenter is kept so afterSwitchVideo can carry on with it.
     */
    public void resetPresenter() {
        if (!isSwitching()) {
            presenter = NullVideoPresenter.empty();
        }
    }

    public boolean isMuted() {
        return muted;
    }

    public void clearVideoIds() {
        videoIdMap.clear();
    }

    public final void createAndroidPlayer() {
        mediaPlayer = new AndroidMediaPlayer();
        usingAndroidPlayer = true;
    }

    /**
     * Any exception, including a null player or data source, yields false.
     */
    public boolean isLocalFile() {
        try {
            return new File(mediaPlayer.getDataSource()).exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creating an IjkMediaPlayer loads its native libraries; when that throws UnsatisfiedLinkError
     * the Android player is used instead.
     */
    public final void createIjkPlayer() {
        try {
            mediaPlayer = new IjkMediaPlayer();
            usingAndroidPlayer = false;
        } catch (UnsatisfiedLinkError e) {
            createAndroidPlayer();
        }
    }

    /**
     * Runs canPlay, then selectPresenter, and on success records the URL for the current host; a
     * false return after canPlay passed means the old video was already hidden.
     */
    public final boolean canStartPlay(Activity activity, int i, IVideoData iVideoData) {
        if (!canPlay(i, iVideoData)) {
            return false;
        }
        if (!selectPresenter(iVideoData)) {
            return false;
        }
        switchPending = false;
        setCurrentVideoId(iVideoData.getOriginalUrl());
        return true;
    }

    /**
     * VR_PLAYER has no case of its own and gets the IJK player, which itself may fall back to
     * Android's. Either branch leaves mediaPlayer set before reset.
     */
    public IMediaPlayer createPlayer(PlayerType playerType) {
        switch (playerType) {
            case IJK_PLAYER:
                createIjkPlayer();
                break;
            case ANDROID_PLAYER:
                createAndroidPlayer();
                break;
            default:
                createIjkPlayer();
                break;
        }
        mediaPlayer.reset();
        try {
            IMediaPlayer player = mediaPlayer;
            // Accurate seek is only set on IJK; a failure here is logged and the new player is
            // still returned.
            if (player instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer) player).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1L);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        // May be ignored while a VR presenter is preparing; see setStatus.
        setStatus(Status.IDLE);
        return mediaPlayer;
    }

    /**
     * During a switch, the switching presenter wins if it is real; otherwise the presenter
     * recorded for the current host, or the null presenter when there is none.
     */
    public IVideoPresenter getActivePresenter() {
        if (isSwitching()) {
            IVideoPresenter presenter = this.presenter;
            if (!(presenter instanceof NullVideoPresenter)) {
                return presenter;
            }
        }
        IVideoPresenter presenter = null;
        Integer key = currentKey;
        if (key != null) {
            presenter = presenterByContainer.get(key.intValue());
        }
        return presenter == null ? NullVideoPresenter.empty() : presenter;
    }

    /**
     * The presenter hears about the pause before being reset, and the reset is skipped during a
     * switch.
     */
    public void pauseFragment(Fragment fragment) {
        if (fragment.isHidden()) {
            return;
        }
        presenter.onFragmentPause(fragment);
        resetPresenter();
        views.clear();
        floatViews.clear();
    }

    public IVideoPresenter getPresenterForContainer(int key) {
        IVideoPresenter presenter = presenterByContainer.get(key);
        return presenter == null ? NullVideoPresenter.empty() : presenter;
    }

    /**
     * The fragment becomes the current host and its parent activity the current activity; when the
     * fragment has no activity, the previously recorded activity key is used.
     */
    public void resumeFragment(Fragment fragment) {
        if (fragment.isHidden()) {
            return;
        }
        resumed = true;
        if (fragment.getActivity() != null) {
            activityKey = fragment.getActivity().hashCode();
        }
        currentKey = fragment.hashCode();
        presenter = getActivePresenter();
        presentersMap = getPresentersMap(currentKey);
        syncPlayerKey();
        // The working view sets combine the fragment's own views with the views of the activity it
        // belongs to.
        views.clear();
        floatViews.clear();
        SparseArray<Set<View>> sparseArray = fragmentViewsMap.get(activityKey.intValue());
        if (sparseArray != null) {
            Set<View> set = sparseArray.get(currentKey.intValue());
            if (set != null) {
                views.addAll(set);
            }
        }
        Set<View> set = viewsMap.get(activityKey.intValue());
        if (set != null) {
            views.addAll(set);
        }
        SparseArray<Set<View>> sparseArray2 = fragmentFloatViewsMap.get(activityKey.intValue());
        if (sparseArray2 != null) {
            Set<View> set2 = sparseArray2.get(currentKey.intValue());
            if (set2 != null) {
                floatViews.addAll(set2);
            }
        }
        Set<View> set2 = floatViewsMap.get(activityKey.intValue());
        if (set2 != null) {
            floatViews.addAll(set2);
        }
        // The restored presenter is kept only if it belongs to this fragment's presenter map;
        // otherwise it is dropped.
        if (presenter.isNullable() || !presentersMap.containsValue(presenter)) {
            resetPresenter();
        } else {
            presenter.onFragmentResume(fragment);
        }
    }

    /**
     * Scans every ad entry without stopping, so the last URL match wins. The match moves to the
     * end of the order, and its position is returned unless it completed; with no match the result
     * is 0.
     */
    public long getResumePosition(IVideoData iVideoData) {
        IVideoData found = null;
        for (IVideoData video : recentVideos) {
            if (TextUtils.equals(iVideoData.getOriginalUrl(), video.getOriginalUrl())) {
                found = video;
            }
        }
        long position = 0L;
        if (found != null) {
            // move the entry to the end of the insertion order
            recentVideos.remove(found);
            recentVideos.add(found);
            if (!found.isComplete()) {
                position = found.getCurrentPosition();
            }
        }
        return position;
    }

    /**
     * Same path as playVideo, except a ResumablePresenter also receives the ad view.
     */
    public boolean startPlayback(Activity activity, View view, View adView, View view2, int i, int i2, IVideoData iVideoData) {
        boolean result = false;
        if (activity == null) {
            return false;
        }
        if (canStartPlay(activity, i, iVideoData)) {
            ActionReporter.report("OnlineAction.CLICK_VIDEO_PLAY");
            activityTracker.trackActivity(activity);
            IVideoPresenter iVideoPresenter = presenter;
            if (iVideoPresenter instanceof ResumablePresenter) {
                return ((ResumablePresenter) iVideoPresenter).playVideo(activity, view, adView, view2, i, i2, iVideoData);
            }
            result = iVideoPresenter.playVideo(activity, view, view2, i, i2, iVideoData);
        }
        return result;
    }

    /**
     * Created lazily from the application context, which AppContext holds after initialize.
     */
    public AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) AppContext.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    /**
     * Maps a data type to a presenter slot: ARTICLE_SCROLL_V2 goes to CONTINUOUS_VIDEO_V2, AD_VINE
     * to VINE, and unlisted types such as AD_FLOW_VINE to NORMAL_VIDEO. A missing slot gives the
     * null presenter.
     */
    public final IVideoPresenter getPresenterForType(IVideoData.VideoType type) {
        if (type == IVideoData.VideoType.VR || type == IVideoData.VideoType.VR_FULL) {
            return getPresenterOrEmpty(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO);
        }
        if (type == IVideoData.VideoType.ARTICLE_STICK || type == IVideoData.VideoType.ARTICLE_SCROLL
                || type == IVideoData.VideoType.LOCAL) {
            return getPresenterOrEmpty(VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO);
        }
        if (type == IVideoData.VideoType.ARTICLE_STICK_V2 || type == IVideoData.VideoType.ARTICLE_SCROLL_V2) {
            return getPresenterOrEmpty(VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO_V2);
        }
        if (type == IVideoData.VideoType.VINE || type == IVideoData.VideoType.AD_VINE) {
            return getPresenterOrEmpty(VideoPresenterFactory.VIDEO_TYPE.VINE);
        }
        if (type == IVideoData.VideoType.IMMERSE) {
            return getPresenterOrEmpty(VideoPresenterFactory.VIDEO_TYPE.IMMERSE);
        }
        return getPresenterOrEmpty(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO);
    }

    /**
     * Plays the armed video when the activity allows it, the manager is resumed, this is the
     * current activity, the primary and secondary views still exist and the primary one is
     * visible, at most once per 200 ms.
     */
    public void tryAutoPlay(Activity activity) {
        if (activity != null && primaryView != null && secondaryView != null) {
            boolean isEnabled = hostEnabled.get(activity.hashCode());
            View v1 = primaryView.get();
            WeakReference<View> adRef = this.adView;
            View v2 = adRef == null ? null : adRef.get();
            View v3 = secondaryView.get();
            long currentTime = System.currentTimeMillis();
            // throttle auto play to once every 200 ms
            if (currentTime - lastClickTime >= 200L && isEnabled && resumed && activityKey.intValue() == activity.hashCode()
                    && v1 != null && v3 != null && ViewVisibilityUtil.isVisible(v1)) {
                // The time is stamped both here and inside the posted task, so the 200 ms window
                // also counts from when the task actually runs.
                lastClickTime = currentTime;
                AsyncTaskHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        VideoManager.setLastClickTime(VideoManager.this, System.currentTimeMillis());
                        // The presence of an ad view retypes the armed video as AD_FLOW_VINE,
                        // which getPresenterForType sends to the normal presenter.
                        if (v2 != null) {
                            VideoManager.getCurrentVideo(VideoManager.this).setVideoType(IVideoData.VideoType.AD_FLOW_VINE);
                            VideoManager.getCurrentVideo(VideoManager.this).setSelected(true);
                        }
                        VideoManager manager = VideoManager.this;
                        manager.startPlayback(activity, v1, v2, v3, VideoManager.getOffsetX(manager),
                                VideoManager.getOffsetY(VideoManager.this), VideoManager.getCurrentVideo(VideoManager.this));
                        // A non-ad video is disarmed after one attempt; an ad stays armed.
                        if (!VideoManager.getCurrentVideo(VideoManager.this).isAd()) {
                            VideoManager manager1 = VideoManager.this;
                            manager1.resetVideo(activity, VideoManager.getCurrentVideo(manager1));
                        }
                    }
                });
            }
        }
    }

    /**
     * Only real ad videos are recorded. An entry with the same URL is taken out, given the new
     * data as its next video and its type, and re-added at the end, so its saved position
     * survives.
     */
    public void addAdVideo(IVideoData videoData) {
        if (videoData.isNullable() || !videoData.isAd()) {
            return;
        }
        IVideoData existingVideo = null;
        for (IVideoData video : recentVideos) {
            if (TextUtils.equals(video.getOriginalUrl(), videoData.getOriginalUrl())) {
                existingVideo = video;
                break;
            }
        }
        if (existingVideo != null) {
            recentVideos.remove(existingVideo);
            existingVideo.setNextVideo(videoData);
            existingVideo.setVideoType(videoData.getVideoType());
            videoData = existingVideo;
        }
        recentVideos.add(videoData);
        if (postAdCallback != null) {
            postAdCallback.run();
            postAdCallback = null;
        }
    }

    public int getFragmentCount() {
        return fragmentCount;
    }

    /**
     * Every host's cached entry with the same URL gets the new data as its next video. Within the
     * current host's set a URL is stored once; an existing match is linked instead of adding a
     * duplicate.
     */
    public void cacheVideo(IVideoData videoData) {
        if (videoData.isNullable()) {
            return;
        }
        for (int i = 0; i < recentMap.size(); i++) {
            Set<IVideoData> set = recentMap.valueAt(i);
            if (set != null) {
                for (IVideoData video : set) {
                    if (TextUtils.equals(video.getOriginalUrl(), videoData.getOriginalUrl())) {
                        video.setNextVideo(videoData);
                    }
                }
            }
        }
        Set<IVideoData> set = recentMap.get(currentKey.intValue());
        if (set == null) {
            set = new HashSet<>();
            recentMap.put(currentKey, set);
        }
        for (IVideoData video : set) {
            if (TextUtils.equals(video.getOriginalUrl(), videoData.getOriginalUrl())) {
                video.setNextVideo(videoData);
                return;
            }
        }
        set.add(videoData);
    }

    /**
     * Looks only in the current host's cache and stops at the first URL match; it returns 0 when
     * there is no cache, no match, or the match completed.
     */
    public long getSavedPosition(IVideoData iVideoData) {
        Set<IVideoData> set = recentMap.get(currentKey.intValue());
        long position = 0L;
        if (set == null) {
            return 0L;
        }
        for (IVideoData video : set) {
            if (!TextUtils.equals(iVideoData.getOriginalUrl(), video.getOriginalUrl())) {
                continue;
            }
            if (!video.isComplete()) {
                position = video.getCurrentPosition();
            }
            break;
        }
        return position;
    }

    /**
     * getMediaPlayer creates a player first if none exists, so release always has a target. The
     * listeners are detached and the reference dropped, so the next getMediaPlayer builds a fresh
     * player.
     */
    public void releasePlayer() {
        setStatus(Status.RELEASING);
        getMediaPlayer().release();
        setStatus(Status.END);
        IMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setOnPreparedListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer = null;
        }
        setStatus(Status.IDLE);
    }

    /**
     * Unlike getPresenterOrEmpty, this returns null for a type the host did not register.
     */
    public IVideoPresenter getPresenter(VideoPresenterFactory.VIDEO_TYPE videoType) {
        return presentersMap.get(videoType);
    }

    /**
     * The lock is only released while held; a failure is logged, and the field is cleared in
     * either case.
     */
    public synchronized void releaseWakeLock() {
        logcat("release wake lock");
        PowerManager.WakeLock wakeLock = this.wakeLock;
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                try {
                    logcat("release wake lock success");
                    this.wakeLock.release();
                } catch (Throwable th) {
                    logcat("releaseWakeLock: " + th.getMessage());
                }
            }
            this.wakeLock = null;
        }
    }

    public final IVideoPresenter getPresenterOrEmpty(VideoPresenterFactory.VIDEO_TYPE videoType) {
        IVideoPresenter presenter = presentersMap.get(videoType);
        return presenter == null ? NullVideoPresenter.empty() : presenter;
    }

    public void clearFloatViews() {
        floatViews.clear();
        floatViewsMap.clear();
        fragmentFloatViewsMap.clear();
    }

    /**
     * An unregistered host gets a new empty map that is not stored, so indexOfValue misses it and
     * canPlay refuses to play.
     */
    public final Map<VideoPresenterFactory.VIDEO_TYPE, IVideoPresenter> getPresentersMap(int hashCode) {
        Map<VideoPresenterFactory.VIDEO_TYPE, IVideoPresenter> presenters = presentersByHost.get(hashCode);
        return presenters == null ? new EnumMap<>(VideoPresenterFactory.VIDEO_TYPE.class) : presenters;
    }

    public void clearViews() {
        views.clear();
        viewsMap.clear();
        fragmentViewsMap.clear();
    }

    /**
     * Reports 1.0 when there is no player or it is not an IJK player.
     */
    public float getSpeed() {
        IMediaPlayer player = mediaPlayer;
        if (player != null && player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) player).getSpeed(0.0F);
        }
        return 1.0F;
    }

    /**
     * Same identity lookup as syncPlayerKey, but clears the key; it must run before the host's map
     * is removed from presentersByHost.
     */
    public final void clearPlayerKey() {
        int index = presentersByHost.indexOfValue(presentersMap);
        int key = index != -1 ? presentersByHost.keyAt(index) : -1;
        PlayerStateManager.getInstance().clearActiveKey(key);
    }

    public synchronized IMediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            obtainPlayer(PlayerType.IJK_PLAYER);
        }
        return mediaPlayer;
    }

    /**
     * Unlike playVideo, no presenter is selected; the current one is released first if the status
     * is in any active state, then plays the new video.
     */
    public boolean playInternal(Activity activity, View view, View view2, int i, int i2, IVideoData iVideoData) {
        if (activity == null) {
            return false;
        }
        if (!canPlay(i, iVideoData)) {
            return false;
        }
        if (isActiveState()) {
            presenter.release();
        }
        switchPending = false;
        setCurrentVideoId(iVideoData.getOriginalUrl());
        return presenter.playVideo(activity, view, view2, i, i2, iVideoData);
    }

    /**
     * Shares the instance lock with getMediaPlayer, so two callers cannot both create a player.
     */
    public final synchronized IMediaPlayer obtainPlayer(PlayerType playerType) {
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer(playerType);
        }
        return mediaPlayer;
    }

    /**
     * Asks for transient focus on the music stream; on a denial audioFocusGranted keeps its old
     * value.
     */
    public void requestAudioFocus() {
        logcat("request audio focus");
        if (VideoManager.getInstance().getAudioManager().requestAudioFocus(focusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            logcat("request audio focus success");
            audioFocusGranted = true;
        }
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Clears the stored time both in memory and in Prefs.
     */
    public void clearNoWifiAlertTime() {
        noWifiAlertTime = 0L;
        Prefs.remove("no_wifi_alert_next_timeMillis");
        logcat("清除非wifi网络不提醒时间点");
    }

    /**
     * Only the current key ever has an entry, so any other key returns null.
     */
    public Status getStatusFor(int key) {
        return statusMap.get(key);
    }

    public void clearPendingId() {
        pendingId = null;
    }

    public boolean hasAudioFocus() {
        return audioFocusGranted;
    }

    public void setAutoSwitch(boolean autoSwitch) {
        this.autoSwitchEnabled = autoSwitch;
    }

    /**
     * Finishes a switch started by beginSwitchVideo when the URL matches and the status is still
     * SWITCHING: it rebinds the presenter for the type, restores the saved status and hands over.
     * Any other case is treated as a fresh playVideo.
     */
    public void afterSwitchVideo(Activity activity, View view, View view2, int i, int i2, IVideoData iVideoData) {
        if (iVideoData.isNullable()) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (presentersMap.isEmpty()) {
            return;
        }
        if (isSameId(currentVideoId, iVideoData.getOriginalUrl()) && isSwitching()) {
            presenter = getPresenterForType(iVideoData.getVideoType());
            updatePresenterMap();
            if (!(presenter instanceof VrVideoPresenter)) {
                syncPlayerKey();
            }
            setStatus(previousStatus);
            presenter.afterSwitchVideo(activity, view, view2, i, i2, iVideoData);
        } else {
            playVideo(activity, view, view2, i, i2, iVideoData);
        }
    }

    /**
     * Acts only when the fragment is the current host.
     */
    public void hideForFragment(Fragment fragment) {
        if (fragment.hashCode() != currentKey.intValue()) {
            return;
        }
        if (fullScreenEnabled) {
            presenter.disableFullScreen();
        }
        presenter.hideAndReleaseVideoView();
    }

    /**
     * A decrease at zero is ignored; for example 1, 0, 0 after three decreases.
     */
    public void updateFragmentCount(boolean increase) {
        if (increase) {
            this.fragmentCount++;
        } else {
            int count = this.fragmentCount;
            if (count > 0) {
                count--;
                this.fragmentCount = count;
            }
        }
    }

    /**
     * When isVideo is false, full screen is kept and only the view is hidden.
     */
    public void exitFullScreenAndHide(boolean isVideo) {
        if (isVideo && fullScreenEnabled) {
            presenter.disableFullScreen();
        }
        presenter.hideAndReleaseVideoView();
    }

    public void setContinuousPlay(boolean enabled) {
        continuousPlay = enabled;
        Prefs.putBoolean("continuous_play_video", enabled);
    }

    public void hideViews() {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        for (View view : floatViews) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Also files the id under the current host; with no host yet, only the two fields change.
     */
    public void setCurrentVideoId(String videoId) {
        currentVideoId = videoId;
        currentVideoUrl = videoId;
        Integer key = currentKey;
        if (key != null) {
            videoIdMap.put(key, currentVideoId);
        }
    }

    public void disableFullScreen() {
        presenter.disableFullScreen();
    }

    /**
     * Must run before getAudioManager or acquireWakeLock, which reach the system through
     * AppContext; debuggable mirrors the manifest's debuggable flag.
     */
    public void initialize(@NonNull Context context) {
        AppContext.init(context);
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void markPaused() {
        resumed = false;
    }

    public void reportEvent(Map map) {
        StatsReporter.getInstance().report(map);
    }

    public void setFullScreen(boolean enabled) {
        fullScreenEnabled = enabled;
    }

    public final boolean containsRecent(IVideoData iVideoData) {
        for (IVideoData video : recentVideos) {
            if (TextUtils.equals(iVideoData.getOriginalUrl(), video.getOriginalUrl())) {
                return true;
            }
        }
        return false;
    }

    public void setFullScreenShown(boolean shown) {
        fullScreenShown = shown;
    }

    /**
     * True only when the presenter is an ad presenter and the status is in an active state.
     */
    public boolean isAdPlaying() {
        return presenter.isAd() && isActiveState();
    }

    public void setImmerse(boolean enabled) {
        this.immerseFeed = enabled;
    }

    /**
     * Same as exitFullScreenAndHide(true).
     */
    public void hideAndReleaseVideoView() {
        if (fullScreenEnabled) {
            presenter.disableFullScreen();
        }
        presenter.hideAndReleaseVideoView();
    }

    public boolean isAdOrAdPlaying() {
        return currentVideo.isAd() || isAdPlaying();
    }

    public void setSelfPlay(boolean selfPlay) {
        this.selfPlayEnabled = selfPlay;
    }

    public boolean isContinuous() {
        return continuousPlay;
    }

    /**
     * Checks only the current host's cache, by original URL.
     */
    public final boolean containsInSet(IVideoData iVideoData) {
        Set<IVideoData> set = recentMap.get(currentKey.intValue());
        if (set == null) {
            return false;
        }
        for (IVideoData video : set) {
            if (TextUtils.equals(iVideoData.getOriginalUrl(), video.getOriginalUrl())) {
                return true;
            }
        }
        return false;
    }

    public void setAdEnabled(boolean enabled) {
        this.adEnabled = enabled;
    }

    public boolean isImmerse() {
        return immerseFeed;
    }

    /**
     * Turning the alert on also clears the stored next-alert time; the flag is persisted in either
     * case.
     */
    public void setNoWifiAlert(boolean enabled) {
        noWifiAlert = enabled;
        if (enabled) {
            clearNoWifiAlertTime();
        }
        Prefs.putBoolean("no_wifi_play_alert", noWifiAlert);
    }

    public boolean isFullScreen() {
        return fullScreenEnabled;
    }

    public void setImageAdEventListener(ImageAdEventListener listener) {
        IVideoPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.setImageAdEventListener(listener);
        }
    }

    public boolean isFullScreenShown() {
        return fullScreenShown;
    }

    public void setSubscribeChannelListener(SubscribeChannelListener listener) {
        IVideoPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.setSubscribeChannelListener(listener);
        }
    }

    public boolean isSelfPlay() {
        return selfPlayEnabled;
    }

    public void setPip(boolean enabled) {
        pipEnabled = enabled;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public void setAutoNext(boolean enabled) {
        autoNextEnabled = enabled;
    }

    @Override
    public void onActivityCreate(@NonNull Activity activity, @NonNull FloatViewContract floatView, VideoPresenterFactory.VideoPresenterHolder... holders) {
        if (activity == null) {
            return;
        }
        Integer key = activity.hashCode();
        currentKey = key;
        activityKey = key;
        videoIdMap.remove(key);
        Map<VideoPresenterFactory.VIDEO_TYPE, IVideoPresenter> map = new EnumMap<>(VideoPresenterFactory.VIDEO_TYPE.class);
        if (holders != null) {
            for (VideoPresenterFactory.VideoPresenterHolder holder : holders) {
                map.put(holder.videoType, holder.presenter);
            }
        }
        presentersByHost.put(currentKey, map);
        // presentersMap becomes the exact map just stored, so identity lookups can find this
        // activity.
        for (IVideoPresenter presenter : (presentersMap = getPresentersMap(currentKey)).values()) {
            presenter.onActivityCreate(activity, floatView);
        }
    }

    @Override
    public void onActivityDestroy(@NonNull Activity activity) {
        if (activity == null) {
            return;
        }
        int key = activity.hashCode();
        IVideoPresenter presenter = presenterByContainer.get(key);
        presenterByContainer.remove(key);
        activityTracker.trackActivity(activity);
        // The video view is released only when the activity is finishing, not when it is destroyed
        // for recreation.
        if (presenter != null && activity.isFinishing()) {
            presenter.hideAndReleaseVideoView();
        }
        Integer current = currentKey;
        if (current != null && key == current.intValue()) {
            clearPlayerKey();
        }
        Map<VideoPresenterFactory.VIDEO_TYPE, IVideoPresenter> map = presentersByHost.get(key);
        presentersByHost.remove(key);
        if (map != null) {
            for (IVideoPresenter item : map.values()) {
                item.onActivityDestroy(activity);
            }
        }
        Map<VideoPresenterFactory.VIDEO_TYPE, IVideoPresenter> presentersMap = this.presentersMap;
        // If the current map belonged to this activity it is emptied, so canPlay refuses until
        // another host resumes.
        if (presentersMap == map) {
            presentersMap.clear();
        }
        viewsMap.remove(key);
        floatViewsMap.remove(key);
        videoIdMap.remove(key);
        recentMap.remove(key);
    }

    @Override
    public void onActivityPause(Activity activity) {
        if (activity == null) {
            return;
        }
        presenter.onActivityPause(activity);
        resetPresenter();
        views.clear();
        floatViews.clear();
    }

    @Override
    public void onActivityResume(@NonNull Activity activity) {
        if (activity == null) {
            return;
        }
        resumed = true;
        activityKey = currentKey = activity.hashCode();
        presenter = getActivePresenter();
        presentersMap = getPresentersMap(currentKey);
        syncPlayerKey();
        views.clear();
        floatViews.clear();
        Set<View> set = viewsMap.get(currentKey.intValue());
        if (set != null) {
            views.addAll(set);
        }
        Set<View> set2 = floatViewsMap.get(currentKey.intValue());
        if (set2 != null) {
            floatViews.addAll(set2);
        }
        // A presenter that is not in this activity's map is dropped instead of resumed.
        if (presenter.isNullable() || !presentersMap.containsValue(presenter)) {
            resetPresenter();
        } else {
            presenter.onActivityResume(activity);
        }
    }

    @Override
    public void onFragmentCreate(Fragment fragment, FloatViewContract floatView, VideoPresenterFactory.VideoPresenterHolder... holders) {
        Integer key = currentKey = fragment.hashCode();
        videoIdMap.remove(key);
        Map<VideoPresenterFactory.VIDEO_TYPE, IVideoPresenter> map = new EnumMap<>(VideoPresenterFactory.VIDEO_TYPE.class);
        if (holders != null) {
            for (VideoPresenterFactory.VideoPresenterHolder holder : holders) {
                map.put(holder.videoType, holder.presenter);
            }
        }
        presentersByHost.put(currentKey, map);
        for (IVideoPresenter presenter : (presentersMap = getPresentersMap(currentKey)).values()) {
            presenter.onFragmentCreate(fragment, floatView);
        }
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        int key = fragment.hashCode();
        IVideoPresenter presenter = presenterByContainer.get(key);
        presenterByContainer.remove(key);
        if (presenter != null) {
            presenter.hideAndReleaseVideoView();
        }
        Integer current = currentKey;
        if (current != null && key == current.intValue()) {
            clearPlayerKey();
        }
        Map<VideoPresenterFactory.VIDEO_TYPE, IVideoPresenter> map = presentersByHost.get(key);
        presentersByHost.remove(key);
        if (map != null) {
            for (IVideoPresenter item : map.values()) {
                item.onFragmentDestroy(fragment);
            }
        }
        Map<VideoPresenterFactory.VIDEO_TYPE, IVideoPresenter> presentersMap = this.presentersMap;
        if (presentersMap == map) {
            presentersMap.clear();
        }
        // This removes only this fragment's entry from the fragment-view mapping of the parent
        // activity.
        if (fragment.getActivity() != null) {
            SparseArray<Set<View>> fragmentViews = fragmentViewsMap.get(fragment.getActivity().hashCode());
            if (fragmentViews != null) {
                fragmentViews.remove(key);
            }
            SparseArray<Set<View>> fragmentFloatViews = fragmentFloatViewsMap.get(fragment.getActivity().hashCode());
            if (fragmentFloatViews != null) {
                fragmentFloatViews.remove(key);
            }
        }
        videoIdMap.remove(key);
        recentMap.remove(key);
    }

    @Override
    public void onFragmentPause(Fragment fragment) {
        if (fragment.isHidden()) {
            return;
        }
        pauseFragment(fragment);
    }

    @Override
    public void onFragmentRemove(Fragment fragment) {
        int key = fragment.hashCode();
        Map<VideoPresenterFactory.VIDEO_TYPE, IVideoPresenter> map = presentersByHost.get(key);
        presentersByHost.remove(key);
        if (map != null) {
            for (IVideoPresenter item : map.values()) {
                item.onFragmentRemove(fragment);
            }
        }
        videoIdMap.remove(key);
    }

    @Override
    public void onFragmentResume(Fragment fragment) {
        if (fragment.isHidden()) {
            return;
        }
        resumeFragment(fragment);
    }

    public void onHideFromTopOrBottom() {
        presenter.onHideFromTopOrBottom();
    }

    public void onShowFromTopOrBottom() {
        presenter.onShowFromTopOrBottom();
    }

    public boolean isNoWifiAlert() {
        return noWifiAlert;
    }

    public void setKeepFocus(boolean enabled) {
        keepFocus = enabled;
    }

    /**
     * The usual play path: checks, presenter selection, the click report, then the presenter
     * plays.
     */
    public boolean playVideo(Activity activity, View view, View view2, int i, int i2, IVideoData iVideoData) {
        if (activity == null) {
            return false;
        }
        if (canStartPlay(activity, i, iVideoData)) {
            ActionReporter.report("OnlineAction.CLICK_VIDEO_PLAY");
            activityTracker.trackActivity(activity);
            return presenter.playVideo(activity, view, view2, i, i2, iVideoData);
        }
        return false;
    }

    public boolean isPip() {
        return pipEnabled;
    }

    public void setFloatEnabled(boolean enabled) {
        floatEnabled = enabled;
    }

    public void setPendingId(String videoId) {
        pendingId = videoId;
    }

    /**
     * A new screen-bright lock is made and held with no timeout until releaseWakeLock; failures
     * are logged, not thrown.
     */
    public void acquireWakeLock() {
        logcat("acquire wake lock");
        try {
            if ((wakeLock = ((PowerManager) AppContext.getContext().getApplicationContext().getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "VideoLive")) != null) {
                logcat("acquire wake lock success");
                wakeLock.acquire();
            }
        } catch (Exception e) {
            logcat("acquireWakeLock: " + e.getMessage());
        }
    }

    public boolean isPendingId(CharSequence videoId) {
        return TextUtils.equals(videoId, pendingId);
    }

    /**
     * While a VR presenter is preparing, END and IDLE are dropped, so releasing or recreating the
     * player does not overwrite PREPARING.
     */
    public void setStatus(Status status) {
        // a VR presenter that is still preparing ignores END and IDLE
        if (presenter instanceof VrVideoPresenter && isPreparing() && (status == Status.END || status == Status.IDLE)) {
            return;
        }
        this.status = status;
        statusMap.clear();
        statusMap.put(currentKey, status);
    }

    public void setAdInfoData(AdInfoData adInfoData) {
        IVideoPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.setAdInfoData(adInfoData);
        }
    }

    public void setInterVideo(IVideoData iVideoData, InterVideoInfo interVideoInfo) {
        IVideoPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.setInterVideo(iVideoData, interVideoInfo);
        }
    }

    public void setOnVideoShareItemClickListener(VideoShareControllerView.ShareItemClickListener listener) {
        IVideoPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.setOnVideoShareItemClickListener(listener);
        }
    }

    public void setShowImageAd(boolean isShow) {
        IVideoPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.setShowImageAd(isShow);
        }
    }

    /**
     * Despite its name, this adds the view to the activity's float view set, which showViews and
     * hideViews toggle after the next resume.
     */
    public void addActivityView(Activity activity, View view) {
        if (activity != null && view != null) {
            Set<View> views = floatViewsMap.get(activity.hashCode());
            if (views == null) {
                views = new HashSet<>(2);
            }
            views.add(view);
            floatViewsMap.put(activity.hashCode(), views);
        }
    }

    public boolean isAutoNext() {
        return autoNextEnabled;
    }

    /**
     * If the player rejects the volume change in its current state, muted stays false so a later
     * call can retry.
     */
    public void mute() {
        if (muted) {
            return;
        }
        try {
            getMediaPlayer().setVolume(0.0F, 0.0F);
            muted = true;
        } catch (IllegalStateException e) {
        }
    }

    /** The views hidden while the video plays full screen (toolbars, buttons) of an activity. */
    public void addHiddenViewInFullScreen(Activity activity, View view) {
        addView(activity, view);
    }

    /** A fragment's top views (toolbar, tabs), hidden while its video plays full screen. */
    public void registerTopView(Fragment fragment, View view) {
        addFragmentView(fragment, view);
    }

    /**
     * Returns the same singleton as getInstance.
     */
    public static VideoManager P1() {
        return getInstance();
    }

    public float getSpeed2() {
        return getSpeed();
    }

    public boolean isSwitchingVideo() {
        return isSwitching();
    }

    /** A video is on screen: playing, paused or being prepared. */
    public boolean isVideoShowing() {
        return isPlaying() || isPaused() || isPreparing();
    }

    /** The video plays in the floating (picture-in-picture) window. */
    public boolean isFloatingWindowShowing() {
        return isPip() && isVideoShowing();
    }

    /** A fragment that no longer shows its list gives up its video. */
    public void onFragmentDisabled(Fragment fragment) {
        hideForFragment(fragment);
    }

    /** Plays after taking the audio focus. */
    public boolean playWithFocus(Activity activity, View view, View view2, int width, int height, IVideoData videoData) {
        requestAudioFocus();
        return playVideo(activity, view, view2, width, height, videoData);
    }

    public void setActivityVisible(boolean visible) {
        activityVisible = visible;
    }

    public boolean isActivityVisible() {
        return activityVisible;
    }

    public void setImageAdListener(ImageAdEventListener listener) {
        setImageAdEventListener(listener);
    }

    /** Runs once the next ad video is played (it marks that ad as played). */
    public void setPostAdCallback(Runnable callback) {
        postAdCallback = callback;
    }

    /**
     * Creates the activity's set on first use; the view is shown and hidden with the rest after
     * the next resume.
     */
    public void addView(Activity activity, View view) {
        if (activity != null && view != null) {
            Set<View> views = viewsMap.get(activity.hashCode());
            if (views == null) {
                views = new HashSet<>(2);
            }
            views.add(view);
            viewsMap.put(activity.hashCode(), views);
        }
    }

    public boolean hasPresenters(Activity activity) {
        boolean result = false;
        if (activity == null) {
            return false;
        }
        Map<VideoPresenterFactory.VIDEO_TYPE, IVideoPresenter> map = presentersByHost.get(activity.hashCode());
        return map != null && !map.isEmpty() ? true : result;
    }

    /**
     * Without audio focus only the flag is cleared and the player's volume is left as it was; a
     * rejected volume change keeps muted true.
     */
    public void unmute() {
        if (!muted) {
            return;
        }
        if (!audioFocusGranted) {
            muted = false;
            return;
        }
        try {
            getMediaPlayer().setVolume(1.0F, 1.0F);
            muted = false;
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Hidden or detached fragments are ignored; the nested map and the set are created on demand
     * under the parent activity.
     */
    public void addFragmentView(Fragment fragment, View view) {
        if (fragment != null && view != null && !fragment.isHidden() && fragment.getActivity() != null) {
            Integer activityKey = fragment.getActivity().hashCode();
            Integer fragmentKey = fragment.hashCode();
            SparseArray<Set<View>> viewsMap = fragmentViewsMap.get(activityKey.intValue());
            if (viewsMap == null) {
                viewsMap = new SparseArray<>(2);
            }
            Set<View> set = viewsMap.get(fragmentKey.intValue());
            if (set == null) {
                set = new HashSet<>(2);
            }
            set.add(view);
            viewsMap.put(fragmentKey, set);
            fragmentViewsMap.put(activityKey, viewsMap);
        }
    }

    public boolean isFloatEnabled() {
        return floatEnabled;
    }

    public void showViews() {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
        for (View view : floatViews) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Attaches each presenter of the host's map; an unknown host gets an empty map, so nothing
     * happens.
     */
    public final void attachFloatView(Integer hashCode, RefreshLayout refreshLayout) {
        for (IVideoPresenter presenter : getPresentersMap(hashCode).values()) {
            presenter.attachFloatViewToRefreshLayout(refreshLayout);
        }
    }

    public boolean isActiveState() {
        return isActive() || isPreparing() || isFetching() || isProcessing();
    }

    /**
     * Has no effect unless the player is IJK.
     */
    public void setSpeed(float speed) {
        IMediaPlayer player = mediaPlayer;
        if (player != null && player instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) player).setSpeed(speed);
        }
    }

    public void attachFloatViewForActivity(Activity activity, RefreshLayout refreshLayout) {
        if (activity != null) {
            attachFloatView(activity.hashCode(), refreshLayout);
        }
    }

    /**
     * Matches the current host's recorded id, and only while fetching, preparing or playing.
     */
    public boolean isCurrentVideo(CharSequence videoId) {
        return TextUtils.equals(videoId, videoIdMap.get(currentKey.intValue())) && (isFetching() || isPlaying() || isPreparing());
    }

    /**
     * Records the presenter for the host that owns presentersMap; an unregistered map records
     * nothing.
     */
    public final void updatePresenterMap() {
        int index = presentersByHost.indexOfValue(presentersMap);
        if (index != -1) {
            presenterByContainer.put(presentersByHost.keyAt(index), presenter);
        }
    }

    public void attachFloatViewForFragment(Fragment fragment, RefreshLayout refreshLayout) {
        if (fragment != null && !fragment.isHidden()) {
            attachFloatView(fragment.hashCode(), refreshLayout);
        }
    }

    /**
     * For ads the id match alone is enough; other videos must also be in an active state.
     */
    public boolean isSameVideo(CharSequence videoId, boolean isAd) {
        boolean equal = TextUtils.equals(videoId, videoIdMap.get(currentKey.intValue()));
        return isAd ? equal : equal && isActiveState();
    }

    /**
     * Same as updateFragmentFloatView, keyed by the activity, with a NullPointerException when
     * nothing was registered for it.
     */
    public void updateFloatView(Activity activity, FloatView floatView) {
        if (activity == null) {
            return;
        }
        Map<VideoPresenterFactory.VIDEO_TYPE, IVideoPresenter> presentersMap = presentersByHost.get(activity.hashCode());
        Objects.requireNonNull(presentersMap, "请在create presenter之后调用该方法");
        for (IVideoPresenter presenter : presentersMap.values()) {
            presenter.updateFloatView(floatView);
        }
    }

    /**
     * The field is used directly: audioFocusGranted only becomes true after requestAudioFocus has
     * filled it through getAudioManager on the singleton.
     */
    public void abandonAudioFocus() {
        logcat("abandon audio focus");
        if (audioFocusGranted && !keepFocus) {
            logcat("abandon audio focus success");
            audioManager.abandonAudioFocus(focusChangeListener);
            audioFocusGranted = false;
        }
    }

    /**
     * Records the activity with the tracker, then plays through playInternal without selecting a
     * presenter.
     */
    public boolean playWithTracking(Activity activity, View view, View view2, int i, int i2, IVideoData iVideoData) {
        activityTracker.trackActivity(activity);
        return playInternal(activity, view, view2, i, i2, iVideoData);
    }

    public boolean isFetching() {
        return status == Status.FETCHING;
    }

    /**
     * Replaces the armed video only when its URL matches, and sets the activity's auto-play flag
     * to the given value.
     */
    public void updateVideoData(Activity activity, IVideoData videoData, boolean enabled) {
        if (activity != null && TextUtils.equals(currentVideo.getOriginalUrl(), videoData.getOriginalUrl())) {
            currentVideo = videoData;
            hostEnabled.put(activity.hashCode(), enabled);
        }
    }

    /**
     * createPlayer has no separate branch for VR_PLAYER; it gets the IJK player.
     */
    public enum PlayerType {
        IJK_PLAYER,
        ANDROID_PLAYER,
        VR_PLAYER
    }

    /**
     * Values stored through setStatus; isPaused, isActive and isActiveState each test a subset of
     * them.
     */
    public enum Status {
        UNKNOWN,
        IDLE,
        FETCHING,
        PREPARING,
        PREPARED,
        PLAYING,
        RENDER_PAUSED,
        SWITCHING,
        PAUSED,
        COMPLETE,
        END,
        ERROR,
        RESETING,
        RELEASING,
        VR_END,
        PROCESSING
    }
}
