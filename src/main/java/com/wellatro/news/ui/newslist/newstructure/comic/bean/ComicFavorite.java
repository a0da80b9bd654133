/*
 * Holds one favourited comic album: its ids, title, two cover strings, type, and two chapter
 * pointers (the one being read and the newest), each as an id, url and order number.
 * ComicFavoriteDao persists instances row for row, writing them through the getters and rebuilding
 * them through the twelve-argument constructor, with albumId as the primary key. The class is
 * Serializable, so any field added later must itself be serializable.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.bean;

import java.io.Serializable;

public class ComicFavorite implements Serializable {
    private String albumId;//相当于唯一id了
    /**
     * Stored in a NOT NULL column by ComicFavoriteDao, as are title and the six chapter fields.
     * Only the two covers and type may be null when saved.
     */
    private String docId;
    private String title;
    /**
     * A null cover is written as SQL NULL and read back as null, because the DAO checks isNull for
     * this column.
     */
    private String cover_h;
    private String cover_v;
    private String type;
    /**
     * The reading_ and newest_ triples are stored independently; nothing here keeps
     * reading_chapter_order_num at or below newest_chapter_order_num.
     */
    private String reading_chapter_id;
    private String reading_chapter_url;
    /**
     * Primitive int, so an unset order number is 0 rather than null, and is stored as 0 in its
     * INTEGER NOT NULL column.
     */
    private int reading_chapter_order_num;
    private String newest_chapter_id;
    private String newest_chapter_url;
    private int newest_chapter_order_num;
    /**
     * Leaves every String null. Such an instance cannot be inserted as is, because
     * ComicFavoriteDao binds the NOT NULL columns without checking for null.
     */
    public ComicFavorite() {
    }
    public String getAlbumId() {
        return this.albumId;
    }
    public String getCover_h() {
        return this.cover_h;
    }
    public String getCover_v() {
        return this.cover_v;
    }
    public String getDocId() {
        return this.docId;
    }
    public String getNewest_chapter_id() {
        return this.newest_chapter_id;
    }
    public int getNewest_chapter_order_num() {
        return this.newest_chapter_order_num;
    }
    public String getNewest_chapter_url() {
        return this.newest_chapter_url;
    }
    public String getReading_chapter_id() {
        return this.reading_chapter_id;
    }
    public int getReading_chapter_order_num() {
        return this.reading_chapter_order_num;
    }
    public String getReading_chapter_url() {
        return this.reading_chapter_url;
    }
    public String getTitle() {
        return this.title;
    }
    public String getType() {
        return this.type;
    }
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }
    public void setCover_h(String cover_h) {
        this.cover_h = cover_h;
    }
    public void setCover_v(String cover_v) {
        this.cover_v = cover_v;
    }
    public void setDocId(String docId) {
        this.docId = docId;
    }
    public void setNewest_chapter_id(String newest_chapter_id) {
        this.newest_chapter_id = newest_chapter_id;
    }
    public void setNewest_chapter_order_num(int newest_chapter_order_num) {
        this.newest_chapter_order_num = newest_chapter_order_num;
    }
    public void setNewest_chapter_url(String newest_chapter_url) {
        this.newest_chapter_url = newest_chapter_url;
    }
    public void setReading_chapter_id(String reading_chapter_id) {
        this.reading_chapter_id = reading_chapter_id;
    }
    public void setReading_chapter_order_num(int reading_chapter_order_num) {
        this.reading_chapter_order_num = reading_chapter_order_num;
    }
    public void setReading_chapter_url(String reading_chapter_url) {
        this.reading_chapter_url = reading_chapter_url;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets only the key, which is all ComicFavoriteDao.getKey reads; every other field remains
     * null or 0.
     */
    public ComicFavorite(String albumId) {
        this.albumId = albumId;
    }

    /**
     * Parameter order matches the DAO column order 0 to 11, which readEntity relies on when it
     * passes cursor values positionally.
     */
    public ComicFavorite(String albumId, String docId, String title, String cover_h,
            String cover_v, String type, String reading_chapter_id,
            String reading_chapter_url, int reading_chapter_order_num,
            String newest_chapter_id, String newest_chapter_url,
            int newest_chapter_order_num) {
        this.albumId = albumId;
        this.docId = docId;
        this.title = title;
        this.cover_h = cover_h;
        this.cover_v = cover_v;
        this.type = type;
        this.reading_chapter_id = reading_chapter_id;
        this.reading_chapter_url = reading_chapter_url;
        this.reading_chapter_order_num = reading_chapter_order_num;
        this.newest_chapter_id = newest_chapter_id;
        this.newest_chapter_url = newest_chapter_url;
        this.newest_chapter_order_num = newest_chapter_order_num;
    }
    
}
