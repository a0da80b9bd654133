/*
 * A process-wide singleton that owns the one shared IMediaPlayer and the bookkeeping around a
 * floating video view: the current and snapshotted player state, the URL, tag and position being
 * played, audio focus, and sets of registered list and pager views. The player is created lazily,
 * trying the native player first with the system player as a fallback, and is torn down by
 * releasePlayer. Most control methods forward to the FloatVideoView and do nothing while none is
 * bound. A later block of small methods maps alternate names onto the core ones, so both sets of
 * names read and write the same fields.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.HandlerThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.widgets.video.FloatVideoView;
import com.wellatro.news.ui.widgets.video.FloatVideoView.FullScreenListener;
import com.wellatro.news.ui.widgets.video.MediaPlayerView.PlayerState;

import java.util.HashSet;
import java.util.Set;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Manages the video player from a global point of hold.
 */
public class VideoPlayerManager {
    public static final String TAG = VideoPlayerManager.class.getSimpleName();

    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile VideoPlayerManager instance = null;

    /**
     * Verbose messages are written only when LogUtils reports a level of at least this value.
     */
    private static final int LOG_VERBOSE = 2;

    /**
     * Created on demand by getMediaPlayer or switchToSystemPlayer and set to null by
     * releasePlayer; those methods and hasPlayer are synchronized on this instance.
     */
    private IMediaPlayer mediaPlayer = null;
    private PlayerState playerState = PlayerState.UNKNOWN;
    /**
     * A snapshot copied from playerState by saveLastState and its aliases. isPlayingOrPaused and
     * isSwitchPrepared read this snapshot rather than the live state, and resetSwitchState sets it
     * back to UNKNOWN.
     */
    private PlayerState lastPlayerState = PlayerState.UNKNOWN;
    private String url;
    private String sourceKey;
    private int retryCount;
    private String tag;
    private long position;
    private boolean inFullScreen = false;
    private boolean pendingFlag = false;
    private float playbackSpeed = 0f;
    private AudioManager audioManager;
    /**
     * A second URL that matchesUrl also accepts, so a page showing either address recognizes the
     * active video.
     */
    private String backupUrl;
    /**
     * Hash of the Context passed to attachToView or attachToPosition, or -1 when that context was
     * null; onContextResume compares against it to tell whether the resuming screen is the one
     * that started playback.
     */
    private int contextHash;
    /**
     * Decides between detaching and resetting in resumePlayback; set by pauseByUser and
     * onUserPause, cleared by clearUserPaused and its aliases.
     */
    private boolean userPaused = false;
    /**
     * Records a granted focus request, so abandonAudioFocus calls the AudioManager only after a
     * grant and repeated calls do nothing.
     */
    private boolean audioFocusGranted = false;
    private boolean suspended;
    private boolean sticky = false;

    /**
     * Listen to policy changes of audio focus.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            log("onAudioFocusChange:" + focusChange);
            // Transient loss and regained focus are only logged; playback is not paused or resumed
            // here.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                log("AUDIOFOCUS_LOSS_TRANSIENT");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                log("AUDIOFOCUS_GAIN");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                log("AUDIOFOCUS_LOSS");
                // destroy floating video if necessary
                if (!VideoPlayerManager.getInstance().isFloatVideoShowing() && floatVideoView != null) {
                    floatVideoView.releaseMediaPlayer();
                }
            }
        }
    };
    private FloatVideoView floatVideoView;
    /**
     * Sets ignore duplicates and the add methods skip null, so registering a view twice keeps a
     * single entry.
     */
    private HashSet<View> listViews = new HashSet<>();
    private HashSet<View> pagerViews = new HashSet<>();
    /**
     * Started in the private constructor, which getInstance runs only once, so the thread is
     * started a single time.
     */
    private HandlerThread eventThread = new HandlerThread("VideoEventHandlerThread");

    /**
     * Singleton.
     */
    private VideoPlayerManager() {
        // start the background thread handling the video events
        eventThread.start();
    }

