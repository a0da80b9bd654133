/*
 * Dagger Factory for the local data source: one stateless factory instance is shared, and each get
 * builds a new data source through its no-argument constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data;

import dagger.internal.Factory;

public final class ComicReadingHistoryLocalDataSource_Factory implements Factory<ComicReadingHistoryLocalDataSource> {
    /**
     * The factory holds no state, so this one instance serves every caller.
     */
    private static final ComicReadingHistoryLocalDataSource_Factory INSTANCE = new ComicReadingHistoryLocalDataSource_Factory();

    public static ComicReadingHistoryLocalDataSource_Factory create() {
        return INSTANCE;
    }

    public static ComicReadingHistoryLocalDataSource newComicReadingHistoryLocalDataSource() {
        return new ComicReadingHistoryLocalDataSource();
    }

    public static ComicReadingHistoryLocalDataSource provideInstance() {
        return new ComicReadingHistoryLocalDataSource();
    }

    @Override
    public ComicReadingHistoryLocalDataSource get() {
        return provideInstance();
    }
}
