/*
 * Builds SearchChannelPresenter instances for dependency injection through Dagger's Factory
 * interface. It holds one Provider per constructor parameter; get hands them to provideInstance,
 * which calls each Provider's get and passes the results to the constructor in parameter order.
 * create builds the factory from the six providers, and newSearchChannelPresenter builds a
 * presenter from ready-made dependencies without any providers. Every get call constructs a new
 * presenter, so reusing one instance within a scope is up to whatever holds this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.FirstScreenVisibilityUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchChannelPresenter_Factory implements Factory<SearchChannelPresenter> {
  /**
   * Providers are kept unresolved, so each dependency is obtained only when get runs and not when
   * the factory is built.
   */
  private final Provider<KeywordData> keywordDataProvider;

  private final Provider<KeywordRefreshPresenter> refreshPresenterProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<ReportViewedIdsInNewsListUseCase>
      reportViewedIdsInNewsListUseCaseProvider;

  private final Provider<FirstScreenVisibilityUseCase> firstScreenVisibilityUseCaseProvider;

  public SearchChannelPresenter_Factory(Provider<KeywordData> keywordDataProvider,
      Provider<KeywordRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<FirstScreenVisibilityUseCase> firstScreenVisibilityUseCaseProvider) {
    this.keywordDataProvider = keywordDataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.reportViewedIdsInNewsListUseCaseProvider = reportViewedIdsInNewsListUseCaseProvider;
    this.firstScreenVisibilityUseCaseProvider = firstScreenVisibilityUseCaseProvider;
  }

  @Override
  public SearchChannelPresenter get() {
    // Delegates to the static provideInstance, so the instance path and the static path share one
    // construction sequence.
    return provideInstance(
        keywordDataProvider,
        refreshPresenterProvider,
        increaseRefCountUseCaseProvider,
        decreaseRefCountUseCaseProvider,
        reportViewedIdsInNewsListUseCaseProvider,
        firstScreenVisibilityUseCaseProvider);
  }

  /**
   * Static entry point equivalent to calling the constructor with the same six providers in the
   * same order.
   */
  public static SearchChannelPresenter_Factory create(
      Provider<KeywordData> keywordDataProvider,
      Provider<KeywordRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<FirstScreenVisibilityUseCase> firstScreenVisibilityUseCaseProvider) {
    return new SearchChannelPresenter_Factory(
        keywordDataProvider,
        refreshPresenterProvider,
        increaseRefCountUseCaseProvider,
        decreaseRefCountUseCaseProvider,
        reportViewedIdsInNewsListUseCaseProvider,
        firstScreenVisibilityUseCaseProvider);
  }

  /**
   * This skips providers entirely: the caller supplies already-built dependencies, which go
   * straight to the presenter constructor.
   */
  public static SearchChannelPresenter newSearchChannelPresenter(KeywordData keywordData,
      KeywordRefreshPresenter refreshPresenter, IncreaseRefCountUseCase increaseRefCountUseCase,
      DecreaseRefCountUseCase decreaseRefCountUseCase,
      ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
      FirstScreenVisibilityUseCase firstScreenVisibilityUseCase) {
    return new SearchChannelPresenter(
        keywordData,
        refreshPresenter,
        increaseRefCountUseCase,
        decreaseRefCountUseCase,
        reportViewedIdsInNewsListUseCase,
        firstScreenVisibilityUseCase);
  }

  public static SearchChannelPresenter provideInstance(
      Provider<KeywordData> keywordDataProvider,
      Provider<KeywordRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<FirstScreenVisibilityUseCase> firstScreenVisibilityUseCaseProvider) {
    // Each Provider's get is called once per presenter, in constructor-parameter order. Whether it
    // returns a shared object or a new one depends on that provider.
    return new SearchChannelPresenter(
        keywordDataProvider.get(),
        refreshPresenterProvider.get(),
        increaseRefCountUseCaseProvider.get(),
        decreaseRefCountUseCaseProvider.get(),
        reportViewedIdsInNewsListUseCaseProvider.get(),
        firstScreenVisibilityUseCaseProvider.get());
  }
}
