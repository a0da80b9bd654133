/*
 * Counts the list items that are real content, skipping Cards that are not and stopping at the
 * first such Card of cType "refresh_position". Items that are not Cards always count, so [real,
 * real, refresh, real] gives 2.
 */
package com.wellatro.news.ui.newslist.newstructure.common.util;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class ResponseListUtils<Item> {
    public int calculateRealCount(List<Item> list) {
        int count = 0;
        if (list != null) {
            for (Item item : list) {
                if (item instanceof Card) {
                    Card card = (Card) item;
                    if (!card.isRealContent()) {
                        if (card.cTypeIs("refresh_position")) {
                            return count;
                        }
                        continue;
                    }
                }
                count++;
            }
        }
        return count;
    }
}
