/*
 * Builds XimaHistoryAdapter instances from a Context provider and a MediaReportElement provider.
 * get() and provideInstance construct a new adapter on every call from the providers' current
 * values, and the component wraps this factory in DoubleCheck to keep one adapter per component.
 * newXimaHistoryAdapter does the same from plain values, without providers.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaHistoryAdapter_Factory implements Factory<XimaHistoryAdapter> {
    private final Provider<Context> contextProvider;
    private final Provider<MediaReportElement> mediaReportElementProvider;

    public XimaHistoryAdapter_Factory(Provider<Context> contextProvider,Provider<MediaReportElement> mediaReportElementProvider) {
        this.contextProvider = contextProvider;
        this.mediaReportElementProvider = mediaReportElementProvider;
    }

    @Override
    public XimaHistoryAdapter get() {
        return provideInstance(contextProvider,mediaReportElementProvider);
    }

    public static XimaHistoryAdapter provideInstance(Provider<Context> contextProvider,Provider<MediaReportElement> mediaReportElementProvider) {
        return new XimaHistoryAdapter(contextProvider.get(),mediaReportElementProvider.get());
    }

    /**
     * Stores the providers without calling them, so nothing is built until get() runs.
     */
    public static XimaHistoryAdapter_Factory create(Provider<Context> contextProvider,Provider<MediaReportElement> mediaReportElementProvider) {
        return new XimaHistoryAdapter_Factory(contextProvider,mediaReportElementProvider);
    }

    public static XimaHistoryAdapter newXimaHistoryAdapter(Context context, MediaReportElement mediaReportElement) {
        return new XimaHistoryAdapter(context,mediaReportElement);
    }
}
