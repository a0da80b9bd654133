/*
 * Supplies MiguHistoryRefreshPresenter instances by pulling the refresh, load-more and get-list
 * use cases from three providers and passing them to the constructor in that order. create stores
 * the providers and get delegates to provideInstance. newMiguHistoryRefreshPresenter builds an
 * instance from ready values without any providers.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguHistoryRefreshPresenter_Factory implements Factory<MiguHistoryRefreshPresenter> {
  /**
   * The three provider fields are final and set once in the constructor; get reads all of them on
   * every call.
   */
  private final Provider<MiguHistoryRefreshUseCase> refreshUseCaseProvider;

  private final Provider<MiguHistoryLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<MiguHistoryGetListUseCase> getListUseCaseProvider;

  public MiguHistoryRefreshPresenter_Factory(
      Provider<MiguHistoryRefreshUseCase> refreshUseCaseProvider,
      Provider<MiguHistoryLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<MiguHistoryGetListUseCase> getListUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.getListUseCaseProvider = getListUseCaseProvider;
  }

  @Override
  public MiguHistoryRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
  }

  public static MiguHistoryRefreshPresenter_Factory create(
      Provider<MiguHistoryRefreshUseCase> refreshUseCaseProvider,
      Provider<MiguHistoryLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<MiguHistoryGetListUseCase> getListUseCaseProvider) {
    return new MiguHistoryRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
  }

  /**
   * Takes the use cases directly, in constructor order, for callers that already hold them.
   */
  public static MiguHistoryRefreshPresenter newMiguHistoryRefreshPresenter(
      MiguHistoryRefreshUseCase mhruc, MiguHistoryLoadMoreUseCase mhlmuc,
      MiguHistoryGetListUseCase mhgluc) {
    return new MiguHistoryRefreshPresenter(mhruc, mhlmuc, mhgluc);
  }

  /**
   * Each call resolves all three providers and constructs a new presenter. Unlike the history
   * presenter factory, no field is injected afterwards, since every dependency goes through the
   * constructor.
   */
  public static MiguHistoryRefreshPresenter provideInstance(
      Provider<MiguHistoryRefreshUseCase> refreshUseCaseProvider,
      Provider<MiguHistoryLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<MiguHistoryGetListUseCase> getListUseCaseProvider) {
    return new MiguHistoryRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), getListUseCaseProvider.get());
  }
}
