/*
 * Runs VR video playback inside a floating video window. playVideo picks or builds a cached video
 * view and controller list for the video's type, attaches them over a thumbnail, and asks every
 * controller whether playback may start. Player callbacks then reach, in a fixed order, the
 * current video view, each controller, the single listener and the listener list. The shared
 * VideoManager singleton holds status, full-screen state, wake lock and the current video id. A
 * create hook must run before playVideo, because it sets the context, float view and gesture
 * detector; the destroy hooks clear the caches and put back empty placeholder views and models.
 */
package com.wellatro.news.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.plugexport.IVrPlayerCallback;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.news.view.controller.imp.IVrPlayerCallbackImp;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.wellatro.news.data.card.Card;
import unnamed.AdInfoData;
import unnamed.FloatChild;
import unnamed.FloatVideoView;
import unnamed.FloatViewContract;
import unnamed.ImageAdEventListener;
import unnamed.InterVideoInfo;
import unnamed.Logger2;
import unnamed.NullVideoModel;
import unnamed.NullVideoView;
import unnamed.ReflectionHelper;
import unnamed.StatusBarUtil;
import unnamed.SubscribeChannelListener;
import unnamed.TouchDispatcher;
import unnamed.VideoControllerViewFactory;
import unnamed.VideoModel;
import unnamed.VideoModelImpl;
import unnamed.VideoProgressHandler;
import unnamed.VideoViewFactory;

/**
 * Implements the general video presenter contract and the VR player callback; registerReceiver
 * hands this instance to IVrPlayerCallbackImp, and unregisterReceiver takes it back in the destroy
 * hooks.
 */
public class VrVideoPresenter implements IVideoPresenter, IVrPlayerCallback {
    private static final String TAG = VrVideoPresenter.class.getSimpleName();
    /**
     * Every event goes first to this single listener and then to each entry of the list in the
     * order they were added. The list stays null until the first addVideoPlayerListener call.
     */
    private IVideoPresenter.VideoPlayerListener mVideoPlayerListener;
    private List<IVideoPresenter.VideoPlayerListener> mVideoPlayerListeners;
    private IVideoPresenter.VideoFullScreenListener mVideoFullScreenListener;
    private IVideoPresenter.ReplayButtonClickListener mOnReplayButtonClickListener;
    private IVideoPresenter.GetMoreButtonClickListener mOnGetMoreButtonClickListener;
    public Activity mContext;
    public FloatViewContract mFloatView;

    /**
     * Both start as empty placeholders and return to them in onDestroyInternal;
     * prepareVideoViewAndModel swaps in real instances, so fan-out calls made before a play go to
     * the placeholders.
     */
    public FloatVideoView mVideoView = NullVideoView.empty();
    public VideoModel mVideoModel = NullVideoModel.empty();

    /**
     * Holds the controllers for the video type that is playing now; it is replaced on each prepare
     * from the map below.
     */
    public List<FloatChild> mVideoControllerViews = new ArrayList<>();
    /**
     * Caches one video view and one controller list for each VideoType. Entries are built on first
     * use, reused on later plays of the same type, and cleared only by onDestroyInternal.
     */
    public Map<IVideoData.VideoType, FloatVideoView> mVideoViewsMap = new EnumMap<>(IVideoData.VideoType.class);
    public Map<IVideoData.VideoType, List<FloatChild>> mVideoControllerViewsMap = new EnumMap<>(IVideoData.VideoType.class);

    public View mVideoThumbnail;
    private View mPlayButton;
    /**
     * The size from the last playVideo call; it is applied to every layout on each play and reused
     * by replayVideo.
     */
    public int mVideoViewWidth;
    public int mVideoViewHeight;
    public boolean mIsFullScreen;
    /**
     * Cleared by playVideo and set by onVideoComplete; it is handed to the view and controllers on
     * every full-screen switch.
     */
    private boolean mIsVideoComplete;
    /**
     * Kept in step by the onControllerViewShow and onControllerViewHide callbacks;
     * toggleControllerViewInternal reads it to decide whether to hide or show.
     */
    private boolean mIsControllerViewShowing;
    /**
     * Set by onVideoPause and cleared by onVideoResume, so onResumeInternal does not restart a
     * video the user paused.
     */
    private boolean mIsPauseManually;
    /**
     * The last position reported by doVideoDragging. doVideoDragEnd sends it on, so a drag with no
     * dragging step reuses the previous value, or 0 at first.
     */
    public int mProgress;
    private boolean mDragging;
    /**
     * Refreshed with the current activity's hash code on every create, resume and destroy hook.
     */
    private Integer mCurrentHashCode;
    /**
     * Bound to the main looper, so its messages run on the UI thread; showControllerView schedules
     * message 1 on it.
     */
    private final VideoProgressHandler mVideoProgressHandler;
    /**
     * Set by replayVideo so the next playVideo skips the onConfirmBeforePlay gate, and cleared
     * once that gate is passed. If playVideo returns early on a null argument, it stays set.
     */
    private boolean isReplay;
    /**
     * Built in onCreateInternal. It must exist before any touch reaches the thumbnail or the float
     * view, since both touch handlers call it directly.
     */
    public GestureDetector mGestureDetector;
    public VideoManager mVideoManager;

    /**
     * The cached plugin VR view. It is null until getPluginVrView succeeds and is set back to null
     * by removeView.
     */
    private View view;

