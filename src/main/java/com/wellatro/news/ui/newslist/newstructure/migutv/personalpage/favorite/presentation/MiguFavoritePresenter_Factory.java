/*
 * Dagger factory that builds a MiguFavoritePresenter from three providers. get() delegates to
 * provideInstance, which constructs the presenter from the refresh presenter and type and then
 * injects the delete use case into its field through the members injector, so every instance
 * returned by get() is complete. create() wraps the providers, while newMiguFavoritePresenter only
 * calls the constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguDeleteFavoriteUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguFavoritePresenter_Factory implements Factory<MiguFavoritePresenter> {
  private final Provider<MiguFavoriteRefreshPresenter> refreshPresenterProvider;
  private final Provider<String> typeProvider;
  private final Provider<MiguDeleteFavoriteUseCase> miguDeleteFavoriteUseCaseProvider;

  public MiguFavoritePresenter_Factory(
      Provider<MiguFavoriteRefreshPresenter> refreshPresenterProvider, Provider<String> typeProvider,
      Provider<MiguDeleteFavoriteUseCase> miguDeleteFavoriteUseCaseProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.typeProvider = typeProvider;
    this.miguDeleteFavoriteUseCaseProvider = miguDeleteFavoriteUseCaseProvider;
  }

  @Override
  public MiguFavoritePresenter get() {
    // Each call produces a new presenter and queries every provider again.
    return provideInstance(refreshPresenterProvider, typeProvider, miguDeleteFavoriteUseCaseProvider);
  }

  public static MiguFavoritePresenter provideInstance(
      Provider<MiguFavoriteRefreshPresenter> refreshPresenterProvider, Provider<String> typeProvider,
      Provider<MiguDeleteFavoriteUseCase> miguDeleteFavoriteUseCaseProvider) {
    MiguFavoritePresenter instance = new MiguFavoritePresenter(refreshPresenterProvider.get(), typeProvider.get());
    // Must follow construction because the use case is a field, not a constructor argument.
    MiguFavoritePresenter_MembersInjector.injectMiguDeleteFavoriteUseCase(instance, miguDeleteFavoriteUseCaseProvider.get());
    return instance;
  }

  public static MiguFavoritePresenter_Factory create(
      Provider<MiguFavoriteRefreshPresenter> refreshPresenterProvider, Provider<String> typeProvider,
      Provider<MiguDeleteFavoriteUseCase> miguDeleteFavoriteUseCaseProvider) {
    return new MiguFavoritePresenter_Factory(refreshPresenterProvider, typeProvider, miguDeleteFavoriteUseCaseProvider);
  }

  /**
   * Leaves miguDeleteFavoriteUseCase unset; a caller must inject it before delete can run.
   */
  public static MiguFavoritePresenter newMiguFavoritePresenter(MiguFavoriteRefreshPresenter refreshPresenter,
      String type) {
    return new MiguFavoritePresenter(refreshPresenter, type);
  }
}
