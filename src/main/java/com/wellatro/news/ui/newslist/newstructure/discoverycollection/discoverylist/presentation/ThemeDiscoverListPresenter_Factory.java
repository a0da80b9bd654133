/*
 * Supplies ThemeDiscoverListPresenter instances to Dagger. It keeps one provider per constructor
 * argument, and on each get it pulls a value from every provider and passes them to the
 * presenter's constructor in declared order. The static create method is a shorthand for the
 * constructor. Whether the pulled dependencies are new or shared depends on how each provider is
 * bound, not on this class.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ThemeDiscoverListPresenter from the theme, its refresh presenter and the ref-count use cases.
 */
public final class ThemeDiscoverListPresenter_Factory implements Factory<ThemeDiscoverListPresenter> {
  /**
   * Source of the album id and content ids that the presenter turns into its fixed request.
   */
  private final Provider<GetThemeDiscoverListData> dataProvider;

  private final Provider<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  public ThemeDiscoverListPresenter_Factory(Provider<GetThemeDiscoverListData> dataProvider,
      Provider<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
    this.dataProvider = dataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
  }

  @Override
  public ThemeDiscoverListPresenter get() {
    // Each get builds a new presenter, and that presenter builds its request from whatever
    // GetThemeDiscoverListData the data provider returns at this call.
    return new ThemeDiscoverListPresenter(dataProvider.get(), refreshPresenterProvider.get(),
        increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get());
  }

  public static ThemeDiscoverListPresenter_Factory create(Provider<GetThemeDiscoverListData> dataProvider,
      Provider<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
    return new ThemeDiscoverListPresenter_Factory(dataProvider, refreshPresenterProvider,
        increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);
  }
}
