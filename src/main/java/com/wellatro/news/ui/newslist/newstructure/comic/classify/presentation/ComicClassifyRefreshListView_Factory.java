/*
 * Builds ComicClassifyRefreshListView instances for dependency injection. get() calls
 * provideInstance, which constructs the view from the supplied Context and then passes it an
 * adapter through setter injection before returning it. Nothing is cached, so each get() yields a
 * new view and pulls a fresh value from both providers.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicClassifyRefreshListView_Factory implements Factory<ComicClassifyRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<ComicClassifyAdapter> adapterProvider;

  public ComicClassifyRefreshListView_Factory(Provider<Context> contextProvider,
      Provider<ComicClassifyAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ComicClassifyRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static ComicClassifyRefreshListView_Factory create(Provider<Context> contextProvider,
      Provider<ComicClassifyAdapter> adapterProvider) {
    return new ComicClassifyRefreshListView_Factory(contextProvider, adapterProvider);
  }

  /**
   * Constructs the view from a Context alone. Unlike provideInstance, it injects no adapter, so
   * the caller has to call setRefreshAdapter itself.
   */
  public static ComicClassifyRefreshListView newComicClassifyRefreshListView(Context context) {
    return new ComicClassifyRefreshListView(context);
  }

  public static ComicClassifyRefreshListView provideInstance(Provider<Context> contextProvider,
      Provider<ComicClassifyAdapter> adapterProvider) {
    ComicClassifyRefreshListView instance = new ComicClassifyRefreshListView(contextProvider.get());
    ComicClassifyRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }
}
