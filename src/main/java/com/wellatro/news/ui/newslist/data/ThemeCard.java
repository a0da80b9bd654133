/*
 * Parses a "theme" card from shared Card fields, a join count, optional author details decoded
 * with Gson, and a featured comment that the card cannot exist without. isIntegral then reports
 * whether the title and summary both arrived non-empty.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

/**
 * cType:theme
 */
@CardFactory(category = "Core", contentType = "theme")
public class ThemeCard extends ContentCard {

    private static final long serialVersionUID = 3448739808391149842L;
    public int joinCount;
    /**
     * 发起人信息
     */
    public UgcInfo authorInfo;

    /**
     * 最精彩评论
     */
    public AmazingCommentCard amazingComment;

    @Nullable
    public static ThemeCard fromJson(JSONObject card) {
        if (card == null) {
            return null;
        }
        ThemeCard themeCard = new ThemeCard();
        Card.fromJson(themeCard, card);
        themeCard.joinCount = card.optInt("join_count");

        // Author details are optional: a missing object leaves authorInfo null, and a Gson failure
        // on a malformed object sets it to null instead of failing the whole card.
        final JSONObject ugcObj = card.optJSONObject("author_info");
        if (null != ugcObj) {
            try {
                themeCard.authorInfo = new Gson().fromJson(ugcObj.toString(), UgcInfo.class);
            } catch (Exception e) {
                themeCard.authorInfo = null;
            }
        }

        // AmazingCommentCard.fromJson reads from the whole card object, and a null result discards
        // the theme card entirely, so no ThemeCard is built without a comment.
        themeCard.amazingComment = AmazingCommentCard.fromJson(card);
        if (null == themeCard.amazingComment) {
            return null;
        }

        themeCard.title = card.optString("title");
        themeCard.summary = card.optString("summary");
        themeCard.url = card.optString("url");
        return themeCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }

    @Override
    public boolean isIntegral() {
        return !TextUtils.isEmpty(summary) && !TextUtils.isEmpty(title);
    }

}
