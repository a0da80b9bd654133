/*
 * Dagger factory for HotOfflineDataSource. create() always returns the same static factory, while
 * get() and the static builders each make a new data source, since the class takes no constructor
 * arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.data;

import dagger.internal.Factory;

public final class HotOfflineDataSource_Factory implements Factory<HotOfflineDataSource> {
    private static final HotOfflineDataSource_Factory INSTANCE = new HotOfflineDataSource_Factory();

    @Override
    public HotOfflineDataSource get() {
        return provideInstance();
    }

    public static HotOfflineDataSource_Factory create() {
        return INSTANCE;
    }

    public static HotOfflineDataSource newHotOfflineDataSource() {
        return new HotOfflineDataSource();
    }

    public static HotOfflineDataSource provideInstance() {
        return new HotOfflineDataSource();
    }
}
