/*
 * Answers query messages on its looper by reading a value from the VideoController and returning
 * it through onEventResult. The request's what field selects the query, and the reply carries the
 * answer in its own what field. The reply copies obj and arg1 from the request so the receiver can
 * match it. An unknown code still produces a reply, with what left at 0.
 */
package com.wellatro.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.VideoController;

public class VideoEventHandler extends Handler {
    public final VideoController player;

    public VideoEventHandler(Looper looper, VideoController videoView) {
        super(looper);
        this.player = videoView;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoEvent {
    }

    public final int checkVideoUrl(Message event) {
        Bundle bundle = event.getData();
        // A bundle without a videoUrl key gives null from getString, not this empty default.
        String videoUrl = "";
        if (bundle != null) {
            videoUrl = bundle.getString("videoUrl");
        }
        return player.checkVideoUrl(videoUrl);
    }


    public final int getPlayerState() {
        return player.getState();
    }

    public final int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public final int getBufferProgress() {
        return player.getBufferProgress();
    }

    public final int getVideoDuration() {
        return player.getDuration();
    }

    public final int getVolume() {
        return player.getVolume();
    }

    // The queried value is sent back in the reply's what field.
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A fresh reply is built, so the incoming message is not reused.
        final Message message = new Message();
        switch (msg.what) {
            case 1:
                message.what = getPlayerState();
                break;
            case 2:
                message.what = getCurrentPosition();
                break;
            case 3:
                message.what = getVideoDuration();
                break;
            case 4:
                message.what = getBufferProgress();
                break;
            case 5:
                message.what = checkVideoUrl(msg);
                break;
            case 6:
                message.what = getVolume();
                break;
            default:
                break;
        }
        message.obj = msg.obj;
        message.arg1 = msg.arg1;
        player.onEventResult(message);
    }
}
