/*
 * Factory for KeywordRemoteDataSource, which has no dependencies, so create returns one shared
 * INSTANCE.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.data;

import dagger.internal.Factory;

public final class KeywordRemoteDataSource_Factory implements Factory<KeywordRemoteDataSource> {
  private static final KeywordRemoteDataSource_Factory INSTANCE = new KeywordRemoteDataSource_Factory();

  /**
   * Each get still constructs a new data source, as do both static builders.
   */
  @Override
  public KeywordRemoteDataSource get() {
    return provideInstance();
  }

  public static KeywordRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static KeywordRemoteDataSource newKeywordRemoteDataSource() {
    return new KeywordRemoteDataSource();
  }

  public static KeywordRemoteDataSource provideInstance() {
    return new KeywordRemoteDataSource();
  }
}
