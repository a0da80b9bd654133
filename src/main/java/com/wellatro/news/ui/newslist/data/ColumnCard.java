/*
 * Parses a column card or a chargeable audio list. Banner name, from id and channel name come from
 * "banner", and the "columns" array becomes ColumnItemCard children that must share the type of
 * the last kept item. canShowCard later uses the child count and the banner fields to decide
 * whether the card is shown.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = {"column","chargeable_audiolist"})
public class ColumnCard extends ComplexListCard<ColumnItemCard> {

    private static final long serialVersionUID = 1L;

    public String mBannerName;
    public String mFromId;
    public String mChannelName;
    public boolean mChannelUnshare;

    @Nullable
    public static ColumnCard fromJSON(JSONObject object) {
        if (object == null) {
            return null;
        }

        ColumnCard card = new ColumnCard();
        fromJson(card, object);

        // Chargeable audio lists are always marked unshareable; plain columns keep the default
        // false.
        if (TextUtils.equals(card.cType, "chargeable_audiolist")) {
            card.mChannelUnshare = true;
        }

        card.contentList = new ArrayList<>();

        // getJSONObject and getString throw when a key is missing, so the banner is read only up
        // to the first missing field. The remaining fields stay null, which then hides the card in
        // canShowCard.
        try {
            JSONObject banner = object.getJSONObject("banner");
            if (banner != null) {
                card.mBannerName = banner.getString("name");
                card.mFromId = banner.getString("from_id");
                card.mChannelName = banner.getString("channel_name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        card.contentArray = object.optJSONArray("columns");
        card.parseContentCards();
        return card;
    }

    @Override
    public boolean canScroll() {
        return cTypeIs("column");
    }

    // Columns need at least 3 children and audio lists at least 1; past that, all three banner
    // fields must be non-empty. Example: a column with 2 items is hidden even with a full banner.
    @Override
    public boolean canShowCard() {
        if (size() < 3 && cTypeIs("column")) {
            return false;
        } else if (size() <= 0 && cTypeIs("chargeable_audiolist")) {
            return false;
        } else {
            return (!TextUtils.isEmpty(mBannerName) && !TextUtils.isEmpty(mFromId) && !TextUtils.isEmpty(mChannelName));
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJSON(object);
    }

    @Override
    public void parseContentCards() {
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); ++i) {
                JSONObject object = contentArray.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                Card card = ColumnItemCard.fromJSON(pageId, impId, object);
                if (card != null) {
                    //only keep cards of the same type as the last kept one.
                    if (0 == i || contentList.isEmpty() || TextUtils.equals(contentList.get(contentList.size() - 1).cType,card.cType)) {
                        card.parentCard = this;
                        contentList.add((ColumnItemCard) card);
                    }
                }
            }
        }
    }

    @Override
    public void parseContentCard(Card subCard, int i) {
        // empty
    }
}