    /**
     * Keeps the process-wide VideoManager; every instance shares its status, wake lock and
     * full-screen flag.
     */
    public VrVideoPresenter() {
        mVideoManager = VideoManager.getInstance();
        mVideoProgressHandler = new VideoProgressHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void addView() {
        // getPluginVrView() can return null when the plugin class loader or the reflective call
        // fails, and then nothing is added; the parent check keeps the view from being added
        // twice.
        View vrView = getPluginVrView();
        if (vrView != null && vrView.getParent() == null) {
            // The plugin view goes into whichever video view is current when this is called, so it
            // belongs inside the view chosen by the last prepare.
            mVideoView.addView(vrView);
        }
    }

    @Override
    public void removeView() {
        // This call loads the plugin view when none is cached, so a removeView on an empty cache
        // may create a view that is never attached and is then dropped below.
        View vrView = getPluginVrView();
        if (vrView != null && vrView.getParent() != null) {
            mVideoView.removeView(vrView);
        }
        view = null; //移除view，赋值为null
    }

    private void hidePlayButton() {
        if (mPlayButton != null) {
            mPlayButton.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the button that playVideo stored; it does nothing while no button has been stored.
     */
    public void reshowPlayButton() {
        if (mPlayButton != null) {
            mPlayButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up or builds the controllers for the video's type, then sizes each one to the current
     * width and height. The cast requires each controller to already carry FrameLayout layout
     * params; otherwise this throws.
     */
    private void initVideoControllerView(final Activity activity, IVideoData videoData) {
        if (!mVideoControllerViewsMap.containsKey(videoData.getVideoType())) {
            List<FloatChild> controllers = VideoControllerViewFactory.createViews(activity, videoData.getVideoType(),
                    mVideoViewWidth, mVideoViewHeight, this);
            mVideoControllerViewsMap.put(videoData.getVideoType(), controllers);
        }

        mVideoControllerViews = mVideoControllerViewsMap.get(videoData.getVideoType());
        for (FloatChild controller : mVideoControllerViews) {
            // The params object is changed in place and set again so the new size goes through a
            // layout request.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((View) controller).getLayoutParams();
            lp.width = mVideoViewWidth;
            lp.height = mVideoViewHeight;
            ((View) controller).setLayoutParams(lp);
        }
    }

    /**
     * Same cache-then-resize steps as the controllers, but for the single video view of this type,
     * which then becomes mVideoView.
     */
    private void initVideoView(final Activity activity, IVideoData videoData) {
        if (!mVideoViewsMap.containsKey(videoData.getVideoType())) {
            FloatVideoView videoView = VideoViewFactory.createView(activity, videoData.getVideoType(), mVideoViewWidth,
                    mVideoViewHeight, this);
            mVideoViewsMap.put(videoData.getVideoType(), videoView);
        }

        mVideoView = mVideoViewsMap.get(videoData.getVideoType());
        Logger2.debug(TAG, "initVideoView mVideoView = " + mVideoView);
        // Like the controllers, the video view must already have FrameLayout layout params for
        // this cast to work.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((View) mVideoView).getLayoutParams();
        lp.width = mVideoViewWidth;
        lp.height = mVideoViewHeight;
        ((View) mVideoView).setLayoutParams(lp);
    }

    public boolean canGetVideoTime() {
        return false;
    }

    public void interCutVideo(IVideoData mVideoData) {
    }

    /**
     * Prepares the model, the view and the controllers in this order, so that the thumbnail
     * listener, showVideoView and the float view all use the instances chosen for this video's
     * type.
     */
    public void prepareVideoViewAndModel(Activity activity, View videoThumbnail, int width, int height, IVideoData videoData) {
        // A new VideoModelImpl is built only while the current model reports isNullable; otherwise
        // the existing model is kept and only its data is replaced on the next line.
        if (mVideoModel.isNullable()) {
            mVideoModel = new VideoModelImpl(videoData);
        }

        mVideoModel.setVideoData(videoData);
        initVideoView(activity, videoData);
        initVideoControllerView(activity, videoData);

        // The thumbnail is stored before the listener is set, because
        // setVideoThumbnailClickListener works on the field, not on the argument.
        mVideoThumbnail = videoThumbnail;
        setVideoThumbnailClickListener();
        showVideoView();

        // The float view gets the new view and children before attachToView places them over the
        // thumbnail at the given size.
        mFloatView.setVideoView(mVideoView);
        mFloatView.setFloatChildren(mVideoControllerViews);
        mFloatView.attachToView(videoThumbnail, null, width, height);
    }

    /**
     * Only a FloatView instance is accepted. Any other FloatViewContract is ignored and mFloatView
     * keeps its old value, which may be null and then makes playVideo return false.
     */
    @Override
    public void updateFloatView(FloatViewContract floatView) {
        if (floatView instanceof FloatView)
            mFloatView = (FloatView) floatView;
    }

    private void resetVideoThumbnailClickListener() {
        if (mVideoThumbnail != null) {
            mVideoThumbnail.setOnTouchListener(null);
        }
    }

    /**
     * Outside full screen every touch on the thumbnail is fed to the gesture detector and
     * consumed, which turns taps into the VrVideoGestureListener callbacks.
     */
    private void setVideoThumbnailClickListener() {
        if (mVideoThumbnail != null) {
            mVideoThumbnail.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!mVideoManager.isFullScreen()) {
                        // Only pass to gesture detector if not under full screen
                        mGestureDetector.onTouchEvent(event);
                        return true;
                    }

                    // In full screen the touch is not consumed, so the thumbnail's own handling
                    // gets it.
                    return false;
                }
            });
        }
    }

    @Override
    public void onHideFromTopOrBottom() {
        mVideoManager.hideAndReleaseVideoView();
    }

    @Override
    public void onShowFromTopOrBottom() {
    }

    public void onVolumeMute() {
    }

    @Override
    public void onVolumeChangeStart() {
    }

    @Override
    public void onBrightChangeStart() {
    }

    @Override
    public void onTouchProgressStart() {
    }

    @Override
    public void onTouchProgressStop(int currentProgress, int totalProgress) {
    }

    @Override
    public void onTouchProgressChange(int currentProgressPercentage, int touchPointX) {
    }

    public void doVideoSeek(long targetProgress) {
    }

    public void doVideoForward(long duration) {
    }

    public void doVideoBackward(long duration) {
    }

    /**
     * Marks the drag and then sends the start notice to the view and controllers through
     * onVideoDragStart.
     */
    @Override
    public void doVideoDragStart() {
        mDragging = true;
        onVideoDragStart();
    }

    @Override
    public void onVideoDragStart() {
        mVideoView.onVideoDragStart();
        for (FloatChild controller : mVideoControllerViews) {
            controller.onVideoDragStart();
        }
    }

    @Override
    public void doVideoDragging(int progress) {
        mProgress = progress;
    }

    /**
     * Ends the drag with the last stored progress: a drag that reached 40 through doVideoDragging
     * ends with onVideoDragEnd(40) on the view and on each controller.
     */
    @Override
    public void doVideoDragEnd() {
        mDragging = false;
        mVideoView.onVideoDragEnd(mProgress);
        for (FloatChild controller : mVideoControllerViews) {
            controller.onVideoDragEnd(mProgress);
        }
    }

    /**
     * The list is created on the first add. Duplicates are kept, so a listener added twice is told
     * twice about each event.
     */
    @Override
    public void addVideoPlayerListener(IVideoPresenter.VideoPlayerListener listener) {
        if (mVideoPlayerListeners == null) {
            mVideoPlayerListeners = new ArrayList<>();
        }
        mVideoPlayerListeners.add(listener);
    }

    /**
     * List.remove drops only the first matching entry; calls made before any add do nothing.
     */
    public void removeVideoPlayerListener(IVideoPresenter.VideoPlayerListener listener) {
        if (mVideoPlayerListeners != null) {
            mVideoPlayerListeners.remove(listener);
        }
    }

    public void clearVideoPlayerListener() {
        if (mVideoPlayerListeners != null) {
            mVideoPlayerListeners.clear();
        }
    }

    /**
     * Returns the live list, which is null until the first add, so callers must check for null.
     */
    @Override
    public List<IVideoPresenter.VideoPlayerListener> getVideoPlayerListener() {
        return mVideoPlayerListeners;
    }

    public void removeProgressHandlerMessage() {
    }

    @Override
    public void beforeSwitchVideo() {
    }

    @Override
    public void afterSwitchVideo(Activity activity, View videoThumbnail, View playButton, int width, int height, IVideoData video) {
    }

    @Override
    public void onVideoSwitching() {
    }

    @Override
    public void switchSource(int sourceIndex) {
    }

    @Override
    public void hideSpeedList() {
    }

    @Override
    public void setSubscribeChannelListener(SubscribeChannelListener subscribeChannelListener) {
    }

    @Override
    public float getVideoRotate() {
        return 0f;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Asks every controller whether the current video may play and combines the answers with AND.
     * With controllers answering true, false and true the result is false, and all three are still
     * asked because &= does not short-circuit. An empty list gives true.
     */
    public boolean onConfirmBeforePlay() {
        boolean pass = true;

        for (FloatChild controller : mVideoControllerViews) {
            pass &= controller.canPlay(getVideoData());
        }

        return pass;
    }

    @Override
    public IVideoData getVideoData() {
        return mVideoModel.getVideoData();
    }

    /**
     * Returns false without changing anything when the thumbnail, the data or the float view is
     * null; the float view is null before a create hook and after destroy. A true result means
     * preparation has started, not that playback has begun.
     */
    @Override
    public boolean playVideo(Activity activity, View videoThumbnail, View playButton, int width, int height, IVideoData videoData) {
        if (videoThumbnail == null || videoData == null || mFloatView == null) {
            return false;
        }

        // Sends touches on the float view to the gesture detector, so taps work over the attached
        // player as well as on the thumbnail.
        updateFloatViewListener();

        // Makes the previous play button visible again before the new one replaces it, so an old
        // card does not keep a hidden button.
        reshowPlayButton();
        mPlayButton = playButton;
        // Resets the drag and completion state for the new video; the size is stored before
        // prepare because the layout code reads the fields.
        mDragging = false;
        mIsVideoComplete = false;

        mVideoViewWidth = width;
        mVideoViewHeight = height;

        prepareVideoViewAndModel(activity, videoThumbnail, width, height, videoData);

        // A replay skips the gate. On refusal the new button is hidden and every controller gets
        // onPlayCancelled, but the views stay prepared and attached.
        if (!isReplay && !onConfirmBeforePlay()) {
            hidePlayButton();
            for (FloatChild controller : mVideoControllerViews) {
                controller.onPlayCancelled();
            }
            return false;
        }
        // Cleared only after the gate, so a replay that returned early at the null check keeps the
        // flag for the next call.
        isReplay = false;

        // The button stays visible while loading; onVideoPrepared hides it.
        reshowPlayButton();
        // The order is: controllers get onBeforePlay, then the video view prepares, then the
        // controllers prepare, so the controllers see the view already loading.
        for (FloatChild controller : mVideoControllerViews) {
            controller.onBeforePlay(videoData);
        }
        mVideoView.prepareVideo(videoData);
        for (FloatChild controller : mVideoControllerViews) {
            controller.prepareVideo(videoData);
        }

        // The status goes back to IDLE before the preparing notice; the player's status codes move
        // it on through onStatus.
        mVideoManager.setStatus(VideoManager.Status.IDLE);
        onVideoPreparing();
        return true;
    }

    /**
     * The float view's touch result is whatever the gesture detector returns for that event.
     */
    private void updateFloatViewListener() {
        if (mFloatView != null) {
            mFloatView.setOnDispatchTouchEvent(new TouchDispatcher() {
                @Override
                public boolean dispatchTouchEvent(MotionEvent ev) {
                    return mGestureDetector.onTouchEvent(ev);
                }
            });
        }
    }

    // Maps the status codes reported by the VR player onto the video manager's status
    @Override
    public void onStatus(int status) {
        // Only codes 3, 5, 6 and 8 are translated; any other value leaves the manager's status as
        // it was.
        switch (status) {
            case 3:
                VideoManager.getInstance().setStatus(VideoManager.Status.PREPARING);
                break;
            case 5:
                VideoManager.getInstance().setStatus(VideoManager.Status.PLAYING);
                break;
            case 6:
                VideoManager.getInstance().setStatus(VideoManager.Status.RENDER_PAUSED);
                break;
            case 8:
                VideoManager.getInstance().setStatus(VideoManager.Status.PAUSED);
                break;
            default:
                break;
        }
    }

    /**
     * Resuming clears the manual-pause flag so lifecycle resumes can act again, and takes the wake
     * lock while video plays.
     */
    @Override
    public void onVideoResume() {
        mIsPauseManually = false;
        mVideoManager.acquireWakeLock();

        mVideoView.onVideoResume(getVideoData());
        // Shows the controllers with a 3000 ms delay, which also schedules handler message 1; see
        // showControllerView.
        showControllerView(3000);

        for (FloatChild controller : mVideoControllerViews) {
            controller.onVideoResume(getVideoData());
        }

        if (mVideoPlayerListener != null) {
            mVideoPlayerListener.onVideoStart(getVideoData());
        }
        if (mVideoPlayerListeners != null) {
            for (IVideoPresenter.VideoPlayerListener l : mVideoPlayerListeners) {
                l.onVideoStart(getVideoData());
            }
        }
    }

    /**
     * Every pause that runs through here counts as manual, including one from onPlayPauseClick, so
     * onResumeInternal will not restart it.
     */
    @Override
    public void onVideoPause() {
        mIsPauseManually = true;
        mVideoManager.releaseWakeLock();

        mVideoView.onVideoPause();
        // A delay of 0 shows the controllers and cancels any pending handler message without
        // scheduling a new one.
        showControllerView(0);

        for (FloatChild controller : mVideoControllerViews) {
            controller.onVideoPause();
        }

        if (mVideoPlayerListener != null) {
            // Listeners are told about a pause through onVideoLoaded.
            mVideoPlayerListener.onVideoLoaded(getVideoData());
        }
        if (mVideoPlayerListeners != null) {
            for (IVideoPresenter.VideoPlayerListener l : mVideoPlayerListeners) {
                l.onVideoLoaded(getVideoData());
            }
        }
    }

    /**
     * Leaves full screen first, so the exit runs on the views before they are released. Listeners
     * get the videoData argument, not the model's data.
     */
    @Override
    public void onVideoRelease(IVideoData videoData) {
        // disableFullScreen acts only when the manager reports full screen.
        disableFullScreen();
        mVideoManager.releaseWakeLock();

        mVideoView.onVideoRelease();
        for (FloatChild controller : mVideoControllerViews) {
            controller.onVideoRelease();
        }
        if (mVideoPlayerListener != null) {
            mVideoPlayerListener.onVideoRelease(videoData);
        }
        if (mVideoPlayerListeners != null) {
            for (IVideoPresenter.VideoPlayerListener l : mVideoPlayerListeners) {
                l.onVideoRelease(videoData);
            }
        }
    }

    /**
     * Clears the current video id and the wake lock, then notifies the view, each controller and
     * the listeners with the model's data.
     */
    @Override
    public void onVideoComplete() {
        // Only VR_FULL videos get their play button back when playback ends.
        if (getVideoData().getVideoType() == IVideoData.VideoType.VR_FULL) {
            reshowPlayButton();
        }
        mIsVideoComplete = true;
        mVideoManager.setCurrentVideoId(null);
        mVideoManager.releaseWakeLock();

        mVideoView.onVideoComplete(getVideoData());
        for (FloatChild controller : mVideoControllerViews) {
            controller.onVideoComplete(getVideoData());
        }
        if (mVideoPlayerListener != null) {
            mVideoPlayerListener.onVideoComplete(getVideoData());
        }
        if (mVideoPlayerListeners != null) {
            for (IVideoPresenter.VideoPlayerListener l : mVideoPlayerListeners) {
                l.onVideoComplete(getVideoData());
            }
        }
    }

    @Override
    public void onVideoError() {
        mVideoManager.hideAndReleaseVideoView();
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {

    }

    /**
     * Does nothing while the manager is paused: the button stays visible, no id is set and no one
     * is notified.
     */
    @Override
    public void onVideoPrepared() {
        if (mVideoManager.isPaused()) {
            return;
        }

        hidePlayButton();

        // The original URL becomes the manager's current video id until completion or release
        // clears it.
        mVideoManager.setCurrentVideoId(getVideoData().getOriginalUrl());
        mVideoManager.setStatus(VideoManager.Status.PREPARED);
        mVideoManager.acquireWakeLock();

        if (mVideoView != null) {
            mVideoView.onVideoPrepared();
        }
        for (FloatChild controller : mVideoControllerViews) {
            controller.onVideoPrepared();
        }
        if (mVideoPlayerListener != null) {
            // Listeners are told about a prepared video through onVideoPreparing.
            mVideoPlayerListener.onVideoPreparing(getVideoData());
        }
        if (mVideoPlayerListeners != null) {
            for (IVideoPresenter.VideoPlayerListener l : mVideoPlayerListeners) {
                l.onVideoPreparing(getVideoData());
            }
        }
        // onVideoPlay sends onVideoBufferStart to the listeners, so every prepare that gets past
        // the paused check ends with that notice.
        onVideoPlay();
    }

    public void onCompletion() {
    }

    @Override
    public void onPrepared() {
    }

    /**
     * Called from playVideo right after the status is set to IDLE; listeners receive it as
     * onVideoBufferEnd.
     */
    @Override
    public void onVideoPreparing() {
        mVideoView.onVideoPreparing(getVideoData());
        for (FloatChild controller : mVideoControllerViews) {
            controller.onVideoPreparing(getVideoData());
        }
        if (mVideoPlayerListener != null) {
            // The listener event name differs from the presenter event; the list below gets the
            // same call.
            mVideoPlayerListener.onVideoBufferEnd(getVideoData());
        }
        if (mVideoPlayerListeners != null) {
            for (IVideoPresenter.VideoPlayerListener l : mVideoPlayerListeners) {
                l.onVideoBufferEnd(getVideoData());
            }
        }
    }

    /**
     * The view and controllers get the position with a third argument of 0, and the listeners get
     * it as onVideoProgressSaved.
     */
    @Override
    public void onVideoProgress(long current, long duration) {
        mVideoView.onVideoProgress(current, duration, 0);
        for (FloatChild controller : mVideoControllerViews) {
            controller.onVideoProgress(current, duration, 0);
        }
        if (mVideoPlayerListener != null) {
            // mContext is passed as it stands, so after a destroy hook the listeners would get
            // null.
            mVideoPlayerListener.onVideoProgressSaved(mContext, getVideoData(), current, duration);
        }
        if (mVideoPlayerListeners != null) {
            for (IVideoPresenter.VideoPlayerListener l : mVideoPlayerListeners) {
                l.onVideoProgressSaved(mContext, getVideoData(), current, duration);
            }
        }
    }

    public void onVideoSeek(long current) {
    }

    @Override
    public void onVideoPlay() {
        if (mVideoPlayerListener != null) {
            mVideoPlayerListener.onVideoBufferStart(getVideoData());
        }
        if (mVideoPlayerListeners != null) {
            for (IVideoPresenter.VideoPlayerListener l : mVideoPlayerListeners) {
                l.onVideoBufferStart(getVideoData());
            }
        }
    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoBufferEnd() {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onVideoUnknown() {

    }

    /**
     * Hides the controllers only while the manager status is PLAYING and returns true then;
     * PREPARED and every other status return false with nothing hidden.
     */
    public boolean hideControllerView() {
        VideoManager.Status status = mVideoManager.getStatus();
        // The PREPARED case returns false just like the final else; it is listed on its own
        // without a different result.
        if (status == VideoManager.Status.PREPARED) {
            return false;
        } else if (status == VideoManager.Status.PLAYING) {
            for (FloatChild controller : mVideoControllerViews) {
                controller.hideController(true);
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Ignores toggles while the manager is inactive or no real model or data is loaded, so taps on
     * an empty player change nothing.
     */
    @Override
    public void toggleControllerView() {
        if (!mVideoManager.isActive()) {
            return;
        }

        if (mVideoModel.isNullable() || getVideoData().isNullable()) {
            return;
        }

        toggleControllerViewInternal();
    }

    /**
     * Checks the active state again, because this method does not depend on the caller's guard.
     */
    private void toggleControllerViewInternal() {
        if (!mVideoManager.isActive()) {
            return;
        }

        if (mIsControllerViewShowing) {
            hideControllerView();
        } else {
            showControllerView(3000);
        }
    }

    /**
     * Returns false and shows nothing while the manager is inactive. A non-zero delay schedules
     * message 1 on the progress handler after that many milliseconds.
     */
    public boolean showControllerView(int delayTime) {
        if (!mVideoManager.isActive()) {
            return false;
        }

        // The message is taken before the pending ones are removed. It is not queued yet, so
        // removeMessages does not touch it; with a delay of 0 it is never sent.
        Message msg = mVideoProgressHandler.obtainMessage(1);
        // Dropping any earlier message 1 restarts the countdown: two calls of
        // showControllerView(3000) two seconds apart leave one message, due three seconds after
        // the second call.
        mVideoProgressHandler.removeMessages(1);

        if (delayTime != 0) {
            mVideoProgressHandler.sendMessageDelayed(msg, delayTime);
        }

        for (FloatChild controller : mVideoControllerViews) {
            controller.showController(true, delayTime);
        }

        return true;
    }

    @Override
    public void onControllerViewHide() {
        mIsControllerViewShowing = false;
    }

    @Override
    public void onControllerViewShow() {
        mIsControllerViewShowing = true;
    }

    @Override
    public void onVideoDragEnd() {
    }

    public void setCurrentVideoPosition() {
    }

    public void saveCurrent() {
    }

    @Override
    public void setVideoPlayerListener(IVideoPresenter.VideoPlayerListener videoPlayerListener) {
        mVideoPlayerListener = videoPlayerListener;
    }

    @Override
    public int showProviderBackFlow() {
        return 0;
    }

    @Override
    public void setBackFlowListener(IVideoPresenter.BackFlowListener backFlowListener) {

    }

    @Override
    public void getBackFlowListener(IVideoData videoData) {

    }

    @Override
    public void showBackFlowView(IVideoData videoData) {

    }

    @Override
    public void setFetchRecommendVideosListener(IVideoPresenter.RecommendVideosListener recommendVideosListener) {
    }

    @Override
    public void setGetConvertedVideoUrlListener(IVideoPresenter.ConvertedVideoUrlListener listener) {
    }

    @Override
    public void fetchRecommendVideo() {
    }

    @Override
    public void onFallingActionClick(Card card) {
    }

    @Override
    public void setInterVideo(IVideoData video, InterVideoInfo interVideoInfo) {
    }

    @Override
    public boolean isInterSwitching() {
        return false;
    }

    @Override
    public void setAdInfoData(AdInfoData adInfoData) {
    }

    @Override
    public void setImageAdEventListener(ImageAdEventListener imageAdEventListener) {
    }

    @Override
    public void setShowImageAd(boolean status) {
    }

    @Override
    public void setOnVideoShareItemClickListener(VideoShareControllerView.ShareItemClickListener shareItemClickListener) {
    }

    @Override
    public boolean needLandscapeFullScreen() {
        return true;
    }

    /**
     * When full screen is being disallowed while active, the player first goes back to normal
     * screen, and then every controller is told the new setting.
     */
    @Override
    public void canFullScreen(boolean isCanFullScreen) {
        if (!isCanFullScreen && mVideoManager.isFullScreen()) {
            switchNormalScreen();
        }
        for (FloatChild controller : mVideoControllerViews) {
            controller.canFullScreen(isCanFullScreen);
        }
    }

    @Override
    public void disableFullScreen() {
        if (mVideoManager.isFullScreen()) {
            switchNormalScreen();
        }
    }

    @Override
    public boolean isFullScreen() {
        return VideoManager.getInstance().isFullScreen();
    }

    /**
     * Puts the window in full screen, then has the video view enter full screen with the
     * completion flag.
     */
    @Override
    public void switchFullScreen() {
        StatusBarUtil.setFullScreen(mContext, true);
        // mContext is declared as Activity, so the instanceof test only rules out null. The
        // listener is installed only when the manager already reports active and full screen.
        if (mVideoManager.isActive() && mVideoManager.isFullScreen() && mContext instanceof Activity) {
            mContext.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int vis) {
                    // When the system clears the UI visibility flags, here reported as 0, while
                    // playback is still active and full screen, full screen is applied again.
                    if (mVideoManager.isActive() && mVideoManager.isFullScreen() && vis == 0) {
                        StatusBarUtil.setFullScreen(mContext, true);
                    }
                }
            });
        }
        mVideoView.enterFullScreen(getVideoData(), mIsVideoComplete);
    }

    /**
     * Only the video view is switched here; the controllers and the full-screen listener are
     * updated in onNormalScreenSwitched.
     */
    @Override
    public void switchNormalScreen() {
        mVideoView.exitFullScreen(getVideoData(), mIsVideoComplete);
    }

    @Override
    public void setVideoFullScreenListener(IVideoPresenter.VideoFullScreenListener videoFullScreenListener) {
        mVideoFullScreenListener = videoFullScreenListener;
    }

    /**
     * Toggles on the manager's state; when it is neither playing nor paused, the click does
     * nothing.
     */
    @Override
    public void onPlayPauseClick() {
        if (mVideoManager.isPlaying()) {
            onVideoPause();
        } else if (mVideoManager.isPaused()) {
            onVideoResume();
        }
    }

    @Override
    public void onRecommendVideoClick(IVideoData videoData) {
    }

    /**
     * Chooses the branch from the public mIsFullScreen field, not from the manager's full-screen
     * state that isFullScreen reports.
     */
    @Override
    public void onFullScreenClick() {
        if (mIsFullScreen) {
            switchNormalScreen();
            mVideoView.exitFullScreen(getVideoData(), mIsVideoComplete);
        } else {
            switchFullScreen();
            mVideoView.enterFullScreen(getVideoData(), mIsVideoComplete);
        }
    }

    /**
     * Tells the full-screen listener and then each controller that full screen has been entered.
     */
    @Override
    public void onFullScreenSwitched() {
        if (mVideoFullScreenListener != null) {
            mVideoFullScreenListener.onEnterFullScreen(getVideoData());
        }
        for (FloatChild controller : mVideoControllerViews) {
            controller.enterFullScreen(getVideoData(), mIsVideoComplete);
        }
    }

    @Override
    public void onNormalScreenSwitched() {
        // The status bar is reset before anyone is notified, so listeners see the normal window.
        StatusBarUtil.resetStatusBar(mContext);
        if (mVideoFullScreenListener != null) {
            mVideoFullScreenListener.onExitFullScreen(getVideoData());
        }
        for (FloatChild controller : mVideoControllerViews) {
            controller.exitFullScreen(getVideoData(), mIsVideoComplete);
        }
    }

    /**
     * Stores the state in the manager; isFullScreen, canFullScreen, disableFullScreen and the
     * touch handlers read it back from there.
     */
    @Override
    public void onFullScreenState(boolean isFullScreen) {
        VideoManager.getInstance().setFullScreen(isFullScreen);
    }

    @Override
    public boolean isAd() {
        return getVideoData().isAd();
    }

    @Override
    public void setToggleInfoListener(IVideoPresenter.ToggleInfoListener listener) {

    }

    @Override
    public boolean isReplay() {
        return false;
    }

    /**
     * Removing the thumbnail touch listener first stops taps from reaching the gesture detector
     * once the player is hidden.
     */
    public void hideVideoView() {
        resetVideoThumbnailClickListener();
        if (mVideoView != null) {
            mVideoView.hideVideoView();
        }

        for (FloatChild controller : mVideoControllerViews) {
            controller.hideVideoView();
        }
    }

    public void showVideoView() {
        if (mVideoView != null) {
            mVideoView.showVideoView();
        }

        for (FloatChild controller : mVideoControllerViews) {
            controller.showVideoView();
        }
    }

    /**
     * The visual part (button, touch listener, views) always runs. The release part runs only
     * while the manager is active: it sets VR_END, releases the wake lock, clears the id and
     * releases the view and controllers. Listeners are not notified here, unlike in
     * onVideoRelease.
     */
    @Override
    public void hideAndReleaseVideoView() {
        reshowPlayButton();

        resetVideoThumbnailClickListener();

        if (mVideoView != null) {
            mVideoView.hideVideoView();
        }

        for (FloatChild controller : mVideoControllerViews) {
            controller.hideVideoView();
        }

        // With an inactive manager the views are hidden but keep their playback state.
        if (!mVideoManager.isActive()) {
            return;
        }

        mVideoManager.setStatus(VideoManager.Status.VR_END);
        mVideoManager.releaseWakeLock();
        mVideoManager.setCurrentVideoId(null);
        if (mVideoView != null) {
            Logger2.debug(TAG, "mVideoView.onVideoRelease()");
            mVideoView.onVideoRelease();
        }

        for (FloatChild controller : mVideoControllerViews) {
            controller.onVideoRelease();
        }
    }

    /**
     * Replays the current video with the last stored thumbnail, button and size.
     */
    @Override
    public void replayVideo(Activity activity) {
        // Set before playVideo so the onConfirmBeforePlay gate is skipped for the replay.
        isReplay = true;
        IVideoData videoData = getVideoData();
        hideAndReleaseVideoView();
        // The data was read before the release, and the model still holds it, so the same video is
        // prepared again.
        playVideo(activity, mVideoThumbnail, mPlayButton, mVideoViewWidth, mVideoViewHeight, videoData);

        // The replay listener is notified whatever playVideo returned.
        if (mOnReplayButtonClickListener != null) {
            mOnReplayButtonClickListener.onReplayClick(videoData);
        }
    }

    /**
     * The context parameter is not used; the listener gets the model's current data.
     */
    @Override
    public void onReplayButtonClick(Context mContext) {
        if (mOnReplayButtonClickListener != null) {
            mOnReplayButtonClickListener.onReplayClick(getVideoData());
        }
    }

    @Override
    public void onGetMoreButtonClick(Card card) {
        if (mOnGetMoreButtonClickListener != null) {
            mOnGetMoreButtonClickListener.onGetMoreClick(getVideoData(), card);
        }
    }

    @Override
    public void setOnReplayButtonClickListener(IVideoPresenter.ReplayButtonClickListener onReplayButtonClickListener) {
        mOnReplayButtonClickListener = onReplayButtonClickListener;
    }

    @Override
    public void setOnGetMoreButtonClickListener(IVideoPresenter.GetMoreButtonClickListener onGetMoreButtonClickListener) {
        mOnGetMoreButtonClickListener = onGetMoreButtonClickListener;
    }

    @Override
    public void showQualities() {
    }

    @Override
    public void hideQualities() {
    }

    @Override
    public void showSpeedList() {
    }

    @Override
    public void swithSpeed(int speed) {
    }

    @Override
    public void setSwitchPosition(long position) {
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void reportSpeed() {
    }

    @Override
    public void reportViewRelatedVideos() {
    }

    @Override
    public long setProgress() {
        return 0;
    }

    @Override
    public void addViewRelatedVideo(IVideoData remarkableRecommendData) {
    }

    @Override
    public void onFetchRecommendVideoSuccess(IVideoData video, List<IVideoData> videoDataList) {
    }

    @Override
    public void onFetchRecommendVideoFail(IVideoData video) {
    }

    @Override
    public void release() {
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void onVolumeUnMute() {
    }

    @Override
    public void resumeVideo(IVideoData video) {
    }

    @Override
    public boolean isDragging() {
        return false;
    }

    @Override
    public void onFragmentRemove(Fragment fragment) {
    }


    @Override
    public boolean isInterAd() {
        return false;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Nullable
    @Override
    public IBinder asBinder() {
        return null;
    }

    public void onProcessVideoUrl(IVideoData videoData) {

    }

    @Override
    public void onProcessVideoUrlSuccess(IVideoData videoData, String url) {
    }

    @Override
    public void onProcessVideoUrlFailed() {

    }

    /**
     * The fragment must be attached, because getActivity() is dereferenced for its hash code. The
     * context is set before onCreateInternal, since the gesture detector is built from
     * getContext().
     */
    @Override
    public void onFragmentCreate(final Fragment fragment, FloatViewContract floatView, VideoPresenterFactory.VideoPresenterHolder... videoPresenterHolders) {
        mContext = fragment.getActivity();
        mCurrentHashCode = fragment.getActivity().hashCode();
        onCreateInternal(floatView);

        registerReceiver();
    }

    @Override
    public void onActivityCreate(@NonNull Activity activity, @NonNull FloatViewContract floatView, VideoPresenterFactory.VideoPresenterHolder... videoPresenterHolders) {
        mContext = activity;
        mCurrentHashCode = activity.hashCode();
        onCreateInternal(floatView);

        registerReceiver();
    }

    /**
     * Stores the float view (only a FloatView is accepted) and builds a new gesture detector on
     * each create, using this class's tap listener.
     */
    private void onCreateInternal(FloatViewContract floatView) {
        updateFloatView(floatView);
        mGestureDetector = new GestureDetector(getContext(), new VrVideoGestureListener());
    }

    @Override
    public void onFragmentResume(Fragment fragment) {
        mContext = fragment.getActivity();
        mCurrentHashCode = mContext.hashCode();
        onResumeInternal(mCurrentHashCode);
    }

    @Override
    public void onActivityResume(@NonNull Activity activity) {
        mContext = activity;
        mCurrentHashCode = mContext.hashCode();
        onResumeInternal(mCurrentHashCode);
    }

    /**
     * Sends the resume to the views only when the video was paused by the lifecycle and not by the
     * user, and the manager is still paused.
     */
    private void onResumeInternal(int currentHashCode) {
        if (mIsPauseManually) {
            return;
        }
        if (!mVideoManager.isPaused()) {
            return;
        }

        mVideoView.onActivityResume();
        for (FloatChild controller : mVideoControllerViews) {
            controller.onActivityResume();
        }
    }

    @Override
    public void onFragmentPause(Fragment fragment) {
        onPauseInternal();
    }

    @Override
    public void onActivityPause(Activity activity) {
        onPauseInternal();
    }

    /**
     * A video that is still preparing is dropped entirely; one that is playing gets
     * onActivityPause on the view and each controller.
     */
    private void onPauseInternal() {
        if (mVideoManager.isPreparing()) {
            mVideoManager.hideAndReleaseVideoView();
        }
        // The playing check comes after the release above, so a preparing video is not paused as
        // well.
        if (!mVideoManager.isPlaying()) {
            return;
        }
        mVideoView.onActivityPause();
        for (FloatChild controller : mVideoControllerViews) {
            controller.onActivityPause();
        }
    }

    /**
     * Destroy notifies and clears everything; the fragment must still have its activity here.
     */
    @Override
    public void onFragmentDestroy(Fragment fragment) {
        mCurrentHashCode = fragment.getActivity().hashCode();
        onDestroyInternal(mCurrentHashCode);
        unregisterReceiver();
    }

    @Override
    public void onActivityDestroy(@NonNull Activity activity) {
        mCurrentHashCode = activity.hashCode();
        onDestroyInternal(mCurrentHashCode);
        unregisterReceiver();
    }

    /**
     * Listeners hear onDestroy before the views and controllers are destroyed.
     */
    private void onDestroyInternal(Integer currentHashCode) {
        if (mVideoPlayerListener != null) {
            mVideoPlayerListener.onDestroy();
        }
        if (mVideoPlayerListeners != null) {
            for (IVideoPresenter.VideoPlayerListener l : mVideoPlayerListeners) {
                l.onDestroy();
            }
        }
        Logger2.debug(TAG, "onDestroyInternal");
        mVideoView.onDestroy();
        for (FloatChild controller : mVideoControllerViews) {
            controller.onDestroy();
        }

        // Clearing both caches makes the next playVideo build new views and controllers for each
        // type.
        mVideoViewsMap.clear();
        mVideoControllerViewsMap.clear();
        // With the float view gone, playVideo returns false until another create hook runs. The
        // listener list is emptied but kept, so later adds reuse it.
        mFloatView = null;
        mVideoModel = NullVideoModel.empty();
        mVideoThumbnail = null;
        mPlayButton = null;
        mContext = null;
        mVideoView = NullVideoView.empty();
        mVideoPlayerListener = null;
        if (mVideoPlayerListeners != null) {
            mVideoPlayerListeners.clear();
        }
        mVideoFullScreenListener = null;
    }

    public void disableRecommendVideo() {

    }

    private void registerReceiver() {
        IVrPlayerCallbackImp.getInstance().registerReceiver(this);
    }

    private void unregisterReceiver() {
        IVrPlayerCallbackImp.getInstance().unregisterReceiver(this);
    }

    @Override
    public void attachFloatViewToRefreshLayout(RefreshLayout refreshLayout) {
        if (mFloatView != null) {
            mFloatView.attachToRefreshLayout(refreshLayout);
        }
    }

    /**
     * Forwards taps to the current video view and then to each controller, and returns the base
     * class result.
     */
    public class VrVideoGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            mVideoView.onDoubleTap(event);
            for (FloatChild controller : mVideoControllerViews) {
                controller.onDoubleTap(event);
            }
            return super.onDoubleTap(event);
        }

        /**
         * This fires only once Android has ruled out a double tap, so a double tap does not also
         * produce a single tap here.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            mVideoView.onSingleTap();
            for (FloatChild controller : mVideoControllerViews) {
                controller.onSingleTap();
            }
            return super.onSingleTapConfirmed(event);
        }
    }

    // Loads the VR player view from the plugin by reflection, once
    public View getPluginVrView() {
        // Returns the cached view when there is one. Otherwise it tries the "vrplug" class loader;
        // if there is no loader, or the call or the cast to View throws, the result stays null and
        // the next call tries again.
        if (view == null) {
            ClassLoader classLoader = RePlugin.fetchClassLoader("vrplug");
            if (classLoader != null) {
                try {
                    view = (View) ReflectionHelper.invokeMethod(classLoader, "com.wellatro.news.plugexport.imp.VrPlayerImp",
                            "getView", null);
                } catch (Exception e) {
                    // Every failure is caught here, so callers only ever see null, never an
                    // exception.
                    e.printStackTrace();
                }
            }
        }
        return view;
    }
}
