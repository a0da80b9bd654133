/*
 * Dagger factory for ReadingHistoryDataSource, which has no dependencies.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.data;

import dagger.internal.Factory;

public final class ReadingHistoryDataSource_Factory implements Factory<ReadingHistoryDataSource> {
    /**
     * The factory holds no state, so create() always returns this one shared instance.
     */
    private static final ReadingHistoryDataSource_Factory INSTANCE = new ReadingHistoryDataSource_Factory();

    public static ReadingHistoryDataSource_Factory create() {
        return INSTANCE;
    }

    public static ReadingHistoryDataSource newReadingHistoryDataSource() {
        return new ReadingHistoryDataSource();
    }

    public static ReadingHistoryDataSource provideInstance() {
        return new ReadingHistoryDataSource();
    }

    @Override
    public ReadingHistoryDataSource get() {
        // Each call constructs a fresh data source, because this factory does no caching of its
        // own.
        return provideInstance();
    }

}
