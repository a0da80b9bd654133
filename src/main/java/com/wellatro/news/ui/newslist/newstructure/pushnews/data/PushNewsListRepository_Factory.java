/*
 * Dagger factory that builds PushNewsListRepository from two providers, one for the data source
 * and one for the shared card helper. get and provideInstance read both providers on every call
 * and construct a new repository. newPushNewsListRepository does the same from instances the
 * caller already has. create only stores the providers and builds nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushNewsListRepository_Factory
        implements Factory<PushNewsListRepository> {
    private final Provider<PushNewsListDataSource> dataSourceProvider;

    private final Provider<GenericCardRepositoryHelper> helperProvider;

    public PushNewsListRepository_Factory(
            Provider<PushNewsListDataSource> dataSourceProvider, Provider<GenericCardRepositoryHelper> helperProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public PushNewsListRepository get() {
        return provideInstance(dataSourceProvider, helperProvider);
    }

    public static PushNewsListRepository_Factory create(
            Provider<PushNewsListDataSource> dataSourceProvider, Provider<GenericCardRepositoryHelper> helperProvider) {
        return new PushNewsListRepository_Factory(dataSourceProvider, helperProvider);
    }

    public static PushNewsListRepository newPushNewsListRepository(PushNewsListDataSource dataSource, GenericCardRepositoryHelper helper) {
        return new PushNewsListRepository(dataSource, helper);
    }

    public static PushNewsListRepository provideInstance(
            Provider<PushNewsListDataSource> dataSourceProvider, Provider<GenericCardRepositoryHelper> helperProvider) {
        // The providers are read in constructor order on each call, so every repository gets
        // whatever instances those providers return at that moment.
        return new PushNewsListRepository(dataSourceProvider.get(), helperProvider.get());
    }
}
