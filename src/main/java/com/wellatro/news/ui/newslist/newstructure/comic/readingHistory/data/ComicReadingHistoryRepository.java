/*
 * Serves comic reading history to the list and to readers, keeping an in-memory copy, localList,
 * beside the database behind ComicReadingHistoryLocalDataSource. fetchItemList reloads the copy
 * from the database and getItemList returns the copy without a query. Update and delete change the
 * copy at once and return the database operation, which runs only when subscribed.
 * getAlbumReadingHistory answers from the copy when it can and otherwise queries the database.
 * There is no paging: fetchNextPage always completes with nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicHistoryResponse;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.DeleteAlbumReadingHistoryRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.UpdateAlbumHistoryRequest;
import com.wellatro.thor.annotation.UserScope;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import unnamed.BaseRequest;
import unnamed.CardListRepository;

@UserScope
public class ComicReadingHistoryRepository implements IReadingHistoryRepository, CardListRepository<ComicReadingHistory, BaseRequest, ComicHistoryResponse> {

    private ComicReadingHistoryLocalDataSource dataSource;
    /**
     * Newest-first copy of the stored history; filled by fetchItemList and edited in place by the
     * update and delete methods.
     */
    private List<ComicReadingHistory> localList = new ArrayList<>();

    @Inject
    public ComicReadingHistoryRepository(ComicReadingHistoryLocalDataSource localDataSource) {
        this.dataSource = localDataSource;
    }

    /**
     * Copies only the chapter position and album id; other chapter fields keep their defaults.
     */
    private ComicChapter convertComicReadingHistoryToChapter(ComicReadingHistory comicReadingHistory) {
        ComicChapter chapter = new ComicChapter();
        chapter.id = comicReadingHistory.getReading_chapter_id();
        chapter.url = comicReadingHistory.getReading_chapter_url();
        chapter.orderNum = comicReadingHistory.getReading_chapter_order_num();
        chapter.albumId = comicReadingHistory.getAlbumId();
        return chapter;
    }

    /**
     * request.album is cast to Card for doc id and title, so it must also be a Card or a
     * ClassCastException is thrown; the current clock becomes the last reading time, which puts
     * the record first in newest-first order.
     */
    private ComicReadingHistory covertUpdateAlbumHistoryRequestToComicReadingHistory(UpdateAlbumHistoryRequest request) {
        ComicReadingHistory history = new ComicReadingHistory();
        history.setAlbumId(request.album.albumId);
        history.setDocId(((Card) request.album).docid);
        history.setCover_h(request.album.coverH);
        history.setCover_v(request.album.coverV);
        history.setTitle(((Card) request.album).title);
        history.setAuthor(request.album.authorInfo);
        history.setType(request.album.cType);
        history.setReading_chapter_id(request.chapterId);
        history.setReading_chapter_url(request.chapterUrl);
        history.setReading_chapter_order_num(request.chapterOrderNum);
        history.setLast_reading_time(System.currentTimeMillis());
        return history;

    }


    //根据albumId或者docId获得本地缓存的记录
    private synchronized ComicReadingHistory getCacheRecordByDocIdOrAlbumId(String docIdOrAlbumId) {
        if (localList.size() == 0) {
            return null;
        }
        ComicReadingHistory comicReadingHistory;
        for (int i = 0; i < localList.size(); i++) {
            comicReadingHistory = localList.get(i);
            if (comicReadingHistory != null
                    && (TextUtils.equals(comicReadingHistory.getDocId(), docIdOrAlbumId)
                    || TextUtils.equals(comicReadingHistory.getAlbumId(), docIdOrAlbumId))) {
                return comicReadingHistory;
            }
        }

        return null;
    }

    @Override
    public Observable<Void> deleteAlbumReadingHistory(DeleteAlbumReadingHistoryRequest request) {
        List<ComicReadingHistory> albumList = request.albumList;
        // albumList must not be null; an empty list completes at once and leaves the cache
        // untouched.
        if (albumList.size() == 0) {
            return Observable.empty();
        }
        List<String> idList = new ArrayList<>(albumList.size());
        for (int i = 0; i < albumList.size(); i++) {
            ComicReadingHistory comicReadingHistory = albumList.get(i);
            idList.add(comicReadingHistory.getAlbumId());
        }
        // Cache entries go right away, before the returned Observable is subscribed, so
        // getItemList reflects the delete even if the database call is never run.
        Iterator<ComicReadingHistory> iterator = localList.iterator();
        while (iterator.hasNext()) {
            ComicReadingHistory next = iterator.next();
            if (next != null && idList.contains(next.getAlbumId())) {
                iterator.remove();
            }
        }

        return dataSource.deleteAlbumsReadingHistory(idList);
    }

    @Override
    public Observable<ComicHistoryResponse> fetchItemList(BaseRequest request) {
        return dataSource.getAllComicReadingHistory()
                .doOnNext(new Consumer<List<ComicReadingHistory>>() {
                    @Override
                    public void accept(List<ComicReadingHistory> history) throws Exception {
                        // Replaces the cache with the fresh read; this happens before the empty
                        // check, so an empty read also empties the cache.
                        localList.clear();
                        localList.addAll(history);
                    }
                }).flatMap(new Function<List<ComicReadingHistory>, ObservableSource<ComicHistoryResponse>>() {
                    @Override
                    public ObservableSource<ComicHistoryResponse> apply(List<ComicReadingHistory> comicReadingHistories) throws Exception {
                        // An empty history is reported as a NullDataException error rather than an
                        // empty response.
                        if (comicReadingHistories.isEmpty()) {
                            return Observable.error(new NullDataException("no reading history"));
                        }
                        return Observable.just(new ComicHistoryResponse(comicReadingHistories, false));
                    }
                });
    }

    @Override
    public Observable<ComicHistoryResponse> fetchNextPage(BaseRequest request) {
        // has no paging logic
        return Observable.empty();
    }

    @Override
    public Observable<ComicChapter> getAlbumReadingHistory(final String docIdOrAlbumId) {
        // A probe record with only the album id set; contains finds a match according to
        // ComicReadingHistory.equals, and the cached record is then fetched by doc id or album id.
        ComicReadingHistory ComicReadingHistory = new ComicReadingHistory();
        ComicReadingHistory.setAlbumId(docIdOrAlbumId);
        if (localList.contains(ComicReadingHistory)) {
            return Observable.just(convertComicReadingHistoryToChapter(getCacheRecordByDocIdOrAlbumId(docIdOrAlbumId)));
        } else {
            // On a cache miss the database is queried, where only doc id is compared; no match
            // becomes a NullDataException error.
            return dataSource.getSpecificAlbumReadingHistory(docIdOrAlbumId)
                    .flatMap(new Function<List<ComicReadingHistory>, ObservableSource<ComicChapter>>() {
                        @Override
                        public ObservableSource<ComicChapter> apply(List<ComicReadingHistory> comicReadingHistories) throws Exception {
                            if (comicReadingHistories.isEmpty()) {
                                return Observable.error(new NullDataException("no reading history record for album " + docIdOrAlbumId));
                            }
                            ComicReadingHistory history = comicReadingHistories.get(0);
                            return Observable.just(convertComicReadingHistoryToChapter(history));
                        }
                    });
        }
    }

    @Override
    public Observable<ComicHistoryResponse> getItemList(BaseRequest request) {
        // Returns the cache as it stands, with no database read, so it is empty until
        // fetchItemList has run.
        return Observable.just(new ComicHistoryResponse(localList, false));
    }

    @Override
    public Observable<Void> updateReadingHistoryRecord(UpdateAlbumHistoryRequest request) {
        ComicReadingHistory history = covertUpdateAlbumHistoryRequestToComicReadingHistory(request);

        // At most one old entry for the album is removed, since the loop stops at the first match;
        // the new record then goes to the front so the cache stays newest first.
        Iterator<ComicReadingHistory> iterator = localList.iterator();
        while (iterator.hasNext()) {
            ComicReadingHistory next = iterator.next();
            if (next != null && TextUtils.equals(next.getAlbumId(), request.album.albumId)) {
                iterator.remove();//移除已存在的记录
                break;
            }
        }
        localList.add(0, history); //添加最新的到第一个

        // The database write happens only when the caller subscribes, while the cache above is
        // already changed.
        return dataSource.updateReadingChapterAndTime(history);
    }
}
