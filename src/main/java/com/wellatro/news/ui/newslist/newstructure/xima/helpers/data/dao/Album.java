/*
 * Holds one row of the ALBUM table as a plain serializable object that AlbumDao fills from cursors
 * and binds into statements. albumId is the primary key. The three image URLs, the doc id, the
 * paid flag and extraInfo may be null, while title must be set before saving.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao;

import java.io.Serializable;

/**
 * Entity mapped to table "ALBUM".
 */
public class Album implements Serializable {

    /**
     * Primary key column ALBUM_ID; as a primitive it defaults to 0 when the no-argument
     * constructor is used.
     */
    private long albumId;
    /** Not-null value. */
    private String title;
    /**
     * Stored in a NOT NULL column; it is 0 if never set.
     */
    private long lastTrackId;
    private String imageUrl_Small;
    private String imageUrl_Median;
    private String imageUrl_Large;
    private String wellatro_DocId;
    /**
     * Boxed so it can hold three states: AlbumDao stores null as SQL NULL, true as 1 and false as
     * 0.
     */
    private Boolean album_Is_Paid;
    private String extraInfo;

    public Album() {
    }

    /**
     * Sets only the key; title stays null and must be filled before the entity is inserted.
     */
    public Album(long albumId) {
        this.albumId = albumId;
    }

    /**
     * Argument order matches the column order that AlbumDao.readEntity reads from the cursor.
     */
    public Album(long albumId, String title, long lastTrackId, String imageUrl_Small, String imageUrl_Median, String imageUrl_Large, String wellatro_DocId, Boolean album_Is_Paid, String extraInfo) {
        this.albumId = albumId;
        this.title = title;
        this.lastTrackId = lastTrackId;
        this.imageUrl_Small = imageUrl_Small;
        this.imageUrl_Median = imageUrl_Median;
        this.imageUrl_Large = imageUrl_Large;
        this.wellatro_DocId = wellatro_DocId;
        this.album_Is_Paid = album_Is_Paid;
        this.extraInfo = extraInfo;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    /** Not-null value. */
    public String getTitle() {
        return title;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setTitle(String title) {
        this.title = title;
    }

    public long getLastTrackId() {
        return lastTrackId;
    }

    public void setLastTrackId(long lastTrackId) {
        this.lastTrackId = lastTrackId;
    }

    public String getImageUrl_Small() {
        return imageUrl_Small;
    }

    public void setImageUrl_Small(String imageUrl_Small) {
        this.imageUrl_Small = imageUrl_Small;
    }

    public String getImageUrl_Median() {
        return imageUrl_Median;
    }

    public void setImageUrl_Median(String imageUrl_Median) {
        this.imageUrl_Median = imageUrl_Median;
    }

    public String getImageUrl_Large() {
        return imageUrl_Large;
    }

    public void setImageUrl_Large(String imageUrl_Large) {
        this.imageUrl_Large = imageUrl_Large;
    }

    public String getWellatro_DocId() {
        return wellatro_DocId;
    }

    public void setWellatro_DocId(String wellatro_DocId) {
        this.wellatro_DocId = wellatro_DocId;
    }

    public Boolean getAlbum_Is_Paid() {
        return album_Is_Paid;
    }

    public void setAlbum_Is_Paid(Boolean album_Is_Paid) {
        this.album_Is_Paid = album_Is_Paid;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

}
