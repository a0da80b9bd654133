/*
 * Drives the comic album detail screen: it loads the album for the doc id taken from RefreshData,
 * hands it to the activity and to the reading-history presenter, and keeps the like button and
 * reading-history row in step through EventBus events. setView must come before create, because
 * the fetch callbacks, resume and the event handler all call the activity. create starts the fetch
 * and registers on the bus, destroy unregisters, and resume refreshes the reading-history row each
 * time the screen returns. Like and dislike requests report their outcome only as bus events,
 * which this same presenter receives to update the button.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.GetComicDetailUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.event.SetChapterCurrentReadingEvent;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DislikeComicRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DislikeComicUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.LikeComicRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.LikeComicUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.event.ComicFavoriteChangeEvent;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.inject.ActivityScope;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContext;
import unnamed.ChannelListObserver;
import unnamed.DebugToast;
import unnamed.EventTracker;
import unnamed.ReportEvent;

@ActivityScope
public class ComicDetailPagePresenter implements IPresenter {
    /**
     * Both ids start as the values carried by RefreshData; albumId is then replaced by the fetched
     * album's id, so bus events keyed by either id match this page.
     */
    private String docId;
    private String albumId;
    /**
     * Stays null until the fetch delivers a non-null album; read, likeComic, dislikeComic and the
     * chapter event handler all dereference it.
     */
    private ComicAlbum album;
    @Inject
    public GetComicDetailUseCase getComicDetailUseCase;
    private ComicAlbumDetailActivity view;
    private ComicReadingHistoryPresenter comicReadingHistoryPresenter;
    private Context context;
    @Inject
    public LikeComicUseCase likeComicUseCase;
    @Inject
    public DislikeComicUseCase dislikeComicUseCase;


    @Inject
    public ComicDetailPagePresenter(Context context, RefreshData mRefreshData, ComicReadingHistoryPresenter presenter) {
        docId = mRefreshData.comicDocId;
        albumId = mRefreshData.comicAlbumId;
        comicReadingHistoryPresenter = presenter;
        this.context = context;
    }

    /**
     * A null album is reported as empty content (onErrorOrEmpty(false)) and a failure as an error
     * (true). Both paths disable the favorite and continue-reading buttons; only a non-null album
     * enables them.
     */
    public void fetchComicDetail() {
        getComicDetailUseCase.execute(docId, new ChannelListObserver<ComicAlbum>() {
            @Override
            public void onNext(ComicAlbum t) {
                if (t != null) {
                    album = t;
                    albumId = t.albumId;
                    view.setComicDetail(album);
                    // The album reaches the reading-history presenter before isRemoved is checked,
                    // so a removed album still gets its history state set, and its row is then
                    // marked removed.
                    comicReadingHistoryPresenter.setAlbum(t, view);
                    view.setFavoriteAndContinueToReadBtnEnable(true);
                    if (t.isRemoved) {
                        view.setReadingHistoryRemoved();
                    }
                } else {
                    view.setFavoriteAndContinueToReadBtnEnable(false);
                    view.onErrorOrEmpty(false);
                }

            }

            @Override
            public void onError(Throwable e) {
                view.setFavoriteAndContinueToReadBtnEnable(false);
                view.onErrorOrEmpty(true);
            }
        });
    }

    public ComicAlbum getAlbum() {
        return this.album;
    }

    @Override
    public void create() {
        fetchComicDetail();
        // Registration follows the fetch call, so events posted before this line are not delivered
        // to this presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void resume() {
        getComicReadingHistory();
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    public void setView(ComicAlbumDetailActivity view) {
        this.view = view;
        comicReadingHistoryPresenter.setView(view);
    }

    /**
     * Returns early for a removed album so the removed marker set during the fetch is not
     * overwritten. While album is still null, the row is filled from the history presenter anyway.
     */
    private void getComicReadingHistory() {
        if (album != null && album.isRemoved) {
            return;
        }

        boolean hasRealReadingHistory = comicReadingHistoryPresenter.isHasRealHistory();
        ComicChapter comicChapter = comicReadingHistoryPresenter.getCurrentReadingChapter();
        view.setReadingHistory(hasRealReadingHistory, comicChapter.orderNum);
    }


    /**
     * from is passed through to the report event as the entry source. The current chapter is
     * stored and announced (with false) before the reader opens, so the stored history already
     * points at it.
     */
    public void read(int from) {
        ComicChapter currentChapter = comicReadingHistoryPresenter.getCurrentReadingChapter();
        comicReadingHistoryPresenter.setCurrentReadingChapterAndStore(currentChapter);
        comicReadingHistoryPresenter.notifyCurrentReadingChapterUpdateEvent(false);

        ComicWebReaderActivity.launchActivity(context, album, currentChapter);
        new ReportEvent.Builder(801).docId(album.docid).from(from).send();
        EventTracker.track(context, "ComicDetailPageReadingHistoryEnterReader");
    }

    public void likeComic() {
        // Passes the album's current like state; the observer flips it on success and reposts it
        // unchanged on failure.
        likeComicUseCase.execute(new LikeComicRequest(docId), new ComicFavoriteChangeObserver<>(docId, album.isLike));

    }


    /**
     * Turns a like or dislike result into a ComicFavoriteChangeEvent. Example: with isLike true, a
     * successful request posts false and the button shows unliked, while a failed one posts true,
     * restoring the button, and shows the error message in a debug toast.
     */
    public static class ComicFavoriteChangeObserver<T> extends ChannelListObserver<T> {

        private final String docId;
        private final boolean isLike;

        public ComicFavoriteChangeObserver(String docId, boolean isLike) {
            this.docId = docId;
            this.isLike = isLike;
        }

        @Override
        public void onNext(T t) {
            //request success,accord with ui
            EventBus.getDefault().post(new ComicFavoriteChangeEvent(docId, !isLike));
        }

        @Override
        public void onError(Throwable t) {
            //request fail,should notify ui change
            EventBus.getDefault().post(new ComicFavoriteChangeEvent(docId, isLike));
            DebugToast.show(AppContext.getContext(), t.getMessage());
        }
    }

    public void dislikeComic() {
        dislikeComicUseCase.execute(new DislikeComicRequest(docId),
                new ComicFavoriteChangeObserver<>(docId, album.isLike));
    }

    /**
     * Delivered on the main thread, so the view calls made here run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof SetChapterCurrentReadingEvent) {
            SetChapterCurrentReadingEvent event1 = (SetChapterCurrentReadingEvent) event;
            // Checks both ids because an event may carry either the doc id or the album id; only
            // events flagged isForPage are handled.
            if ((TextUtils.equals(event1.comicDocOrAlbumId, this.docId) || TextUtils.equals(event1.comicDocOrAlbumId, this.albumId))
                    && event1.isForPage) {

                if (!album.isRemoved) {
                    view.setReadingHistory(true, comicReadingHistoryPresenter.getCurrentReadingChapter().orderNum);
                }
                // Example: the event names chapter 5 while the history presenter still holds
                // chapter 3, so the current chapter is reloaded. Equal order numbers skip the
                // reload.
                if (event1.chapter.orderNum != comicReadingHistoryPresenter.getCurrentReadingChapter().orderNum) {
                    comicReadingHistoryPresenter.forceUpdateCurrentReadingChapter();
                }
            }
        } else if (event instanceof ComicFavoriteChangeEvent) {
            ComicFavoriteChangeEvent event1 = (ComicFavoriteChangeEvent) event;
            // Favorite events for any other doc id are ignored.
            if (TextUtils.equals(event1.getDocId(), this.docId)) {
                view.setFavoriteBtn(event1.isLike());

            }
        }
    }


}
