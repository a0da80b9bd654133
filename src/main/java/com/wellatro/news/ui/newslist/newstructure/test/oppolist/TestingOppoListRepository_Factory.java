/*
 * Supplies TestingOppoListRepository instances through its no-argument constructor. The factory
 * has no state, so create always returns one shared factory instance.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import dagger.internal.Factory;

public final class TestingOppoListRepository_Factory
        implements Factory<TestingOppoListRepository> {
    private static final TestingOppoListRepository_Factory INSTANCE =
            new TestingOppoListRepository_Factory();

    @Override
    public TestingOppoListRepository get() {
        // Each get creates a new repository, so separate injections do not share a newsList.
        return provideInstance();
    }

    public static TestingOppoListRepository_Factory create() {
        return INSTANCE;
    }

    public static TestingOppoListRepository provideInstance() {
        return new TestingOppoListRepository();
    }

    /**
     * Same result as provideInstance: a new repository on each call.
     */
    public static TestingOppoListRepository newTestingOppoListRepository() {
        return new TestingOppoListRepository();
    }
}
