/*
 * Dagger factory for the deprecated repository, which needs no arguments. create returns one
 * shared factory, while get, provideInstance and newMyFollowedItemRepository each build a new
 * repository.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.data;

import dagger.internal.Factory;

public final class MyFollowedItemRepository_Factory implements Factory<MyFollowedItemRepository> {
  private static final MyFollowedItemRepository_Factory INSTANCE = new MyFollowedItemRepository_Factory();

  @Override
  public MyFollowedItemRepository get() {
    return provideInstance();
  }

  public static MyFollowedItemRepository provideInstance() {
    return new MyFollowedItemRepository();
  }

  public static MyFollowedItemRepository_Factory create() {
    return INSTANCE;
  }

  public static MyFollowedItemRepository newMyFollowedItemRepository(
      ) {
    return new MyFollowedItemRepository();
  }
}
