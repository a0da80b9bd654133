/*
 * Receives player event messages on its looper and forwards each to the matching VideoController
 * callback, with arg1 as the result code. Switching, pause, resume, preparing and prepared events
 * are forwarded only while the VideoManager singleton's status matches the event, so messages that
 * arrive after the state changed are dropped. sendMessageAtTime logs each event as it is queued,
 * so a delivered event is logged at send, on arrival and in its dispatch method. Codes 8 and -1
 * have names but no dispatch, so they are only logged.
 */
package com.wellatro.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellatro.video.model.IVideoData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.Logger2;
import unnamed.ResumablePresenter;
import unnamed.VideoController;
import unnamed.VideoDataFactory;

public class VideoUIHandler extends Handler {
    /**
     * Receiver of every callback this handler makes.
     */
    public final VideoController player;

    public VideoUIHandler(Looper looper, VideoController videoView) {
        super(looper);
        this.player = videoView;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoViewEvent {
    }

    /**
     * The event name is logged before the switch, so even codes that are not dispatched leave a
     * log line.
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        logEvent(getEventName(msg.what));
        int result = msg.arg1;
        switch (msg.what) {
            case 0:
                dispatchVideoUnknown(result);
                break;
            case 15:
                dispatchVideoBufferStart(result);
                break;
            case 16:
                dispatchVideoBufferEnd(result);
                break;
            case 12:
                dispatchVideoDragStart(result);
                break;
            case 13:
                dispatchVideoDragEnd(result);
                break;
            case 14:
                dispatchVideoSwitching(result);
                break;
            case 1:
                dispatchVideoError(result);
                break;
            case 2:
                dispatchVideoPrepared(result);
                break;
            case 3:
                dispatchVideoComplete(result);
                break;
            case 4:
                dispatchVideoPreparing(result);
                break;
            case 5:
                dispatchVideoPlay(result);
                break;
            case 6:
                dispatchVideoPause(result);
                break;
            case 7:
                dispatchVideoResume(result);
                break;
            case 9:
                // Only release passes msg.obj along, as the item being released.
                dispatchVideoRelease(result, msg.obj);
                break;
            case 10:
                dispatchVideoSizeChanged(msg, result);
                break;
            case 11:
                dispatchAudioFocusLoss(result);
                break;
            // Codes 8, -1 and any unknown code do nothing past the log.
            default:
                break;
        }
    }

    /**
     * sendMessage and sendMessageDelayed both pass through here, so messages sent those ways are
     * logged when queued.
     */
    public boolean sendMessageAtTime(Message message, long uptimeMillis) {
        logEvent(getEventName(message.what));
        return super.sendMessageAtTime(message, uptimeMillis);
    }

    public final void dispatchAudioFocusLoss(int result) {
        logEvent("onAudioFocusLoss");
        player.onAudioFocusLoss(result);
    }

    public final void dispatchVideoDragEnd(int result) {
        logEvent("onVideoDragEnd");
        player.onVideoDragEnd(result);
    }

    public final void dispatchVideoDragStart(int result) {
        logEvent("onVideoDragStart");
        player.onVideoDragStart(result);
    }

    public final void dispatchVideoBufferEnd(int result) {
        logEvent("onVideoBufferEnd");
        player.onVideoBufferEnd(result);
    }

    public final void dispatchVideoBufferStart(int result) {
        logEvent("onVideoBufferStart");
        player.onVideoBufferStart(result);
    }

    public final void dispatchVideoError(int result) {
        logEvent("onVideoError");
        player.onVideoError(result);
    }

    /**
     * Dropped unless VideoManager still reports SWITCHING when the message is handled.
     */
    public final void dispatchVideoSwitching(int result) {
        VideoManager.Status status = VideoManager.getInstance().getStatus();
        if (status == VideoManager.Status.SWITCHING) {
            logEvent("onVideoSwitching");
            player.onVideoSwitching(result);
        }
    }

    /**
     * A missing width or height key reads as 0, so the player can receive 0x0.
     */
    public final void dispatchVideoSizeChanged(Message msg, int result) {
        logEvent("onVideoSizeChanged");
        int width = 0;
        int height = 0;
        Bundle bundle = msg.getData();
        if (bundle != null) {
            width = bundle.getInt("width");
            height = bundle.getInt("height");
        }
        player.onVideoSizeChanged(width, height, result);
    }

    public final void dispatchVideoRelease(int result, Object object) {
        logEvent("onVideoRelease");
        IVideoData playItem = VideoDataFactory.getDefault();
        // A null obj or one of another type falls back to VideoDataFactory's default item.
        if (object instanceof IVideoData) {
            playItem = (IVideoData) object;
        }
        player.onVideoRelease(result, playItem);
    }

    public final void dispatchVideoComplete(int result) {
        logEvent("onVideoComplete");
        player.onVideoComplete(result);
    }

    /**
     * Forwarded only if the status is still PAUSED, so a pause followed quickly by a resume does
     * not reach the player as a pause.
     */
    public final void dispatchVideoPause(int result) {
        VideoManager.Status status = VideoManager.getInstance().getStatus();
        if (status == VideoManager.Status.PAUSED) {
            logEvent("onVideoPause");
            player.onVideoPause(result);
        }
    }

    /**
     * Forwarded only while the status is PLAYING.
     */
    public final void dispatchVideoResume(int result) {
        VideoManager.Status status = VideoManager.getInstance().getStatus();
        if (status == VideoManager.Status.PLAYING) {
            logEvent("onVideoResume");
            player.onVideoResume(result);
        }
    }

    public final void dispatchVideoPlay(int result) {
        logEvent("onVideoPlay");
        player.onVideoPlay(result);
    }

    public final void dispatchVideoUnknown(int result) {
        logEvent("onVideoUnknown");
        player.onVideoUnknown(result);
    }

    /**
     * Forwarded only while the status is PREPARING.
     */
    public final void dispatchVideoPreparing(int result) {
        VideoManager.Status status = VideoManager.getInstance().getStatus();
        if (status == VideoManager.Status.PREPARING) {
            logEvent("onVideoPreparing");
            player.onVideoPreparing(result);
        }
    }

    /**
     * Forwarded only while the status is PREPARED.
     */
    public final void dispatchVideoPrepared(int result) {
        VideoManager.Status status = VideoManager.getInstance().getStatus();
        if (status == VideoManager.Status.PREPARED) {
            logEvent("onVideoPrepared");
            player.onVideoPrepared(result);
        }
    }

    /**
     * Passes false for isInfoLog, so every event goes to Logger2 under ResumablePresenter's tag.
     */
    public static void logEvent(String event) {
        logMessage(event, false);
    }

    public static void logMessage(String message, boolean isInfoLog) {
        Logger2.log(ResumablePresenter.TAG, message, isInfoLog);
    }

    /**
     * Used only for log text; any code without a case maps to "UNDEFINED".
     */
    public static String getEventName(int event) {
        switch (event) {
            case 0:
                return "ON_VIDEO_UNKNOWN";
            case 12:
                return "ON_VIDEO_DRAG_START";
            case 13:
                return "ON_VIDEO_DRAG_END";
            case 1:
                return "ON_VIDEO_ERROR";
            case 2:
                return "ON_VIDEO_PREPARED";
            case 3:
                return "ON_VIDEO_COMPlETE";
            case 4:
                return "ON_VIDEO_PREPARING";
            case 5:
                return "ON_VIDEO_PLAY";
            case 6:
                return "ON_VIDEO_PAUSE";
            case 7:
                return "ON_VIDEO_RESUME";
            case 8:
                return "ON_VIDEO_RESET";
            case 9:
                return "ON_VIDEO_RELEASE";
            case 10:
                return "ON_VIDEO_SIZE_CHANGED";
            case 11:
                return "ON_AUDIO_FOCUS_LOSS";
            case 14:
                return "ON_VIDEO_SWITCHING";
            case 15:
                return "ON_VIDEO_BUFFER_START";
            case 16:
                return "ON_VIDEO_BUFFER_END";
            case -1:
                return "ON_VIDEO_IGNORE";
            default:
        }
        return "UNDEFINED";
    }
}
