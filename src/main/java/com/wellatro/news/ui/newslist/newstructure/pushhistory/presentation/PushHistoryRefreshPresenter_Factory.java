/*
 * Builds PushHistoryRefreshPresenter for Dagger from providers for its four use cases. get()
 * resolves each provider once and calls the injected constructor. The static helpers cover
 * building from providers or from resolved instances.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation;

import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushHistoryRefreshPresenter_Factory implements Factory<PushHistoryRefreshPresenter> {
    /**
     * Fields are declared alphabetically, while constructor parameters are ordered read-cache,
     * refresh, load-more, update.
     */
    private final Provider<PushHistoryLoadMoreUseCase> loadMoreUseCaseProvider;
    private final Provider<PushHistoryReadCacheUseCase> readCacheUseCaseProvider;
    private final Provider<PushHistoryRefreshUseCase> refreshUseCaseProvider;
    private final Provider<PushHistoryUpdateUseCase> updateUseCaseProvider;

    /**
     * Each provider is stored under the use case matching its position, so swapping two arguments
     * of the same position type wouldn't compile, but the order still must follow the signature.
     */
    public PushHistoryRefreshPresenter_Factory(Provider<PushHistoryReadCacheUseCase> provider, Provider<PushHistoryRefreshUseCase> provider2, Provider<PushHistoryLoadMoreUseCase> provider3, Provider<PushHistoryUpdateUseCase> provider4) {
        this.readCacheUseCaseProvider = provider;
        this.refreshUseCaseProvider = provider2;
        this.loadMoreUseCaseProvider = provider3;
        this.updateUseCaseProvider = provider4;
    }

    /**
     * Same as calling the constructor, offered as a static entry point.
     */
    public static PushHistoryRefreshPresenter_Factory create(Provider<PushHistoryReadCacheUseCase> provider, Provider<PushHistoryRefreshUseCase> provider2, Provider<PushHistoryLoadMoreUseCase> provider3, Provider<PushHistoryUpdateUseCase> provider4) {
        return new PushHistoryRefreshPresenter_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Takes resolved use cases and passes them on in the same order.
     */
    public static PushHistoryRefreshPresenter newPushHistoryRefreshPresenter(PushHistoryReadCacheUseCase pushHistoryReadCacheUseCase, PushHistoryRefreshUseCase pushHistoryRefreshUseCase, PushHistoryLoadMoreUseCase pushHistoryLoadMoreUseCase, PushHistoryUpdateUseCase pushHistoryUpdateUseCase) {
        return new PushHistoryRefreshPresenter(pushHistoryReadCacheUseCase, pushHistoryRefreshUseCase, pushHistoryLoadMoreUseCase, pushHistoryUpdateUseCase);
    }

    public static PushHistoryRefreshPresenter provideInstance(Provider<PushHistoryReadCacheUseCase> provider, Provider<PushHistoryRefreshUseCase> provider2, Provider<PushHistoryLoadMoreUseCase> provider3, Provider<PushHistoryUpdateUseCase> provider4) {
        // Provider values are resolved in constructor order, once per call.
        return new PushHistoryRefreshPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get());
    }

    @Override
    public PushHistoryRefreshPresenter get() {
        // Each call resolves all four providers again and builds a new refresh presenter.
        return provideInstance(this.readCacheUseCaseProvider, this.refreshUseCaseProvider, this.loadMoreUseCaseProvider, this.updateUseCaseProvider);
    }
}
