/*
 * Supplies XimaCategoryListRemoteDataSource to Dagger through one shared factory INSTANCE returned
 * by create. get(), provideInstance and newXimaCategoryListRemoteDataSource each construct a new
 * data source, which has no constructor dependencies.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.data;

import dagger.internal.Factory;

public final class XimaCategoryListRemoteDataSource_Factory implements Factory<XimaCategoryListRemoteDataSource> {
  private static final XimaCategoryListRemoteDataSource_Factory INSTANCE = new XimaCategoryListRemoteDataSource_Factory();

  @Override
  public XimaCategoryListRemoteDataSource get() {
    return provideInstance();
  }

  public static XimaCategoryListRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static XimaCategoryListRemoteDataSource provideInstance() {
    return new XimaCategoryListRemoteDataSource();
  }

  public static XimaCategoryListRemoteDataSource newXimaCategoryListRemoteDataSource(
      ) {
    return new XimaCategoryListRemoteDataSource();
  }
}
