/*
 * Holds one watched Migu TV channel as a plain bean with no logic: the empty constructor with the
 * setters fills it field by field, the all-fields constructor fills it in one call, and every
 * getter returns exactly what was last stored, with no check or default applied to any value.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao;

/**
 * A Migu TV channel the user watched, a row of MIGU_CHANNEL_HISTORY keyed by prdCount.
 */
public class MiguChannelHistory {

    /** Id of the channel (programme count id). */
    private String prdCount;
    private String title;
    private String h5Url;
    /**
     * Kept as a String here, while MiguMovieHistory keeps its play type as an int, so code
     * handling both kinds must convert between them.
     */
    private String videoPlayType;
    private String image;
    /**
     * The favorite flag sits in the same object as the watch record, so marking a channel favorite
     * and recording that it was watched both write to this one object.
     */
    private boolean favorite;
    /** When it was last watched, in milliseconds. */
    private long timestamp;
    /**
     * This class gives extraInfo1 and extraInfo2 no meaning; they are stored and returned
     * unchanged.
     */
    private String extraInfo1;
    private String extraInfo2;

    public MiguChannelHistory() {
    }

    /**
     * Arguments follow the field order; timestamp must be in milliseconds to match that field.
     */
    public MiguChannelHistory(String prdCount, String title, String h5Url, String videoPlayType, String image, boolean favorite, long timestamp, String extraInfo1, String extraInfo2) {
        this.prdCount = prdCount;
        this.title = title;
        this.h5Url = h5Url;
        this.videoPlayType = videoPlayType;
        this.image = image;
        this.favorite = favorite;
        this.timestamp = timestamp;
        this.extraInfo1 = extraInfo1;
        this.extraInfo2 = extraInfo2;
    }

    public String getPrdCount() {
        return prdCount;
    }

    public void setPrdCount(String prdCount) {
        this.prdCount = prdCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getVideoPlayType() {
        return videoPlayType;
    }

    public void setVideoPlayType(String videoPlayType) {
        this.videoPlayType = videoPlayType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Stored as given with no unit conversion, so pass milliseconds such as
     * System.currentTimeMillis().
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getExtraInfo1() {
        return extraInfo1;
    }

    public void setExtraInfo1(String extraInfo1) {
        this.extraInfo1 = extraInfo1;
    }

    public String getExtraInfo2() {
        return extraInfo2;
    }

    public void setExtraInfo2(String extraInfo2) {
        this.extraInfo2 = extraInfo2;
    }
}
