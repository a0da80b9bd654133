/*
 * Carries the album history entries to delete, copied into a list the request owns.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;

import java.util.ArrayList;
import java.util.List;

public class DeleteAlbumReadingHistoryRequest {
    /**
     * Starts empty and is never null, so a null or empty input leaves an empty list instead of
     * failing.
     */
    public List<ComicReadingHistory> albumList = new ArrayList<>();

    public DeleteAlbumReadingHistoryRequest(List<ComicReadingHistory> albumHistoryList) {
        // addAll copies the element references, so later changes to the caller's list do not alter
        // this request.
        if (albumHistoryList != null && albumHistoryList.size() != 0) {
            albumList.addAll(albumHistoryList);
        }
    }
}
