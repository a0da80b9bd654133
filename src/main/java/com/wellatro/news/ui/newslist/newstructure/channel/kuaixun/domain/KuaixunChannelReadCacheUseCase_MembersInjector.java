/*
 * Injects the cached-list transformer set into an existing KuaixunChannelReadCacheUseCase through
 * its setTransformers method. injectMembers fetches the set from the stored provider each time.
 * The static injectSetTransformers accepts a ready set and is also the path the factory uses right
 * after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class KuaixunChannelReadCacheUseCase_MembersInjector implements MembersInjector<KuaixunChannelReadCacheUseCase> {
  /**
   * The provider's type must match the use case's setTransformers parameter exactly,
   * CachedNewsList<Card> in and out.
   */
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider;

  public KuaixunChannelReadCacheUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public void injectMembers(KuaixunChannelReadCacheUseCase instance) {
    // Calls the provider on every invocation, so repeated injection into one instance calls
    // setTransformers again with a newly provided set.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static MembersInjector<KuaixunChannelReadCacheUseCase> create(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    return new KuaixunChannelReadCacheUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Used both here and by the factory's provideInstance, so editing it changes both ways the set
   * is injected.
   */
  public static void injectSetTransformers(KuaixunChannelReadCacheUseCase instance, Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
