/*
 * Fills the field-injected reading history repository of a ComicFavoriteRepository. injectMembers
 * takes a value from the provider on each call and hands it to the static
 * injectReadingHistoryRepository. The repository factory also calls that static method directly,
 * right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.data;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicFavoriteRepository_MembersInjector implements MembersInjector<ComicFavoriteRepository> {
  private final Provider<ComicReadingHistoryRepository> readingHistoryRepositoryProvider;

  public ComicFavoriteRepository_MembersInjector(
      Provider<ComicReadingHistoryRepository> readingHistoryRepositoryProvider) {
    this.readingHistoryRepositoryProvider = readingHistoryRepositoryProvider;
  }

  public static MembersInjector<ComicFavoriteRepository> create(
      Provider<ComicReadingHistoryRepository> readingHistoryRepositoryProvider) {
    return new ComicFavoriteRepository_MembersInjector(readingHistoryRepositoryProvider);
  }

  @Override
  public void injectMembers(ComicFavoriteRepository instance) {
    injectReadingHistoryRepository(instance, readingHistoryRepositoryProvider.get());
  }

  /**
   * Writes straight to the public field, overwriting any earlier value, with no null check.
   */
  public static void injectReadingHistoryRepository(ComicFavoriteRepository instance,
      ComicReadingHistoryRepository readingHistoryRepository) {
    instance.readingHistoryRepository = readingHistoryRepository;
  }
}
