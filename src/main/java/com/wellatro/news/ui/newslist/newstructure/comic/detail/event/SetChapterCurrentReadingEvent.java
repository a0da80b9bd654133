/*
 * Event that carries a chapter, the comic doc or album id it belongs to, and an isForPage flag,
 * all set once through the constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.event;

import androidx.annotation.Keep;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.event.IBaseEvent;

@Keep
public class SetChapterCurrentReadingEvent implements IBaseEvent {
    public String comicDocOrAlbumId;
    public ComicChapter chapter;
    public boolean isForPage;

    public SetChapterCurrentReadingEvent(String comicDocOrAlbumId, ComicChapter chapter, boolean isForPage) {
        this.comicDocOrAlbumId = comicDocOrAlbumId;
        this.chapter = chapter;
        this.isForPage = isForPage;
    }
}
