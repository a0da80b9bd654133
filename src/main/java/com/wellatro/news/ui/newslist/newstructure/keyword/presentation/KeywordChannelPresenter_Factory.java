/*
 * Builds KeywordChannelPresenter instances from four providers held since construction. get
 * creates a new presenter on every call, pulling one value from each provider in constructor
 * argument order, so any reuse of a presenter has to come from whatever wraps this factory. The
 * static methods offer the same construction with explicit providers or with plain values.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class KeywordChannelPresenter_Factory implements Factory<KeywordChannelPresenter> {
  private final Provider<KeywordData> keywordDataProvider;

  private final Provider<KeywordRefreshPresenter> refreshPresenterProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get runs.
   */
  public KeywordChannelPresenter_Factory(Provider<KeywordData> keywordDataProvider,
      Provider<KeywordRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
    this.keywordDataProvider = keywordDataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
  }

  @Override
  public KeywordChannelPresenter get() {
    return provideInstance(keywordDataProvider, refreshPresenterProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);
  }

  /**
   * Static form of get that takes the providers explicitly. Each provider is queried exactly once
   * per presenter built.
   */
  public static KeywordChannelPresenter provideInstance(
      Provider<KeywordData> keywordDataProvider,
      Provider<KeywordRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
    return new KeywordChannelPresenter(keywordDataProvider.get(), refreshPresenterProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get());
  }

  /**
   * Returns a new factory on every call, since each factory carries its own providers.
   */
  public static KeywordChannelPresenter_Factory create(
      Provider<KeywordData> keywordDataProvider,
      Provider<KeywordRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
    return new KeywordChannelPresenter_Factory(keywordDataProvider, refreshPresenterProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);
  }

  /**
   * Skips providers entirely for callers that already hold the four dependencies. The result is
   * the same as calling the constructor directly.
   */
  public static KeywordChannelPresenter newKeywordChannelPresenter(KeywordData keywordData,
      KeywordRefreshPresenter refreshPresenter,
      IncreaseRefCountUseCase increaseRefCountUseCase,
      DecreaseRefCountUseCase decreaseRefCountUseCase) {
    return new KeywordChannelPresenter(keywordData, refreshPresenter, increaseRefCountUseCase, decreaseRefCountUseCase);
  }
}
