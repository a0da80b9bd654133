/*
 * Supplies the MediaReportElement held by a XimaHistoryModule so the component can hand it to the
 * adapter. get() consults the module on every call; one shared value per component comes only from
 * the component's DoubleCheck wrapper.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.inject;

import com.wellatro.news.report.MediaReportElement;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class XimaHistoryModule_ProvideMediaReportElementFactory implements Factory<MediaReportElement> {
    private final XimaHistoryModule module;

    public XimaHistoryModule_ProvideMediaReportElementFactory(XimaHistoryModule module) {
        this.module = module;
    }

    @Override
    public MediaReportElement get() {
        return provideInstance(module);
    }

    public static MediaReportElement provideInstance(XimaHistoryModule module) {
        return proxyProvideMediaReportElement(module);
    }

    public static XimaHistoryModule_ProvideMediaReportElementFactory create(XimaHistoryModule module) {
        return new XimaHistoryModule_ProvideMediaReportElementFactory(module);
    }

    public static MediaReportElement proxyProvideMediaReportElement(XimaHistoryModule instance) {
        return NonNullChecker.checkNotNull(instance.provideMediaReportElement(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
