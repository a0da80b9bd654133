/*
 * Supplies EmptyUpdatableListRepository objects to the dagger injector: create returns one shared
 * factory, while get, provideInstance and newEmptyUpdatableListRepository each build a new
 * repository on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data;

import dagger.internal.Factory;

/**
 * Factory providing {@link EmptyUpdatableListRepository} instances.
 */
public final class EmptyUpdatableListRepository_Factory implements Factory<EmptyUpdatableListRepository> {
    /**
     * The factory holds no state, so one instance serves all callers of create.
     */
    private static final EmptyUpdatableListRepository_Factory INSTANCE = new EmptyUpdatableListRepository_Factory();

    public EmptyUpdatableListRepository_Factory() {

    }

    @Override
    public EmptyUpdatableListRepository get() {
        return provideInstance();
    }

    public static EmptyUpdatableListRepository provideInstance() {
        return new EmptyUpdatableListRepository();
    }

    public static EmptyUpdatableListRepository newEmptyUpdatableListRepository() {
        return new EmptyUpdatableListRepository();
    }

    public static EmptyUpdatableListRepository_Factory create() {
        return INSTANCE;
    }
}
