/*
 * Performs the method injection for HotChannelReadCacheUseCase. It pulls the cached-list
 * transformer set from its provider and passes it to setTransformers. The static helper is shared
 * with the factory, so both routes set the transformers in the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class HotChannelReadCacheUseCase_MembersInjector
    implements MembersInjector<HotChannelReadCacheUseCase> {
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
      observableTransformersProvider;

  public HotChannelReadCacheUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<HotChannelReadCacheUseCase> create(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    return new HotChannelReadCacheUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(HotChannelReadCacheUseCase instance) {
    // Reads the provider again on every injection and passes along the set it returns.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static, so the factory can inject a newly built use case without creating a members injector.
   */
  public static void injectSetTransformers(
      HotChannelReadCacheUseCase instance,
      Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformerSet) {
    instance.setTransformers(transformerSet);
  }
}
