/*
 * Performs Dagger member injection for FmReadCacheUseCase by fetching the CachedNewsList
 * transformer set from its provider and handing it to the instance's setTransformers. The static
 * injectSetTransformers is also called by FmReadCacheUseCase_Factory.provideInstance right after
 * construction, so both injection paths end in the same setter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FmReadCacheUseCase_MembersInjector implements MembersInjector<FmReadCacheUseCase> {
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider;

  public FmReadCacheUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<FmReadCacheUseCase> create(Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    return new FmReadCacheUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(FmReadCacheUseCase instance) {
    // The provider is read on each call rather than cached, so each injected instance gets the set
    // the provider yields at that moment.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static void injectSetTransformers(
      FmReadCacheUseCase instance,
      Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
