/*
 * Sets the presenter's public miguDeleteFavoriteUseCase field from a provider. injectMembers
 * fetches one use case per call and delegates to the static injectMiguDeleteFavoriteUseCase, which
 * the presenter factory also calls directly right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguDeleteFavoriteUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguFavoritePresenter_MembersInjector implements MembersInjector<MiguFavoritePresenter> {
  private final Provider<MiguDeleteFavoriteUseCase> miguDeleteFavoriteUseCaseProvider;

  public MiguFavoritePresenter_MembersInjector(
      Provider<MiguDeleteFavoriteUseCase> miguDeleteFavoriteUseCaseProvider) {
    this.miguDeleteFavoriteUseCaseProvider = miguDeleteFavoriteUseCaseProvider;
  }

  public static MembersInjector<MiguFavoritePresenter> create(
      Provider<MiguDeleteFavoriteUseCase> miguDeleteFavoriteUseCaseProvider) {
    return new MiguFavoritePresenter_MembersInjector(miguDeleteFavoriteUseCaseProvider);
  }

  @Override
  public void injectMembers(MiguFavoritePresenter instance) {
    // Queries the provider on every call, so which use case instance is injected depends on that
    // provider.
    injectMiguDeleteFavoriteUseCase(instance, miguDeleteFavoriteUseCaseProvider.get());
  }

  public static void injectMiguDeleteFavoriteUseCase(MiguFavoritePresenter instance,
      MiguDeleteFavoriteUseCase miguDeleteFavoriteUseCase) {
    // A plain field assignment, so a second injection overwrites the first.
    instance.miguDeleteFavoriteUseCase = miguDeleteFavoriteUseCase;
  }
}
