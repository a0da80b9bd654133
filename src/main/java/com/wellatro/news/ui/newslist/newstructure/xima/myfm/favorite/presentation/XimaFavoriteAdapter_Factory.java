/*
 * Dagger factory for XimaFavoriteAdapter. get and provideInstance pull one value from each of the
 * three providers and call the adapter constructor. newXimaFavoriteAdapter builds the adapter from
 * values the caller already has. The factory keeps no instance, so each call builds a new adapter,
 * and each new adapter registers its own broadcast receiver.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaFavoriteAdapter_Factory implements Factory<XimaFavoriteAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<XimaFavoritePresenter> ximaFavoritePresenterProvider;

  private final Provider<MediaReportElement> mediaReportElementProvider;

  public XimaFavoriteAdapter_Factory(
      Provider<Context> contextProvider,
      Provider<XimaFavoritePresenter> ximaFavoritePresenterProvider,
      Provider<MediaReportElement> mediaReportElementProvider) {
    this.contextProvider = contextProvider;
    this.ximaFavoritePresenterProvider = ximaFavoritePresenterProvider;
    this.mediaReportElementProvider = mediaReportElementProvider;
  }

  @Override
  public XimaFavoriteAdapter get() {
    // There is no caching at this level, so every get returns a newly built adapter.
    return provideInstance(contextProvider, ximaFavoritePresenterProvider, mediaReportElementProvider);
  }

  public static XimaFavoriteAdapter_Factory create(
      Provider<Context> contextProvider,
      Provider<XimaFavoritePresenter> ximaFavoritePresenterProvider,
      Provider<MediaReportElement> mediaReportElementProvider) {
    return new XimaFavoriteAdapter_Factory(
        contextProvider, ximaFavoritePresenterProvider, mediaReportElementProvider);
  }

  public static XimaFavoriteAdapter newXimaFavoriteAdapter(Context context,
      XimaFavoritePresenter presenter, MediaReportElement mediaReportElement) {
    return new XimaFavoriteAdapter(context, presenter, mediaReportElement);
  }

  public static XimaFavoriteAdapter provideInstance(Provider<Context> contextProvider,
      Provider<XimaFavoritePresenter> ximaFavoritePresenterProvider,
      Provider<MediaReportElement> mediaReportElementProvider) {
    // Provider values are passed in the same order as the constructor's parameters: context,
    // presenter, report element.
    return new XimaFavoriteAdapter(contextProvider.get(), ximaFavoritePresenterProvider.get(), mediaReportElementProvider.get());
  }
}
