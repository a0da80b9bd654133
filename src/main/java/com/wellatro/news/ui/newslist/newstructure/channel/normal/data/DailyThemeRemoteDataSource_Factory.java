/*
 * Dagger factory for DailyThemeRemoteDataSource. create() returns one shared factory, and get or
 * provideInstance builds a new instance on each call with no dependencies.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import dagger.internal.Factory;

public final class DailyThemeRemoteDataSource_Factory implements Factory<DailyThemeRemoteDataSource> {
    private static final DailyThemeRemoteDataSource_Factory INSTANCE = new DailyThemeRemoteDataSource_Factory();

    public static DailyThemeRemoteDataSource_Factory create() {
        return INSTANCE;
    }

    public static DailyThemeRemoteDataSource newDailyThemeRemoteDataSource() {
        return new DailyThemeRemoteDataSource();
    }

    @Override
    public DailyThemeRemoteDataSource get() {
        return provideInstance();
    }

    public static DailyThemeRemoteDataSource provideInstance() {
        return new DailyThemeRemoteDataSource();
    }
}
