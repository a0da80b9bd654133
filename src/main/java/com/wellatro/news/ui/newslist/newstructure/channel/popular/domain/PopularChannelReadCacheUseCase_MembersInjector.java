/*
 * Injects the read-cache transformer set into an already built PopularChannelReadCacheUseCase by
 * calling its setTransformers. The provider is read on every injectMembers call. The static helper
 * is the same one the factory calls after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PopularChannelReadCacheUseCase_MembersInjector implements MembersInjector<PopularChannelReadCacheUseCase> {
  /**
   * Supplies the CachedNewsList<Card> transformer set for each injection.
   */
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider;

  public PopularChannelReadCacheUseCase_MembersInjector(Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Each call invokes setTransformers once more, so repeating it on one instance adds another
   * transformer to the newly supplied set.
   */
  @Override
  public void injectMembers(PopularChannelReadCacheUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static MembersInjector<PopularChannelReadCacheUseCase> create(Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    return new PopularChannelReadCacheUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Single entry point used both here and by the factory's provideInstance.
   */
  public static void injectSetTransformers(PopularChannelReadCacheUseCase instance,
      Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> observableTransformers) {
    instance.setTransformers(observableTransformers);
  }
}
