/*
 * Builds EmptyViewWithRecommendChannelPresenter instances for dependency injection. get() and
 * provideInstance make a fresh presenter on every call and take the use case from the provider
 * each time, so this factory shares no instance. create wraps a provider in a new factory, and
 * newEmptyViewWithRecommendChannelPresenter builds a presenter straight from a use case already in
 * hand.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.FetchTwoColumnHotWordChannelUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmptyViewWithRecommendChannelPresenter_Factory implements Factory<EmptyViewWithRecommendChannelPresenter> {
    private final Provider<FetchTwoColumnHotWordChannelUseCase> useCaseProvider;

    public EmptyViewWithRecommendChannelPresenter_Factory(Provider<FetchTwoColumnHotWordChannelUseCase> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public EmptyViewWithRecommendChannelPresenter get() {
        return provideInstance(useCaseProvider);
    }

    public static EmptyViewWithRecommendChannelPresenter_Factory create(Provider<FetchTwoColumnHotWordChannelUseCase> useCaseProvider) {
        return new EmptyViewWithRecommendChannelPresenter_Factory(useCaseProvider);
    }

    public static EmptyViewWithRecommendChannelPresenter provideInstance(Provider<FetchTwoColumnHotWordChannelUseCase> useCaseProvider) {
        // The presenter's constructor also makes its own RebangRemoteDataSource.
        return new EmptyViewWithRecommendChannelPresenter(useCaseProvider.get());
    }

    public static EmptyViewWithRecommendChannelPresenter newEmptyViewWithRecommendChannelPresenter(FetchTwoColumnHotWordChannelUseCase useCase) {
        return new EmptyViewWithRecommendChannelPresenter(useCase);
    }
}
