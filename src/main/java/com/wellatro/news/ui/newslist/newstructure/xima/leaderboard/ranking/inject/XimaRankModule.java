/*
 * Feeds the ranking fragment's graph four values fixed at construction: the context, the list id,
 * the kind and the report element. Each provider returns its field as stored, so they stay the
 * same for the module's life.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.inject;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the rank list id and kind the fragment shows, its context and report element.
 */
@Module
public class XimaRankModule {

    private final Context context;

    private final int id;

    private final String kind;

    private final MediaReportElement mediaReportElement;

    public XimaRankModule(Context context, int id, String kind, MediaReportElement mediaReportElement) {
        this.context = context;
        this.id = id;
        this.kind = kind;
        this.mediaReportElement = mediaReportElement;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public int provideId() {
        // This is a plain int binding, and the kind below is a plain String, so unqualified
        // injections of those types in this graph receive them.
        return id;
    }

    @RefreshScope
    @Provides
    public String provideKind() {
        return kind;
    }

    @RefreshScope
    @Provides
    public MediaReportElement provideMediaReportElement() {
        return mediaReportElement;
    }
}
