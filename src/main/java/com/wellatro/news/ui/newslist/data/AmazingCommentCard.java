/*
 * Builds a comment card from JSON and is registered for content type "god_comment", with
 * createFrom delegating to fromJson. The "doc_info" object is parsed into a News card kept in
 * mNewsCard. The "amazing_comment" object fills the flat comment fields and an optional list of
 * image records. imageToList turns those image records into a list of URL strings.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神评内容
 */
@CardFactory(category = "Core", contentType = "god_comment")
public class AmazingCommentCard extends ContentCard {
    private static final long serialVersionUID = -5166306742152081760L;
    public String amazing_comment_content;
    public String amazing_comment_nickname;
    public String amazing_comment_profile;
    public List<ImageInfo> image_urls;
    public String amazing_comment_userid;
    public String amazing_comment_id;
    public ContentCard mNewsCard;

    /**
     * Returns null for a null json, and also when "amazing_comment" is absent, even though
     * doc_info has already been parsed by then. Missing string keys come back from optString as
     * empty strings rather than null.
     */
    @Nullable
    public static AmazingCommentCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        AmazingCommentCard card = new AmazingCommentCard();
        card.mNewsCard = News.fromJSON(json.optJSONObject("doc_info"));

        JSONObject amazing_comment = json.optJSONObject("amazing_comment");
        if (amazing_comment == null) {
            return null;
        }

        card.amazing_comment_id = amazing_comment.optString("comment_id");
        card.amazing_comment_content = amazing_comment.optString("comment");
        card.amazing_comment_userid = amazing_comment.optString("userid");
        card.amazing_comment_nickname = amazing_comment.optString("nickname");
        card.amazing_comment_profile = amazing_comment.optString("profile");

        // image_urls stays null when the array is missing or empty. Each element is parsed on its
        // own: a JSONException from a non-object entry is logged and that entry is skipped. For
        // example, [{url:"a"}, 7, {url:"b"}] yields two ImageInfo records. A missing h or w reads
        // as 0.
        JSONArray image_urls = amazing_comment.optJSONArray("image_urls");
        if (image_urls != null && image_urls.length() > 0) {
            card.image_urls = new ArrayList<>();
            for (int i = 0; i < image_urls.length(); i++) {
                try {
                    JSONObject obj = image_urls.getJSONObject(i);
                    if (obj != null) {
                        ImageInfo info = new ImageInfo();
                        info.h = obj.optInt("h");
                        info.w = obj.optInt("w");
                        info.format = obj.optString("format");
                        info.url = obj.optString("url");
                        card.image_urls.add(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    /**
     * Returns null when no images were parsed. Otherwise it returns the URLs in the order they
     * were parsed, and an entry can be an empty string when its "url" key was missing.
     */
    @Nullable
    public List<String> imageToList() {
        if (image_urls != null) {
            List<String> list = new ArrayList<>();
            for (ImageInfo info : image_urls) {
                list.add(info.url);
            }
            return list;
        }
        return null;
    }

    /**
     * Serializable so it can be serialized together with the card that holds it.
     */
    public static class ImageInfo implements Serializable {
        private static final long serialVersionUID = 8379105629542094621L;
        public int h;
        public int w;
        public String format;
        public String url;
    }

}
