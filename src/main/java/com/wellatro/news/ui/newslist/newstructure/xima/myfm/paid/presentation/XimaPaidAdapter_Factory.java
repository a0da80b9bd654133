/*
 * Builds XimaPaidAdapter instances for dependency injection, either from Providers of its Context
 * and MediaReportElement or from plain values through newXimaPaidAdapter. get() delegates to
 * provideInstance, so each call to get() constructs a new adapter.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaPaidAdapter_Factory implements Factory<XimaPaidAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<MediaReportElement> mediaReportElementProvider;

  public XimaPaidAdapter_Factory(Provider<Context> contextProvider,
      Provider<MediaReportElement> mediaReportElementProvider) {
    this.contextProvider = contextProvider;
    this.mediaReportElementProvider = mediaReportElementProvider;
  }

  @Override
  public XimaPaidAdapter get() {
    return provideInstance(contextProvider, mediaReportElementProvider);
  }

  public static XimaPaidAdapter_Factory create(Provider<Context> contextProvider,
      Provider<MediaReportElement> mediaReportElementProvider) {
    return new XimaPaidAdapter_Factory(contextProvider, mediaReportElementProvider);
  }

  /**
   * Resolves both providers on every call, not when the factory is created, so each adapter gets
   * the values the providers return at that moment.
   */
  public static XimaPaidAdapter provideInstance(Provider<Context> contextProvider,
      Provider<MediaReportElement> mediaReportElementProvider) {
    return new XimaPaidAdapter(contextProvider.get(), mediaReportElementProvider.get());
  }

  public static XimaPaidAdapter newXimaPaidAdapter(Context context,
      MediaReportElement mediaReportElement) {
    return new XimaPaidAdapter(context, mediaReportElement);
  }
}
