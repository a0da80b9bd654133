/*
 * Dagger factory that builds ReadingHistoryRepository from a provider of its data source. get()
 * goes through provideInstance, which reads the provider once per call and constructs a new
 * repository. newReadingHistoryRepository does the same from a data source that is already built,
 * and create() only wraps a provider.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReadingHistoryRepository_Factory implements Factory<ReadingHistoryRepository> {
    /**
     * The data source is held as a provider, so it is fetched only when a repository is built.
     */
    private final Provider<ReadingHistoryDataSource> dataSourceProvider;

    public ReadingHistoryRepository_Factory(Provider<ReadingHistoryDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public ReadingHistoryRepository get() {
        return provideInstance(dataSourceProvider);
    }

    public static ReadingHistoryRepository_Factory create(
            Provider<ReadingHistoryDataSource> dataSourceProvider) {
        return new ReadingHistoryRepository_Factory(dataSourceProvider);
    }

    public static ReadingHistoryRepository newReadingHistoryRepository(
            ReadingHistoryDataSource dataSource) {
        return new ReadingHistoryRepository(dataSource);
    }

    public static ReadingHistoryRepository provideInstance(
            Provider<ReadingHistoryDataSource> dataSourceProvider) {
        return new ReadingHistoryRepository(dataSourceProvider.get());
    }

}
