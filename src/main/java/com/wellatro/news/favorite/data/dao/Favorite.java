/*
 * Holds one favorited item as a plain serializable bean: a string key, the owning user id, two
 * timestamp strings, and the display fields that FavoriteDao writes to and reads from the FAVORITE
 * table column by column.
 */
package com.wellatro.news.favorite.data.dao;

import java.io.Serializable;

public class Favorite implements Serializable {    
    /**
     * Primary key of the row. FavoriteDao takes the key from this field and ignores the SQLite row
     * id, so it must be set before the entity is inserted.
     */
    private String id;
    private String docId;
    /**
     * A primitive, so it is 0 when never set; the USER_ID column is NOT NULL and always receives a
     * value.
     */
    private long userId;

    /**
     * Both timestamps are stored as TEXT NOT NULL. FavoriteDao binds them without a null check, so
     * both must be set before saving.
     */
    private String createTs;
    private String updateTs;

    /**
     * Maps to a NOT NULL INTEGER column and is 0 when never set.
     */
    private int displayTemplate;
    private String displayImage;

    private String displayTitle;
    private String extraInfo;

    /**
     * Boxed so that null can stand for SQL NULL. FavoriteDao skips binding it when it is null, and
     * on read it returns null rather than 0 for a NULL column.
     */
    private Integer imageCount;
    private String coverV;
    private String albumId;
    private Integer videoDuration;

    /** Not-null value. */
    public String getId() {
        return id;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setId(String id) {
        this.id = id;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /** Not-null value. */
    public String getCreateTs() {
        return createTs;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    /** Not-null value. */
    public String getUpdateTs() {
        return updateTs;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUpdateTs(String updateTs) {
        this.updateTs = updateTs;
    }

    public int getDisplayTemplate() {
        return displayTemplate;
    }

    public void setDisplayTemplate(int displayTemplate) {
        this.displayTemplate = displayTemplate;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Integer getImageCount() {
        return imageCount;
    }

    public void setImageCount(Integer imageCount) {
        this.imageCount = imageCount;
    }

    public String getCoverV() {
        return coverV;
    }

    public void setCoverV(String coverV) {
        this.coverV = coverV;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public Integer getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(Integer videoDuration) {
        this.videoDuration = videoDuration;
    }

    /**
     * Leaves every field at its default: null for object fields, and 0 for userId and
     * displayTemplate.
     */
    public Favorite() {
    }

    /**
     * Sets only the key and leaves all other fields at their defaults.
     */
    public Favorite(String id) {
        this.id = id;
    }

    /**
     * The parameter order matches the column ordinals 0 to 12 in FavoriteDao.Properties, and
     * readEntity relies on that order when it builds an entity from a cursor.
     */
    public Favorite(String id, String docId, long userId, String createTs, String updateTs, int displayTemplate, String displayImage, String displayTitle, String extraInfo, Integer imageCount, String coverV, String albumId, Integer videoDuration) {
        this.id = id;
        this.docId = docId;
        this.userId = userId;
        this.createTs = createTs;
        this.updateTs = updateTs;
        this.displayTemplate = displayTemplate;
        this.displayImage = displayImage;
        this.displayTitle = displayTitle;
        this.extraInfo = extraInfo;
        this.imageCount = imageCount;
        this.coverV = coverV;
        this.albumId = albumId;
        this.videoDuration = videoDuration;
    }

}
