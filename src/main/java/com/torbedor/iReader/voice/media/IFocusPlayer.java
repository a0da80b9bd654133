/*
 * Minimal player control contract: start, pause, stop, and a check for whether playback is
 * running.
 */
package com.torbedor.iReader.voice.media;

public interface IFocusPlayer {
    void start();

    boolean isPlaying();

    void pause();

    void stop();
}
