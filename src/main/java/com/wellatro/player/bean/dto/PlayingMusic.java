package com.wellatro.player.bean.dto;

import java.util.Locale;

/**
 * Playback progress of the current item, sent while it plays.
 */
public class PlayingMusic {
    private final int playerPosition;
    private final int duration;

    /**
     * @param playerPosition position in seconds
     * @param duration       length of the item in seconds
     */
    public PlayingMusic(int playerPosition, int duration) {
        this.playerPosition = playerPosition;
        this.duration = duration;
    }

    public int getPlayerPosition() {
        return playerPosition;
    }

    public int getDuration() {
        return duration;
    }

    /** The position as "mm:ss". */
    public String getNowTime() {
        return format(playerPosition);
    }

    /** The length as "mm:ss". */
    public String getAllTime() {
        return format(duration);
    }

    private static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
