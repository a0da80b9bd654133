/*
 * Supplies GenericCardRepositoryHelper objects to the dagger injector: create returns the single
 * shared factory, while get, provideInstance and newGenericCardRepositoryHelper each construct a
 * new helper.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.helper;

import dagger.internal.Factory;

public final class GenericCardRepositoryHelper_Factory implements Factory<GenericCardRepositoryHelper> {
    /**
     * The factory holds no state, so one instance is reused.
     */
    private static final GenericCardRepositoryHelper_Factory INSTANCE =
            new GenericCardRepositoryHelper_Factory();

    public GenericCardRepositoryHelper_Factory() {
    }

    @Override
    public GenericCardRepositoryHelper get() {
        return provideInstance();
    }

    public static GenericCardRepositoryHelper provideInstance() {
        return new GenericCardRepositoryHelper();
    }

    public static GenericCardRepositoryHelper newGenericCardRepositoryHelper() {
        return new GenericCardRepositoryHelper();
    }

    public static GenericCardRepositoryHelper_Factory create() {
        return INSTANCE;
    }
}
