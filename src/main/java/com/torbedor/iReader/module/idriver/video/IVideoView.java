/*
 * Declares a video player view. start takes paths as varargs; play, pause, stop, seekTo and
 * setSpeed control playback; and setCallback attaches an IVideoCallback for notifications.
 */
package com.torbedor.iReader.module.idriver.video;

public interface IVideoView {

    void setTitle(String titile);

    void start(String ... videoPath);

    long getPosition();

    long getDuration();

    void setImmersive(boolean isImmersive);

    void play();

    void pause();

    void stop();

    void seekTo(int msec);

    void setCallback(IVideoCallback callback);

    void setSpeed(float speed);

    void onConfigurationChanged(boolean isPortrait);

    boolean isPlaying();

    void release();
}
