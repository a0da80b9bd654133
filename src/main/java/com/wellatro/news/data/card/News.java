package com.wellatro.news.data.card;

import android.text.TextUtils;

import com.wellatro.news.data.Comment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A news article card ("news" content type). */
public class News extends ContentCard {
    private static final long serialVersionUID = 1L;
    public static final String TAG = News.class.getSimpleName();

    // Set when the article body was saved for offline reading.
    public boolean mOfflineContent;
    public boolean hardSticky;
    public boolean hardStickyFirst;
    public boolean hardStickyLast;
    public boolean disableLeftSlice;
    public ArrayList<Comment> amazingComments;
    // The view monitor urls as a JSON array string.
    public String viewMonitorStrs;
    /** The vertical banner image of a hot-tracking doc, and its play count text. */
    public String banner_vertical_media;
    public String vineTopicPlayNumDesc;
    public boolean smallFront;
    private boolean hideFlashComment;
    private String editorTopComment;
    public com.wellatro.news.ui.newslist.data.WeMediaInfoBean weMediaInfoBean;

    public static News fromJSON(JSONObject json) {
        News news = new News();
        parseNewsFields(json, news);
        return news;
    }

    public static void parseNewsFields(JSONObject json, News news) {
        if (json == null || news == null) {
            return;
        }
        ContentCard.fromJSON(news, json);
        news.fullJsonContent = json.toString();
        news.hardSticky = json.optBoolean("hard_sticky");
        news.hardStickyFirst = json.optBoolean("hard_sticky_first");
        news.hardStickyLast = json.optBoolean("hard_sticky_last");
        news.disableLeftSlice = json.optBoolean("disable_left_slice");
        news.smallFront = json.optBoolean("small_front");
        news.weMediaInfoBean = com.wellatro.news.ui.newslist.data.HotpointCard.parseWeMiaInfo(json);
        news.hideFlashComment = json.optBoolean("hide_flash_comment");
        news.banner_vertical_media = json.optString("banner_vertical_media");
        JSONObject topComment = json.optJSONObject("editor_top_comment");
        news.editorTopComment = topComment == null ? null : topComment.toString();
        JSONArray monitors = json.optJSONArray("view_monitor_urls");
        if (monitors != null) {
            news.viewMonitorStrs = monitors.toString();
        }
        JSONArray comments = json.optJSONArray("amazing_comments");
        if (comments != null) {
            news.amazingComments = new ArrayList<>(comments.length());
            for (int i = 0; i < comments.length(); i++) {
                Comment comment = Comment.fromJSON(comments.optJSONObject(i));
                if (comment != null) {
                    news.amazingComments.add(comment);
                }
            }
        }
    }

    /** A plain article, as opposed to the other content types that reuse News. */
    public static boolean isNormalNews(Card card) {
        return card instanceof News && card.cTypeIs("news");
    }

    public boolean hideFlashComment() {
        return hideFlashComment;
    }

    /** The comment the editors put on top, or null when there is none. */
    public JSONObject getEditorTopComment() throws JSONException {
        return editorTopComment == null ? null : new JSONObject(editorTopComment);
    }

    public boolean isTopic() {
        return cTypeIs("topic");
    }

    /** Uses the cover image as the card image when the feed sent one. */
    public void copyCoverImages() {
        if (!TextUtils.isEmpty(coverImage)) {
            image = coverImage;
        }
    }

    @Override
    public Card createFrom(JSONObject json) {
        return fromJSON(json);
    }
}
