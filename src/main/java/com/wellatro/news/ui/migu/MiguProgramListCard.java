/*
 * A list card of TV program cards: fromJson builds a new card, puts the "documents" array in
 * contentArray and calls the inherited parseContentCards, then stores a time caption and a start
 * time from the top level. parseContentCard keeps only MiguProgramCard items at indexes below
 * MAX_SHOWCOUNT.
 */
package com.wellatro.news.ui.migu;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Description: 咪咕电视节目单卡片
 *
 */
@CardFactory(category = "Core", contentType = "migu_timeline_list")
public class MiguProgramListCard extends ComplexListCard {
    /**
     * 展示5个电视节目
     */
    private static final int MAX_SHOWCOUNT = 5;
    /**
     * 时间文案
     */
    public String currentTime;

    /**
     * 当前的毫秒表示
     */
    public long currentMillsTime;

    public MiguProgramListCard() {
        super();
    }

    private Card fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        MiguProgramListCard card = new MiguProgramListCard();
        Card.fromJson(card, json);
        card.contentArray = json.optJSONArray("documents");
        card.contentList = new ArrayList<>();
        card.parseContentCards();
        card.currentTime = json.optString("description");
        card.currentMillsTime = json.optLong("start_date_time");
        return card;
    }

    @Override
    public boolean canShowCard() {
        return contentList.size() > 0;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    @Override
    public void parseContentCard(Card card, int i) {
        // Any card offered at index 5 or above is dropped, so indexes 0 to 4 are the only slots
        // this method fills; for seven entries offered at 0 to 6 the last two are discarded.
        if (i >= MAX_SHOWCOUNT) {
            return;
        }
        if (card instanceof MiguProgramCard) {
            contentList.add(i, (MiguProgramCard) card);
        }
    }
}
