/*
 * Parses a video_album card by running the base content parsing and then copying album fields from
 * the JSON onto the card. Album meta and serial infos are rebuilt as typed objects through
 * JsonHelper, and string arrays are converted the same way. Fields read under a has check keep
 * their old value when the key is missing. The rest become empty strings, 0 or false.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonHelper;

@CardFactory(category = "Core", contentType = "video_album")
public class LongVideoCard extends ContentCard {
    public String[] keywords;
    public String dsource;
    public String author_dtype;
    public String source;
    public LongVideoAlbumMeta longVideoAlbumMeta;
    public int current_episode;
    public int include_video_count;

    public String video_type;
    public String video_album_category;
    public String category;
    public String content_type;
    public boolean b_political;
    public int title_sn;

    public String[] image_urls;
    public int is_finished;

    public String vct;
    public String text;
    public String from;
    public String vsct;
    public String youku_album_id;
    public String[] upload_images;

    public List<LongVideoSerialInfo> serial_infos;
    /**
     * Entries come straight from the JSON array; an entry that is not an object is added as null.
     */
    public List<JSONObject> subserial_id = new ArrayList<>();

    @NonNull
    public static LongVideoCard fromJSON(LongVideoCard videoCard, JSONObject jsonObject) {
        if (jsonObject == null) return null;
        // Runs first, so the album fields below are laid over the base content fields on the same
        // instance.
        ContentCard.fromJSON(videoCard, jsonObject);

        // Guarded by has, so a missing key leaves longVideoAlbumMeta as it was.
        if (jsonObject.has("video_album_meta")) {
            videoCard.longVideoAlbumMeta = JsonHelper.fromJsonObject(jsonObject.optJSONObject("video_album_meta"), LongVideoAlbumMeta.class);
        }

        videoCard.dsource = jsonObject.optString("dsource");
        if (jsonObject.has("keywords")) {
            videoCard.keywords = JsonHelper.toStringArray(jsonObject.optJSONArray("keywords"));
        }

        videoCard.source = jsonObject.optString("source");
        videoCard.author_dtype = jsonObject.optString("author_dtype");
        videoCard.current_episode = jsonObject.optInt("current_episode");

        videoCard.youku_album_id = jsonObject.optString("youku_album_id");
        if (jsonObject.has("subserial_id")) {
            // Cleared only when the key is present; a reused card parsed from JSON without
            // subserial_id keeps its earlier entries.
            videoCard.subserial_id.clear();
            JSONArray subserialIdJSONArray = jsonObject.optJSONArray("subserial_id");
            if (subserialIdJSONArray != null && subserialIdJSONArray.length() > 0) {
                for (int i = 0; i < subserialIdJSONArray.length(); i++) {
                    videoCard.subserial_id.add(subserialIdJSONArray.optJSONObject(i));
                }
            }
        }
        videoCard.vsct = jsonObject.optString("vsct");
        videoCard.from = jsonObject.optString("from");
        videoCard.text = jsonObject.optString("text");
        videoCard.vct = jsonObject.optString("vct");

        if (jsonObject.has("upload_images")) {
            videoCard.upload_images = JsonHelper.toStringArray(jsonObject.optJSONArray("upload_images"));
        }

        if (jsonObject.has("image_urls")) {
            videoCard.image_urls = JsonHelper.toStringArray(jsonObject.optJSONArray("image_urls"));
        }
        videoCard.is_finished = jsonObject.optInt("is_finished");


        videoCard.video_type = jsonObject.optString("video_type");

        videoCard.include_video_count = jsonObject.optInt("include_video_count");

        videoCard.video_album_category = jsonObject.optString("video_album_category");
        videoCard.category = jsonObject.optString("category");
        videoCard.content_type = jsonObject.optString("content_type");
        videoCard.b_political = jsonObject.optBoolean("b_political");
        videoCard.title_sn = jsonObject.optInt("title_sn");
        if (jsonObject.optJSONArray("serial_infos") != null) {
            // A TypeToken keeps the element type, which the generic list would otherwise lose, so
            // Gson builds LongVideoSerialInfo objects rather than generic maps.
            java.lang.reflect.Type listType = new TypeToken<List<LongVideoSerialInfo>>() {
            }.getType();
            videoCard.serial_infos = JsonHelper.fromJsonList(jsonObject.optJSONArray("serial_infos").toString(), listType);
        }
        return videoCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        // The card is filled in place, so the return value of fromJSON is not needed here.
        LongVideoCard videoCard = new LongVideoCard();
        fromJSON(videoCard, json);
        return videoCard;
    }
}
