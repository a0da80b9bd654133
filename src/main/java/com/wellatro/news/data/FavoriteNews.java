/*
 * Extends News with the time a favorite was created and deleted, read from a JSON object. fromJSON
 * first lets News.parseNewsFields fill the common fields, then sets many of them again through
 * JsonHelper and adds tag bits, image urls and the media type. Any exception during parsing is
 * printed and logged, and the partly filled object is still returned unless its id is null.
 */
package com.wellatro.news.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.News;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.JsonHelper;

public class FavoriteNews extends News {
    private static final long serialVersionUID = -747911199246418063L;

    //收藏时间与删除时间
    public String createTime;
    public String deleteTime;

    @Nullable
    public static FavoriteNews fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        FavoriteNews news = new FavoriteNews();
        try {
            // Runs first, so the assignments below take precedence for the keys they set.
            News.parseNewsFields(jsonObject, news);

            news.content = JsonHelper.i(jsonObject, "content");// 正文内容
            if (!TextUtils.isEmpty(news.content)) {
                // The whole input text is kept only when the content is non-empty.
                news.fullJsonContent = jsonObject.toString();// 全Content
            }

            news.id = JsonHelper.i(jsonObject, "docid");
            news.image = JsonHelper.i(jsonObject, "image");
            news.isFavorite = JsonHelper.e(jsonObject, "is_favorite", false);
            news.isLike = JsonHelper.e(jsonObject, "is_like", false);

            news.commentCount = JsonHelper.g(jsonObject, "comment_count", 0);
            news.likeCount = JsonHelper.g(jsonObject, "like", 0);
            news.channelId = JsonHelper.i(jsonObject, "channel_id");
            news.channelName = JsonHelper.i(jsonObject, "channel_name");
            news.date = JsonHelper.i(jsonObject, "date");
            news.source = JsonHelper.i(jsonObject, "source");
            news.url = JsonHelper.i(jsonObject, "url");

            news.title = JsonHelper.i(jsonObject, "title");
            news.log_meta = JsonHelper.i(jsonObject, "meta");
            news.displayType = jsonObject.optInt("dtype", 0);

            news.summary = JsonHelper.i(jsonObject, "summary");

            //tag
            try {
                // getJSONArray throws when "tags" is missing or not an array, and the empty catch
                // below lets parsing continue. Tags are ORed into existing bits:
                // ["tag_weibo_pop","tag_personalize"] starting from 0 gives 6, and other strings
                // are ignored.
                JSONArray tArray = jsonObject.getJSONArray("tags");
                if (tArray != null && tArray.length() > 0) {
                    for (int j = 0; j < tArray.length(); j++) {
                        String tag = tArray.getString(j);

                        if ("tag_personalize".equals(tag)) {
                            news.tag |= 4;
                        } else if ("tag_weibo_pop".equals(tag)) {
                            news.tag |= 2;
                        }
                    }
                }
            } catch (Exception ex) {
            }

            //image list
            if (jsonObject.has("image_urls")) {
                // A present but non-array value throws into the outer catch, which skips mediaType
                // and both favorite times.
                JSONArray jArray = jsonObject.getJSONArray("image_urls");
                for (int j = 0; j < jArray.length(); j++) {
                    String url = jArray.getString(j);
                    news.imageUrls.add(url);
                }
            }

            news.mediaType = JsonHelper.g(jsonObject, "mtype", 0);

            //收藏相关字段
            news.createTime = JsonHelper.i(jsonObject, "createTime");
            news.deleteTime = JsonHelper.i(jsonObject, "deleteTime");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.b(News.TAG, "parse News item failed");
        }
        // The result is discarded only when id is still null, even if parsing stopped midway.
        if (news.id == null) {
            return null;
        }

        return news;
    }
}
