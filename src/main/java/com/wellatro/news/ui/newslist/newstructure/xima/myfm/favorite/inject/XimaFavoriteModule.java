/*
 * Feeds the favorite page's graph the context and report element given at construction; both
 * providers return the stored references as they are.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.inject;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the fragment's context and the report element it was opened with.
 */
@Module
public class XimaFavoriteModule {

    private final Context context;

    private final MediaReportElement mediaReportElement;

    public XimaFavoriteModule(Context context, MediaReportElement mediaReportElement) {
        this.context = context;
        this.mediaReportElement = mediaReportElement;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public MediaReportElement provideMediaReportElement() {
        // This method is not marked @Nullable, so if the module was built with a null element,
        // Dagger fails when the element is injected.
        return mediaReportElement;
    }
}
