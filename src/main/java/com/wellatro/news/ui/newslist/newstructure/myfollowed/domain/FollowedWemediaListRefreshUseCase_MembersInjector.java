/*
 * Performs the method-injection half of FollowedWemediaListRefreshUseCase. It holds one Provider
 * for the qualified transformer set. On injectMembers it fetches that set and passes it to the
 * instance's setTransformers. The static injectSetTransformers is also called by the factory right
 * after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.domain;

import com.wellatro.news.data.card.Card;

import dagger.MembersInjector;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import javax.inject.Provider;

import unnamed.AdCardListResponse;

public final class FollowedWemediaListRefreshUseCase_MembersInjector implements MembersInjector<FollowedWemediaListRefreshUseCase> {
  /**
   * Queried on every injectMembers call, so each injected instance gets whatever set the provider
   * yields then.
   */
  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider;

  public FollowedWemediaListRefreshUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Returned as the MembersInjector interface so callers depend only on injectMembers.
   */
  public static MembersInjector<FollowedWemediaListRefreshUseCase> create(Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
    return new FollowedWemediaListRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(FollowedWemediaListRefreshUseCase instance) {
    // Expects an already constructed instance; it does not create or reset the repository or
    // schedulers.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static so the factory can inject a set it already fetched without holding an injector object.
   */
  public static void injectSetTransformers(
      FollowedWemediaListRefreshUseCase instance,
      Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> observableTransformers) {
    instance.setTransformers(observableTransformers);
  }
}
