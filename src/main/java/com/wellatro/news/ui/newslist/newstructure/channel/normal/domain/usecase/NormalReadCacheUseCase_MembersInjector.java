/*
 * Carries out the setter step for the normal-channel cache-reading use case. It takes a
 * transformer set over cached card lists from its provider and passes it to setTransformers. The
 * factory reuses the static injectSetTransformers, so both routes wire the set the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NormalReadCacheUseCase_MembersInjector implements MembersInjector<NormalReadCacheUseCase> {
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider;

  public NormalReadCacheUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<NormalReadCacheUseCase> create(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    return new NormalReadCacheUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(NormalReadCacheUseCase instance) {
    // The provider is queried on every call rather than once, so each injected instance gets
    // whatever set the provider returns at that time.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static void injectSetTransformers(NormalReadCacheUseCase instance, Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
