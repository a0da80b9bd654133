/*
 * Supplies XimaFavoriteUpdateFavoriteDataSource objects through Dagger's Factory interface; the
 * data source has no dependencies.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data;

import dagger.internal.Factory;

public final class XimaFavoriteUpdateFavoriteDataSource_Factory implements Factory<XimaFavoriteUpdateFavoriteDataSource> {

    /**
     * The factory holds no state, so one shared instance is what create returns.
     */
    private static final XimaFavoriteUpdateFavoriteDataSource_Factory INSTANCE = new XimaFavoriteUpdateFavoriteDataSource_Factory();

    public static XimaFavoriteUpdateFavoriteDataSource_Factory create() {
        return INSTANCE;
    }

    public static XimaFavoriteUpdateFavoriteDataSource newXimaFavoriteUpdateFavoriteDataSource() {
        return new XimaFavoriteUpdateFavoriteDataSource();
    }

    public static XimaFavoriteUpdateFavoriteDataSource provideInstance() {
        return new XimaFavoriteUpdateFavoriteDataSource();
    }


    @Override
    public XimaFavoriteUpdateFavoriteDataSource get() {
        // Each get returns a new data source, as newXimaFavoriteUpdateFavoriteDataSource and
        // provideInstance also do.
        return provideInstance();
    }
}
