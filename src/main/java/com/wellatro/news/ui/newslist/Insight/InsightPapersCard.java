/*
 * Parses an "insight_papers" card whose "documents" array holds nested insight cards.
 * parseContentCard keeps only InsightCard children in contentList, and fromJson returns null when
 * none were kept. updateAllCard later replaces that list wholesale, and the card always reports
 * that it can be shown and scrolled.
 */
package com.wellatro.news.ui.newslist.Insight;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core",
        contentType = {"insight_papers"})
public class InsightPapersCard extends ComplexListCard<InsightCard> {
    private static final long serialVersionUID = -3427799915445630742L;


    public InsightPapersCard() {

    }

    @Nullable
    public static InsightPapersCard fromJson(JSONObject json) {
        InsightPapersCard card = new InsightPapersCard();
        ComplexListCard.fromJSON(card, json);
        JSONArray contentArray = json.optJSONArray("documents");
        if (contentArray != null) {
            card.contentArray = contentArray;
            card.parseContentCards();
        }
        // Both a missing "documents" array and an array with no InsightCard children end here with
        // null.
        if (card.contentList.isEmpty()) {
            return null;
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject obj) {
        return fromJson(obj);
    }

    public ArrayList<InsightCard> getAllCard() {
        return this.contentList;
    }

    @Override
    public void parseContentCard(Card contentCard, int index) {
        // Children of any other card type are skipped, and index plays no part.
        if (contentCard instanceof InsightCard) {
            this.contentList.add((InsightCard) contentCard);
        }
    }

    // The caller's list object itself becomes contentList, so later changes to cardList show up in
    // the card.
    public void updateAllCard(ArrayList<InsightCard> cardList) {
        this.contentList = cardList;
    }

    @Override
    public boolean canShowCard() {
        return true;
    }

    @Override
    public boolean canScroll() {
        return true;
    }
}
