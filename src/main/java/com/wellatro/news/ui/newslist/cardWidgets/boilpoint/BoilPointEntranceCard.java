/*
 * Card model that carries only a title and sets a fixed type string when constructed.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import com.wellatro.news.data.card.Card;

public class BoilPointEntranceCard extends Card {
    public String mTitle;

    public BoilPointEntranceCard(String title) {
        cType = "fake_boil_point_entrance_card";
        mTitle = title;
    }
}
