/*
 * Represents one comic chapter parsed from JSON. A null input maps to a single shared Dummy
 * chapter, which callers can detect with isDummy. Equality and hashing use only the chapter id, so
 * chapters with the same id are interchangeable in sets and maps whatever their other fields hold.
 */
package com.wellatro.news.data.comic;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.UniqueIdentifiable;

public class ComicChapter implements Serializable, UniqueIdentifiable {

    private static final long serialVersionUID = 2L;

    /**
     * Shared placeholder returned for null input. All of its fields keep their Java defaults, so
     * its id is null.
     */
    public static ComicChapter Dummy = new ComicChapter();

    public String id;
    public String title;
    public String url;
    public boolean isFree;

    public boolean isPaid;
    public int orderNum;
    public String image;
    public String updateTime;
    public String docId;
    public boolean isRemoved;
    public String albumId;

    /**
     * Each non-null object gets a fresh chapter. docId is never set here: ComicAlbum fills it in
     * afterwards from the album.
     */
    public static ComicChapter fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return Dummy;
        }
        ComicChapter chapter = new ComicChapter();
        chapter.id = jsonObj.optString("chapter_id");
        chapter.title = jsonObj.optString("title");
        chapter.url = jsonObj.optString("url");
        chapter.isFree = jsonObj.optBoolean("is_free");
        chapter.isPaid = jsonObj.optBoolean("is_paid");
        chapter.orderNum = jsonObj.optInt("order_num");
        chapter.image = jsonObj.optString("image");
        chapter.updateTime = jsonObj.optString("updated_at");
        chapter.isRemoved = jsonObj.optBoolean("removed");
        chapter.albumId = jsonObj.optString("album_id");
        return chapter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Compares ids null-safely through TextUtils.equals. Two chapters with null ids, such as
        // Dummy and a chapter built by hand, count as equal.
        if (o instanceof ComicChapter) {
            return TextUtils.equals(((ComicChapter) o).id, this.id);
        }
        return false;
    }

    @Override
    public String getUniqueIdentify() {
        return id;
    }

    /**
     * A null id, as on the Dummy placeholder, hashes to 0. Other chapters built by fromJson
     * have an id, because optString returns "" for a missing key.
     */
    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }

    public boolean isDummy() {
        return Dummy == this;
    }
}
