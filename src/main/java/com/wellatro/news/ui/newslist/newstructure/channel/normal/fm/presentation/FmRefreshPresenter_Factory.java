/*
 * Builds FmRefreshPresenter objects for Dagger from five use-case providers. The constructor, or
 * create, stores the providers. Each get call runs provideInstance, which resolves the providers
 * in order (read cache, refresh, load more, update, get list) and calls the FmRefreshPresenter
 * constructor with the results. newFmRefreshPresenter takes resolved use cases directly and uses
 * no provider.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmReadCacheUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FmRefreshPresenter_Factory implements Factory<FmRefreshPresenter> {
    /**
     * The five provider fields are final and set once in the constructor. Their order matches the
     * FmRefreshPresenter constructor parameters.
     */
    private final Provider<FmReadCacheUseCase> readCacheUseCaseProvider;
    private final Provider<FmChannelRefreshUseCase> refreshUseCaseProvider;
    private final Provider<FmChannelLoadMoreUseCase> loadMoreUseCaseProvider;
    private final Provider<FmChannelUpdateUseCase> updateUseCaseProvider;
    private final Provider<FmChannelGetListUseCase> getListUseCaseProvider;

    /**
     * Only stores the providers; no use case is created until get runs.
     */
    public FmRefreshPresenter_Factory(Provider<FmReadCacheUseCase> readCacheUseCaseProvider, Provider<FmChannelRefreshUseCase> refreshUseCaseProvider, Provider<FmChannelLoadMoreUseCase> loadMoreUseCaseProvider, Provider<FmChannelUpdateUseCase> updateUseCaseProvider, Provider<FmChannelGetListUseCase> getListUseCaseProvider) {
        this.readCacheUseCaseProvider = readCacheUseCaseProvider;
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
        this.getListUseCaseProvider = getListUseCaseProvider;
    }

    /**
     * Each call resolves all five providers again and creates a new FmRefreshPresenter from them.
     */
    @Override
    public FmRefreshPresenter get() {
        return provideInstance(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider, getListUseCaseProvider);
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static FmRefreshPresenter_Factory create(Provider<FmReadCacheUseCase> readCacheUseCaseProvider, Provider<FmChannelRefreshUseCase> refreshUseCaseProvider, Provider<FmChannelLoadMoreUseCase> loadMoreUseCaseProvider, Provider<FmChannelUpdateUseCase> updateUseCaseProvider, Provider<FmChannelGetListUseCase> getListUseCaseProvider) {
        return new FmRefreshPresenter_Factory(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider, getListUseCaseProvider);
    }

    /**
     * The providers are resolved left to right. If one throws, the rest are not called and no
     * presenter is built.
     */
    public static FmRefreshPresenter provideInstance(Provider<FmReadCacheUseCase> readCacheUseCaseProvider, Provider<FmChannelRefreshUseCase> refreshUseCaseProvider, Provider<FmChannelLoadMoreUseCase> loadMoreUseCaseProvider, Provider<FmChannelUpdateUseCase> updateUseCaseProvider, Provider<FmChannelGetListUseCase> getListUseCaseProvider) {
        return new FmRefreshPresenter(readCacheUseCaseProvider.get(), refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), updateUseCaseProvider.get(), getListUseCaseProvider.get());
    }

    /**
     * For callers that already hold the five FM use cases. It bypasses the providers and builds
     * the presenter directly from the given values.
     */
    public static FmRefreshPresenter newFmRefreshPresenter(FmReadCacheUseCase readCacheUseCase, FmChannelRefreshUseCase fmChannelRefreshUseCase, FmChannelLoadMoreUseCase fmChannelLoadMoreUseCase, FmChannelUpdateUseCase fmChannelUpdateUseCase, FmChannelGetListUseCase fmChannelGetListUseCase) {
        return new FmRefreshPresenter(readCacheUseCase, fmChannelRefreshUseCase, fmChannelLoadMoreUseCase, fmChannelUpdateUseCase, fmChannelGetListUseCase);
    }
}
