/*
 * Builds MyDiscoveryRepository instances from a provider of the remote data source. get() resolves
 * the provider on every call, so whether repositories share one data source depends on the
 * provider passed in. DaggerMyDiscoveryComponent passes a caching DoubleCheck provider.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyDiscoveryRepository_Factory implements Factory<MyDiscoveryRepository> {

    private final Provider<MyDiscoveryRemoteDataSource> remoteDataSourceProvider;

    public MyDiscoveryRepository_Factory(
            Provider<MyDiscoveryRemoteDataSource> remoteDataSourceProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    public static MyDiscoveryRepository_Factory create(
            Provider<MyDiscoveryRemoteDataSource> remoteDataSourceProvider) {
        return new MyDiscoveryRepository_Factory(remoteDataSourceProvider);
    }

    /**
     * Variant for callers that already hold a resolved data source; no provider is touched.
     */
    public static MyDiscoveryRepository newMyDiscoveryRepository(
            MyDiscoveryRemoteDataSource remoteDataSource) {
        return new MyDiscoveryRepository(remoteDataSource);
    }

    public static MyDiscoveryRepository provideInstance(
            Provider<MyDiscoveryRemoteDataSource> remoteDataSourceProvider) {
        // The provider is resolved each time a repository is built, not once per factory.
        return new MyDiscoveryRepository(remoteDataSourceProvider.get());
    }

    @Override
    public MyDiscoveryRepository get() {
        return provideInstance(remoteDataSourceProvider);
    }
}
