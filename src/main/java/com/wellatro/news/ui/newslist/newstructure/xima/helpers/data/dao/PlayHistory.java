/*
 * Holds one row of the PLAY_HISTORY table, keyed by trackId, so the table keeps at most one row
 * per track. Every field is a primitive and every column is NOT NULL, so an unset field is stored
 * as 0.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao;

import java.io.Serializable;

/**
 * Entity mapped to table "PLAY_HISTORY".
 */
public class PlayHistory implements Serializable {

    private long trackId;
    private long albumId;
    /**
     * An int, read back with getInt; it is the only field not stored as a long.
     */
    private int breakSecond;
    private long playBeginAt;
    private long playEndAt;

    public PlayHistory() {
    }

    /**
     * Sets only the key; the other fields stay 0 until set.
     */
    public PlayHistory(long trackId) {
        this.trackId = trackId;
    }

    public PlayHistory(long trackId, long albumId, int breakSecond, long playBeginAt, long playEndAt) {
        this.trackId = trackId;
        this.albumId = albumId;
        this.breakSecond = breakSecond;
        this.playBeginAt = playBeginAt;
        this.playEndAt = playEndAt;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public int getBreakSecond() {
        return breakSecond;
    }

    public void setBreakSecond(int breakSecond) {
        this.breakSecond = breakSecond;
    }

    public long getPlayBeginAt() {
        return playBeginAt;
    }

    public void setPlayBeginAt(long playBeginAt) {
        this.playBeginAt = playBeginAt;
    }

    public long getPlayEndAt() {
        return playEndAt;
    }

    public void setPlayEndAt(long playEndAt) {
        this.playEndAt = playEndAt;
    }

}
