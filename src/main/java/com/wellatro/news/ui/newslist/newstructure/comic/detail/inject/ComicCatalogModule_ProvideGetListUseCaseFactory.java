/*
 * Supplies the catalog GetListUseCase by calling ComicCatalogModule.provideGetListUseCase. get()
 * passes the stored module and providers to provideInstance. provideInstance resolves the
 * repository, the IO scheduler and the UI scheduler and hands them to proxyProvideGetListUseCase,
 * which calls the module method and rejects a null result.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogResponse;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.GetListUseCase;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComicCatalogModule_ProvideGetListUseCaseFactory implements Factory<GetListUseCase<ComicChapter, ComicCatalogRequest, ComicCatalogResponse>> {
  /**
   * The module instance is kept because provideGetListUseCase is an instance method.
   */
  private final ComicCatalogModule module;

  private final Provider<ComicDetailRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ComicCatalogModule_ProvideGetListUseCaseFactory(ComicCatalogModule module,
      Provider<ComicDetailRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public GetListUseCase<ComicChapter, ComicCatalogRequest, ComicCatalogResponse> get() {
    // Each call resolves the providers again and calls the module method again, so any reuse of
    // instances comes from how this factory is wrapped.
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static ComicCatalogModule_ProvideGetListUseCaseFactory create(ComicCatalogModule module,
      Provider<ComicDetailRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Static entry that only stores its arguments; no provider is resolved until get() runs.
    return new ComicCatalogModule_ProvideGetListUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static GetListUseCase<ComicChapter, ComicCatalogRequest, ComicCatalogResponse> provideInstance(
      ComicCatalogModule module, Provider<ComicDetailRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // The providers are resolved in the same order as the module method's parameters, with the IO
    // scheduler becoming threadScheduler and the UI scheduler becoming postThreadScheduler.
    return proxyProvideGetListUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static GetListUseCase<ComicChapter, ComicCatalogRequest, ComicCatalogResponse> proxyProvideGetListUseCase(
      ComicCatalogModule instance, ComicDetailRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    // A null return from the module method throws a NullPointerException with this message instead
    // of being injected.
    return Preconditions.checkNotNull(instance.provideGetListUseCase(repository, threadScheduler, postThreadScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
