/*
 * Supplies MiguHistoryRemoteDataSource to the injector; because the data source needs no
 * dependencies, create hands out one shared factory, while get, provideInstance and
 * newMiguHistoryRemoteDataSource each construct a fresh data source per call.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data;

import dagger.internal.Factory;

public final class MiguHistoryRemoteDataSource_Factory implements Factory<MiguHistoryRemoteDataSource> {
    private static final MiguHistoryRemoteDataSource_Factory INSTANCE = new MiguHistoryRemoteDataSource_Factory();

    @Override
    public MiguHistoryRemoteDataSource get() {
        return provideInstance();
    }

    public static MiguHistoryRemoteDataSource_Factory create() {
        return INSTANCE;
    }

    public static MiguHistoryRemoteDataSource provideInstance() {
        return new MiguHistoryRemoteDataSource();
    }

    public static MiguHistoryRemoteDataSource newMiguHistoryRemoteDataSource() {
        return new MiguHistoryRemoteDataSource();
    }
}
