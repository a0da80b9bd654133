/*
 * Dagger factory for XimaRankPresenter, fed by providers for the refresh presenter, the rank list
 * id and the kind string. get() goes through provideInstance, which reads each provider once and
 * calls the constructor. The factory caches nothing, so each get() builds a new presenter with its
 * own request.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaRankPresenter_Factory implements Factory<XimaRankPresenter> {
  private final Provider<XimaRankRefreshPresenter> refreshPresenterProvider;

  private final Provider<Integer> idProvider;

  private final Provider<String> kindProvider;

  public XimaRankPresenter_Factory(
      Provider<XimaRankRefreshPresenter> refreshPresenterProvider,
      Provider<Integer> idProvider,
      Provider<String> kindProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.idProvider = idProvider;
    this.kindProvider = kindProvider;
  }

  @Override
  public XimaRankPresenter get() {
    return provideInstance(refreshPresenterProvider, idProvider, kindProvider);
  }

  public static XimaRankPresenter_Factory create(
      Provider<XimaRankRefreshPresenter> refreshPresenterProvider,
      Provider<Integer> idProvider,
      Provider<String> kindProvider) {
    return new XimaRankPresenter_Factory(refreshPresenterProvider, idProvider, kindProvider);
  }

  public static XimaRankPresenter newXimaRankPresenter(
      XimaRankRefreshPresenter refreshPresenter, int id, String kind) {
    return new XimaRankPresenter(refreshPresenter, id, kind);
  }

  public static XimaRankPresenter provideInstance(
      Provider<XimaRankRefreshPresenter> refreshPresenterProvider,
      Provider<Integer> idProvider,
      Provider<String> kindProvider) {
    // The Integer from idProvider is unboxed into the int parameter, so a null id throws
    // NullPointerException.
    return new XimaRankPresenter(refreshPresenterProvider.get(), idProvider.get(), kindProvider.get());
  }
}
