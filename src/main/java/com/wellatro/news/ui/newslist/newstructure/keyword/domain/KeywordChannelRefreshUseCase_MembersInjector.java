/*
 * Finishes an already built KeywordChannelRefreshUseCase by passing it the refresh transformer
 * set. The static injectSetTransformers is the same call the factory makes right after
 * construction. injectMembers applies it to an instance created elsewhere, reading the provider
 * each time.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.domain;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * @see KeywordChannelRefreshUseCase
 */
public final class KeywordChannelRefreshUseCase_MembersInjector implements MembersInjector<KeywordChannelRefreshUseCase> {
  private final Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> observableTransformersProvider;

  public KeywordChannelRefreshUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<KeywordChannelRefreshUseCase> create(
      Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> observableTransformersProvider) {
    return new KeywordChannelRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Static so the factory can call it directly; it only forwards to the overridden setter.
   */
  public static void injectSetTransformers(KeywordChannelRefreshUseCase instance,
      Set<ObservableTransformer<KeywordResponse, KeywordResponse>> observableTransformers) {
    instance.setTransformers(observableTransformers);
  }

  /**
   * Each call fetches the set anew, so repeated injection replaces the earlier set.
   */
  @Override
  public void injectMembers(KeywordChannelRefreshUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }
}
