/*
 * Voice playback service that passes play, pause, stop, playlist, seek and speed commands from
 * intents to the VoicePlayer singleton, then lets the base class handle the same intent for its
 * notification actions. It supplies notification id 2, its own action strings and
 * ClubPlayerActivity as the screen that a notification tap opens.
 */
package com.torbedor.iReader.service;

import android.content.Intent;

import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.ui.activity.ClubPlayerActivity;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.media.VoicePlayer;

import java.util.ArrayList;

@VersionCode(750)
public class VoiceService extends AudioNotificationServiceBase {

    @Override
    public Class getActivityClass() {
        return ClubPlayerActivity.class;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();

            // Playback actions are handled here first; notification actions such as show and clear
            // match no case and are left to the base class, which in turn ignores the playback
            // actions.
            switch (action) {
                case ACTION_PLAY:
                    playChapter(intent);
                    break;
                case ACTION_PAUSE:
                    pausePlayback(intent);
                    break;
                case ACTION_STOP:
                    stopPlayback(intent);
                    break;
                case ACTION_SET_PLAYLIST:
                    setPlaylist(intent);
                    break;
                case ACTION_SEEK_BY:
                    seekBy(intent);
                    break;
                case ACTION_SPEED:
                    setSpeed(intent);
                    break;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void playChapter(Intent intent) {
        // The chapter arrives as a serializable extra under task; the showDialog flag, true when
        // absent, is set on the player before play so that call can read it.
        ChapterBean chapterBean = (ChapterBean) intent.getSerializableExtra("task");
        VoicePlayer.getInstance().showDialog = intent.getBooleanExtra("showDialog", true);
        VoicePlayer.getInstance().play(chapterBean);
    }

    private void pausePlayback(Intent intent) {
        VoicePlayer.getInstance().pause();
    }

    private void stopPlayback(Intent intent) {
        VoicePlayer.getInstance().stop();
    }

    private void setPlaylist(Intent intent) {
        // The list and its name go to the player as they arrive; an absent extra reaches
        // setPlaylist as null.
        ArrayList<ChapterBean> bookList = (ArrayList<ChapterBean>) intent.getSerializableExtra("list");
        String name = intent.getStringExtra("name");
        VoicePlayer.getInstance().setPlaylist(bookList, name);

    }

    private void seekBy(Intent intent) {
        // Seeking reads the same task extra as play, a ChapterBean rather than a numeric offset.
        ChapterBean chapterBean = (ChapterBean) intent.getSerializableExtra("task");
        VoicePlayer.getInstance().seekBy(chapterBean);
    }

    private void setSpeed(Intent intent) {
        // A missing speed extra gives 1f.
        float speed = intent.getFloatExtra("speed", 1f);

        VoicePlayer.getInstance().setSpeed(speed);
    }


    /**
     * Returned by getNotificationId, so this value marks ownership in the base class's shared
     * currentNotificationId.
     */
    public static final int VOICE_NOTIFICATION_ID = 2;
    public static final String ACTION_SHOW_NOTIFICATION = "com.torbedor.ireader.voice.shownotification";
    public static final String ACTION_UPDATE_NOTIFICATION = "com.torbedor.ireader.voice.updatenotification";
    public static final String ACTION_CLEAR_NOTIFICATION = "com.torbedor.ireader.voice.clearnotification";
    public static final String ACTION_STOP_FOREGROUND = "com.torbedor.ireader.voice.stopforground";
    public static final String ACTION_START_FOREGROUND = "com.torbedor.ireader.voice.startforground";

    /**
     * Actions for playback commands, each routed to one private method by onStartCommand.
     */
    public static final String ACTION_PLAY = "com.torbedor.ireader.voice.play";
    public static final String ACTION_PAUSE = "com.torbedor.ireader.voice.pause";
    public static final String ACTION_STOP = "com.torbedor.ireader.voice.stop";
    public static final String ACTION_SPEED = "com.torbedor.ireader.voice.speed";
    public static final String ACTION_SEEK_BY = "com.torbedor.ireader.voice.seekby";
    public static final String ACTION_SET_PLAYLIST = "com.torbedor.ireader.voice.setplaylist";

    @Override
    public int getNotificationId() {
        return VOICE_NOTIFICATION_ID;
    }

    @Override
    public String getShowAction() {
        return ACTION_SHOW_NOTIFICATION;
    }

    @Override
    public String getUpdateAction() {
        return ACTION_UPDATE_NOTIFICATION;
    }

    @Override
    public String getClearAction() {
        return ACTION_CLEAR_NOTIFICATION;
    }

    /**
     * The base class puts APP.getPackageName() in front of this suffix, so the play button
     * broadcasts the package name directly followed by it; getExitAction works the same way for
     * the close button.
     */
    @Override
    public String getPlayActionName() {
        return "com.torbedor.iReader.voice.media.play";
    }

    @Override
    public String getStopForegroundAction() {
        return ACTION_STOP_FOREGROUND;
    }

    @Override
    public String getStartForegroundAction() {
        return ACTION_START_FOREGROUND;
    }

    @Override
    public String getExitAction() {
        return "com.torbedor.iReader.voice.media.exit";
    }
}
