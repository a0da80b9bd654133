package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;

import io.reactivex.Scheduler;

import unnamed.InstanceFactory;
import unnamed.InstanceProvider;

/**
 * Takes a single scheduler provider, because the use case's two Scheduler parameters carry no
 * qualifier and so share one binding.
 */
public final class DeleteComicFavoritesUseCase_Factory implements InstanceFactory<DeleteComicFavoritesUseCase> {
  private final InstanceProvider<ComicFavoriteRepository> repositoryProvider;

  private final InstanceProvider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  public DeleteComicFavoritesUseCase_Factory(
      InstanceProvider<ComicFavoriteRepository> repositoryProvider,
      InstanceProvider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
  }

  @Override
  public DeleteComicFavoritesUseCase get() {
    return provideInstance(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static DeleteComicFavoritesUseCase_Factory create(
      InstanceProvider<ComicFavoriteRepository> repositoryProvider,
      InstanceProvider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new DeleteComicFavoritesUseCase_Factory(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  /**
   * Unlike provideInstance, this accepts the two schedulers separately, so a caller can still pass
   * different ones.
   */
  public static DeleteComicFavoritesUseCase newDeleteComicFavoritesUseCase(
      ComicFavoriteRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new DeleteComicFavoritesUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static DeleteComicFavoritesUseCase provideInstance(
      InstanceProvider<ComicFavoriteRepository> repositoryProvider,
      InstanceProvider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    // The one provider is read twice, first for threadScheduler, then for postThreadScheduler.
    // Whether both calls return the same scheduler depends on that binding.
    return new DeleteComicFavoritesUseCase(repositoryProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
  }
}
