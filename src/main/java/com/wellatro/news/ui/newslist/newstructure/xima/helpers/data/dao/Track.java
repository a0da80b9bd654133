/*
 * Serializable data holder for one audio track row: an id, an optional album id, a title, an
 * optional position in the album, an optional duration and an optional extra text. TrackDao builds
 * instances from cursor rows and reads them back through the getters when binding insert or update
 * statements.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao;

import java.io.Serializable;

public class Track implements Serializable {

    /**
     * Primitive, so it is 0 until set; it is the table's primary key.
     */
    private long trackId;
    /**
     * Boxed so an absent value stays null, which TrackDao stores as SQL NULL.
     */
    private Long inAlbumId;
    private String title;
    private Integer orderInAlbum;
    private Integer trackDuration;
    private String extraInfo;

    public Track() {
    }

    public Track(long trackId) {
        this.trackId = trackId;
    }

    /**
     * Argument order matches the column order TrackDao.readEntity reads, offsets 0 to 5.
     */
    public Track(long trackId, Long inAlbumId, String title, Integer orderInAlbum, Integer trackDuration, String extraInfo) {
        this.trackId = trackId;
        this.inAlbumId = inAlbumId;
        this.title = title;
        this.orderInAlbum = orderInAlbum;
        this.trackDuration = trackDuration;
        this.extraInfo = extraInfo;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public Long getInAlbumId() {
        return inAlbumId;
    }

    public void setInAlbumId(Long inAlbumId) {
        this.inAlbumId = inAlbumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getOrderInAlbum() {
        return orderInAlbum;
    }

    public void setOrderInAlbum(Integer orderInAlbum) {
        this.orderInAlbum = orderInAlbum;
    }

    public Integer getTrackDuration() {
        return trackDuration;
    }

    public void setTrackDuration(Integer trackDuration) {
        this.trackDuration = trackDuration;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

}
