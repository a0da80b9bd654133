package com.wellatro.news.ui.newslist.data;

import java.util.List;

/** A video that belongs to one or more short-video themes. */
public interface IThemeVineInfo {
    List<ThemeVineInfo> getAllThemeVineInfos();

    ThemeVineInfo getSingleThemeVineInfo();
}
