/*
 * Builds PushNewsListPresenter instances for Dagger from four providers: presentation data,
 * refresh presenter and the increase and decrease reference-count use cases. get() delegates to
 * provideInstance, which resolves each provider once and calls the presenter constructor;
 * newPushNewsListPresenter does the same with values already in hand. This class keeps no
 * presenter between calls.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushNewsListPresenter_Factory implements Factory<PushNewsListPresenter> {
  private final Provider<PushNewsListData> pushNewsListDataProvider;

  private final Provider<PushNewsListRefreshPresenter> refreshPresenterProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public PushNewsListPresenter_Factory(Provider<PushNewsListData> pushNewsListDataProvider, Provider<PushNewsListRefreshPresenter> refreshPresenterProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
    this.pushNewsListDataProvider = pushNewsListDataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
  }

  @Override
  public PushNewsListPresenter get() {
    // Each call constructs a new presenter, and that constructor also registers the new presenter
    // with the refresh presenter it receives.
    return provideInstance(pushNewsListDataProvider, refreshPresenterProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);
  }

  public static PushNewsListPresenter_Factory create(Provider<PushNewsListData> pushNewsListDataProvider, Provider<PushNewsListRefreshPresenter> refreshPresenterProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
    return new PushNewsListPresenter_Factory(pushNewsListDataProvider, refreshPresenterProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);
  }

  /**
   * For callers that already hold the resolved dependencies; no provider is touched.
   */
  public static PushNewsListPresenter newPushNewsListPresenter(PushNewsListData pushNewsListData, PushNewsListRefreshPresenter refreshPresenter, IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase) {
    return new PushNewsListPresenter(pushNewsListData, refreshPresenter, increaseRefCountUseCase, decreaseRefCountUseCase);
  }

  public static PushNewsListPresenter provideInstance(Provider<PushNewsListData> pushNewsListDataProvider, Provider<PushNewsListRefreshPresenter> refreshPresenterProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
    // Providers are resolved in constructor order: data, refresh presenter, increase use case,
    // decrease use case.
    return new PushNewsListPresenter(pushNewsListDataProvider.get(), refreshPresenterProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get());
  }
}
