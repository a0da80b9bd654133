/*
 * Supplies MyDiscoveryRemoteDataSource instances for injection. The factory holds no state, so one
 * shared INSTANCE serves every caller. Every get() builds a new data source, and any reuse comes
 * from the caching provider the component wraps around this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.data;

import dagger.internal.Factory;

public final class MyDiscoveryRemoteDataSource_Factory implements Factory<MyDiscoveryRemoteDataSource> {

    private static final MyDiscoveryRemoteDataSource_Factory INSTANCE =
            new MyDiscoveryRemoteDataSource_Factory();

    public static MyDiscoveryRemoteDataSource_Factory create() {
        return INSTANCE;
    }

    public static MyDiscoveryRemoteDataSource newMyDiscoveryRemoteDataSource() {
        return new MyDiscoveryRemoteDataSource();
    }

    public static MyDiscoveryRemoteDataSource provideInstance() {
        return new MyDiscoveryRemoteDataSource();
    }

    @Override
    public MyDiscoveryRemoteDataSource get() {
        return provideInstance();
    }
}
