/*
 * Dagger factory for HotRemoteDataSource. One shared factory object, returned by create(), builds
 * a new data source on each call to get(), provideInstance() or newHotRemoteDataSource(), as the
 * class has no dependencies.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.data;

import dagger.internal.Factory;

public final class HotRemoteDataSource_Factory implements Factory<HotRemoteDataSource> {
    private static final HotRemoteDataSource_Factory INSTANCE = new HotRemoteDataSource_Factory();

    @Override
    public HotRemoteDataSource get() {
        return provideInstance();
    }

    public static HotRemoteDataSource_Factory create() {
        return INSTANCE;
    }

    public static HotRemoteDataSource newHotRemoteDataSource() {
        return new HotRemoteDataSource();
    }

    public static HotRemoteDataSource provideInstance() {
        return new HotRemoteDataSource();
    }
}
