/*
 * Supplies FMStationPresenter instances to Dagger. It keeps one provider per constructor argument,
 * and on each get it pulls a value from every provider and passes them to the constructor in
 * declared order, so every call yields a new presenter. The static create method wraps the
 * constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FMStationPresenter from the station selection, its refresh presenter and the ref-count use cases.
 */
public final class FMStationPresenter_Factory implements Factory<FMStationPresenter> {
  /**
   * Source of the fromId and subtype that the presenter turns into its fixed request.
   */
  private final Provider<GetStationsData> dataProvider;

  private final Provider<FMStationRefreshPresenter> refreshPresenterProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  public FMStationPresenter_Factory(Provider<GetStationsData> dataProvider,
      Provider<FMStationRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
    this.dataProvider = dataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
  }

  @Override
  public FMStationPresenter get() {
    // The presenter reads the GetStationsData when it is built, so its request reflects whatever
    // the provider returns at this call.
    return new FMStationPresenter(dataProvider.get(), refreshPresenterProvider.get(),
        increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get());
  }

  public static FMStationPresenter_Factory create(Provider<GetStationsData> dataProvider,
      Provider<FMStationRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
    return new FMStationPresenter_Factory(dataProvider, refreshPresenterProvider,
        increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);
  }
}
