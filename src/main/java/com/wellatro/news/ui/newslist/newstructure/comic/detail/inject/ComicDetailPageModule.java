/*
 * Dagger module for the comic detail page. It returns the RefreshData and Context handed to its
 * constructor, and it binds @IO to Schedulers.io() and @UI to AndroidSchedulers.mainThread(). It
 * also builds four use cases, each from a repository plus the @IO and @UI schedulers. Every
 * binding is marked @ActivityScope. The repositories are parameters, so they must be bound
 * elsewhere in the component.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.GetComicDetailUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DislikeComicUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.LikeComicUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.GetAlbumHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.UpdateAlbumHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.inject.ActivityScope;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.UI;

import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@dagger.Module
public class ComicDetailPageModule {

    /**
     * Both fields are set only by the constructor and returned unchanged by the two provider
     * methods below.
     */
    private RefreshData refreshData;
    private Context context;

    /**
     * Neither argument is checked here. A null is passed through and meets
     * NonNullChecker.checkNotNull only in the matching factory.
     */
    public ComicDetailPageModule(RefreshData refreshData, Context context) {
        this.refreshData = refreshData;
        this.context = context;
    }

    /**
     * Returns the same RefreshData object given to the constructor; no copy is made here.
     */
    @ActivityScope
    @Provides
    public RefreshData provideComicDetailPageRefreshData() {
        return refreshData;
    }

    @ActivityScope
    @Provides
    public Context provideContext() {
        return this.context;
    }

    @ActivityScope
    @Provides
    public DislikeComicUseCase provideDislikeComicUseCase(ComicFavoriteRepository repository,
                                                          @IO Scheduler ioScheduler,
                                                          @UI Scheduler uiScheduler) {
        return new DislikeComicUseCase(repository, ioScheduler, uiScheduler);
    }

    /**
     * Built the same way as the dislike use case, but from LikeComicUseCase with the same three
     * kinds of argument.
     */
    @ActivityScope
    @Provides
    public LikeComicUseCase provideLikeComicUseCase(ComicFavoriteRepository repository,
                                                    @IO Scheduler ioScheduler,
                                                    @UI Scheduler uiScheduler) {
        return new LikeComicUseCase(repository, ioScheduler, uiScheduler);
    }

    @ActivityScope
    @Provides
    public GetAlbumHistoryUseCase providesGetAlbumHistoryUseCase(ComicReadingHistoryRepository repository,
                                                                 @IO Scheduler ioScheduler,
                                                                 @UI Scheduler uiScheduler) {
        return new GetAlbumHistoryUseCase(repository, ioScheduler, uiScheduler);
    }

    /**
     * The only provider here that takes a ComicDetailRepository. The others use the favorite or
     * reading-history repositories.
     */
    @ActivityScope
    @Provides
    public GetComicDetailUseCase providesGetComicDetailUseCase(ComicDetailRepository repository,
                                                               @IO Scheduler ioScheduler,
                                                               @UI Scheduler uiScheduler) {
        return new GetComicDetailUseCase(repository, ioScheduler, uiScheduler);
    }


    @IO
    @ActivityScope
    @Provides
    public Scheduler providesIOScheduler() {
        return Schedulers.io();
    }

    @UI
    @ActivityScope
    @Provides
    public Scheduler providesUIScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Uses the same ComicReadingHistoryRepository type as providesGetAlbumHistoryUseCase, so both
     * history use cases receive that binding.
     */
    @ActivityScope
    @Provides
    public UpdateAlbumHistoryUseCase providesUpdateAlbumHistoryUseCase(ComicReadingHistoryRepository repository,
                                                                       @IO Scheduler ioScheduler,
                                                                       @UI Scheduler uiScheduler) {
        return new UpdateAlbumHistoryUseCase(repository, ioScheduler, uiScheduler);
    }
}
