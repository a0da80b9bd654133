/*
 * Supplies the media report element by calling the favorite module; get, provideInstance and the
 * proxy method all end in the same single module call.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.inject;

import com.wellatro.news.report.MediaReportElement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XimaFavoriteModule_ProvideMediaReportElementFactory
    implements Factory<MediaReportElement> {
  private final XimaFavoriteModule module;

  public XimaFavoriteModule_ProvideMediaReportElementFactory(XimaFavoriteModule module) {
    this.module = module;
  }

  @Override
  public MediaReportElement get() {
    return provideInstance(module);
  }

  public static XimaFavoriteModule_ProvideMediaReportElementFactory create(XimaFavoriteModule module) {
    return new XimaFavoriteModule_ProvideMediaReportElementFactory(module);
  }

  public static MediaReportElement provideInstance(XimaFavoriteModule module) {
    return proxyProvideMediaReportElement(module);
  }

  public static MediaReportElement proxyProvideMediaReportElement(XimaFavoriteModule instance) {
    // Each call runs the module method again, so caching comes only from the DoubleCheck wrapper
    // the component places around this factory; a null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideMediaReportElement(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