    /**
     * Gets the global instance.
     */
    public static VideoPlayerManager getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                if (instance == null) {
                    instance = new VideoPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Gets the global media player.
     */
    public synchronized IMediaPlayer getMediaPlayer() {
        // The player is built only when none exists, and reset() runs just after creation, so a
        // reused player keeps its current state.
        if (mediaPlayer == null) {
            try {
                mediaPlayer = new IjkMediaPlayer();
            } catch (UnsatisfiedLinkError error) {
                ContentValues values = new ContentValues();
                values.put("manufacturer", Build.MANUFACTURER);
                values.put("cpuInfo", CpuInfo.getCpuInfo());
                ActionReporter.reportWithValues(3126, values);
                mediaPlayer = new AndroidMediaPlayer();
            }
            mediaPlayer.reset();
        }
        return mediaPlayer;
    }

    /**
     * Switch to system player.
     */
    public synchronized IMediaPlayer switchToSystemPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new AndroidMediaPlayer();
        } else {
            // Only a native player is released and replaced; an existing system player is kept,
            // but reset() below still runs on it.
            if (mediaPlayer instanceof IjkMediaPlayer) {
                mediaPlayer.release();
                mediaPlayer = new AndroidMediaPlayer();
            }
        }
        mediaPlayer.reset();
        return mediaPlayer;
    }

    public HandlerThread getEventThread() {
        return eventThread;
    }

    /**
     * Releases the media player.
     */
    public synchronized void releasePlayer() {
        // Listeners are cleared before release so the released player cannot call back into them.
        // The state passes through RELEASING and END and always finishes at IDLE, even when no
        // player existed.
        playerState = PlayerState.RELEASING;
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.release();
            playerState = PlayerState.END;
            mediaPlayer = null;
        }
        playerState = PlayerState.IDLE;
    }

    public void setFloatVideoView(FloatVideoView floatVideoView) {
        this.floatVideoView = floatVideoView;
    }

    /**
     * Adds a pager-view
     * to the manager.
     */
    public void addPagerView(View view) {
        if (view != null) {
            pagerViews.add(view);
        }
    }

    /**
     * Adds a list-view
     * to the manager.
     */
    public void addListView(View view) {
        if (view != null) {
            listViews.add(view);
        }
    }

    /**
     * Clears the list views.
     */
    public void clearListViews() {
        listViews.clear();
    }

    /**
     * Clears the pager views.
     */
    public void clearPagerViews() {
        pagerViews.clear();
    }

    /**
     * Gets the pager views.
     */
    public Set<View> getPagerViews() {
        return pagerViews;
    }

    /**
     * Gets the list views.
     */
    public Set<View> getListViews() {
        return listViews;
    }

    /**
     * Gets the attached on-page change listener.
     */
    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        // Returns null when no float view is bound, so callers need to check the result before
        // using it.
        return floatVideoView != null ? floatVideoView.getOnPageChangeListener() : null;
    }

    /**
     * Binds the pull-to-refresh list.
     */
    public void bindPullToRefresh(PullToRefreshListView pullToRefresh) {
        if (floatVideoView != null) {
            floatVideoView.setPullToRefreshListView(pullToRefresh);
        }
    }

    /**
     * Resumes the playback unless the float video is showing and no refresh is requested.
     */
    public void refreshPlayback(boolean refresh) {
        // For example, with the float video inside an article, refreshPlayback(false) does nothing
        // and refreshPlayback(true) resumes; when it is not in an article, either value resumes.
        if (!isFloatVideoShowing()) {
            resumePlayback();
        } else if (refresh) {
            resumePlayback();
        }
    }

    /**
     * Resume the playback.
     */
    public void resumePlayback() {
        if (floatVideoView != null) {
            // A pause made by the user is kept by detaching the player instead of resetting the
            // video state.
            if (userPaused) {
                floatVideoView.detachPlayer();
            } else {
                floatVideoView.resetVideoState();
            }
        }
    }

    /**
     * Pauses the float video's media player.
     */
    public void toggleControls() {
        if (floatVideoView != null) {
            floatVideoView.pauseMediaPlayer();
        }
    }

    /**
     * Resume the media player.
     */
    public void onContextResume(Context context) {
        if (floatVideoView != null) {
            // Only the screen whose context hash was recorded resumes normally and may close the
            // float. Dismissal also needs the application flag and an active state, and the flag
            // is cleared only after a dismissal happens. Any other screen resumes the player only
            // while the state is SWITCHING.
            if (contextHash == context.hashCode()) {
                floatVideoView.resumeMediaPlayer();
                if (HipuApplication.getInstance().dismissFloatOnResume) {
                    if (isActiveState()) {
                        dismissFloat();
                        HipuApplication.getInstance().dismissFloatOnResume = false;
                    }
                }
            } else if (playerState == PlayerState.SWITCHING) {
                floatVideoView.resumeMediaPlayer();
            }
        }
    }

    /**
     * Detaches the float-video view.
     */
    public void detachFloatView() {
        // Both view sets are emptied along with the reference, so a later bind starts with no
        // registered views.
        floatVideoView = null;
        listViews.clear();
        pagerViews.clear();
    }

    /**
     * Attaches the float video to the given views.
     */
    public void attachToView(Context context, ImageView playView, View adapterView, View entranceUrl,
                             NewsItem newsItem, boolean fullscreen) {
        // Recorded before playback so onContextResume can match this screen later; -1 marks a
        // missing context.
        if (context != null) {
            contextHash = context.hashCode();
        } else {
            contextHash = -1;
        }
        if (floatVideoView != null) {
            floatVideoView.playVideo(playView, adapterView, entranceUrl, newsItem, fullscreen);
        }
    }

    public void stopFloatPlayback() {
        if (floatVideoView != null) {
            floatVideoView.restartPlayer();
        }
    }

    /**
     * Attach to a certain position in the current article.
     */
    public void attachToPosition(Context context, View videoView, int playerState, int position, NewsItem newsItem, View
            entranceUrl, View entranceIcon) {
        if (context != null) {
            contextHash = context.hashCode();
        } else {
            contextHash = -1;
        }
        if (floatVideoView != null) {
            floatVideoView.switchVideoView(videoView, playerState, position, newsItem,
                    entranceUrl, entranceIcon);
        }
    }

    /**
     * On paused by user.
     */
    public void pauseByUser() {
        // Without a bound float view, nothing happens and userPaused stays unchanged.
        if (floatVideoView != null) {
            floatVideoView.showTopHideBottom();
            stopCurrentVideo();
            userPaused = true;
        }
    }

    public void clearUserPaused() {
        userPaused = false;
    }

    /**
     * Sets the player state.
     */
    public void setPlayerState(PlayerState playerState) {
        // Logs the state being replaced, not the new one.
        log(this.playerState.toString());
        this.playerState = playerState;
    }

    /**
     * Reads the snapshot from saveLastState, so it reflects the state at the last save, not the
     * current one.
     */
    public boolean isPlayingOrPaused() {
        return lastPlayerState == PlayerState.PLAYING || lastPlayerState == PlayerState.PAUSED;
    }

    public void saveLastState() {
        lastPlayerState = playerState;
    }

    /**
     * Gets the current player state.
     */
    public PlayerState getPlayerState() {
        return this.playerState;
    }

    public void stopCurrentVideo() {
        if (floatVideoView != null) {
            floatVideoView.hideBackground();
        }
    }

    public void destroyFloatVideo() {
        if (floatVideoView != null) {
            floatVideoView.fadeOutBackground();
        }
    }

    /**
     * Sets the full-screen listener.
     */
    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        if (floatVideoView != null) {
            floatVideoView.setOnFullScreenListener(fullScreenListener);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setBackupUrl(String url) {
        backupUrl = url;
    }

    public boolean isFloatVideoShowing() {
        return floatVideoView != null && floatVideoView.isInArticle();
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }

    /**
     * Gets the playback speed
     */
    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void markSticky() {
        sticky = true;
    }

    public void unmarkSticky() {
        // Stickiness is cleared only when a float view is bound and outside an article; otherwise
        // the flag stays set.
        if (floatVideoView != null && !floatVideoView.isInArticle()) {
            sticky = false;
        }
    }

    public boolean isSticky() {
        return sticky;
    }

    public void enterFullScreen() {
        inFullScreen = true;
    }

    public void exitFullScreen() {
        inFullScreen = false;
    }

    public boolean isInFullScreen() {
        return inFullScreen;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    /**
     * Indicates
     * if the given tag
     * matches the current one while the float video is playing.
     */
    public boolean matchesTag(String tag) {
        // True only when the tag matches and the bound float view reports that it is playing; a
        // null tag never matches.
        return tag != null && tag.equals(this.tag) && floatVideoView != null && floatVideoView.isPlaying();
    }

    /**
     * Check if the state is active.
     */
    public boolean isActiveState() {
        // PLAYING, PAUSED and SWITCHING count as active; IDLE, PREPARED and every other state do
        // not.
        return playerState == PlayerState.PLAYING || playerState == PlayerState.PAUSED
                || playerState == PlayerState.SWITCHING;
    }

    /**
     * Check if the url matches with floating video.
     */
    public boolean matchesUrl(String url) {
        // For example, a url equal to backupUrl matches while the state is PAUSED, but not after
        // releasePlayer, which leaves the state at IDLE.
        return isActiveState() && url != null && (url.equals(this.url) || url.equals(this.backupUrl));
    }

    public void dismissFloat() {
        if (floatVideoView != null) {
            floatVideoView.releaseVideoView();
        }
    }

    public void lockSuspended() {
        suspended = true;
    }

    public void unlockSuspended() {
        suspended = false;
    }

    public boolean isSuspended() {
        return suspended;
    }

    private void log(String info) {
        if (LogUtils.getLogLevel() >= LOG_VERBOSE) {
            LogUtils.logVerbose(TAG, info);
        }
    }

    /**
     * Request audio focus.
     */
    public void requestAudioFocus() {
        log("request audio focus");
        audioManager = getAudioManager();
        // Requests lasting focus on the music stream; a refused request leaves audioFocusGranted
        // as it was.
        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            log("request audio focus success");
            audioFocusGranted = true;
        }
    }

    /**
     * Release audio focus.
     */
    public void abandonAudioFocus() {
        log("abandon audio focus");
        if (audioFocusGranted) {
            log("abandon audio focus success");
            audioManager.abandonAudioFocus(audioFocusListener);
            audioFocusGranted = false;
        }
    }

    public AudioManager getAudioManager() {
        // Fetched once from the application context rather than an activity, and cached in the
        // field that requestAudioFocus also writes.
        if (audioManager == null) {
            audioManager = (AudioManager) HipuApplication.getInstance().getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    public boolean isPendingFlagSet() {
        return pendingFlag;
    }

    private long dragTime;
    private boolean muted;
    private boolean fromDoc;
    private boolean fromDetail;
    private boolean autoRotateAllowed = true;
    private String docId;
    /**
     * Both arrays start empty, so getTopViews and getBottomViews never return null. Each setter
     * replaces the whole array with a single view, so whichever of setToolbarContainer and
     * bindTitleBar runs last wins.
     */
    private View[] topViews = new View[0];
    private View[] bottomViews = new View[0];

    public IMediaPlayer getPlayer() {
        return getMediaPlayer();
    }

    /**
     * As a side effect, this replaces a native player with the system player; it is not just a
     * lookup.
     */
    public IMediaPlayer getBackupPlayer() {
        return switchToSystemPlayer();
    }

    public synchronized boolean hasPlayer() {
        return mediaPlayer != null;
    }

    public PlayerState getState() {
        return getPlayerState();
    }

    public void setState(PlayerState state) {
        setPlayerState(state);
    }

    public void syncPlayerState() {
        saveLastState();
    }

    /**
     * Like isPlayingOrPaused, reads the saved snapshot and is true only if the state at the last
     * save was PREPARED.
     */
    public boolean isSwitchPrepared() {
        return lastPlayerState == PlayerState.PREPARED;
    }

    public void onPlayerSwitched() {
        clearUserPaused();
    }

    public void resetSwitchState() {
        lastPlayerState = PlayerState.UNKNOWN;
    }

    public boolean needsSeekOnResume() {
        return isPendingFlagSet();
    }

    public String getCurrentVideoId() {
        return getUrl();
    }

    public void setMainUrl(String url) {
        setUrl(url);
    }

    public void setOwnerTag(String tag) {
        setTag(tag);
    }

    public HandlerThread getPlayerThread() {
        return getEventThread();
    }

    public boolean isFullScreen() {
        return isInFullScreen();
    }

    public boolean isAutoRotateAllowed() {
        return autoRotateAllowed;
    }

    /**
     * These three map onto suspended, sticky and userPaused, so lockSuspended, markSticky and
     * pauseByUser or onUserPause are what turn them on.
     */
    public boolean isAutoPlayBlocked() {
        return isSuspended();
    }

    public boolean isFullVisibleBlocked() {
        return isSticky();
    }

    public boolean isPlayerDetached() {
        return userPaused;
    }

    public void onUserPause() {
        userPaused = true;
    }

    public void onUserResume() {
        clearUserPaused();
    }

    public boolean isMuted() {
        return muted;
    }

    public void markMuted() {
        muted = true;
    }

    public void markUnmuted() {
        muted = false;
    }

    public long getDragTime() {
        return dragTime;
    }

    public void setDragTime(long dragTime) {
        this.dragTime = dragTime;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public boolean isFromDoc() {
        return fromDoc;
    }

    public boolean isFromDetail() {
        return fromDetail;
    }

    /**
     * Duration of the current video in seconds.
     */
    public int getVideoDuration() {
        // getDuration is in milliseconds and integer division truncates, so 90500 ms gives 90. It
        // goes through getMediaPlayer, so calling it with no player creates and resets one.
        return (int) (getMediaPlayer().getDuration() / 1000);
    }

    public void onVideoPlay() {
        requestAudioFocus();
    }

    public void onVideoResume() {
        requestAudioFocus();
    }

    public void markPlayStart() {
        saveLastState();
    }

    public void onPlaybackStopped() {
        abandonAudioFocus();
    }

    public void onEventReported() {
        log("event reported");
    }

    public void stopPlayback() {
        stopCurrentVideo();
    }

    public void stop() {
        stopCurrentVideo();
    }

    /**
     * Unlike the no-argument stop, this overload resumes playback through refreshPlayback instead
     * of hiding the video.
     */
    public void stop(boolean refresh) {
        refreshPlayback(refresh);
    }

    public void pausePlayback() {
        toggleControls();
    }

    public void pausePlayer() {
        toggleControls();
    }

    public void hideFloatVideo() {
        destroyFloatVideo();
    }

    public void saveState() {
        saveLastState();
    }

    public void prepare() {
        // reset and resetState below do the same thing: they clear both view sets without touching
        // the player or the float view.
        clearListViews();
        clearPagerViews();
    }

    public void reset() {
        prepare();
    }

    public void resetState() {
        prepare();
    }

    public void bindFloatVideoView(FloatVideoView floatVideoView) {
        setFloatVideoView(floatVideoView);
    }

    public ViewPager.OnPageChangeListener getPageListener() {
        return getOnPageChangeListener();
    }

    public Set<View> getActivityViews() {
        return getListViews();
    }

    public Set<View> getFragmentViews() {
        return getPagerViews();
    }

    public View[] getTopViews() {
        return topViews;
    }

    public View[] getBottomViews() {
        return bottomViews;
    }

    public void setToolbarContainer(View toolbarContainer) {
        topViews = new View[]{toolbarContainer};
    }

    public void bindTitleBar(View titleBar) {
        topViews = new View[]{titleBar};
    }

    public void setBottomBar(View bottomBar) {
        bottomViews = new View[]{bottomBar};
    }

    public void play(Context context, ImageView imageView, ImageView playButton, View progress, NewsItem item,
                     boolean fullscreen) {
        // The arguments shift position here: playButton becomes attachToView's adapter view and
        // progress becomes its entrance view.
        attachToView(context, imageView, playButton, progress, item, fullscreen);
    }
    /** Whether that video (by url) is the one being played. */
    public boolean isPlaying(String url) {
        // Also true for a paused or switching video, because it goes through matchesUrl.
        return matchesUrl(url);
    }

    /** The length (seconds) of the video being played, as the page knows it. */
    private int knownDuration;

    public void setVideoDuration(int duration) {
        knownDuration = duration;
    }
}
