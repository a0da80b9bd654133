package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

/** The tip line at the top of a theme discover list; its title is the album description. */
public class ThemeDiscoverTipCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public ThemeDiscoverTipCard() {
        cType = "fake_theme_discover_tip";
        id = cType;
    }
}
