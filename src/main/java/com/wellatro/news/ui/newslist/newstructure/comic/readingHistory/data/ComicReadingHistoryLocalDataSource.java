/*
 * Reads and writes comic reading-history records in the local database through DaoHolder, wrapping
 * each operation in an RxJava Observable that does its work only when subscribed, on whatever
 * thread the subscriber uses. Deletes and updates just complete; reads emit one list and complete.
 * Reading the full history first trims records beyond the newest HISTORY_LIMIT. Every operation is
 * skipped if the subscriber has already disposed.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistoryDao;
import com.wellatro.news.ui.newslist.newstructure.comic.helper.ComicDBHelper;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import javax.inject.Inject;

import unnamed.DaoHolder;

@UserScope
public class ComicReadingHistoryLocalDataSource {

    /**
     * Count of most recent records that are kept by purgeOldData and returned by
     * getAllComicReadingHistory.
     */
    private static final int HISTORY_LIMIT = 100;

    @Inject
    public ComicReadingHistoryLocalDataSource() {

    }

    public Observable<Void> deleteAlbumsReadingHistory(final List<String> albumIdList) {
        // Null or empty input returns an Observable that completes at once without touching the
        // database.
        if (albumIdList == null || albumIdList.size() == 0) {
            return Observable.empty();
        }

        return Observable.create(new ObservableOnSubscribe<Void>() {

            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                if (!emitter.isDisposed()) {
                    DaoHolder readingHistoryDao = ComicDBHelper.getReadingHistoryDao();
                    // One query with an IN clause finds the records of all given albums, which are
                    // then deleted as one batch.
                    List<ComicReadingHistory> records = readingHistoryDao.queryBuilder().where(ComicReadingHistoryDao.Properties.AlbumId.in(albumIdList)).list();
                    readingHistoryDao.deleteList(records);
                    emitter.onComplete();
                }
            }
        });
    }

    public Observable<Void> deleteSpecificAlbumReadingHistory(final String albumId) {
        return Observable.create(new ObservableOnSubscribe<Void>() {

            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                if (!emitter.isDisposed()) {
                    DaoHolder readingHistoryDao = ComicDBHelper.getReadingHistoryDao();
                    // Deletes every record of the album, however many there are.
                    List<ComicReadingHistory> records = readingHistoryDao.queryBuilder().where(ComicReadingHistoryDao.Properties.AlbumId.eq(albumId)).list();
                    readingHistoryDao.deleteList(records);
                    emitter.onComplete();
                }
            }
        });
    }

    public Observable<List<ComicReadingHistory>> getAllComicReadingHistory() {
        return Observable.create(new ObservableOnSubscribe<List<ComicReadingHistory>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ComicReadingHistory>> emitter) throws Exception {
                if (!emitter.isDisposed()) {
                    DaoHolder readingHistoryDao = ComicDBHelper.getReadingHistoryDao();
                    // The trim runs inside the same subscription before the read; the read then
                    // returns at most HISTORY_LIMIT records, newest last reading time first.
                    purgeOldData(); //清理老的数据
                    List<ComicReadingHistory> results = readingHistoryDao.queryBuilder().orderDesc(ComicReadingHistoryDao.Properties.Last_reading_time).limit(HISTORY_LIMIT).list();
                    emitter.onNext(results);
                    emitter.onComplete();
                }
            }
        });
    }

    public Observable<List<ComicReadingHistory>> getSpecificAlbumReadingHistory(final String docIdOrAlbumId) {
        return Observable.create(new ObservableOnSubscribe<List<ComicReadingHistory>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ComicReadingHistory>> emitter) throws Exception {
                if (!emitter.isDisposed()) {
                    DaoHolder readingHistoryDao = ComicDBHelper.getReadingHistoryDao();
                    // Only the DocId column is compared; limit(1) means the emitted list holds one
                    // record or is empty when nothing matches.
                    List<ComicReadingHistory> results = readingHistoryDao.queryBuilder()
                            .where(ComicReadingHistoryDao.Properties.DocId.eq(docIdOrAlbumId))
                            .limit(1)
                            .list();
                    emitter.onNext(results);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Runs synchronously, unlike the other methods. It skips the newest HISTORY_LIMIT records and
     * deletes up to HISTORY_LIMIT + 20 of the rest: with 250 rows, rows 101 to 220 by recency are
     * deleted and 130 remain, so a large table shrinks over several calls.
     */
    public void purgeOldData() {
        DaoHolder readingHistoryDao = ComicDBHelper.getReadingHistoryDao();
        //每次获取数据的时候删除多余的数据
        List<ComicReadingHistory> records = readingHistoryDao.queryBuilder()
                .orderDesc(ComicReadingHistoryDao.Properties.Last_reading_time)
                .offset(HISTORY_LIMIT) //跳过最新的100条，删除其后的记录
                .limit(HISTORY_LIMIT + 20)
                .list();
        readingHistoryDao.deleteList(records);
    }

    public Observable<Void> updateReadingChapterAndTime(final ComicReadingHistory history) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                if (!emitter.isDisposed()) {
                    DaoHolder readingHistoryDao = ComicDBHelper.getReadingHistoryDao();
                    // Deleting by album id before inserting leaves one record per album, holding
                    // the latest chapter and reading time.
                    readingHistoryDao.deleteByAlbumId(history.getAlbumId());
                    readingHistoryDao.insertOrReplace(history);
                    emitter.onComplete();
                }

            }
        });
    }
}
