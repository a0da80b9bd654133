/*
 * Supplies ComicClassifyPresenter instances. get() asks the refresh-presenter provider for a value
 * on each call and builds a new presenter around it. create wraps that provider, and
 * newComicClassifyPresenter builds a presenter from a refresh presenter already in hand.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicClassifyPresenter_Factory implements Factory<ComicClassifyPresenter> {
  private final Provider<ComicClassifyRefreshPresenter> refreshPresenterProvider;

  public ComicClassifyPresenter_Factory(
      Provider<ComicClassifyRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public ComicClassifyPresenter get() {
    return provideInstance(refreshPresenterProvider);
  }

  public static ComicClassifyPresenter_Factory create(
      Provider<ComicClassifyRefreshPresenter> refreshPresenterProvider) {
    return new ComicClassifyPresenter_Factory(refreshPresenterProvider);
  }

  public static ComicClassifyPresenter provideInstance(
      Provider<ComicClassifyRefreshPresenter> refreshPresenterProvider) {
    // The presenter's constructor registers the new presenter as the ready-to-fetch listener of
    // the refresh presenter it receives.
    return new ComicClassifyPresenter(refreshPresenterProvider.get());
  }

  public static ComicClassifyPresenter newComicClassifyPresenter(
      ComicClassifyRefreshPresenter refreshPresenter) {
    return new ComicClassifyPresenter(refreshPresenter);
  }
}
