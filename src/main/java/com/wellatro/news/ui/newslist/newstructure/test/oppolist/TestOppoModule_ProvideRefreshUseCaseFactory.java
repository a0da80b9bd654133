/*
 * Builds the refresh use case for the card list from the in-package repository and two RxJava
 * schedulers, by passing them to TestOppoModule.provideRefreshUseCase. get delegates to the static
 * provideInstance, which resolves the three providers and calls proxyProvideRefreshUseCase. The
 * module and providers are set once in the constructor and reused on each call. Nothing is cached,
 * so every get resolves the providers again.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.RefreshUseCase;

public final class TestOppoModule_ProvideRefreshUseCaseFactory
        implements Factory<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> {
    private final TestOppoModule module;

    private final Provider<TestingOppoListRepository> repositoryProvider;

    /**
     * The I/O and UI scheduler providers share the type Provider<Scheduler>. They are told apart
     * only by their position in the constructor, so swapping them still compiles but gives the
     * module each scheduler in the wrong role.
     */
    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> uiSchedulerProvider;

    public TestOppoModule_ProvideRefreshUseCaseFactory(
            TestOppoModule module,
            Provider<TestingOppoListRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> get() {
        // Same construction path as a direct static call to provideInstance.
        return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static TestOppoModule_ProvideRefreshUseCaseFactory create(
            TestOppoModule module,
            Provider<TestingOppoListRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        return new TestOppoModule_ProvideRefreshUseCaseFactory(
                module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideInstance(
            TestOppoModule module,
            Provider<TestingOppoListRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        // Resolves the repository first, then the I/O scheduler, then the UI scheduler. These
        // match the order of provideRefreshUseCase's parameters.
        return proxyProvideRefreshUseCase(
                module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>
            proxyProvideRefreshUseCase(
                    TestOppoModule instance,
                    TestingOppoListRepository repository,
                    Scheduler ioScheduler,
                    Scheduler uiScheduler) {
        // If the module returns null, this throws a NullPointerException with the given message
        // instead of handing null to callers.
        return Preconditions.checkNotNull(
                instance.provideRefreshUseCase(repository, ioScheduler, uiScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
