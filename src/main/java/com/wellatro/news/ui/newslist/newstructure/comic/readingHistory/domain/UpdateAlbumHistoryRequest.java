package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.data.comic.ComicAlbum;

/**
 * Records that the user is reading the given chapter of an album.
 */
public class UpdateAlbumHistoryRequest {
    public final ComicAlbum album;
    public final String chapterId;
    public final String chapterUrl;
    public final int chapterOrderNum;

    public UpdateAlbumHistoryRequest(ComicAlbum album, String chapterId, String chapterUrl, int chapterOrderNum) {
        this.album = album;
        this.chapterId = chapterId;
        this.chapterUrl = chapterUrl;
        this.chapterOrderNum = chapterOrderNum;
    }
}
