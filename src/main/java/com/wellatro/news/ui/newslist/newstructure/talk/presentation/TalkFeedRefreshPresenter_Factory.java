/*
 * Creates TalkFeedRefreshPresenter from providers of its refresh, load-more and update use cases.
 * get delegates to provideInstance, which reads each provider once and calls the injected
 * constructor, so every get returns a new presenter. newTalkFeedRefreshPresenter does the same
 * with use cases that are already built.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.presentation;

import com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase.TalkFeedLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase.TalkFeedRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase.TalkFeedUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TalkFeedRefreshPresenter_Factory implements Factory<TalkFeedRefreshPresenter> {

    private final Provider<TalkFeedRefreshUseCase> refreshUseCaseProvider;

    private final Provider<TalkFeedLoadMoreUseCase> loadMoreUseCaseProvider;

    private final Provider<TalkFeedUpdateUseCase> updateUseCaseProvider;


    /**
     * Keeps the providers without calling them, so the use cases are only resolved when get runs.
     */
    public TalkFeedRefreshPresenter_Factory(Provider<TalkFeedRefreshUseCase> refreshUseCaseProvider,
                                            Provider<TalkFeedLoadMoreUseCase> loadMoreUseCaseProvider,
                                            Provider<TalkFeedUpdateUseCase> updateUseCaseProvider) {
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
    }


    public static TalkFeedRefreshPresenter_Factory create(Provider<TalkFeedRefreshUseCase> refreshUseCaseProvider,
                                                          Provider<TalkFeedLoadMoreUseCase> loadMoreUseCaseProvider,
                                                          Provider<TalkFeedUpdateUseCase> updateUseCaseProvider) {
        // Static entry point with the same effect as the constructor.
        return new TalkFeedRefreshPresenter_Factory(refreshUseCaseProvider,
                loadMoreUseCaseProvider
                , updateUseCaseProvider);
    }

    public static TalkFeedRefreshPresenter newTalkFeedRefreshPresenter(TalkFeedRefreshUseCase refreshUseCase,
                                                                       TalkFeedLoadMoreUseCase loadMoreUseCase, TalkFeedUpdateUseCase updateUseCase) {
        return new TalkFeedRefreshPresenter(refreshUseCase,
                loadMoreUseCase, updateUseCase);
    }

    public static TalkFeedRefreshPresenter provideInstance(
            Provider<TalkFeedRefreshUseCase> refreshUseCaseProvider,
            Provider<TalkFeedLoadMoreUseCase> loadMoreUseCaseProvider,
            Provider<TalkFeedUpdateUseCase> updateUseCaseProvider) {
        // Arguments keep the constructor's order of refresh, load more, update; swapping two would
        // not compile because their types differ.
        return new TalkFeedRefreshPresenter(refreshUseCaseProvider.get(),
                loadMoreUseCaseProvider.get(),
                updateUseCaseProvider.get());
    }

    @Override
    public TalkFeedRefreshPresenter get() {
        // Each call builds a new presenter from fresh provider values.
        return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
    }
}
