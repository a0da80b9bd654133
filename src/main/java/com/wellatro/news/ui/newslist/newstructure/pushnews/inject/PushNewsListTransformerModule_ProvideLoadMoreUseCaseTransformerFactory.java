/*
 * Supplies the set of RxJava ObservableTransformer objects applied to PushNewsListResponse streams
 * for load-more, by calling PushNewsListTransformerModule.provideLoadMoreUseCaseTransformer with a
 * RefreshData. get() resolves the RefreshData provider and passes the value to the static proxy,
 * which calls the module and rejects a null result. create() and provideInstance() let a component
 * build the factory or the value directly.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class PushNewsListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>>> {
  private final PushNewsListTransformerModule module;

  /**
   * Queried once on each get() call; this factory keeps no RefreshData or result between calls.
   */
  private final Provider<RefreshData> refreshDataProvider;

  public PushNewsListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(PushNewsListTransformerModule module, Provider<RefreshData> refreshDataProvider) {
    this.module = module;
    this.refreshDataProvider = refreshDataProvider;
  }

  @Override
  public Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>> get() {
    // Each call goes through the module again, so callers get whatever set the module builds for
    // the current RefreshData.
    return provideInstance(module, refreshDataProvider);
  }

  public static PushNewsListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(PushNewsListTransformerModule module, Provider<RefreshData> refreshDataProvider) {
    return new PushNewsListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module, refreshDataProvider);
  }

  public static Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>> provideInstance(PushNewsListTransformerModule module, Provider<RefreshData> refreshDataProvider) {
    return proxyProvideLoadMoreUseCaseTransformer(module, refreshDataProvider.get());
  }

  public static Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>> proxyProvideLoadMoreUseCaseTransformer(PushNewsListTransformerModule instance, RefreshData refreshData) {
    // A null set from the module throws through checkNotNull with this message instead of reaching
    // the class that receives the set.
    return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCaseTransformer(refreshData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
