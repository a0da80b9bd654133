/*
 * Dagger factory that builds a XimaRankAdapter from a Context provider and a MediaReportElement
 * provider. get() delegates to provideInstance. This factory keeps no instance, so each get()
 * constructs a new adapter. newXimaRankAdapter does the same from values that are already
 * resolved.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaRankAdapter_Factory implements Factory<XimaRankAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<MediaReportElement> mediaReportElementProvider;

  public XimaRankAdapter_Factory(
      Provider<Context> contextProvider, Provider<MediaReportElement> mediaReportElementProvider) {
    this.contextProvider = contextProvider;
    this.mediaReportElementProvider = mediaReportElementProvider;
  }

  @Override
  public XimaRankAdapter get() {
    return provideInstance(contextProvider, mediaReportElementProvider);
  }

  public static XimaRankAdapter_Factory create(
      Provider<Context> contextProvider, Provider<MediaReportElement> mediaReportElementProvider) {
    return new XimaRankAdapter_Factory(contextProvider, mediaReportElementProvider);
  }

  public static XimaRankAdapter newXimaRankAdapter(
      Context context, MediaReportElement elements) {
    return new XimaRankAdapter(context, elements);
  }

  public static XimaRankAdapter provideInstance(
      Provider<Context> contextProvider, Provider<MediaReportElement> elementsProvider) {
    // Each provider's get() is called once per adapter: the context first, then the report
    // element.
    return new XimaRankAdapter(contextProvider.get(), elementsProvider.get());
  }
}
