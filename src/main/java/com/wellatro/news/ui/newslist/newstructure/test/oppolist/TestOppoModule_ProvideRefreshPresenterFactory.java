/*
 * Builds the refresh presenter for the card list by taking a cache-reading use case, a refresh use
 * case and a load-more use case from their providers and passing them to
 * TestOppoModule.provideRefreshPresenter. A call to get goes through the static provideInstance,
 * which resolves all three providers and then hands the results to proxyProvideRefreshPresenter.
 * The module and the three providers are fixed at construction and shared by every call. Nothing
 * is cached here, so each get resolves the providers again and asks the module again. A null
 * result from the module is turned into an exception instead of being returned.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.ReadCardCacheUseCase;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.BaseUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.RefreshUseCase;

public final class TestOppoModule_ProvideRefreshPresenterFactory
        implements Factory<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> {
    /**
     * Module whose provideRefreshPresenter does the actual construction; the same instance serves
     * every get.
     */
    private final TestOppoModule module;

    private final Provider<ReadCardCacheUseCase> readCacheUseCaseProvider;

    /**
     * The refresh step has the specific RefreshUseCase type, while load-more only needs the
     * broader BaseUseCase, so the two providers cannot be swapped by mistake without a type error.
     */
    private final Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>>
            refreshUseCaseProvider;

    private final Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>>
            loadMoreUseCaseProvider;

    public TestOppoModule_ProvideRefreshPresenterFactory(
            TestOppoModule module,
            Provider<ReadCardCacheUseCase> readCacheUseCaseProvider,
            Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>>
                    refreshUseCaseProvider,
            Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider) {
        this.module = module;
        this.readCacheUseCaseProvider = readCacheUseCaseProvider;
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    }

    @Override
    public RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> get() {
        // Delegates to the static path so that instance calls and direct static calls build the
        // presenter the same way.
        return provideInstance(
                module, readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider);
    }

    /**
     * Static equivalent of the constructor, so callers can build the factory without naming it
     * through new.
     */
    public static TestOppoModule_ProvideRefreshPresenterFactory create(
            TestOppoModule module,
            Provider<ReadCardCacheUseCase> readCacheUseCaseProvider,
            Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>>
                    refreshUseCaseProvider,
            Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider) {
        return new TestOppoModule_ProvideRefreshPresenterFactory(
                module, readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider);
    }

    public static RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> provideInstance(
            TestOppoModule module,
            Provider<ReadCardCacheUseCase> readCacheUseCaseProvider,
            Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>>
                    refreshUseCaseProvider,
            Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider) {
        // The providers are resolved in argument order: cache, then refresh, then load-more. A
        // failure inside any provider's get surfaces here, before the module method is reached.
        return proxyProvideRefreshPresenter(
                module,
                readCacheUseCaseProvider.get(),
                refreshUseCaseProvider.get(),
                loadMoreUseCaseProvider.get());
    }

    public static RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>
            proxyProvideRefreshPresenter(
                    TestOppoModule instance,
                    ReadCardCacheUseCase readCacheUseCase,
                    RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> refreshUseCase,
                    BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> loadMoreUseCase) {
        // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying this message
        // if the module method returns null, so callers of get never receive null.
        return Preconditions.checkNotNull(
                instance.provideRefreshPresenter(readCacheUseCase, refreshUseCase, loadMoreUseCase),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
