package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

/**
 * Which theme list a discover-list page shows: the album (theme) id and, optionally, the ids of
 * the contents to put first.
 */
public class GetThemeDiscoverListData {
    public final String albumId;
    public final String contentIds;

    public GetThemeDiscoverListData(String albumId, String contentIds) {
        this.albumId = albumId;
        this.contentIds = contentIds;
    }
}
