/*
 * Supplies ComicClassifyAdapter instances to the injection graph. get() asks both providers for a
 * value on every call and builds a new adapter from them. create wraps the two providers in a
 * factory, while newComicClassifyAdapter builds an adapter directly from values already in hand.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicClassifyAdapter_Factory implements Factory<ComicClassifyAdapter> {
  private final Provider<ComicClassifyPresenter> presenterProvider;

  private final Provider<Context> contextProvider;

  public ComicClassifyAdapter_Factory(Provider<ComicClassifyPresenter> presenterProvider,
      Provider<Context> contextProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ComicClassifyAdapter get() {
    return provideInstance(presenterProvider, contextProvider);
  }

  public static ComicClassifyAdapter_Factory create(
      Provider<ComicClassifyPresenter> presenterProvider, Provider<Context> contextProvider) {
    return new ComicClassifyAdapter_Factory(presenterProvider, contextProvider);
  }

  public static ComicClassifyAdapter provideInstance(
      Provider<ComicClassifyPresenter> presenterProvider, Provider<Context> contextProvider) {
    // The presenter is requested before the context, in the constructor's argument order. Whether
    // the two values are shared instances depends on the providers.
    return new ComicClassifyAdapter(presenterProvider.get(), contextProvider.get());
  }

  public static ComicClassifyAdapter newComicClassifyAdapter(ComicClassifyPresenter presenter,
      Context context) {
    return new ComicClassifyAdapter(presenter, context);
  }
}
