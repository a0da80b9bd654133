/*
 * Feeds the show list's graph the context, album doc id and start index given to the constructor;
 * each provider returns its field unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.inject;

import android.content.Context;

import com.wellatro.thor.annotation.RefreshScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the album's doc id and the index the show list starts from.
 */
@Module
public class XimaDetailShowsModule {

    private final Context context;

    private final String docId;

    private final int requestStart;

    public XimaDetailShowsModule(Context context, String docId, int requestStart) {
        this.context = context;
        this.docId = docId;
        this.requestStart = requestStart;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public String provideDocId() {
        // This is an unqualified String binding, so any plain String injected from this graph gets
        // the doc id; the int below likewise gets the start index.
        return docId;
    }

    @RefreshScope
    @Provides
    public int provideRequestStart() {
        return requestStart;
    }
}
