package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/** The tip line at the top of a theme discover list; its title is the album description. */
public class ThemeDiscoverTipCard extends Card {
    private static final long serialVersionUID = 1L;

    public ThemeDiscoverTipCard() {
        cType = "fake_theme_discover_tip";
        id = cType;
    }
}
