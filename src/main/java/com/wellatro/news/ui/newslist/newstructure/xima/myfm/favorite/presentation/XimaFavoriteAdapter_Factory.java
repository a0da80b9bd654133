package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

import unnamed.b34;
import unnamed.n44;

/**
 * Dependency-injection factory: every get() builds a new adapter from the three providers.
 */
public final class XimaFavoriteAdapter_Factory implements b34<XimaFavoriteAdapter> {
  private final n44<Context> contextProvider;

  private final n44<XimaFavoritePresenter> ximaFavoritePresenterProvider;

  private final n44<MediaReportElement> mediaReportElementProvider;

  public XimaFavoriteAdapter_Factory(
      n44<Context> contextProvider,
      n44<XimaFavoritePresenter> ximaFavoritePresenterProvider,
      n44<MediaReportElement> mediaReportElementProvider) {
    this.contextProvider = contextProvider;
    this.ximaFavoritePresenterProvider = ximaFavoritePresenterProvider;
    this.mediaReportElementProvider = mediaReportElementProvider;
  }

  @Override
  public XimaFavoriteAdapter get() {
    return provideInstance(contextProvider, ximaFavoritePresenterProvider, mediaReportElementProvider);
  }

  public static XimaFavoriteAdapter_Factory create(
      n44<Context> contextProvider,
      n44<XimaFavoritePresenter> ximaFavoritePresenterProvider,
      n44<MediaReportElement> mediaReportElementProvider) {
    return new XimaFavoriteAdapter_Factory(
        contextProvider, ximaFavoritePresenterProvider, mediaReportElementProvider);
  }

  public static XimaFavoriteAdapter newXimaFavoriteAdapter(Context context,
      XimaFavoritePresenter presenter, MediaReportElement mediaReportElement) {
    return new XimaFavoriteAdapter(context, presenter, mediaReportElement);
  }

  /**
   * Providers are read in constructor order: context, presenter, report element.
   */
  public static XimaFavoriteAdapter provideInstance(n44<Context> contextProvider,
      n44<XimaFavoritePresenter> ximaFavoritePresenterProvider,
      n44<MediaReportElement> mediaReportElementProvider) {
    return new XimaFavoriteAdapter(contextProvider.get(), ximaFavoritePresenterProvider.get(), mediaReportElementProvider.get());
  }
}
