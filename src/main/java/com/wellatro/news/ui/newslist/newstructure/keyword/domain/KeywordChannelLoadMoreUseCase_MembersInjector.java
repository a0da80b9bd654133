/*
 * Completes an already constructed KeywordChannelLoadMoreUseCase by handing it the load-more
 * transformer set through setTransformers. The static injectSetTransformers is shared with the
 * factory, which calls it right after the constructor. injectMembers does the same for an instance
 * built elsewhere.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.domain;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * @see KeywordChannelLoadMoreUseCase
 */
public final class KeywordChannelLoadMoreUseCase_MembersInjector implements MembersInjector<KeywordChannelLoadMoreUseCase> {
  private final Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> observableTransformersProvider;

  public KeywordChannelLoadMoreUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<KeywordChannelLoadMoreUseCase> create(
      Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> observableTransformersProvider) {
    return new KeywordChannelLoadMoreUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Static so the factory can reuse it without creating an injector; it simply forwards to the
   * overridden setter.
   */
  public static void injectSetTransformers(KeywordChannelLoadMoreUseCase instance,
      Set<ObservableTransformer<KeywordResponse, KeywordResponse>> observableTransformers) {
    instance.setTransformers(observableTransformers);
  }

  /**
   * Reads the provider on every call, so injecting twice replaces the first set with a newly
   * provided one.
   */
  @Override
  public void injectMembers(KeywordChannelLoadMoreUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }
}
