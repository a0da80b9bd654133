/*
 * Receives a player's events: buffering percent, errors, prepared duration, state changes,
 * completion, and progress with duration, position and count.
 */
package com.torbedor.iReader.voice.media;

public interface MediaListener {
    void onBufferingUpdate(int percent);
    void onError(Exception e);
    void onPrepared(int duration);
    void onStateChanged(int state);
    void onCompletion();
    void onPlayProgress(int duration,int position,int count);
}
