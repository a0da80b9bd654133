/*
 * Factory for NewKeywordRemoteDataSource, which needs no dependencies, so create hands back one
 * shared INSTANCE.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.data;

import dagger.internal.Factory;

public final class NewKeywordRemoteDataSource_Factory implements Factory<NewKeywordRemoteDataSource> {
  private static final NewKeywordRemoteDataSource_Factory INSTANCE = new NewKeywordRemoteDataSource_Factory();

  /**
   * Every get builds a separate data source, as do both static builders.
   */
  @Override
  public NewKeywordRemoteDataSource get() {
    return provideInstance();
  }

  public static NewKeywordRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static NewKeywordRemoteDataSource newNewKeywordRemoteDataSource() {
    return new NewKeywordRemoteDataSource();
  }

  public static NewKeywordRemoteDataSource provideInstance() {
    return new NewKeywordRemoteDataSource();
  }
}
