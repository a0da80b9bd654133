/*
 * Builds FMCategoryRefreshPresenter instances, each from one FMCategoryRefreshUseCase taken from
 * the provider per get() call. provideInstance calls the constructor directly rather than going
 * through newFMCategoryRefreshPresenter. Both paths end in the same @Inject constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMCategoryRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FMCategoryRefreshPresenter_Factory implements Factory<FMCategoryRefreshPresenter> {
  /**
   * The provider is asked on every get(), and this factory keeps no instance between calls.
   */
  private final Provider<FMCategoryRefreshUseCase> refreshUseCaseProvider;

  public FMCategoryRefreshPresenter_Factory(
      Provider<FMCategoryRefreshUseCase> refreshUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
  }

  @Override
  public FMCategoryRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider);
  }

  public static FMCategoryRefreshPresenter_Factory create(
      Provider<FMCategoryRefreshUseCase> refreshUseCaseProvider) {
    return new FMCategoryRefreshPresenter_Factory(refreshUseCaseProvider);
  }

  public static FMCategoryRefreshPresenter newFMCategoryRefreshPresenter(
      FMCategoryRefreshUseCase refreshUseCase) {
    return new FMCategoryRefreshPresenter(refreshUseCase);
  }

  public static FMCategoryRefreshPresenter provideInstance(
      Provider<FMCategoryRefreshUseCase> refreshUseCaseProvider) {
    // Each call produces a new refresh presenter around whatever use case the provider returns.
    return new FMCategoryRefreshPresenter(refreshUseCaseProvider.get());
  }
}
