/*
 * Dagger Factory for HotChannelPresenter that keeps one Provider per constructor argument. get()
 * delegates to provideInstance, which resolves each provider once in constructor order and builds
 * a new presenter. Nothing is cached here, so every get() yields a fresh instance. create only
 * wraps providers, and newHotChannelPresenter builds from values the caller already holds. None of
 * these paths calls setView, so the caller must attach a view before the presenter's create or
 * refresh methods run.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotChannelPresenter_Factory implements Factory<HotChannelPresenter> {
  /**
   * Each provider matches one constructor parameter of the same type, and they are kept in
   * constructor order.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;

  private final Provider<HotRefreshPresenter> refreshPresenterProvider;

  public HotChannelPresenter_Factory(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<HotRefreshPresenter> refreshPresenterProvider) {
    // Fields are final and set once; a null provider is stored as given and only fails with
    // NullPointerException when get() resolves it.
    this.channelDataProvider = channelDataProvider;
    this.bookStateChangeUseCaseProvider = bookStateChangeUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.reportViewedIdsInNewsListUseCaseProvider = reportViewedIdsInNewsListUseCaseProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public HotChannelPresenter get() {
    // Delegates so that the instance path and the static path share one construction routine.
    return provideInstance(
        channelDataProvider,
        bookStateChangeUseCaseProvider,
        increaseRefCountUseCaseProvider,
        decreaseRefCountUseCaseProvider,
        reportViewedIdsInNewsListUseCaseProvider,
        refreshPresenterProvider);
  }

  public static HotChannelPresenter provideInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<HotRefreshPresenter> refreshPresenterProvider) {
    // Providers are resolved at call time, so a provider that throws aborts construction before
    // any presenter exists.
    return new HotChannelPresenter(
        channelDataProvider.get(),
        bookStateChangeUseCaseProvider.get(),
        increaseRefCountUseCaseProvider.get(),
        decreaseRefCountUseCaseProvider.get(),
        reportViewedIdsInNewsListUseCaseProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Only stores the providers; no presenter is built until get() is called.
   */
  public static HotChannelPresenter_Factory create(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<HotRefreshPresenter> refreshPresenterProvider) {
    return new HotChannelPresenter_Factory(
        channelDataProvider,
        bookStateChangeUseCaseProvider,
        increaseRefCountUseCaseProvider,
        decreaseRefCountUseCaseProvider,
        reportViewedIdsInNewsListUseCaseProvider,
        refreshPresenterProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold every dependency.
   */
  public static HotChannelPresenter newHotChannelPresenter(
      ChannelData channelData,
      ChannelBookStateChangeUseCase bookStateChangeUseCase,
      IncreaseRefCountUseCase increaseRefCountUseCase,
      DecreaseRefCountUseCase decreaseRefCountUseCase,
      ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
      HotRefreshPresenter refreshPresenter) {
    return new HotChannelPresenter(
        channelData,
        bookStateChangeUseCase,
        increaseRefCountUseCase,
        decreaseRefCountUseCase,
        reportViewedIdsInNewsListUseCase,
        refreshPresenter);
  }
}
