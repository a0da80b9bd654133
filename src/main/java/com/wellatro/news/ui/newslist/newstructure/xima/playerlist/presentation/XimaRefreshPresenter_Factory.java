/*
 * Dagger factory that builds XimaRefreshPresenter from four use-case providers. create stores the
 * providers in a new factory. Each get call delegates to provideInstance, which resolves every
 * provider at that moment and calls the presenter's injected constructor. newXimaRefreshPresenter
 * serves callers that already hold the four use cases.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaRefreshPresenter_Factory implements Factory<XimaRefreshPresenter> {
    private final Provider<XimaReadCacheUseCase> readCacheUseCaseProvider;

    private final Provider<XimaRefreshUseCase> refreshUseCaseProvider;

    private final Provider<XimaLoadMoreUseCase> loadMoreUseCaseProvider;

    private final Provider<XimaGetListUseCase> getListUseCaseProvider;

    public XimaRefreshPresenter_Factory(
            Provider<XimaReadCacheUseCase> readCacheUseCaseProvider,
            Provider<XimaRefreshUseCase> refreshUseCaseProvider,
            Provider<XimaLoadMoreUseCase> loadMoreUseCaseProvider,
            Provider<XimaGetListUseCase> getListUseCaseProvider) {
        // The providers are kept unresolved, so no use case is created until get runs.
        this.readCacheUseCaseProvider = readCacheUseCaseProvider;
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.getListUseCaseProvider = getListUseCaseProvider;
    }

    @Override
    public XimaRefreshPresenter get() {
        // Resolves the providers again on every call, so whether repeated presenters share use
        // cases depends on the providers' scoping, not on this factory.
        return provideInstance(
                readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
    }

    public static XimaRefreshPresenter_Factory create(
            Provider<XimaReadCacheUseCase> readCacheUseCaseProvider,
            Provider<XimaRefreshUseCase> refreshUseCaseProvider,
            Provider<XimaLoadMoreUseCase> loadMoreUseCaseProvider,
            Provider<XimaGetListUseCase> getListUseCaseProvider) {
        return new XimaRefreshPresenter_Factory(
                readCacheUseCaseProvider,
                refreshUseCaseProvider,
                loadMoreUseCaseProvider,
                getListUseCaseProvider);
    }

    /**
     * Builds the presenter straight from already-resolved use cases, with no providers involved.
     */
    public static XimaRefreshPresenter newXimaRefreshPresenter(
            XimaReadCacheUseCase readCacheUseCase,
            XimaRefreshUseCase refreshUseCase,
            XimaLoadMoreUseCase loadMoreUseCase,
            XimaGetListUseCase getListUseCase) {
        return new XimaRefreshPresenter(
                readCacheUseCase, refreshUseCase, loadMoreUseCase, getListUseCase);
    }

    public static XimaRefreshPresenter provideInstance(
            Provider<XimaReadCacheUseCase> readCacheUseCaseProvider,
            Provider<XimaRefreshUseCase> refreshUseCaseProvider,
            Provider<XimaLoadMoreUseCase> loadMoreUseCaseProvider,
            Provider<XimaGetListUseCase> getListUseCaseProvider) {
        // Calls get on each provider in constructor order: read cache, refresh, load more, get
        // list. A provider that throws aborts construction before the presenter exists.
        return new XimaRefreshPresenter(
                readCacheUseCaseProvider.get(),
                refreshUseCaseProvider.get(),
                loadMoreUseCaseProvider.get(),
                getListUseCaseProvider.get());
    }
}
