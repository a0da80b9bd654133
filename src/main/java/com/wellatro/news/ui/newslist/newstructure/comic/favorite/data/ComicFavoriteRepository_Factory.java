/*
 * Creates ComicFavoriteRepository instances for the dependency-injection graph from providers of
 * the remote data source and the reading history repository. provideInstance builds the repository
 * through its constructor and then sets the history field through the members injector, so the
 * instance is complete when returned. newComicFavoriteRepository only runs the constructor and
 * leaves that field unset. get draws fresh values from both providers on each call.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.data;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicFavoriteRepository_Factory implements Factory<ComicFavoriteRepository> {
  private final Provider<ComicFavoriteRemoteDataSource> remoteDataSourceProvider;

  private final Provider<ComicReadingHistoryRepository> readingHistoryRepositoryProvider;

  public ComicFavoriteRepository_Factory(
      Provider<ComicFavoriteRemoteDataSource> remoteDataSourceProvider,
      Provider<ComicReadingHistoryRepository> readingHistoryRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.readingHistoryRepositoryProvider = readingHistoryRepositoryProvider;
  }

  @Override
  public ComicFavoriteRepository get() {
    return provideInstance(remoteDataSourceProvider, readingHistoryRepositoryProvider);
  }

  public static ComicFavoriteRepository provideInstance(
      Provider<ComicFavoriteRemoteDataSource> remoteDataSourceProvider,
      Provider<ComicReadingHistoryRepository> readingHistoryRepositoryProvider) {
    // The constructor has to run before field injection, because the injected field belongs to
    // this new instance.
    ComicFavoriteRepository instance = new ComicFavoriteRepository(remoteDataSourceProvider.get());
    ComicFavoriteRepository_MembersInjector.injectReadingHistoryRepository(instance, readingHistoryRepositoryProvider.get());
    return instance;
  }

  public static ComicFavoriteRepository_Factory create(
      Provider<ComicFavoriteRemoteDataSource> remoteDataSourceProvider,
      Provider<ComicReadingHistoryRepository> readingHistoryRepositoryProvider) {
    return new ComicFavoriteRepository_Factory(remoteDataSourceProvider, readingHistoryRepositoryProvider);
  }

  /**
   * Callers of this method must set readingHistoryRepository themselves before fetching, because
   * QueryComicFavoriteHistoryFunction reads it.
   */
  public static ComicFavoriteRepository newComicFavoriteRepository(
      ComicFavoriteRemoteDataSource remoteDataSource) {
    return new ComicFavoriteRepository(remoteDataSource);
  }
}
