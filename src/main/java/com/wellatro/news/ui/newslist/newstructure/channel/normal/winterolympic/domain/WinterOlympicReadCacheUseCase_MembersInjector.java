/*
 * Performs setter injection of the read-cache transformer set into an existing
 * WinterOlympicReadCacheUseCase. injectMembers reads the provider once per call and passes the set
 * to setTransformers. The static injectSetTransformers does the same for a set the caller already
 * holds, and the factory's provideInstance calls it that way.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WinterOlympicReadCacheUseCase_MembersInjector
    implements MembersInjector<WinterOlympicReadCacheUseCase> {
  /**
   * Held as a provider, so each injectMembers call reads the set again and repeated injection can
   * supply a different set.
   */
  private final Provider<
          Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
      observableTransformersProvider;

  public WinterOlympicReadCacheUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<WinterOlympicReadCacheUseCase> create(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    return new WinterOlympicReadCacheUseCase_MembersInjector(
        observableTransformersProvider);
  }

  @Override
  public void injectMembers(WinterOlympicReadCacheUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Shared by injectMembers and the factory, so the setter call for this use case is written once.
   */
  public static void injectSetTransformers(
      WinterOlympicReadCacheUseCase instance,
      Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
