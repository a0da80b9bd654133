/*
 * Builds one video album card from a JSON object: parentCard fills a new MiGuMovieCard from
 * top-level keys and from the nested "video_album_meta" object, and createFrom simply delegates to
 * it. The score is the highest of four optional ratings, combined pairwise by maxOfPresent so that
 * absent ratings drop out. getFavoriteId returns the "uid" value stored during parsing.
 */
package com.wellatro.news.ui.migu;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

import unnamed.FavoriteProvider;

/**
 * Description: 咪咕影视专辑卡片
 *
 */
public class MiGuMovieCard extends ContentCard implements FavoriteProvider {

    /**
     * 视频播放类型--h5
     */
    public static final int PLAY_TYPE_H5 = 1;
    /**
     * 视频播放类型--咪咕 sdk
     */
    public static final int PLAY_TYPE_SDK = 2;

    /**
     * 剧集封面url
     */
    public String cover;

    // 咪咕剧集id
    public String docid;
    /**
     * 剧集名称
     */
    public String title;
    /**
     * 评分
     */
    public double score;
    /**
     * 剧集类型 单片或电影tabType
     */
    public String videoType;
    /**
     * 如果类型为单片的情况下视频的体裁
     */
    public String videoAlbumCategory;
    /**
     * 剧集 年代
     */
    public int year;
    /**
     * 剧集 国家
     */
    public String country;
    /**
     * 剧集简介
     */
    public String description;
    /**
     * 咪咕视频的tag
     */
    public String category;

    /**
     * 标示该card是否已被删除
     */
    public boolean removed;
    /**
     * 视频播放类型
     */
    public int videoPlayType;

    public MiGuMovieCard() {
        super();
    }

    /**
     * 卡片内容列表是用json初始化
     *
     * @param jobj
     */
    public static Card parentCard(JSONObject jobj) {
        MiGuMovieCard parentCard = new MiGuMovieCard();
        Card.fromJson(parentCard, jobj);
        if (jobj == null)
            return parentCard;
        // A missing "video_album_meta" is read as an empty object.
        JSONObject jobjalbummeta = jobj.optJSONObject("video_album_meta");
        if (jobjalbummeta == null)
            jobjalbummeta = new JSONObject();
        double douban;
        double mtime;
        double imdb;
        double score;
        // optDouble returns NaN for a missing key; absent ratings are skipped when taking the
        // highest, so the score is NaN only when all four are absent.
        douban = jobjalbummeta.optDouble("douban_score");
        mtime = jobjalbummeta.optDouble("mtime_score");
        imdb = jobjalbummeta.optDouble("imdb_score");
        score = jobjalbummeta.optDouble("score");
        // Pairs are folded so each missing rating is ignored; for example douban 7.5, mtime
        // absent, imdb 8.1, score absent gives maxOfPresent(7.5, NaN) = 7.5 and maxOfPresent(8.1,
        // NaN) = 8.1, then max(7.5, 8.1) = 8.1.
        parentCard.score = maxOfPresent(maxOfPresent(douban, mtime), maxOfPresent(imdb, score));
        parentCard.cover = jobj.optString("image");

        parentCard.docid = jobj.optString("docid");
        parentCard.title = jobj.optString("title");
        parentCard.videoType = jobj.optString("video_type");
        parentCard.videoAlbumCategory = jobj.optString("video_album_category");
        parentCard.year = jobjalbummeta.optInt("year");
        parentCard.country = jobjalbummeta.optString("country");
        parentCard.category = jobj.optString("vsct");
        parentCard.favoriteId = jobj.optString("uid");
        parentCard.removed = jobj.optBoolean("removed");
        // When "video_play_type" is absent the card falls back to PLAY_TYPE_H5 (1), not 0; year
        // above falls back to 0 through optInt, and the strings fall back to the empty string
        // through optString.
        parentCard.videoPlayType = jobj.optInt("video_play_type", PLAY_TYPE_H5);
        parentCard.url = jobj.optString("url");
        return parentCard;
    }

    /**
     * Math.max returns NaN if either side is NaN, so a NaN argument is treated as absent and the
     * other value is returned; only two NaNs give NaN.
     */
    private static double maxOfPresent(double a, double b) {
        if (Double.isNaN(a))
            return b;
        if (Double.isNaN(b))
            return a;
        return Math.max(a, b);
    }

    @Override
    public String getFavoriteId() {
        return favoriteId;
    }

    /**
     * The receiver's own fields play no part here; the returned card is a new instance built by
     * the static parentCard.
     */
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return parentCard(jsonObject);
    }
}
