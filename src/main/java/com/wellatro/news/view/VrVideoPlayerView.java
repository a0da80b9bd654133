/*
 * Video view that hands playback to a VR plugin loaded through RePlugin. On construction it
 * fetches the plugin's IVrPlayer binder and passes the host context to the plugin by reflection.
 * Playback and activity events are forwarded as remote calls; each is skipped when no binder was
 * obtained, and a RemoteException is only printed. Events the plugin does not take are empty
 * methods. Hide, error and show only change this view's visibility.
 */
package com.wellatro.news.view;

import android.content.Context;
import android.graphics.Color;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.plugexport.IVrPlayer;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import unnamed.Logger2;
import unnamed.FloatVideoView;
import unnamed.ReflectionHelper;

/**
 * 介入VR插件播放VR视频
 */
public class VrVideoPlayerView extends FrameLayout implements FloatVideoView {
    public static final String TAG = VrVideoPlayerView.class.getSimpleName();
    /**
     * Plugin name used for the class loader, the binder and the install check.
     */
    private static final String PLUGIN_NAME = "vrplug";
    /**
     * Class inside the plugin whose static setActivity(Context) method is called by reflection.
     */
    private static final String PLUGIN_CONTROL_NAME = "com.wellatro.news.plugexport.imp.VrPlayerImp";
    private static final String PLUGIN_SET_ACTIVITY_METHOD = "setActivity";

    /**
     * Remote proxy built from the plugin binder; it stays null when the plugin gives no binder.
     */
    public IVrPlayer vrPlayer;
    @Nullable
    public IVideoPresenter presenter;

    public VrVideoPlayerView(@NonNull Context context) {
        super(context);
        initialize();
    }

