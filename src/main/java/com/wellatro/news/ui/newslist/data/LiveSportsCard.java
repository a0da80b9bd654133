/*
 * Parses a sports_matchlist card into a list of LiveSportsItem entries, one per valid object in
 * the matches array. The landing URL is resolved first, because each parsed item builds its own
 * match URL from it. The card is shown when at least one item survived parsing.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "sports_matchlist")

public class LiveSportsCard extends ComplexListCard< LiveSportsItem > {
    private static final long serialVersionUID = 1L;

     private LinkedList<LiveSportsItem> mLiveSportsItems;

    public String mLoadingPageUrl;

    @Nullable
    public static LiveSportsCard fromJSON(JSONObject obj) {
        if (obj == null) return null;
        LiveSportsCard newsCard = new LiveSportsCard();
        newsCard.mLoadingPageUrl = obj.optString("landing_url");
        // An absent or empty landing_url falls back to a fixed default, so items always get a
        // non-empty base URL.
        if (TextUtils.isEmpty(newsCard.mLoadingPageUrl)) {
            newsCard.mLoadingPageUrl = "http://m.yidianzixun.com/client/sports";
        }
        ComplexListCard.fromJSON(newsCard, obj);
        // Set after the base parse, so this card's list of items comes only from matches.
        newsCard.contentList = new ArrayList<LiveSportsItem>();
        newsCard.contentArray = obj.optJSONArray("matches");
        newsCard.parseContentCards();
        return newsCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    @Override
    public void parseContentCard(Card card, int index) {
    }

    @Override
    public void parseContentCards() {
        // Entries that are not objects, or that LiveSportsItem.fromJSON rejects, are skipped. Each
        // kept item gets its match URL and a link back to this card.
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject itemObject = contentArray.optJSONObject(i);
                if (itemObject != null) {
                    LiveSportsItem liveSportsItem = LiveSportsItem.fromJSON(itemObject);
                    if (liveSportsItem != null) {
                        // Needs matchId and matchDate, which LiveSportsItem.fromJSON has already
                        // set.
                        liveSportsItem.setBaseMatchUrl(mLoadingPageUrl);
                        liveSportsItem.parentCard = this;
                        contentList.add(liveSportsItem);
                    }
                }
            }
        }
    }

    @Override
    public boolean canShowCard(){
        if (size() > 0) {
            return true;
        } else {
            return false;
        }
    }

}
