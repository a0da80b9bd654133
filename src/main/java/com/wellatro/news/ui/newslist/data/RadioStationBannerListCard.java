/*
 * Parses a card that holds two lists and a card title: banners come from "banner" and broadcast
 * items from "toplist". Each list entry is parsed by its matching item class. size() then reports
 * the length of only one list, chosen by displayType, and canShowCard depends on that value.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "boiling_card")
public class RadioStationBannerListCard extends ComplexListCard implements ICardFactory {
    public String mCardTitle;
    public ArrayList<RadioStationBannerCard> mBannerList;
    public ArrayList<RadioStationListCard> mBroadCastList;

    /**
     * Card.fromJson fills the base fields first. A missing array leaves its list null. Entries
     * that are not objects are still added as null items, because the item parsers return null for
     * them.
     */
    @Nullable
    public static RadioStationBannerListCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        RadioStationBannerListCard card = new RadioStationBannerListCard();
        Card.fromJson(card, jsonObject);

        JSONArray bannerArray = jsonObject.optJSONArray("banner");
        if (bannerArray != null) {
            card.mBannerList = new ArrayList<>();
            for (int i = 0; i < bannerArray.length(); i++) {
                JSONObject tempJSON = bannerArray.optJSONObject(i);
                RadioStationBannerCard temp = RadioStationBannerCard.fromJSON(tempJSON);
                card.mBannerList.add(temp);
            }
        }

        JSONArray broadCastArray = jsonObject.optJSONArray("toplist");
        if (broadCastArray != null) {
            card.mBroadCastList = new ArrayList<>();
            for (int i = 0; i < broadCastArray.length(); i++) {
                JSONObject tempJSON = broadCastArray.optJSONObject(i);
                RadioStationListCard temp = RadioStationListCard.fromJSON(tempJSON);
                card.mBroadCastList.add(temp);
            }
        }

        card.mCardTitle = jsonObject.optString("card_title");
        return card;
    }

    @Override
    public boolean canShowCard() {
        // size() returns -1 only when the selected list is null, so this is false in that case and
        // true for any list that exists, even an empty one.
        return size() >= 0;
    }

    @Override
    public boolean needNarrowDivider(Card parentCard) {
        return false;
    }

    @Override
    public void parseContentCard(Card parentCard, int pos) {
    }

    @Override
    public int size() {
        // A displayType of 900 measures the toplist items and any other value measures the
        // banners; for example, 3 banners and 5 toplist items give 5 at 900 and 3 otherwise.
        if (900 == displayType) {
            if (mBroadCastList != null) {
                return mBroadCastList.size();
            }
        } else {
            if (mBannerList != null) {
                return mBannerList.size();
            }
        }
        return -1;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }
}
