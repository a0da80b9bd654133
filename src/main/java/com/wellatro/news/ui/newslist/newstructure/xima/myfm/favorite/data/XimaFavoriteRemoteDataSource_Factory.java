/*
 * Supplies XimaFavoriteRemoteDataSource objects through Dagger's Factory interface, with no
 * dependencies to resolve.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data;

import dagger.internal.Factory;

public final class XimaFavoriteRemoteDataSource_Factory implements Factory<XimaFavoriteRemoteDataSource> {
    /**
     * The factory holds no state, so one instance is shared and create always returns it.
     */
    private static final XimaFavoriteRemoteDataSource_Factory INSTANCE = new XimaFavoriteRemoteDataSource_Factory();

    public static XimaFavoriteRemoteDataSource_Factory create() {
        return INSTANCE;
    }

    public static XimaFavoriteRemoteDataSource newXimaFavoriteRemoteDataSource() {
        return new XimaFavoriteRemoteDataSource();
    }

    public static XimaFavoriteRemoteDataSource provideInstance() {
        return new XimaFavoriteRemoteDataSource();
    }

    @Override
    public XimaFavoriteRemoteDataSource get() {
        // Each get builds a new data source; the factory caches nothing.
        return provideInstance();
    }
}
