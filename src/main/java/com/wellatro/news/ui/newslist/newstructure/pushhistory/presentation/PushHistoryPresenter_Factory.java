/*
 * Builds PushHistoryPresenter for Dagger from providers for the two reference-count use cases and
 * the refresh presenter. get() pulls one value from each provider and runs the injected
 * constructor. The static helpers let callers build an instance from plain values or from
 * providers directly.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation;

import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushHistoryPresenter_Factory implements Factory<PushHistoryPresenter> {
    private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
    private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    private final Provider<PushHistoryRefreshPresenter> refreshPresenterProvider;

    /**
     * Argument order is increase, decrease, refresh presenter, matching the PushHistoryPresenter
     * constructor.
     */
    public PushHistoryPresenter_Factory(Provider<IncreaseRefCountUseCase> provider, Provider<DecreaseRefCountUseCase> provider2, Provider<PushHistoryRefreshPresenter> provider3) {
        this.increaseRefCountUseCaseProvider = provider;
        this.decreaseRefCountUseCaseProvider = provider2;
        this.refreshPresenterProvider = provider3;
    }

    public static PushHistoryPresenter_Factory create(Provider<IncreaseRefCountUseCase> provider, Provider<DecreaseRefCountUseCase> provider2, Provider<PushHistoryRefreshPresenter> provider3) {
        return new PushHistoryPresenter_Factory(provider, provider2, provider3);
    }

    /**
     * Takes instances that are already resolved, so no provider lookup happens.
     */
    public static PushHistoryPresenter newPushHistoryPresenter(IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase, PushHistoryRefreshPresenter pushHistoryRefreshPresenter) {
        return new PushHistoryPresenter(increaseRefCountUseCase, decreaseRefCountUseCase, pushHistoryRefreshPresenter);
    }

    public static PushHistoryPresenter provideInstance(Provider<IncreaseRefCountUseCase> provider, Provider<DecreaseRefCountUseCase> provider2, Provider<PushHistoryRefreshPresenter> provider3) {
        // The providers are read in argument order, and each call to this method makes a new
        // presenter.
        return new PushHistoryPresenter(provider.get(), provider2.get(), provider3.get());
    }

    @Override
    public PushHistoryPresenter get() {
        // Each call builds a fresh presenter, and that presenter registers itself as listener on
        // the refresh presenter it is handed.
        return provideInstance(this.increaseRefCountUseCaseProvider, this.decreaseRefCountUseCaseProvider, this.refreshPresenterProvider);
    }
}
