/*
 * Builds a comic favorite record from a server JSON object and compares records by album id.
 * parseJson first fills the shared favorite fields through the parent class's common parsing and
 * rejects the record if the common check fails. Only after that check passes are the album_id,
 * cover_v and newest_chapter_data values read. equals requires matching album ids and then defers
 * to the parent comparison.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.favorite.content.Favorite;

import org.json.JSONObject;

public class ComicFavoriteBean extends Favorite {

    private String albumId;//漫画id
    private String coverV;
    private ComicChapter newestChapter;
    private final String cType = "comic";


    private static final long serialVersionUID = -827261163752056249L;

    public ComicFavoriteBean() {
        super();
        mType = FavoriteType.COMIC;
    }


    /**
     * Returns null for null input or when the common check fails, so callers must skip null
     * results. optString gives an empty string, not null, when album_id or cover_v is absent.
     */
    @Nullable
    public static ComicFavoriteBean parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ComicFavoriteBean self = new ComicFavoriteBean();
        commonParse(self, jsonObject);

        if (!commonCheckIsGood(self)) {
            return null;
        }

        self.albumId = jsonObject.optString("album_id");
        self.coverV = jsonObject.optString("cover_v");
        self.newestChapter = ComicChapter.fromJson(jsonObject.optJSONObject("newest_chapter_data"));
        return self;
    }


    /**
     * Two beans are equal only when their album ids match (TextUtils.equals treats two nulls as
     * equal) and the parent's equals also holds. The repository relies on this to find which local
     * entries to drop after a delete.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComicFavoriteBean)) {
            return false;
        }
        ComicFavoriteBean otherItem = (ComicFavoriteBean) o;
        if (!TextUtils.equals(this.albumId, otherItem.albumId))
        {
            return false;
        }

        return super.equals(o);
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getCoverV() {
        return coverV;
    }

    public ComicChapter getNewestChapter() {
        return newestChapter;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCoverV(String coverV) {
        this.coverV = coverV;
    }
}
