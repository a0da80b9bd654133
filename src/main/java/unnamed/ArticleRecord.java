/*
 * Turns one server JSON document object into an ArticleRecord by copying its keys onto the
 * inherited NewsItem2 fields and onto the fields declared here. parseNews reads the plain values
 * first, then turns the tag list into bit flags and copies the image URL array. It returns null
 * for a null input or when no doc id was set.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文章解析数据类
 */
public class ArticleRecord extends NewsItem2 {
    private static final String TAG = ArticleRecord.class.getSimpleName();

    /**
     * An exception inside the main try is logged and swallowed, and the fields filled before it
     * are kept. A record whose docId was already read is still returned even when a later key was
     * malformed.
     */
    public static ArticleRecord parseNews(JSONObject json) {
        if (json == null)
            return null;

        ArticleRecord news = new ArticleRecord();
        try {

            String type = JsonUtils.getJsonString(json, "ctype");
            if ("joke".equals(type)) {
                news.itemType = 6;
            }

            news.content = JsonUtils.getJsonString(json, "content");
            // The whole input is kept as rawJson only when content is non-empty; other records
            // leave rawJson as the superclass set it.
            if (TextUtils.isEmpty(news.content) == false) { // for text only doc
                news.rawJson = json.toString();
            }
            news.docId = JsonUtils.getJsonString(json, "docid");
            news.image = JsonUtils.getJsonString(json, "image");
            news.favorite = JsonUtils.getJsonBoolean(json, "is_favorite", false);
            news.liked = JsonUtils.getJsonBoolean(json, "is_like", false);
            news.commentCount = JsonUtils.getJsonInt(json, "comment_count", 0);
            news.likeCount = JsonUtils.getJsonInt(json, "like", 0);

            news.channelId = JsonUtils.getJsonString(json, "channel_id");
            news.channelName = JsonUtils.getJsonString(json, "channel_name");

            news.date = JsonUtils.getJsonString(json, "date");
            news.source = JsonUtils.getJsonString(json, "source");
            news.url = JsonUtils.getJsonString(json, "url");
            news.title = JsonUtils.getJsonString(json, "title");
            news.meta = JsonUtils.getJsonString(json, "meta");
            // dtype is read with optInt, so a missing or non-numeric value gives 0.
            news.displayType = json.optInt("dtype", 0);
            news.summary = JsonUtils.getJsonString(json, "summary");

            // The tag list has its own try because getJSONArray throws when "tags" is missing;
            // that case only skips the flags and does not end the parse.
            try {
                JSONArray tags = json.getJSONArray("tags");
                if (tags != null && tags.length() > 0) {
                    for (int i = 0; i < tags.length(); i++) {
                        String tag = tags.getString(i);
                        if (tag.equals("tag_personalize")) {
                            // The flags are OR-ed together, so a doc carrying both tags gets 4 | 2
                            // = 6, and a repeated tag changes nothing.
                            news.tagFlags |= 4;
                        } else if (tag.equals("tag_weibo_pop")) {
                            news.tagFlags |= 2;
                        }
                    }
                }
            } catch (Exception e) {
            }

            // has() guards a missing key, but a value that is not an array still throws into the
            // outer catch, which skips every field read after it.
            if (json.has("image_urls")) {
                JSONArray imageUrls = json.getJSONArray("image_urls");
                for (int i = 0; i < imageUrls.length(); i++) {
                    news.imageUrls.add(imageUrls.getString(i));
                }
            }

            news.mediaType = JsonUtils.getJsonInt(json, "mtype", 0);
            news.createTime = JsonUtils.getJsonString(json, "createTime");
            news.deleteTime = JsonUtils.getJsonString(json, "deleteTime");
            // invalidInfo stays null unless the key is present.
            if (json.has("invalid_info")) {
                news.invalidInfo = json.optString("invalid_info");
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, "parse News item failed");
        }
        // ensure every news item has a docId
        return news.docId != null ? news : null;
    }

    public String createTime;
    public String deleteTime;
    /** 6 for a joke, 0 for other docs. */
    public int itemType;
    public boolean favorite;
    /** Bits of the doc's tags: 4 personalize, 2 weibo_pop. */
    public int tagFlags;
    /** Why the server no longer has this favorite; null while it is valid. */
    public String invalidInfo;

}
