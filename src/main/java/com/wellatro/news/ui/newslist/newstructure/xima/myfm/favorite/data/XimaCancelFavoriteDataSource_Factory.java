/*
 * Supplies XimaCancelFavoriteDataSource objects through Dagger's Factory interface, with no
 * dependencies to resolve.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data;

import dagger.internal.Factory;

public final class XimaCancelFavoriteDataSource_Factory implements Factory<XimaCancelFavoriteDataSource> {
    /**
     * The factory holds no state, so one instance is shared and create always returns it.
     */
    private static final XimaCancelFavoriteDataSource_Factory INSTANCE = new XimaCancelFavoriteDataSource_Factory();

    public static XimaCancelFavoriteDataSource_Factory create() {
        return INSTANCE;
    }

    public static XimaCancelFavoriteDataSource newXimaCancelFavoriteDataSource() {
        return new XimaCancelFavoriteDataSource();
    }

    public static XimaCancelFavoriteDataSource provideInstance() {
        return new XimaCancelFavoriteDataSource();
    }

    @Override
    public XimaCancelFavoriteDataSource get() {
        // Each get builds a new data source; the factory caches nothing.
        return provideInstance();
    }
}
