/*
 * Card list response that adds the theme title shown with the list. Items and the hasMore flag
 * pass to the parent type unchanged, and the title is an empty string when no album was fetched.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain;

import com.wellatro.news.data.card.Card;

import java.util.List;

import unnamed.AdCardListResponse;

public class ThemeDiscoverListResponse extends AdCardListResponse<Card> {
    public String mThemeTitle;

    public ThemeDiscoverListResponse(List<Card> items, String title, boolean hasMore) {
        super(items, hasMore);
        this.mThemeTitle = title;
    }
}
