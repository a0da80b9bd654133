package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.DeleteAlbumReadingHistoryRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.UpdateAlbumHistoryRequest;

import io.reactivex.Observable;

/**
 * The user's comic reading history: which chapter of each album was read last.
 */
public interface IReadingHistoryRepository {

    /**
     * The chapter last read of the album with this doc id or album id.
     */
    Observable<ComicChapter> getAlbumReadingHistory(String docIdOrAlbumId);

    Observable<Void> updateReadingHistoryRecord(UpdateAlbumHistoryRequest request);

    Observable<Void> deleteAlbumReadingHistory(DeleteAlbumReadingHistoryRequest request);
}
