/*
 * Dagger factory for GetAlbumHistoryUseCase. It holds the module plus providers for the repository
 * and the two schedulers. On each get it resolves all three providers and passes the values to the
 * module's providesGetAlbumHistoryUseCase. The static helpers split the steps so generated
 * component code can call the build step directly with values it already has.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.content;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.GetAlbumHistoryUseCase;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComicWebReaderModule_ProvidesGetAlbumHistoryUseCaseFactory implements Factory<GetAlbumHistoryUseCase> {
  private final ComicWebReaderModule module;

  private final Provider<ComicReadingHistoryRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ComicWebReaderModule_ProvidesGetAlbumHistoryUseCaseFactory(ComicWebReaderModule module,
      Provider<ComicReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public GetAlbumHistoryUseCase get() {
    // Each get resolves the three providers anew and builds a fresh use case, unless the component
    // wraps this factory in a scoped provider.
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);}

  public static GetAlbumHistoryUseCase provideInstance(ComicWebReaderModule module,
      Provider<ComicReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Dependencies are resolved in the order repository, io scheduler, ui scheduler, which matches
    // the module method's parameter order.
    return proxyProvidesGetAlbumHistoryUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());}

  public static ComicWebReaderModule_ProvidesGetAlbumHistoryUseCaseFactory create(ComicWebReaderModule module,
      Provider<ComicReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new ComicWebReaderModule_ProvidesGetAlbumHistoryUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);}

  public static GetAlbumHistoryUseCase proxyProvidesGetAlbumHistoryUseCase(
      ComicWebReaderModule instance, ComicReadingHistoryRepository repository, Scheduler ioScheduler,
      Scheduler uiScheduler) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(instance.providesGetAlbumHistoryUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");}
}
