/*
 * Parses a navigation card. Base fields come from Card.fromJson, and the banner fields go into
 * image, name, cover and the text fields. Each entry of "columns" is parsed into a
 * FullContentNaviItem and appended to chnList.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "wholenet_navigation")
public class InterestGraphCard extends ContentCard {

    private static final long serialVersionUID = -7613766152246000917L;

    /**
     * Initialized empty so that it is non-null even when "columns" is missing.
     */
    public ArrayList<FullContentNaviItem> chnList = new ArrayList<>();

    public String name;
    public String cover;
    public String from_id;
    public String article_title;
    public String bookcount;

    /**
     * Cap on the number of parsed columns, applied only when fromJson is called with isFromYdLocal
     * true.
     */
    private static final int MAX_COLUMS = 4;

    @Nullable
    public static InterestGraphCard fromJson(JSONObject jsonObject, boolean isFromYdLocal) {
        if (jsonObject == null) {
            return null;
        }
        InterestGraphCard card = new InterestGraphCard();
        Card.fromJson(card, jsonObject);

        JSONObject banner = jsonObject.optJSONObject("banner");
        if (banner != null) {
            card.image = banner.optString("image");
            card.name = banner.optString("name");
            card.cover = banner.optString("cover");
            card.from_id = banner.optString("from_id");
            card.article_title = banner.optString("article_title");
            card.bookcount = banner.optString("bookcount");
        }

        JSONArray chnArray = jsonObject.optJSONArray("columns");
        if (chnArray != null) {
            FullContentNaviItem item;
            int chnCount = chnArray.length();
            // Example: with 6 columns and isFromYdLocal true, only indices 0 to 3 are parsed;
            // createFrom passes false, so there every column is read.
            int maxCount = isFromYdLocal && chnCount > MAX_COLUMS ? MAX_COLUMS : chnCount;

            for (int i = 0; i < maxCount; ++i) {
                item = FullContentNaviItem.fromJson(chnArray.optJSONObject(i));

                // Entries that FullContentNaviItem.fromJson rejects are skipped, so chnList can
                // hold fewer items than maxCount.
                if (item != null) {
                    card.chnList.add(item);
                }
            }
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject, false);
    }
}
