/*
 * Seven no-argument playback notifications, attached to an IVideoView through setCallback.
 */
package com.torbedor.iReader.module.idriver.video;

public interface IVideoCallback {

    void onStart();

    void onPlay();

    void onPause();

    void onStop();

    void onCompeleted();

    void onError();

    void onPlayFrame();
}
