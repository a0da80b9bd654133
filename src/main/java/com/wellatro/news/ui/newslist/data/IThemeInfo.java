package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.ThemeInfo;

/** A card that belongs to a theme. */
public interface IThemeInfo {
    ThemeInfo getThemeInfo();
}
