/*
 * Builds ComicFavoriteAdapter instances for injection in two steps: the no-argument constructor
 * runs first, then the presenter from the provider is written into the public field. create only
 * wraps a provider. get() goes through provideInstance, so each call constructs a new adapter and
 * asks the provider once.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicFavoriteAdapter_Factory implements Factory<ComicFavoriteAdapter> {
  private final Provider<ComicFavoritePresenter> mPresenterProvider;

  public ComicFavoriteAdapter_Factory(Provider<ComicFavoritePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public ComicFavoriteAdapter get() {
    return provideInstance(mPresenterProvider);
  }

  public static ComicFavoriteAdapter_Factory create(
      Provider<ComicFavoritePresenter> mPresenterProvider) {
    return new ComicFavoriteAdapter_Factory(mPresenterProvider);
  }

  public static ComicFavoriteAdapter newComicFavoriteAdapter() {
    // Skips field injection, so mPresenter stays null on this path until it is set some other way.
    return new ComicFavoriteAdapter();
  }

  public static ComicFavoriteAdapter provideInstance(
      Provider<ComicFavoritePresenter> mPresenterProvider) {
    ComicFavoriteAdapter instance = new ComicFavoriteAdapter();
    ComicFavoriteAdapter_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    return instance;
  }
}
