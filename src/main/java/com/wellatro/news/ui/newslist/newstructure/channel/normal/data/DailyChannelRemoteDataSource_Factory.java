/*
 * Dagger factory for DailyChannelRemoteDataSource. create() returns one shared factory, and each
 * get or provideInstance call builds a new instance with no dependencies.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import dagger.internal.Factory;

public final class DailyChannelRemoteDataSource_Factory implements Factory<DailyChannelRemoteDataSource> {
    private static final DailyChannelRemoteDataSource_Factory INSTANCE = new DailyChannelRemoteDataSource_Factory();

    public static DailyChannelRemoteDataSource_Factory create() {
        return INSTANCE;
    }

    public static DailyChannelRemoteDataSource newDailyChannelRemoteDataSource() {
        return new DailyChannelRemoteDataSource();
    }

    @Override
    public DailyChannelRemoteDataSource get() {
        return provideInstance();
    }

    public static DailyChannelRemoteDataSource provideInstance() {
        return new DailyChannelRemoteDataSource();
    }
}
