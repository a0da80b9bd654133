/*
 * Dagger factory for VerticalNavigationRepository, holding one data-source provider. Each get call
 * resolves that provider and builds a new repository, so each repository gets its own local list.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerticalNavigationRepository_Factory implements Factory<VerticalNavigationRepository> {
  private final Provider<VerticalNavigationDataSource> dataSourceProvider;

  public VerticalNavigationRepository_Factory(
      Provider<VerticalNavigationDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public VerticalNavigationRepository get() {
    // Each call returns a new repository; nothing is cached here.
    return provideInstance(dataSourceProvider);
  }

  public static VerticalNavigationRepository_Factory create(
      Provider<VerticalNavigationDataSource> dataSourceProvider) {
    return new VerticalNavigationRepository_Factory(dataSourceProvider);
  }

  public static VerticalNavigationRepository provideInstance(
      Provider<VerticalNavigationDataSource> dataSourceProvider) {
    return new VerticalNavigationRepository(dataSourceProvider.get());
  }

  public static VerticalNavigationRepository newVerticalNavigationRepository(
      VerticalNavigationDataSource dataSource) {
    // Wraps the given data source directly, with no provider lookup.
    return new VerticalNavigationRepository(dataSource);
  }
}
