/*
 * Supplies the catalog RefreshUseCase by calling ComicCatalogModule.provideRefreshUseCase. get()
 * passes the stored module and providers to provideInstance. provideInstance resolves the
 * repository and the two schedulers, and proxyProvideRefreshUseCase calls the module method and
 * throws if it returns null.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogResponse;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.RefreshUseCase;

public final class ComicCatalogModule_ProvideRefreshUseCaseFactory implements Factory<RefreshUseCase<ComicChapter, ComicCatalogRequest, ComicCatalogResponse>> {
  /**
   * Kept so the instance method provideRefreshUseCase can be called.
   */
  private final ComicCatalogModule module;

  private final Provider<ComicDetailRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ComicCatalogModule_ProvideRefreshUseCaseFactory(ComicCatalogModule module,
      Provider<ComicDetailRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RefreshUseCase<ComicChapter, ComicCatalogRequest, ComicCatalogResponse> get() {
    // No caching happens here; each get() resolves all three providers and calls the module again.
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static ComicCatalogModule_ProvideRefreshUseCaseFactory create(ComicCatalogModule module,
      Provider<ComicDetailRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Static constructor wrapper that stores the references without resolving anything.
    return new ComicCatalogModule_ProvideRefreshUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static RefreshUseCase<ComicChapter, ComicCatalogRequest, ComicCatalogResponse> provideInstance(
      ComicCatalogModule module, Provider<ComicDetailRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // The arguments are resolved in parameter order: repository, then IO scheduler, then UI
    // scheduler.
    return proxyProvideRefreshUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static RefreshUseCase<ComicChapter, ComicCatalogRequest, ComicCatalogResponse> proxyProvideRefreshUseCase(
      ComicCatalogModule instance, ComicDetailRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    // A null from the module method becomes a NullPointerException with this message, so consumers
    // never receive null.
    return Preconditions.checkNotNull(instance.provideRefreshUseCase(repository, threadScheduler, postThreadScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
