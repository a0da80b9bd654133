/*
 * Builds a ComicCommentAdapter by running its constructor with the context and then assigning its
 * presenter through the member injector, so every adapter returned by get() has its presenter set.
 * Each get() call creates a new adapter and draws one value from each provider.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicCommentAdapter_Factory implements Factory<ComicCommentAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<ComicCommentPresenter> presenterProvider;

  public ComicCommentAdapter_Factory(
      Provider<Context> contextProvider, Provider<ComicCommentPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Construction comes before presenter injection, matching the adapter's constructor-then-field
   * order.
   */
  public static ComicCommentAdapter provideInstance(
      Provider<Context> contextProvider, Provider<ComicCommentPresenter> presenterProvider) {
    ComicCommentAdapter instance = new ComicCommentAdapter(contextProvider.get());
    ComicCommentAdapter_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public ComicCommentAdapter get() {
    return provideInstance(contextProvider, presenterProvider);
  }

  public static ComicCommentAdapter_Factory create(
      Provider<Context> contextProvider, Provider<ComicCommentPresenter> presenterProvider) {
    return new ComicCommentAdapter_Factory(contextProvider, presenterProvider);
  }

  /** Proxies {@link ComicCommentAdapter#ComicCommentAdapter(Context)}. */
  public static ComicCommentAdapter newComicCommentAdapter(Context context) {
    return new ComicCommentAdapter(context);
  }
}
