package com.torbedor.iReader.voice.media;

/**
 * Holds the listen-book playback while the reader is open; releasing it stops the player.
 */
public class AudioBookManager {

    private static final AudioBookManager sInstance = new AudioBookManager();

    public static AudioBookManager getInstance() {
        return sInstance;
    }

    public void release() {
        VoicePlayer.getInstance().stop();
    }
}
