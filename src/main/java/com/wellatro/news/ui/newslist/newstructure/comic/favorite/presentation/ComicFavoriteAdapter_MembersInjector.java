/*
 * Writes a presenter into ComicFavoriteAdapter's public mPresenter field. injectMembers fetches
 * one presenter from its provider per call. The static injectMPresenter sets an instance the
 * caller already holds.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicFavoriteAdapter_MembersInjector implements MembersInjector<ComicFavoriteAdapter> {
  private final Provider<ComicFavoritePresenter> mPresenterProvider;

  public ComicFavoriteAdapter_MembersInjector(Provider<ComicFavoritePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ComicFavoriteAdapter> create(
      Provider<ComicFavoritePresenter> mPresenterProvider) {
    return new ComicFavoriteAdapter_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ComicFavoriteAdapter instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ComicFavoriteAdapter instance,
      ComicFavoritePresenter mPresenter) {
    // A plain assignment with no null check, which overwrites any presenter set earlier.
    instance.mPresenter = mPresenter;
  }
}
