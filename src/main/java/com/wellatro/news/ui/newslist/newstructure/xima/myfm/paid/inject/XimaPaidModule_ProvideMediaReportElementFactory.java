/*
 * Adapts XimaPaidModule.provideMediaReportElement() to a Factory. get() goes through
 * provideInstance to proxyProvideMediaReportElement, which calls the module on every request and
 * passes the result to NonNullChecker.checkNotNull with a message that @Provides methods may not
 * return null.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.inject;

import com.wellatro.news.report.MediaReportElement;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class XimaPaidModule_ProvideMediaReportElementFactory implements Factory<MediaReportElement> {
  private final XimaPaidModule module;

  public XimaPaidModule_ProvideMediaReportElementFactory(XimaPaidModule module) {
    this.module = module;
  }

  @Override
  public MediaReportElement get() {
    return provideInstance(module);
  }

  public static MediaReportElement provideInstance(XimaPaidModule module) {
    return proxyProvideMediaReportElement(module);
  }

  public static XimaPaidModule_ProvideMediaReportElementFactory create(XimaPaidModule module) {
    return new XimaPaidModule_ProvideMediaReportElementFactory(module);
  }

  /**
   * Each call asks the module again; the single shared MediaReportElement comes from the
   * DoubleCheck wrapper in DaggerXimaPaidComponent, which hands it to the adapter.
   */
  public static MediaReportElement proxyProvideMediaReportElement(XimaPaidModule instance) {
    return NonNullChecker.checkNotNull(
        instance.provideMediaReportElement(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
