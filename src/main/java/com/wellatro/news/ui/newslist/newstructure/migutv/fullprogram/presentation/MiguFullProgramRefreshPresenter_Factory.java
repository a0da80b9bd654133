/*
 * Dagger Factory for MiguFullProgramRefreshPresenter. get() and the static provideInstance pull
 * one use case from each provider and build a new refresh presenter on every call, with no caching
 * here. create only stores providers, while newMiguFullProgramRefreshPresenter takes use cases
 * that are already built.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation;

import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguFullProgramRefreshPresenter_Factory
    implements Factory<MiguFullProgramRefreshPresenter> {
  private final Provider<MiguFullProgramRefreshUseCase> refreshUseCaseProvider;

  private final Provider<MiguFullProgramUpdateUseCase> updateUseCaseProvider;

  private final Provider<MiguFullProgramGetListUseCase> getListUseCaseProvider;

  /**
   * Providers are kept as passed and not read until get is called, so building the factory creates
   * no use case.
   */
  public MiguFullProgramRefreshPresenter_Factory(
      Provider<MiguFullProgramRefreshUseCase> refreshUseCaseProvider,
      Provider<MiguFullProgramUpdateUseCase> updateUseCaseProvider,
      Provider<MiguFullProgramGetListUseCase> getListUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
    this.getListUseCaseProvider = getListUseCaseProvider;
  }

  @Override
  public MiguFullProgramRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider, updateUseCaseProvider, getListUseCaseProvider);
  }

  /**
   * Each provider is read once per call, so use cases from unscoped bindings are not shared
   * between presenters built by separate calls.
   */
  public static MiguFullProgramRefreshPresenter provideInstance(
      Provider<MiguFullProgramRefreshUseCase> refreshUseCaseProvider,
      Provider<MiguFullProgramUpdateUseCase> updateUseCaseProvider,
      Provider<MiguFullProgramGetListUseCase> getListUseCaseProvider) {
    return new MiguFullProgramRefreshPresenter(
        refreshUseCaseProvider.get(), updateUseCaseProvider.get(), getListUseCaseProvider.get());
  }

  public static MiguFullProgramRefreshPresenter_Factory create(
      Provider<MiguFullProgramRefreshUseCase> refreshUseCaseProvider,
      Provider<MiguFullProgramUpdateUseCase> updateUseCaseProvider,
      Provider<MiguFullProgramGetListUseCase> getListUseCaseProvider) {
    return new MiguFullProgramRefreshPresenter_Factory(
        refreshUseCaseProvider, updateUseCaseProvider, getListUseCaseProvider);
  }

  /**
   * Builds directly from the given use cases without touching any provider.
   */
  public static MiguFullProgramRefreshPresenter newMiguFullProgramRefreshPresenter(
      MiguFullProgramRefreshUseCase refreshUseCase,
      MiguFullProgramUpdateUseCase updateUseCase,
      MiguFullProgramGetListUseCase getListUseCase) {
    return new MiguFullProgramRefreshPresenter(refreshUseCase, updateUseCase, getListUseCase);
  }
}
