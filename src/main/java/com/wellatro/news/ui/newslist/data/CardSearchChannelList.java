/*
 * Builds the search page list of recommended channels from the channels array, for both
 * searchchannellist and anti_ambiguity items. fromJSON fills the base fields, stores the raw array
 * and creates an empty contentList. parseContentCards then walks the array, skipping null and
 * media entries and linking each kept channel to this card. Any kept channel with a non-null
 * category marks the list as an anti-ambiguity card, and canShowCard requires more than one
 * channel.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Search page, recommend channel list card
 *
 * online search for list : searchchannellist
 * ambi search for list   : anti_ambiguity
 */

@CardFactory(category = "Core", contentType = {"searchchannellist",
        "anti_ambiguity"})
public class CardSearchChannelList extends ComplexListCard<RecommendChannelCard> {
    private static final long serialVersionUID = 3L;

    public static final int SEARCH_MAX_LENGTH = 2;
    public static final int ANIT_AMBI_MAX_LENGTH = 3;
    // canShowCard compares against this value, so a list needs at least two kept channels to be
    // shown.
    public static final int MIN_LENGTH = 1;
    // anti ambiguity card flag indicates card type
    public boolean isAmbiCard;
    public boolean expanded; // list expanded

    @Nullable
    public static CardSearchChannelList fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        CardSearchChannelList card = new CardSearchChannelList();
        // Base fields are read before the children are parsed, because parseContentCards copies
        // this card's cType and pageId onto each child as they stand at that point.
        fromJSON(card, jsonObject);
        card.contentArray = jsonObject.optJSONArray("channels");
        // contentList must exist before parseContentCards runs, because that method only appends
        // to it.
        card.contentList = new ArrayList<>();
        card.parseContentCards();

        return card;
    }

    // Example: three channels with one media entry leave two kept, which is greater than
    // MIN_LENGTH 1, so the card shows; a single kept channel does not.
    @Override
    public boolean canShowCard() {
        return size() > MIN_LENGTH;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    @Override
    public void parseContentCards() {

        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); ++i) {
                JSONObject obj = contentArray.optJSONObject(i);
                if (obj != null) {
                    RecommendChannelCard contentCard = RecommendChannelCard.fromJSON(obj);
                    // A channel counts as media when its type equals media in any case, or when
                    // its id starts with a lowercase m.
                    if (contentCard != null) {
                        // media items are not shown here
                        if ("media".equalsIgnoreCase(contentCard.type)
                                || (!TextUtils.isEmpty(contentCard.id) && contentCard.id.startsWith("m"))) {
                            // A media entry is skipped; later channels are still parsed.
                            continue;
                        }
                        // Each child inherits the parent's cType and pageId and keeps a back
                        // reference through parentCard.
                        contentCard.cType = cType;
                        contentCard.pageId = pageId;
                        contentCard.parentCard = this;
                        contentList.add(contentCard);

                        // One channel with a category is enough to set the flag, and nothing here
                        // resets it to false.
                        if (contentCard.category != null) {
                            isAmbiCard = true;
                        }
                    }
                }
            }
        }

        // An id is generated only when the item carried none, so an id from the item is kept.
        if (TextUtils.isEmpty(id)) {
            id = generateId();
        }
    }

    // Parses the single channel at index and appends it to contentList, applying the same media
    // filter as the bulk loop. Unlike that loop, cType comes from the given parentCard and
    // parentCard is not set on the child. A null array, an out-of-range index or a non-object
    // entry throws inside the try, and the call then returns with nothing added.
    @Override
    public void parseContentCard(Card parentCard, int index) {
        try {
            JSONObject obj = contentArray.getJSONObject(index);
            RecommendChannelCard contentCard = RecommendChannelCard.fromJSON(obj);

            if (contentCard != null) {
                // media items are not shown here
                if ("media".equalsIgnoreCase(contentCard.type)
                        || (!TextUtils.isEmpty(contentCard.id) && contentCard.id.startsWith("m"))) {
                    return;
                }
                contentCard.cType = parentCard.cType;
                contentCard.pageId = pageId;
                contentList.add(contentCard);

                if (contentCard.category != null) {
                    isAmbiCard = true;
                }
            }
        } catch (Exception ex) {
            // do nothing
        }
    }
}
