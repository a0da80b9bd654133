/*
 * Holds one watched Migu movie as a plain bean with no logic: the empty constructor with the
 * setters fills it field by field, the all-fields constructor fills it in one call, and every
 * getter returns exactly what was last stored. Unlike the channel bean it also keeps a description
 * and stores its play type as an int.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao;

/**
 * A Migu movie the user watched, a row of MIGU_MOVIE_HISTORY keyed by docId.
 */
public class MiguMovieHistory {

    private String docId;
    private String title;
    private String description;
    private String image;
    private String h5Url;
    /** 1: played in H5, 2: played in the Migu video plugin. */
    private int videoPlayType;
    /**
     * Kept in the same object as the watch record, so one object carries both the favorite state
     * and the last-watched time.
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

    public MiguMovieHistory() {
    }

    /**
     * Arguments follow the field order; videoPlayType should be 1 or 2 as documented on the field,
     * and timestamp is in milliseconds.
     */
    public MiguMovieHistory(String docId, String title, String description, String image, String h5Url, int videoPlayType, boolean favorite, long timestamp, String extraInfo1, String extraInfo2) {
        this.docId = docId;
        this.title = title;
        this.description = description;
        this.image = image;
        this.h5Url = h5Url;
        this.videoPlayType = videoPlayType;
        this.favorite = favorite;
        this.timestamp = timestamp;
        this.extraInfo1 = extraInfo1;
        this.extraInfo2 = extraInfo2;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public int getVideoPlayType() {
        return videoPlayType;
    }

    /**
     * Any int is accepted; nothing here rejects values other than 1 and 2, so callers must keep to
     * those.
     */
    public void setVideoPlayType(int videoPlayType) {
        this.videoPlayType = videoPlayType;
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
     * Stored as given with no conversion, so pass milliseconds such as System.currentTimeMillis().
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
