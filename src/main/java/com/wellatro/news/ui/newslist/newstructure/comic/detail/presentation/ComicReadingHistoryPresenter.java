/*
 * Tracks which chapter of a comic album the reader is on. setAlbum resets the state to the album's
 * first chapter with no real history and starts a history lookup. The answer to that lookup
 * updates the chapter, the flag and the view set through setView. Other callers read the chapter
 * and flag, record a newly read chapter in memory and storage, or broadcast the current chapter as
 * an event. setAlbum must run first, because the other album methods read comicAlbum.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.event.SetChapterCurrentReadingEvent;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.GetAlbumHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.UpdateAlbumHistoryRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.UpdateAlbumHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.common.inject.ActivityScope;
import com.wellatro.thor.domain.exception.NullDataException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelListObserver;

@ActivityScope
public class ComicReadingHistoryPresenter {

    private GetAlbumHistoryUseCase getAlbumHistoryUseCase;
    private UpdateAlbumHistoryUseCase updateAlbumHistoryUseCase;
    /**
     * Placeholder until setAlbum puts in the album's first chapter.
     */
    private ComicChapter currentReadingChapter = ComicChapter.Dummy;
    /**
     * True only once a chapter came from stored history or was set explicitly.
     */
    private boolean isHasRealHistory = false;

    private IView view;
    private ComicAlbum comicAlbum;

    @Inject
    public ComicReadingHistoryPresenter(GetAlbumHistoryUseCase getAlbumHistoryUseCase,
                                        UpdateAlbumHistoryUseCase updateAlbumHistoryUseCase) {
        this.getAlbumHistoryUseCase = getAlbumHistoryUseCase;
        this.updateAlbumHistoryUseCase = updateAlbumHistoryUseCase;
    }

    /**
     * Only a NullDataException counts as no history: the chapter falls back to the first one and
     * the view is told position 1. Other errors leave state and view as they were.
     */
    public void forceUpdateCurrentReadingChapter() {
        getAlbumHistoryUseCase.execute(comicAlbum.docid, new ChannelListObserver<ComicChapter>() {
            @Override
            public void onError(Throwable e) {
                if (e instanceof NullDataException) {
                    currentReadingChapter = comicAlbum.firstChapter;
                    isHasRealHistory = false;
                    // View calls are skipped when no view is set or the album is marked removed,
                    // while the state still changes.
                    if (view != null && !comicAlbum.isRemoved)
                        view.updateCurrentReadingHistory(false, 1);
                }
            }

            @Override
            public void onNext(ComicChapter comicChapter) {
                if (comicChapter != null) {
                    setCurrentReadingChapter(comicChapter);
                    if (view != null && !comicAlbum.isRemoved)
                        view.updateCurrentReadingHistory(true, comicChapter.orderNum);
                } else {
                    if (view != null && !comicAlbum.isRemoved)
                        view.updateCurrentReadingHistory(false, 1);
                }
            }
        });
    }

    public ComicChapter getCurrentReadingChapter() {
        return currentReadingChapter;
    }

    public boolean isHasRealHistory() {
        return isHasRealHistory;
    }

    public void notifyCurrentReadingChapterUpdateEvent(boolean autoReading) {
        // Posts on the default EventBus, so every registered subscriber for this event type
        // receives the album's docid, the current chapter and the autoReading flag.
        SetChapterCurrentReadingEvent event = new SetChapterCurrentReadingEvent(comicAlbum.docid, currentReadingChapter, autoReading);
        EventBus.getDefault().post(event);
    }

    public void setAlbum(ComicAlbum comicAlbum, IView view) {
        this.comicAlbum = comicAlbum;
        currentReadingChapter = comicAlbum.firstChapter;
        isHasRealHistory = false;
        forceUpdateCurrentReadingChapter();
    }

    public void setCurrentReadingChapter(ComicChapter chapter) {
        this.currentReadingChapter = chapter;
        isHasRealHistory = true;
    }

    /**
     * Updates memory first, then asks the update use case to store the album with the chapter's
     * id, url and order number. The empty observer ignores the outcome, so a storage failure does
     * not undo the in-memory change.
     */
    public void setCurrentReadingChapterAndStore(ComicChapter chapter) {
        setCurrentReadingChapter(chapter);

        String id = chapter.id;
        String url = chapter.url;
        int serialNum = chapter.orderNum;

        updateAlbumHistoryUseCase.execute(new UpdateAlbumHistoryRequest(comicAlbum, id, url, serialNum), new ChannelListObserver<>());
    }

    public void setView(IView view) {
        this.view = view;
    }

    public interface IView {
        void updateCurrentReadingHistory(boolean hasRealReadingHistory, int readingHistoryPosition);

        Context context();
    }
}
