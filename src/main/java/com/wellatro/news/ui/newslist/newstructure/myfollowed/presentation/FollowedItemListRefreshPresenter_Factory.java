/*
 * Dagger factory for FollowedItemListRefreshPresenter, holding one provider for the refresh use
 * case and one for the update use case. get resolves both providers on every call and builds a new
 * presenter. The static newFollowedItemListRefreshPresenter builds one from use cases that are
 * already resolved.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.domain.FollowedWemediaListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.domain.FollowedWemediaListUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FollowedItemListRefreshPresenter_Factory implements Factory<FollowedItemListRefreshPresenter> {
  private final Provider<FollowedWemediaListRefreshUseCase> refreshUseCaseProvider;

  private final Provider<FollowedWemediaListUpdateUseCase> updateUseCaseProvider;

  public FollowedItemListRefreshPresenter_Factory(
      Provider<FollowedWemediaListRefreshUseCase> refreshUseCaseProvider,
      Provider<FollowedWemediaListUpdateUseCase> updateUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public FollowedItemListRefreshPresenter get() {
    // Each call resolves both providers again, so each returned presenter may receive new use-case
    // instances.
    return provideInstance(refreshUseCaseProvider, updateUseCaseProvider);
  }

  public static FollowedItemListRefreshPresenter_Factory create(
      Provider<FollowedWemediaListRefreshUseCase> refreshUseCaseProvider,
      Provider<FollowedWemediaListUpdateUseCase> updateUseCaseProvider) {
    return new FollowedItemListRefreshPresenter_Factory(refreshUseCaseProvider, updateUseCaseProvider);
  }

  public static FollowedItemListRefreshPresenter provideInstance(
      Provider<FollowedWemediaListRefreshUseCase> refreshUseCaseProvider,
      Provider<FollowedWemediaListUpdateUseCase> updateUseCaseProvider) {
    // The refresh use case is resolved first, matching its position before the update use case in
    // the constructor.
    return new FollowedItemListRefreshPresenter(refreshUseCaseProvider.get(), updateUseCaseProvider.get());
  }

  public static FollowedItemListRefreshPresenter newFollowedItemListRefreshPresenter(
      FollowedWemediaListRefreshUseCase useCaseSingle,
      FollowedWemediaListUpdateUseCase updateUseCase) {
    // Takes the use cases as given, with no provider lookup.
    return new FollowedItemListRefreshPresenter(useCaseSingle, updateUseCase);
  }
}
