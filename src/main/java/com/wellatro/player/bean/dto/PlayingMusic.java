package com.wellatro.player.bean.dto;

/**
 * Playback progress of the current item, sent while it plays.
 */
public class PlayingMusic {
    private final int playerPosition;

    /**
     * @param playerPosition position in seconds
     */
    public PlayingMusic(int playerPosition) {
        this.playerPosition = playerPosition;
    }

    public int getPlayerPosition() {
        return playerPosition;
    }
}
