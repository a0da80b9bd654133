/*
 * Builds PushNewsListRefreshPresenter instances for Dagger from three providers, one each for the
 * refresh, load-more and update use cases. The constructor stores the providers, and get()
 * delegates to provideInstance, which takes one value from each provider and passes them to the
 * presenter constructor in refresh, load-more, update order. create() wraps the providers in a new
 * factory. newPushNewsListRefreshPresenter takes use cases that are already built and does not use
 * the providers.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushNewsListRefreshPresenter_Factory
        implements Factory<PushNewsListRefreshPresenter> {
    /**
     * The factory holds providers, not their values, so each get() asks the providers again and
     * any reuse of the use cases depends on how those providers are bound.
     */
    private final Provider<PushNewsListRefreshUseCase> refreshUseCaseProvider;

    private final Provider<PushNewsListLoadMoreUseCase> loadMoreUseCaseProvider;

    private final Provider<PushNewsListUpdateUseCase> updateUseCaseProvider;

    public PushNewsListRefreshPresenter_Factory(
            Provider<PushNewsListRefreshUseCase> refreshUseCaseProvider,
            Provider<PushNewsListLoadMoreUseCase> loadMoreUseCaseProvider,
            Provider<PushNewsListUpdateUseCase> updateUseCaseProvider) {
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
    }

    @Override
    public PushNewsListRefreshPresenter get() {
        // Every call builds a new presenter, because this factory keeps no instance of its own.
        return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
    }

    public static PushNewsListRefreshPresenter_Factory create(
            Provider<PushNewsListRefreshUseCase> refreshUseCaseProvider,
            Provider<PushNewsListLoadMoreUseCase> loadMoreUseCaseProvider,
            Provider<PushNewsListUpdateUseCase> updateUseCaseProvider) {
        return new PushNewsListRefreshPresenter_Factory(
                refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
    }

    /**
     * Direct way to build the presenter for callers that already hold the three use cases.
     */
    public static PushNewsListRefreshPresenter newPushNewsListRefreshPresenter(
            PushNewsListRefreshUseCase pushNewsListRefreshUseCase,
            PushNewsListLoadMoreUseCase pushNewsListLoadMoreUseCase,
            PushNewsListUpdateUseCase pushNewsListUpdateUseCase) {
        return new PushNewsListRefreshPresenter(pushNewsListRefreshUseCase, pushNewsListLoadMoreUseCase, pushNewsListUpdateUseCase);
    }

    public static PushNewsListRefreshPresenter provideInstance(
            Provider<PushNewsListRefreshUseCase> refreshUseCaseProvider,
            Provider<PushNewsListLoadMoreUseCase> loadMoreUseCaseProvider,
            Provider<PushNewsListUpdateUseCase> updateUseCaseProvider) {
        // The argument order must match the presenter constructor: refresh, load-more, update.
        return new PushNewsListRefreshPresenter(
                refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), updateUseCaseProvider.get());
    }

}
