/*
 * Builds FMContentListPresenter instances from four providers, one for each constructor argument.
 * get() pulls a value from every provider and constructs a new presenter, so each call returns a
 * distinct presenter. The static helpers let callers build one from providers (provideInstance) or
 * from plain values (newFMContentListPresenter) without creating a factory.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FMContentListPresenter_Factory implements Factory<FMContentListPresenter> {
    /**
     * Supplies the channel fromId that the presenter bakes into its request.
     */
    private final Provider<String> fromIdProvider;
    private final Provider<FMContentListRefreshPresenter> refreshPresenterProvider;
    private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    public FMContentListPresenter_Factory(Provider<String> fromIdProvider,
                                          Provider<FMContentListRefreshPresenter> refreshPresenterProvider,
                                          Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                          Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
        this.fromIdProvider = fromIdProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    }

    /**
     * Gives the same result as calling the constructor. The providers are stored and not called
     * until get().
     */
    public static FMContentListPresenter_Factory create(Provider<String> fromIdProvider,
                                                        Provider<FMContentListRefreshPresenter> refreshPresenterProvider,
                                                        Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                                        Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
        return new FMContentListPresenter_Factory(fromIdProvider, refreshPresenterProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);
    }

    /**
     * Bypasses the providers entirely and passes the given values straight to the constructor.
     */
    public static FMContentListPresenter newFMContentListPresenter(String fromId,
                                                                   FMContentListRefreshPresenter refreshPresenter, IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase) {
        return new FMContentListPresenter(fromId, refreshPresenter,increaseRefCountUseCase,decreaseRefCountUseCase);
    }

    /**
     * The providers are read in constructor order (fromId, refresh presenter, increase use case,
     * decrease use case), one get() each.
     */
    public static FMContentListPresenter provideInstance(Provider<String> fromIdProvider,
                                                         Provider<FMContentListRefreshPresenter> refreshPresenterProvider,
                                                         Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                                         Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
        return new FMContentListPresenter(fromIdProvider.get(), refreshPresenterProvider.get()
        ,increaseRefCountUseCaseProvider.get(),decreaseRefCountUseCaseProvider.get());
    }

    @Override
    public FMContentListPresenter get() {
        return provideInstance(fromIdProvider, refreshPresenterProvider,increaseRefCountUseCaseProvider,decreaseRefCountUseCaseProvider);
    }
}
