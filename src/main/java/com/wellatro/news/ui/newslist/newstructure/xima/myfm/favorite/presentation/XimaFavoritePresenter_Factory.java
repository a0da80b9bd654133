/*
 * Dagger factory for XimaFavoritePresenter. get and provideInstance take one value from each of
 * the three providers and call the presenter constructor. newXimaFavoritePresenter does the same
 * with values the caller already has. The factory keeps no instance, so each call builds a new
 * presenter, and each new presenter creates its own request and registers itself as a listener on
 * the refresh presenter it is given.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaCancelFavoriteUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaUpDateFavoriteUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaFavoritePresenter_Factory implements Factory<XimaFavoritePresenter> {
  private final Provider<XimaFavoriteRefreshPresenter> refreshPresenterProvider;

  private final Provider<XimaCancelFavoriteUseCase> cancelFavoriteUseCaseProvider;

  /**
   * The use case this provides is passed as the constructor's third argument, and the presenter
   * stores it as updateFavoriteUseCase.
   */
  private final Provider<XimaUpDateFavoriteUseCase> setTopFavoriteUseCaseProvider;

  public XimaFavoritePresenter_Factory(
      Provider<XimaFavoriteRefreshPresenter> refreshPresenterProvider,
      Provider<XimaCancelFavoriteUseCase> cancelFavoriteUseCaseProvider,
      Provider<XimaUpDateFavoriteUseCase> setTopFavoriteUseCaseProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.cancelFavoriteUseCaseProvider = cancelFavoriteUseCaseProvider;
    this.setTopFavoriteUseCaseProvider = setTopFavoriteUseCaseProvider;
  }

  @Override
  public XimaFavoritePresenter get() {
    // No caching happens here; each get makes a new presenter.
    return provideInstance(refreshPresenterProvider, cancelFavoriteUseCaseProvider, setTopFavoriteUseCaseProvider);
  }

  public static XimaFavoritePresenter_Factory create(
      Provider<XimaFavoriteRefreshPresenter> refreshPresenterProvider,
      Provider<XimaCancelFavoriteUseCase> cancelFavoriteUseCaseProvider,
      Provider<XimaUpDateFavoriteUseCase> setTopFavoriteUseCaseProvider) {
    return new XimaFavoritePresenter_Factory(refreshPresenterProvider, cancelFavoriteUseCaseProvider, setTopFavoriteUseCaseProvider);
  }

  public static XimaFavoritePresenter newXimaFavoritePresenter(
      XimaFavoriteRefreshPresenter refreshPresenter, XimaCancelFavoriteUseCase cancelFavoriteUseCase,
      XimaUpDateFavoriteUseCase setTopFavoriteUseCase) {
    return new XimaFavoritePresenter(refreshPresenter, cancelFavoriteUseCase, setTopFavoriteUseCase);
  }

  public static XimaFavoritePresenter provideInstance(
      Provider<XimaFavoriteRefreshPresenter> refreshPresenterProvider,
      Provider<XimaCancelFavoriteUseCase> cancelFavoriteUseCaseProvider,
      Provider<XimaUpDateFavoriteUseCase> setTopFavoriteUseCaseProvider) {
    // Arguments follow the constructor order: refresh presenter, cancel use case, update use case.
    return new XimaFavoritePresenter(refreshPresenterProvider.get(), cancelFavoriteUseCaseProvider.get(), setTopFavoriteUseCaseProvider.get());
  }
}
