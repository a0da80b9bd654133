// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.model.history;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

/** Where the user stopped in a sound, and when they played it. */
public class PlayHistory {
    private final PlayableModel sound;
    private PlayHistoryAlbum historyAlbum;
    private int breakSecond;
    private long playBeginAt;
    private long playEndAt;

    /** Either may be null; the album can be set later. */
    public PlayHistory(PlayableModel sound, PlayHistoryAlbum historyAlbum) {
        this.sound = sound;
        this.historyAlbum = historyAlbum;
    }

    public PlayHistoryAlbum getHistoryAlbum() {
        return historyAlbum;
    }

    public void setHistoryAlbum(PlayHistoryAlbum historyAlbum) {
        this.historyAlbum = historyAlbum;
    }

    /** The position where playing stopped, in seconds. */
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

    public void setPlayEndAt(long playEndAt) {
        this.playEndAt = playEndAt;
    }
}
