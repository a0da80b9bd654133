/*
 * Dagger Factory that builds the repository from a Provider of the local data source. get calls
 * provideInstance, which asks the provider for a data source each time, so each repository gets
 * whatever instance the provider returns then; newComicReadingHistoryRepository instead takes a
 * ready data source.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicReadingHistoryRepository_Factory implements Factory<ComicReadingHistoryRepository> {
    /**
     * Queried once for every repository built, never cached here.
     */
    private final Provider<ComicReadingHistoryLocalDataSource> dataSourceProvider;

    public ComicReadingHistoryRepository_Factory(Provider<ComicReadingHistoryLocalDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static ComicReadingHistoryRepository_Factory create(Provider<ComicReadingHistoryLocalDataSource> dataSourceProvider) {
        return new ComicReadingHistoryRepository_Factory(dataSourceProvider);
    }

    public static ComicReadingHistoryRepository newComicReadingHistoryRepository(ComicReadingHistoryLocalDataSource localDataSource) {
        return new ComicReadingHistoryRepository(localDataSource);
    }

    public static ComicReadingHistoryRepository provideInstance(Provider<ComicReadingHistoryLocalDataSource> dataSourceProvider) {
        return new ComicReadingHistoryRepository(dataSourceProvider.get());
    }

    @Override
    public ComicReadingHistoryRepository get() {
        return provideInstance(dataSourceProvider);
    }
}
