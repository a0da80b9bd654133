/*
 * Hands PushNewsListDataSource instances to Dagger through one shared factory object. Each of get,
 * provideInstance and newPushNewsListDataSource builds a new data source with the no-argument
 * constructor, and the factory caches nothing itself.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.data;

import dagger.internal.Factory;

public final class PushNewsListDataSource_Factory
        implements Factory<PushNewsListDataSource> {
    /**
     * A single instance is enough because the factory holds no providers or other state.
     */
    private static final PushNewsListDataSource_Factory INSTANCE =
            new PushNewsListDataSource_Factory();

    public static PushNewsListDataSource_Factory create() {
        return INSTANCE;
    }

    public static PushNewsListDataSource newPushNewsListDataSource() {
        return new PushNewsListDataSource();
    }

    @Override
    public PushNewsListDataSource get() {
        return provideInstance();
    }

    public static PushNewsListDataSource provideInstance() {
        return new PushNewsListDataSource();
    }
}
