/*
 * Dagger module binding the Context passed to its constructor under RefreshScope, so every
 * injection in that scope gets that same instance.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.inject;

import android.content.Context;

import com.wellatro.thor.annotation.RefreshScope;

import dagger.Provides;

/**
 * Gives the comic ranking page its context.
 */
@dagger.Module
public class ComicBoardListModule {
    private final Context context;

    public ComicBoardListModule(Context context) {
        this.context = context;
    }

    @Provides
    @RefreshScope
    public Context provideContext() {
        return context;
    }
}
