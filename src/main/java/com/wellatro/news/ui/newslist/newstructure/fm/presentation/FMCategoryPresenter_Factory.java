/*
 * Builds FMCategoryPresenter instances for the graph. get() and provideInstance take one
 * FMCategoryRefreshPresenter from the provider per call and construct a new presenter with it.
 * newFMCategoryPresenter does the same with a refresh presenter the caller already has.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FMCategoryPresenter_Factory implements Factory<FMCategoryPresenter> {
  private final Provider<FMCategoryRefreshPresenter> refreshPresenterProvider;

  public FMCategoryPresenter_Factory(
      Provider<FMCategoryRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public FMCategoryPresenter get() {
    return provideInstance(refreshPresenterProvider);
  }

  public static FMCategoryPresenter_Factory create(
      Provider<FMCategoryRefreshPresenter> refreshPresenterProvider) {
    return new FMCategoryPresenter_Factory(refreshPresenterProvider);
  }

  public static FMCategoryPresenter newFMCategoryPresenter(
      FMCategoryRefreshPresenter refreshPresenter) {
    return new FMCategoryPresenter(refreshPresenter);
  }

  public static FMCategoryPresenter provideInstance(
      Provider<FMCategoryRefreshPresenter> refreshPresenterProvider) {
    // Nothing is cached here, so each get() builds a new FMCategoryPresenter.
    return new FMCategoryPresenter(refreshPresenterProvider.get());
  }
}
