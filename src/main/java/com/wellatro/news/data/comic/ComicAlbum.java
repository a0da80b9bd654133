/*
 * Parses a comic album card from JSON. It uses the base ContentCard parsing, then album fields,
 * nested chapters through ComicChapter.fromJson, tags and optional source details. A null input
 * returns one lazily created shared dummy album instead of null, and isDummy identifies that
 * instance by identity.
 */
package com.wellatro.news.data.comic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;

@CardFactory(category = "Core", contentType = "comic")
public class ComicAlbum extends ContentCard {

    private static final long serialVersionUID = 1L;
    private static volatile ComicAlbum Dummy;
    public List<String> albumTags;
    public String authorInfo;
    public int isFinished;
    public String updateTime;
    public String createTime;
    public boolean isPaid;
    public ComicChapter newestChapter;
    public String albumId;
    public String coverV;
    public String coverH;
    public String albumSource;
    public ComicChapter readingHistory;
    public ComicChapter firstChapter;
    public int totalChapterCount;
    public int score;
    public String popularity;
    public boolean isRemoved;
    public String operationalImage;
    public String fromIcon;
    public String fromAppName;
    public String fromAction;
    public String recommendationSummary;

    public static ComicAlbum fromJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            ComicAlbum album = new ComicAlbum();
            // Base fields are filled first. The id and docid set next therefore win over anything
            // the base parser wrote to them.
            ContentCard.fromJSON(album, jsonObject);
            album.id = album.docid = jsonObject.optString("docid");
            album.albumId = jsonObject.optString("album_id");
            album.coverV = jsonObject.optString("cover_v");
            album.coverH = jsonObject.optString("cover_h");
            album.authorInfo = jsonObject.optString("source");
            album.isFinished = jsonObject.optInt("is_finished");
            album.score = jsonObject.optInt("a_score");
            album.popularity = jsonObject.optString("popularity");
            JSONObject newestChapterObj = jsonObject.optJSONObject("newest_chapter_data");
            album.newestChapter = ComicChapter.fromJson(newestChapterObj);
            // Ties each parsed chapter to the album's docid, which the chapter JSON itself doesn't
            // carry. The shared placeholder chapter returned for missing data is left untouched.
            if (newestChapterObj != null) {
                album.newestChapter.docId = album.docid;
            }
            JSONObject firstChapterObj = jsonObject.optJSONObject("first_chapter_data");
            album.firstChapter = ComicChapter.fromJson(firstChapterObj);
            if (firstChapterObj != null) {
                album.firstChapter.docId = album.docid;
            }
            album.totalChapterCount = jsonObject.optInt("include_track_count");
            album.isPaid = jsonObject.optBoolean("is_paid");
            album.albumSource = jsonObject.optString("from");
            album.isRemoved = jsonObject.optBoolean("removed");
            album.createTime = jsonObject.optString("create_at");
            album.updateTime = jsonObject.optString("updated_at");
            album.operationalImage = jsonObject.optString("operationalImage");

            // Only non-empty tag strings are kept. An entry that fails to read is logged and
            // skipped, so one bad element doesn't abort the whole album. albumTags is always
            // non-null, even when the array is absent.
            JSONArray tagArray = jsonObject.optJSONArray("album_tags");
            album.albumTags = new ArrayList<>();
            if (tagArray != null) {
                for (int i = 0; i < tagArray.length(); ++i) {
                    try {
                        String tag = tagArray.getString(i);
                        if (!TextUtils.isEmpty(tag)) {
                            album.albumTags.add(tag);
                        }
                    } catch (JSONException e) {
                        Logger2.n(e);
                    }
                }
            }
            // When "from_detail" is absent, these three fields stay null rather than "".
            JSONObject fromDetailObj = jsonObject.optJSONObject("from_detail");
            if (fromDetailObj != null) {
                album.fromIcon = fromDetailObj.optString("from_icon");
                album.fromAppName = fromDetailObj.optString("from_app_name");
                album.fromAction = fromDetailObj.optString("from_schema");
            }
            album.recommendationSummary = jsonObject.optString("comic_short_summary");
            return album;
        }
        // Callers get the shared dummy, not a fresh object, so any change made to it is seen by
        // every other null-parse result.
        return getDummy();
    }

    /**
     * Double-checked locking. The field is volatile, so a thread that sees it non-null also sees a
     * fully built album, and the lock makes sure only one dummy is ever created.
     */
    public static ComicAlbum getDummy() {
        if (Dummy == null) {
            synchronized (ComicAlbum.class) {
                if (Dummy == null) {
                    Dummy = new ComicAlbum();
                }
            }
        }
        return Dummy;
    }

    /**
     * Ignores this instance's state and returns a separately parsed album, so the factory object
     * itself is never filled.
     */
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    /**
     * Only the exact value 2 counts as finished. Any other value, including the 0 from a missing
     * key, does not.
     */
    public boolean isAlbumFinished() {
        return this.isFinished == 2;
    }

    public boolean isDummy() {
        return this == Dummy;
    }
}