    public VrVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public VrVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * 处理 vr 插件里所需 Activity
     */
    public static void setHostActivity(Context context) {
        ClassLoader loader = RePlugin.fetchClassLoader(PLUGIN_NAME);
        // Returns quietly when the plugin's class loader is not available.
        if (loader != null) {
            try {
                // Any failure of the reflective call, such as a missing class or method, is
                // printed and ignored.
                ReflectionHelper.invokeStatic(loader, PLUGIN_CONTROL_NAME, PLUGIN_SET_ACTIVITY_METHOD, new Class[]{Context.class}, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isVrPluginInstalled() {
        return RePlugin.isPluginInstalled(PLUGIN_NAME);
    }

    /** VR videos play only with the VR plugin installed. */
    public static boolean isVrSupported() {
        // Same as isVrPluginInstalled; installation is the only condition checked.
        return isVrPluginInstalled();
    }

    public final void initialize() {
        // The binder is fetched before the init hooks run, so subclass overrides of those hooks
        // can already use vrPlayer.
        bindPlugin();
        initListeners();
        initViews();
        setDefaultBackground();
    }

    public final void bindPlugin() {
        // An existing binding is kept, so repeated calls do not fetch a new binder.
        if (vrPlayer != null) {
            return;
        }
        // vrPlayer stays null when the plugin gives no binder; later forwarded calls then do
        // nothing.
        IBinder iBinder = RePlugin.fetchBinder(PLUGIN_NAME, "IVrPlayer");
        if (iBinder != null) {
            vrPlayer = IVrPlayer.Stub.asInterface(iBinder);
        }
        // Runs whether or not a binder was found, passing this view's context.
        setHostActivity(getContext());
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void initViews() {

    }

    public void initListeners() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void clearView() {

    }

    @Override
    public void updateUrl(String url) {

    }

    @Override
    public void onProgressUpdate(long progress, long time, int percent) {

    }

    @Override
    public void updateVideoInfo(IVideoData model) {

    }

    @Override
    public void switchToFullScreen(IVideoData data, boolean needLandscapeFullScreen) {
        try {
            // The log line runs even without a binder, because it comes before the null check.
            Logger2.d(TAG, "switchFullScreen");
            // Both arguments are ignored; only the bare switch is forwarded to the plugin.
            if (vrPlayer == null) {
                return;
            }
            vrPlayer.switchFullScreen();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchToNormalScreen(IVideoData data, boolean needLandscapeFullScreen) {
        try {
            Logger2.d(TAG, "switchNormalScreen");
            if (vrPlayer == null) {
                return;
            }
            vrPlayer.switchNormalScreen();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateMuteState(boolean isVideoMuted, boolean needLandscapeFullScreen) {

    }

    @Override
    public void onVideoResume(IVideoData data) {
        try {
            Logger2.d(TAG, "onVideoResume");
            if (vrPlayer == null) {
                return;
            }
            vrPlayer.onVideoResume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindVideo(IVideoData model) {

    }

    @Override
    public void onVideoHide(IVideoData data) {
        // Hiding only changes visibility; the plugin is not notified.
        setVisibility(GONE);
    }

    @Override
    public void onVideoPreparing(IVideoData data) {
        try {
            Logger2.d(TAG, "onVideoPreparing");
            if (vrPlayer == null) {
                return;
            }
            // Only the URL is sent to the plugin, so data must be non-null.
            vrPlayer.onVideoPreparing(data.getVideoUrl());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public long getDuration() {
        // 0 is also returned when there is no binder or the remote call fails.
        long duration = 0;
        try {
            if (vrPlayer != null) {
                duration = vrPlayer.getDuration();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return duration;
    }

    public long getPosition() {
        // As with getDuration, 0 covers the unbound and failed cases.
        long position = 0;
        try {
            if (vrPlayer != null) {
                position = vrPlayer.getPosition();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return position;
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void updateText(String str1, String str2) {

    }

    @Override
    public void hideVideoView() {
        setVisibility(GONE);
    }

    @Override
    public void onActivityPause() {
        try {
            Logger2.d(TAG, "onActivityPause");
            if (vrPlayer == null) {
                return;
            }
            vrPlayer.onActivityPause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResume() {
        try {
            Logger2.d(TAG, "onActivityResume");
            if (vrPlayer == null) {
                return;
            }
            vrPlayer.onActivityResume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Destroy is handled as a release; no separate teardown call reaches the plugin.
        onVideoRelease();
    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoDragEnd(int nextSeekProgress) {
        try {
            Logger2.d(TAG, "onVideoDragEnd");
            if (vrPlayer == null) {
                return;
            }
            // The seek target is forwarded only when a drag ends; the drag start is not forwarded.
            vrPlayer.onVideoDragEnd(nextSeekProgress);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoError() {
        // An error hides the view without notifying the plugin.
        setVisibility(GONE);
    }

    @Override
    public void onVideoPause() {
        try {
            Logger2.d(TAG, "onVideoPause");
            if (vrPlayer == null) {
                return;
            }
            vrPlayer.onVideoPause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoPrepared() {
        try {
            Logger2.d(TAG, "onVideoPrepared");
            if (vrPlayer == null) {
                return;
            }
            vrPlayer.onVideoPrepared();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoRelease() {
        try {
            Logger2.d(TAG, "onVideoRelease");
            if (vrPlayer == null) {
                return;
            }
            vrPlayer.onVideoRelease();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoSeek(long time) {
        try {
            Logger2.d(TAG, "onVideoSeek");
            if (vrPlayer == null) {
                return;
            }
            // The seek time is forwarded unchanged.
            vrPlayer.onVideoSeek(time);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void resetState() {

    }

    public void setDefaultBackground() {
        // Called last in initialize, after the init hooks.
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show(IVideoData data) {
        // Shows the view without forwarding anything to the plugin.
        setVisibility(VISIBLE);
    }

    @Override
    public void showVideoView() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onVideoComplete(IVideoData data) {

    }

    @Override
    public boolean isNullable() {
        // Always reports false, like the other player views in this package.
        return false;
    }
}
