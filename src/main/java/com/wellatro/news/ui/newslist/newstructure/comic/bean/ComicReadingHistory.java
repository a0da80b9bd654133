/*
 * Records one album in the reading history: ids, title, covers, type, author, the chapter last
 * read (as id, url and order number), and the time it was read as a long. Identity is by docId
 * alone. equals compares docIds with TextUtils.equals and hashCode hashes docId, so two entries
 * with the same docId are equal whatever their other fields, and a hash set keeps only one of
 * them. toString condenses the key and chapter fields into one line.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ComicReadingHistory implements Serializable {
    private String albumId;
    private String docId;
    private String title;
    private String cover_h;
    private String cover_v;
    private String type;
    private String author;
    private String reading_chapter_id;
    private String reading_chapter_url;
    private int reading_chapter_order_num;
    /**
     * Primitive long, so an unset time is 0; toString prints it with %d.
     */
    private long last_reading_time;

    public ComicReadingHistory() {
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance short-circuits to true. Otherwise only docId is compared, and
        // TextUtils.equals treats two null docIds as equal.
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses and rejects null, which falls through to false.
        if (obj instanceof ComicReadingHistory) {
            return TextUtils.equals(((ComicReadingHistory) obj).docId, this.docId);
        }

        return false;
    }

    public String getAlbumId() {
        return this.albumId;
    }

    public String getAuthor() {
        return this.author;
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

    public long getLast_reading_time() {
        return this.last_reading_time;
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

    @Override
    public int hashCode() {
        // Consistent with equals, which also uses only docId. docId must be non-null here, because
        // hashCode is called on it directly.
        return this.docId.hashCode();
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public void setLast_reading_time(long last_reading_time) {
        this.last_reading_time = last_reading_time;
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

    @Override
    public String toString() {
        // The order number goes through %s and prints as its decimal text. For example, album A,
        // docId D, chapter c, order 7 and time 1000 give "Album A docId D latest chapter id is c
        // (order_num = 7), timestamp is 1000".
        return String.format("Album %s docId %s latest chapter id is %s (order_num = %s), timestamp is %d", albumId, docId, reading_chapter_id, reading_chapter_order_num, last_reading_time);
    }

    /**
     * Sets only albumId and leaves docId null, so such an instance needs a docId before hashCode
     * is used.
     */
    public ComicReadingHistory(String albumId) {
        this.albumId = albumId;
    }

    /**
     * Takes every field in declaration order, including author and last_reading_time.
     */
    public ComicReadingHistory( String albumId, String docId, String title,
            String cover_h, String cover_v, String type, String author,
            String reading_chapter_id, String reading_chapter_url,
            int reading_chapter_order_num, long last_reading_time) {
        this.albumId = albumId;
        this.docId = docId;
        this.title = title;
        this.cover_h = cover_h;
        this.cover_v = cover_v;
        this.type = type;
        this.author = author;
        this.reading_chapter_id = reading_chapter_id;
        this.reading_chapter_url = reading_chapter_url;
        this.reading_chapter_order_num = reading_chapter_order_num;
        this.last_reading_time = last_reading_time;
    }
}
