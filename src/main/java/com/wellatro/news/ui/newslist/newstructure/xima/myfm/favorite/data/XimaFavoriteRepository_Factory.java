/*
 * Builds XimaFavoriteRepository for Dagger's Factory interface from three providers, one for each
 * data source the repository constructor needs. create and the constructor only store the
 * providers; get and provideInstance resolve each provider at call time and pass the results in
 * constructor order, while newXimaFavoriteRepository takes data sources that are already built.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaFavoriteRepository_Factory implements Factory<XimaFavoriteRepository> {

    /**
     * Providers are stored instead of resolved values, so every get asks them again; whether that
     * yields shared or new data sources depends on the providers themselves.
     */
    private final Provider<XimaFavoriteRemoteDataSource> remoteDataSourceProvider;
    private final Provider<XimaCancelFavoriteDataSource> cancelFavoriteDataSourceProvider;
    private final Provider<XimaFavoriteUpdateFavoriteDataSource> updateDataSourceProvider;

    public XimaFavoriteRepository_Factory(Provider<XimaFavoriteRemoteDataSource> remoteDataSourceProvider,
                                          Provider<XimaCancelFavoriteDataSource> cancelFavoriteDataSourceProvider,
                                          Provider<XimaFavoriteUpdateFavoriteDataSource> updateDataSourceProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.cancelFavoriteDataSourceProvider = cancelFavoriteDataSourceProvider;
        this.updateDataSourceProvider = updateDataSourceProvider;
    }

    /**
     * Returns a new factory on every call, unlike the data source factories that share one
     * instance.
     */
    public static XimaFavoriteRepository_Factory create(Provider<XimaFavoriteRemoteDataSource> remoteDataSourceProvider,
                                                        Provider<XimaCancelFavoriteDataSource> cancelFavoriteDataSourceProvider,
                                                        Provider<XimaFavoriteUpdateFavoriteDataSource> updateDataSourceProvider) {
        return new XimaFavoriteRepository_Factory(remoteDataSourceProvider,
                cancelFavoriteDataSourceProvider,
                updateDataSourceProvider);
    }

    public static XimaFavoriteRepository newXimaFavoriteRepository(XimaFavoriteRemoteDataSource remoteDataSource,
                                                                   XimaCancelFavoriteDataSource cancelFavoriteDataSource,
                                                                   XimaFavoriteUpdateFavoriteDataSource updateDataSource) {
        return new XimaFavoriteRepository(remoteDataSource,
                cancelFavoriteDataSource,
                updateDataSource);
    }

    /**
     * Each call builds a new repository whose held favourites list starts empty.
     */
    public static XimaFavoriteRepository provideInstance(Provider<XimaFavoriteRemoteDataSource> remoteDataSourceProvider,
                                                         Provider<XimaCancelFavoriteDataSource> cancelFavoriteDataSourceProvider,
                                                         Provider<XimaFavoriteUpdateFavoriteDataSource> updateDataSourceProvider) {
        return new XimaFavoriteRepository(remoteDataSourceProvider.get(),
                cancelFavoriteDataSourceProvider.get(),
                updateDataSourceProvider.get());
    }

    @Override
    public XimaFavoriteRepository get() {
        // Passes this factory's stored providers on; no repository is cached here.
        return provideInstance(remoteDataSourceProvider,cancelFavoriteDataSourceProvider,updateDataSourceProvider);
    }
}
