package com.wellatro.news.ui.newslist.newstructure.comic.board.inject;

import android.content.Context;

import com.wellatro.thor.annotation.RefreshScope;

import dagger.Provides;

/**
 * Gives one comic board page its context and the id of the rank list it shows.
 */
@dagger.Module
public class ComicBoardModule {
    private final Context context;
    private final String rankListId;

    public ComicBoardModule(Context context, String rankListId) {
        this.context = context;
        this.rankListId = rankListId;
    }

    @Provides
    @RefreshScope
    public Context provideContext() {
        return context;
    }

    @Provides
    @RefreshScope
    public String provideRankListId() {
        return rankListId;
    }
}
