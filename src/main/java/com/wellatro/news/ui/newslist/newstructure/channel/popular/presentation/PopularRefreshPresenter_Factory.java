/*
 * Builds PopularRefreshPresenter instances for Dagger by holding one Provider per use case and
 * resolving all four only when an instance is requested. get delegates to the static
 * provideInstance, which pulls each provider once and passes the results to the presenter
 * constructor. create and newPopularRefreshPresenter are static entry points that hold no state of
 * their own. Nothing is cached here, so every get call constructs a new presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PopularRefreshPresenter_Factory implements Factory<PopularRefreshPresenter> {
    private final Provider<PopularChannelReadCacheUseCase> readCacheUseCaseProvider;

    private final Provider<PopularChannelRefreshUseCase> refreshUseCaseProvider;

    private final Provider<PopularChannelLoadMoreUseCase> loadMoreUseCaseProvider;

    private final Provider<PopularChannelUpdateUseCase> updateUseCaseProvider;

    public PopularRefreshPresenter_Factory(
            Provider<PopularChannelReadCacheUseCase> readCacheUseCaseProvider,
            Provider<PopularChannelRefreshUseCase> refreshUseCaseProvider,
            Provider<PopularChannelLoadMoreUseCase> loadMoreUseCaseProvider,
            Provider<PopularChannelUpdateUseCase> updateUseCaseProvider) {
        // Providers are stored unresolved; no use case is obtained until get runs, so creating the
        // factory does not create any use case.
        this.readCacheUseCaseProvider = readCacheUseCaseProvider;
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
    }

    public static PopularRefreshPresenter_Factory create(
            Provider<PopularChannelReadCacheUseCase> readCacheUseCaseProvider,
            Provider<PopularChannelRefreshUseCase> refreshUseCaseProvider,
            Provider<PopularChannelLoadMoreUseCase> loadMoreUseCaseProvider,
            Provider<PopularChannelUpdateUseCase> updateUseCaseProvider) {
        return new PopularRefreshPresenter_Factory(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
    }

    /**
     * Builds directly from already-resolved use cases without touching any provider;
     * readCacheUseCase and updateUseCase may be null, as the presenter constructor allows.
     */
    public static PopularRefreshPresenter newPopularRefreshPresenter(
            PopularChannelReadCacheUseCase readCacheUseCase,
            PopularChannelRefreshUseCase refreshUseCase,
            PopularChannelLoadMoreUseCase loadMoreUseCase,
            PopularChannelUpdateUseCase updateUseCase) {
        return new PopularRefreshPresenter(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase);
    }

    public static PopularRefreshPresenter provideInstance(
            Provider<PopularChannelReadCacheUseCase> readCacheUseCaseProvider,
            Provider<PopularChannelRefreshUseCase> refreshUseCaseProvider,
            Provider<PopularChannelLoadMoreUseCase> loadMoreUseCaseProvider,
            Provider<PopularChannelUpdateUseCase> updateUseCaseProvider) {
        // Providers are resolved in constructor-argument order: read cache, refresh, load more,
        // then update. If any get call throws, no presenter is created.
        return new PopularRefreshPresenter(readCacheUseCaseProvider.get(), refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), updateUseCaseProvider.get());
    }

    @Override
    public PopularRefreshPresenter get() {
        return provideInstance(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
    }
}
