/*
 * A Consumer of CardListResponse that collects the theme ids of its Insight cards and saves them
 * as strings through the InsightConfig singleton. It skips the save entirely when no card
 * qualifies.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.Insight.InsightCard;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardListResponse;
import unnamed.InsightConfig;

public class InsightSaveCurrentResponseThemeId implements Consumer<CardListResponse> {
    private void upDateInsightThemeId(List<Card> cards) {
        if (cards == null || cards.isEmpty()) {
            return;
        }
        List<String> MidList = new ArrayList<>();
        int i = 0;
        int cardSize = cards.size();
        for (; i < cardSize; i++) {
            // Only InsightCard entries with a non-zero themeId count. For cards [InsightCard with
            // themeId 12, plain Card, InsightCard with themeId 0], the saved list is ["12"].
            if (cards.get(i) instanceof InsightCard && ((InsightCard) cards.get(i)).themeId != 0) {
                MidList.add(String.valueOf(((InsightCard) cards.get(i)).themeId));
            }

        }
        if (!MidList.isEmpty()) {
            InsightConfig.getInstance().saveThemeIds(MidList);
            MidList.clear();
        }
    }

    @Override
    public void accept(CardListResponse cardListResponse) throws Exception {
        // cardListResponse must be non-null. A null or empty result list returns before any save.
        upDateInsightThemeId(cardListResponse.getResultList());
    }
}
