/*
 * Dagger factory that builds a VerticalRepository from a provider for the data source and a
 * provider for the card helper. get hands the stored providers to provideInstance, which reads
 * each provider once and passes both values to a new repository. newVerticalRepository takes
 * values that are already built instead. The factory holds no repository, so each get call
 * constructs a new one.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerticalRepository_Factory implements Factory<VerticalRepository> {
  private final Provider<VerticalDataSource> dataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> helperProvider;

  public VerticalRepository_Factory(
      Provider<VerticalDataSource> dataSourceProvider,
      Provider<GenericCardRepositoryHelper> helperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.helperProvider = helperProvider;
  }

  public static VerticalRepository_Factory create(
      Provider<VerticalDataSource> dataSourceProvider,
      Provider<GenericCardRepositoryHelper> helperProvider) {
    return new VerticalRepository_Factory(dataSourceProvider, helperProvider);
  }

  public static VerticalRepository newVerticalRepository(VerticalDataSource dataSource,
      GenericCardRepositoryHelper helper) {
    return new VerticalRepository(dataSource, helper);
  }

  public static VerticalRepository provideInstance(
      Provider<VerticalDataSource> dataSourceProvider,
      Provider<GenericCardRepositoryHelper> helperProvider) {
    // The argument order matches the constructor: data source first, then helper.
    return new VerticalRepository(dataSourceProvider.get(), helperProvider.get());
  }

  @Override
  public VerticalRepository get() {
    return provideInstance(dataSourceProvider, helperProvider);
  }
}
