/*
 * Builds TestingAdListRepository instances for injection. create hands out one shared factory
 * object, and get, provideInstance and newTestingAdListRepository each build a fresh repository
 * with the no-argument constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.test.adlist;

import dagger.internal.Factory;

public final class TestingAdListRepository_Factory implements Factory<TestingAdListRepository> {
  private static final TestingAdListRepository_Factory INSTANCE = new TestingAdListRepository_Factory();

  public static TestingAdListRepository_Factory create() {
    return INSTANCE;
  }

  public static TestingAdListRepository newTestingAdListRepository() {
    return new TestingAdListRepository();
  }

  public static TestingAdListRepository provideInstance() {
    return new TestingAdListRepository();
  }

  @Override
  public TestingAdListRepository get() {
    return provideInstance();
  }
}
