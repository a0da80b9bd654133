/*
 * Creates DNRListRefreshPresenter objects for dependency injection from five use-case providers.
 * get() calls provideInstance, which resolves each provider and constructs a new presenter.
 * create() wraps the providers in a factory, and newDNRListRefreshPresenter constructs from values
 * already resolved. Nothing is cached, so each get() builds a separate presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation;

import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DNRListRefreshPresenter_Factory implements Factory<DNRListRefreshPresenter> {
    /**
     * Providers are held unresolved, and no use case is obtained until get() or provideInstance
     * runs.
     */
    private final Provider<DNRListCacheUseCase> readCacheUseCaseProvider;
    private final Provider<DNRListRefreshUseCase> refreshUseCaseProvider;
    private final Provider<DNRListLoadMoreUseCase> loadMoreUseCaseProvider;
    private final Provider<DNRListUpdateUseCase> updateUseCaseProvider;
    private final Provider<DNRListGetListUseCase> getListUseCaseProvider;

    /**
     * Only stores references, so building the factory never triggers creation of any use case.
     */
    public DNRListRefreshPresenter_Factory(Provider<DNRListCacheUseCase> readCacheUseCaseProvider, Provider<DNRListRefreshUseCase> refreshUseCaseProvider, Provider<DNRListLoadMoreUseCase> loadMoreUseCaseProvider, Provider<DNRListUpdateUseCase> updateUseCaseProvider, Provider<DNRListGetListUseCase> getListUseCaseProvider) {
        this.readCacheUseCaseProvider = readCacheUseCaseProvider;
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
        this.getListUseCaseProvider = getListUseCaseProvider;
    }

    /**
     * The five arguments have distinct Provider types, so a swapped pair fails to compile instead
     * of wiring the wrong use case.
     */
    public static DNRListRefreshPresenter_Factory create(Provider<DNRListCacheUseCase> readCacheUseCaseProvider, Provider<DNRListRefreshUseCase> refreshUseCaseProvider, Provider<DNRListLoadMoreUseCase> loadMoreUseCaseProvider, Provider<DNRListUpdateUseCase> updateUseCaseProvider, Provider<DNRListGetListUseCase> getListUseCaseProvider) {
        return new DNRListRefreshPresenter_Factory(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider, getListUseCaseProvider);
    }

    /**
     * Direct path for use cases that are already resolved. It gives the same result as
     * provideInstance with providers that return these objects.
     */
    public static DNRListRefreshPresenter newDNRListRefreshPresenter(DNRListCacheUseCase readCacheUseCase, DNRListRefreshUseCase refreshUseCase, DNRListLoadMoreUseCase loadMoreUseCase, DNRListUpdateUseCase updateUseCase, DNRListGetListUseCase getListUseCase) {
        return new DNRListRefreshPresenter(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase, getListUseCase);
    }

    public static DNRListRefreshPresenter provideInstance(Provider<DNRListCacheUseCase> readCacheUseCaseProvider, Provider<DNRListRefreshUseCase> refreshUseCaseProvider, Provider<DNRListLoadMoreUseCase> loadMoreUseCaseProvider, Provider<DNRListUpdateUseCase> updateUseCaseProvider, Provider<DNRListGetListUseCase> getListUseCaseProvider) {
        // Providers are resolved left to right, cache first and get-list last. An exception from
        // one stops the later ones, and no presenter is built.
        return new DNRListRefreshPresenter(readCacheUseCaseProvider.get(), refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), updateUseCaseProvider.get(), getListUseCaseProvider.get());
    }

    @Override
    public DNRListRefreshPresenter get() {
        // Each call creates a new presenter from freshly obtained provider values.
        return provideInstance(this.readCacheUseCaseProvider, this.refreshUseCaseProvider, this.loadMoreUseCaseProvider, this.updateUseCaseProvider, this.getListUseCaseProvider);
    }
}
