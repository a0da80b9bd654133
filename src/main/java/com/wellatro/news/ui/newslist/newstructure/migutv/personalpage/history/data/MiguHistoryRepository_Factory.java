/*
 * Builds MiguHistoryRepository for the injector. The data source provider is stored and resolved
 * only inside provideInstance, so each get call asks the provider for a data source at that moment
 * and wraps it in a new repository. newMiguHistoryRepository instead takes a data source that has
 * already been built.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguHistoryRepository_Factory implements Factory<MiguHistoryRepository> {
    private final Provider<MiguHistoryRemoteDataSource> remoteDataSourceProvider;

    public MiguHistoryRepository_Factory(Provider<MiguHistoryRemoteDataSource> remoteDataSourceProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    @Override
    public MiguHistoryRepository get() {
        return provideInstance(remoteDataSourceProvider);
    }

    public static MiguHistoryRepository_Factory create(Provider<MiguHistoryRemoteDataSource> remoteDataSourceProvider) {
        return new MiguHistoryRepository_Factory(remoteDataSourceProvider);
    }

    public static MiguHistoryRepository provideInstance(Provider<MiguHistoryRemoteDataSource> remoteDataSourceProvider) {
        return new MiguHistoryRepository(remoteDataSourceProvider.get());
    }

    public static MiguHistoryRepository newMiguHistoryRepository(MiguHistoryRemoteDataSource remoteDataSource) {
        return new MiguHistoryRepository(remoteDataSource);
    }
}
