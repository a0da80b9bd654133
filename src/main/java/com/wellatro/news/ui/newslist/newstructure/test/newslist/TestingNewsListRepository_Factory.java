/*
 * Dagger factory for TestingNewsListRepository, which needs no dependencies, so one shared factory
 * instance serves every request and each get() constructs a new repository.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import dagger.internal.Factory;

public final class TestingNewsListRepository_Factory implements Factory<TestingNewsListRepository> {
  /**
   * A single stateless factory is enough because it holds no providers.
   */
  private static final TestingNewsListRepository_Factory INSTANCE = new TestingNewsListRepository_Factory();

  @Override
  public TestingNewsListRepository get() {
    return provideInstance();
  }

  public static TestingNewsListRepository_Factory create() {
    // Always returns the same shared instance instead of allocating a factory.
    return INSTANCE;
  }

  public static TestingNewsListRepository provideInstance() {
    return new TestingNewsListRepository();
  }

  public static TestingNewsListRepository newTestingNewsListRepository() {
    return new TestingNewsListRepository();
  }
}
