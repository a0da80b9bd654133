/*
 * Builds MiguHistoryPresenter instances from three providers. Each get call constructs a new
 * presenter from the refresh presenter and the type, and only then sets its delete use case field,
 * because that field is not a constructor argument.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguDeleteHistoryUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguHistoryPresenter_Factory implements Factory<MiguHistoryPresenter> {
  private final Provider<MiguHistoryRefreshPresenter> refreshPresenterProvider;

  private final Provider<String> typeProvider;

  private final Provider<MiguDeleteHistoryUseCase> miguDeleteHistoryUseCaseProvider;

  public MiguHistoryPresenter_Factory(Provider<MiguHistoryRefreshPresenter> refreshPresenterProvider, Provider<String> typeProvider, Provider<MiguDeleteHistoryUseCase> miguDeleteHistoryUseCaseProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.typeProvider = typeProvider;
    this.miguDeleteHistoryUseCaseProvider = miguDeleteHistoryUseCaseProvider;
  }

  @Override
  public MiguHistoryPresenter get() {
    return provideInstance(refreshPresenterProvider, typeProvider, miguDeleteHistoryUseCaseProvider);
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static MiguHistoryPresenter_Factory create(Provider<MiguHistoryRefreshPresenter> refreshPresenterProvider, Provider<String> typeProvider, Provider<MiguDeleteHistoryUseCase> miguDeleteHistoryUseCaseProvider) {
    return new MiguHistoryPresenter_Factory(refreshPresenterProvider, typeProvider, miguDeleteHistoryUseCaseProvider);
  }

  /**
   * Builds a presenter from plain values without field injection, so miguDeleteHistoryUseCase
   * stays unset until the caller assigns it.
   */
  public static MiguHistoryPresenter newMiguHistoryPresenter(MiguHistoryRefreshPresenter refreshPresenter, String type) {
    return new MiguHistoryPresenter(refreshPresenter, type);
  }

  /**
   * Providers are asked in order: refresh presenter, type, then use case. Each call here yields a
   * new presenter, whatever the providers themselves return.
   */
  public static MiguHistoryPresenter provideInstance(Provider<MiguHistoryRefreshPresenter> refreshPresenterProvider, Provider<String> typeProvider, Provider<MiguDeleteHistoryUseCase> miguDeleteHistoryUseCaseProvider) {
    MiguHistoryPresenter instance = new MiguHistoryPresenter(refreshPresenterProvider.get(), typeProvider.get());
    MiguHistoryPresenter_MembersInjector.injectMiguDeleteHistoryUseCase(instance, miguDeleteHistoryUseCaseProvider.get());
    return instance;
  }
}
