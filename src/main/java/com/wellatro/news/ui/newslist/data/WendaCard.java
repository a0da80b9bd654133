/*
 * Parses a "wenda" question-and-answer item into a news card with author details and an optional
 * extra block. fromJSON creates the card and hands it to parseFields, which is public and static
 * and fills any WendaCard passed in. parseFields runs ContentCard.fromJSON first, then reads the
 * Q&A fields, then calls postProcessing.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 问答卡片
 */
@CardFactory(category = "Core", contentType = "wenda")
public class WendaCard extends News {

    private static final long serialVersionUID = 2L;

    /** 问答 id **/
    public String question_id = "";
    /** 作者id **/
    public String author = "";
    /** 作者头像 **/
    public String authorImage = "";
    /** 作者名 **/
    public String authorName = "";
    /** 大V身份 **/
    public String authorTitle = "";
    public String dSource = "";
    public String summary = "";

    /**
     * 赞取消前个数
     */
    public int scoreUp;
    public String category = "";
    public String channelImage = "";
    public String label = "";

    /**
     * Stays null unless the "extra" object passes the check in parseFields.
     */
    public Extra extra;

    @Nullable
    public static WendaCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        WendaCard card = new WendaCard();
        parseFields(json, card);
        return card;
    }

    public static void parseFields(JSONObject json, WendaCard card) {
        ContentCard.fromJSON(card, json);
        card.question_id = json.optString("question_id");
        card.author = json.optString("author");
        card.dSource = json.optString("dsource");
        card.summary = json.optString("summary");
        card.scoreUp = json.optInt("score_up", 0);

        card.authorImage = json.optString("author_image");
        card.authorName = json.optString("author_name");
        card.authorTitle = json.optString("author_title");

        card.category = json.optString("category");
        card.channelImage = json.optString("channel_image");
        card.label = json.optString("label");
        JSONObject extra = json.optJSONObject("extra");
        if (extra != null) {
            Extra _extra = new Extra();
            _extra.fromId = extra.optString("from_id");
            _extra.template = extra.optString("template");
            _extra.interestId = extra.optString("interest_id");
            // Since && binds tighter than ||, extra is kept when from_id is non-empty, or when
            // template and interest_id are both non-empty; otherwise card.extra stays null.
            if (!TextUtils.isEmpty(_extra.fromId) || !TextUtils.isEmpty(_extra.template) && !TextUtils.isEmpty(_extra.interestId)) {
                card.extra = _extra;
            }
        }
        postProcessing(card);
    }

    /**
     * Points coverImages at the same list object as imageUrls. It runs last in parseFields, so it
     * picks up whatever imageUrls holds after the base parse.
     */
    public static void postProcessing(WendaCard card) {
        card.coverImages = card.imageUrls;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    public static class Extra implements Serializable {
        private static final long serialVersionUID = -5007167958582732145L;

        public String template = "";
        public String interestId = "";
        public String fromId = "";
    }
}
