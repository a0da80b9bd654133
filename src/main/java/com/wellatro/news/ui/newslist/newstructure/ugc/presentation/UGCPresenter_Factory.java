/*
 * Dagger factory for UGCPresenter that holds one Provider per constructor argument and pulls from
 * them only when an instance is requested. get passes through provideInstance, which takes a value
 * from each provider and calls the constructor, so each call builds a new presenter, and each new
 * presenter registers on EventBus and starts a refresh. create wraps a set of providers, and
 * newUGCPresenter builds a presenter from values already in hand.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UGCPresenter_Factory implements Factory<UGCPresenter> {
  /**
   * Providers are stored unresolved; none is queried until get or provideInstance runs.
   */
  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<UGCRefreshUseCase> refreshUseCaseProvider;

  private final Provider<UGCLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<UGCUpdateUseCase> updateUseCaseProvider;

  private final Provider<LifecycleOwner> ownerProvider;

  /**
   * Only stores the six providers and builds nothing.
   */
  public UGCPresenter_Factory(
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<UGCRefreshUseCase> refreshUseCaseProvider,
      Provider<UGCLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<UGCUpdateUseCase> updateUseCaseProvider,
      Provider<LifecycleOwner> ownerProvider) {
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
    this.ownerProvider = ownerProvider;
  }

  /**
   * Builds a new presenter on every call, so any reuse of one instance must come from the
   * component that calls it.
   */
  @Override
  public UGCPresenter get() {
    return provideInstance(
        increaseRefCountUseCaseProvider,
        decreaseRefCountUseCaseProvider,
        refreshUseCaseProvider,
        loadMoreUseCaseProvider,
        updateUseCaseProvider,
        ownerProvider);
  }

  /**
   * Static entry point that does the same as the constructor, for generated component code.
   */
  public static UGCPresenter_Factory create(
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<UGCRefreshUseCase> refreshUseCaseProvider,
      Provider<UGCLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<UGCUpdateUseCase> updateUseCaseProvider,
      Provider<LifecycleOwner> ownerProvider) {
    return new UGCPresenter_Factory(
        increaseRefCountUseCaseProvider,
        decreaseRefCountUseCaseProvider,
        refreshUseCaseProvider,
        loadMoreUseCaseProvider,
        updateUseCaseProvider,
        ownerProvider);
  }

  /**
   * For callers that already hold the dependencies; arguments go to the UGCPresenter constructor
   * in the same order.
   */
  public static UGCPresenter newUGCPresenter(
      IncreaseRefCountUseCase increaseRefCountUseCase,
      DecreaseRefCountUseCase decreaseRefCountUseCase,
      UGCRefreshUseCase refreshUseCase,
      UGCLoadMoreUseCase loadMoreUseCase,
      UGCUpdateUseCase channelUpdateUseCase,
      LifecycleOwner owner) {
    return new UGCPresenter(
        increaseRefCountUseCase,
        decreaseRefCountUseCase,
        refreshUseCase,
        loadMoreUseCase,
        channelUpdateUseCase,
        owner);
  }

  /**
   * Calls get on each provider in constructor order, so every dependency is resolved before the
   * presenter's constructor runs.
   */
  public static UGCPresenter provideInstance(
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<UGCRefreshUseCase> refreshUseCaseProvider,
      Provider<UGCLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<UGCUpdateUseCase> updateUseCaseProvider,
      Provider<LifecycleOwner> ownerProvider) {
    return new UGCPresenter(
        increaseRefCountUseCaseProvider.get(),
        decreaseRefCountUseCaseProvider.get(),
        refreshUseCaseProvider.get(),
        loadMoreUseCaseProvider.get(),
        updateUseCaseProvider.get(),
        ownerProvider.get());
  }
}
