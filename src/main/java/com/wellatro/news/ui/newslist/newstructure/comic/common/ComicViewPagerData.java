/*
 * Serializable description of one pager tab. kind selects the fragment in ComicViewPagerAdapter
 * and name is the tab title. The four constants are the fixed kinds used by the manage and detail
 * pages.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.common;

import java.io.Serializable;

public class ComicViewPagerData implements Serializable {
    public static final String COMIC_CATALOG = "目录";
    public static final String COMIC_DETAIL = "详情";
    public static final String COMIC_FAVORITE = "收藏";
    public static final String COMIC_HISTORY = "历史";
    public String id;
    public String kind;
    public String key;
    public String name;

    public ComicViewPagerData(String kind, String key, String name, String id) {
        this.kind = kind;
        this.key = key;
        this.name = name;
        this.id = id;
    }
}
