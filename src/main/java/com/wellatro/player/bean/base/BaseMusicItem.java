package com.wellatro.player.bean.base;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * One playable item of the audio player, e.g. a news article read aloud.
 */
public class BaseMusicItem<A extends BaseArtistItem> implements Serializable {
    private static final long serialVersionUID = 1L;

    private String musicId;
    private String title;
    private String coverImg;
    /**
     * Marks in the audio: position in milliseconds to the text the page should show from there.
     */
    private TreeMap<Integer, String> breakpointInfo;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public TreeMap<Integer, String> getBreakpointInfo() {
        return breakpointInfo;
    }

    public void setBreakpointInfo(TreeMap<Integer, String> breakpointInfo) {
        this.breakpointInfo = breakpointInfo;
    }
}
