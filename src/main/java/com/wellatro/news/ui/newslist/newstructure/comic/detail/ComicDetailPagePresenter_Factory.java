/*
 * Builds ComicDetailPagePresenter from six providers: three feed the constructor and three fill
 * the public use-case fields afterward. get delegates to provideInstance, which calls each
 * provider once and returns a new presenter, so the factory itself keeps no instance. create only
 * wraps the providers, and newComicDetailPagePresenter runs the constructor alone without the
 * field step.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.GetComicDetailUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DislikeComicUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.LikeComicUseCase;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicDetailPagePresenter_Factory implements Factory<ComicDetailPagePresenter> {
    /**
     * Each provider is stored unchanged for the factory's lifetime and read again on every get.
     */
    private final Provider<Context> contextProvider;

    private final Provider<RefreshData> refreshDataProvider;

    private final Provider<ComicReadingHistoryPresenter>
    comicReadingHistoryPresenterProvider;

    private final Provider<GetComicDetailUseCase> getComicDetailUseCaseProvider;

    private final Provider<LikeComicUseCase> likeComicUseCaseProvider;

    private final Provider<DislikeComicUseCase> dislikeComicUseCaseProvider;

    public ComicDetailPagePresenter_Factory(
            Provider<Context> contextProvider,
            Provider<RefreshData> refreshDataProvider,
            Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider,
            Provider<GetComicDetailUseCase> getComicDetailUseCaseProvider,
            Provider<LikeComicUseCase> likeComicUseCaseProvider,
            Provider<DislikeComicUseCase> dislikeComicUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.refreshDataProvider = refreshDataProvider;
        this.comicReadingHistoryPresenterProvider = comicReadingHistoryPresenterProvider;
        this.getComicDetailUseCaseProvider = getComicDetailUseCaseProvider;
        this.likeComicUseCaseProvider = likeComicUseCaseProvider;
        this.dislikeComicUseCaseProvider = dislikeComicUseCaseProvider;
    }

    /**
     * Every call constructs and injects a fresh presenter; nothing is cached here.
     */
    @Override
    public ComicDetailPagePresenter get() {
        return provideInstance(
                contextProvider,
                refreshDataProvider,
                comicReadingHistoryPresenterProvider,
                getComicDetailUseCaseProvider,
                likeComicUseCaseProvider,
                dislikeComicUseCaseProvider);
    }

    /**
     * Static entry point with the same effect as the constructor; no provider is read until get
     * runs.
     */
    public static ComicDetailPagePresenter_Factory create(
            Provider<Context> contextProvider,
            Provider<RefreshData> refreshDataProvider,
            Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider,
            Provider<GetComicDetailUseCase> getComicDetailUseCaseProvider,
            Provider<LikeComicUseCase> likeComicUseCaseProvider,
            Provider<DislikeComicUseCase> dislikeComicUseCaseProvider) {
        return new ComicDetailPagePresenter_Factory(
                contextProvider,
                refreshDataProvider,
                comicReadingHistoryPresenterProvider,
                getComicDetailUseCaseProvider,
                likeComicUseCaseProvider,
                dislikeComicUseCaseProvider);
    }

    /**
     * Runs the constructor only, so the three use-case fields stay null until they are injected
     * separately, for example through ComicDetailPagePresenter_MembersInjector.
     */
    public static ComicDetailPagePresenter newComicDetailPagePresenter(
            Context context,
            RefreshData refreshData,
            ComicReadingHistoryPresenter comicReadingHistoryPresenter) {
        return new ComicDetailPagePresenter(
                context, refreshData, comicReadingHistoryPresenter);
    }

    public static ComicDetailPagePresenter provideInstance(
            Provider<Context> contextProvider,
            Provider<RefreshData> refreshDataProvider,
            Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider,
            Provider<GetComicDetailUseCase> getComicDetailUseCaseProvider,
            Provider<LikeComicUseCase> likeComicUseCaseProvider,
            Provider<DislikeComicUseCase> dislikeComicUseCaseProvider) {
        // Constructor arguments are resolved first because the constructor reads the ids from
        // refreshData and stores the context and history presenter; field injection can then only
        // act on the built instance.
        ComicDetailPagePresenter instance =
                new ComicDetailPagePresenter(
                        contextProvider.get(),
                        refreshDataProvider.get(),
                        comicReadingHistoryPresenterProvider.get());
        // Uses the injector's static setters, so these fields are written the same way as in
        // injectMembers.
        ComicDetailPagePresenter_MembersInjector.injectGetComicDetailUseCase(
                instance, getComicDetailUseCaseProvider.get());
        ComicDetailPagePresenter_MembersInjector.injectLikeComicUseCase(
                instance, likeComicUseCaseProvider.get());
        ComicDetailPagePresenter_MembersInjector.injectDislikeComicUseCase(
                instance, dislikeComicUseCaseProvider.get());
        return instance;
    }
}
