package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

/**
 * The album that XimaFragment's play list shows, as its arguments name it.
 */
public class AlbumInitialInfo {
    public final String albumID;
    public final boolean isPaid;
    public final String albumDocId;

    public AlbumInitialInfo(String albumID, boolean isPaid, String albumDocId) {
        this.albumID = albumID;
        this.isPaid = isPaid;
        this.albumDocId = albumDocId;
    }
}
