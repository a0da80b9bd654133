package com.wellatro.news.ui.newslist.newstructure.fm.data;

import unnamed.b34;

/**
 * Shared stateless factory; every get() creates a new content data source.
 */
public final class GetFMContentListRemoteDataSource_Factory implements b34<GetFMContentListRemoteDataSource> {
  private static final GetFMContentListRemoteDataSource_Factory INSTANCE = new GetFMContentListRemoteDataSource_Factory();

  @Override
  public GetFMContentListRemoteDataSource get() {
    return provideInstance();
  }

  public static GetFMContentListRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static GetFMContentListRemoteDataSource newGetFMContentListRemoteDataSource() {
    return new GetFMContentListRemoteDataSource();
  }

  public static GetFMContentListRemoteDataSource provideInstance() {
    return new GetFMContentListRemoteDataSource();
  }
}
