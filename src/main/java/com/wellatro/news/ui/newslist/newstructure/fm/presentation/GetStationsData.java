package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

/**
 * Which stations a station page lists: the user's own ({@link FMStationActivity.ItemType#MY_STATIONS})
 * or those of one classification (subtype).
 */
public class GetStationsData {
    public final int fromId;
    public final String subtype;

    public GetStationsData(int fromId, String subtype) {
        this.fromId = fromId;
        this.subtype = subtype;
    }
}
