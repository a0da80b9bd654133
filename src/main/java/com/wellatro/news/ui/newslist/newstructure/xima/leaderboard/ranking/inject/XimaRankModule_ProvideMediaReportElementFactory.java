/*
 * Supplies the MediaReportElement bound by XimaRankModule, which the component passes to
 * XimaRankAdapter. Each get() calls module.provideMediaReportElement() and checks the result for
 * null.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.inject;

import com.wellatro.news.report.MediaReportElement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XimaRankModule_ProvideMediaReportElementFactory
    implements Factory<MediaReportElement> {
  /**
   * Stored without a null check here; on the component path it was already checked when it was set
   * on the builder.
   */
  private final XimaRankModule module;

  public XimaRankModule_ProvideMediaReportElementFactory(XimaRankModule module) {
    this.module = module;
  }

  @Override
  public MediaReportElement get() {
    return provideInstance(module);
  }

  public static XimaRankModule_ProvideMediaReportElementFactory create(XimaRankModule module) {
    return new XimaRankModule_ProvideMediaReportElementFactory(module);
  }

  public static MediaReportElement provideInstance(XimaRankModule module) {
    return proxyProvideMediaReportElement(module);
  }

  public static MediaReportElement proxyProvideMediaReportElement(XimaRankModule module) {
    // A null result throws NullPointerException with the shown message rather than being passed on
    // to the adapter.
    return Preconditions.checkNotNull(
        module.provideMediaReportElement(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
