/*
 * Builds StockChannelPresenter instances from seven providers, one for each constructor parameter.
 * The providers are stored once at construction, and every get() call goes through
 * provideInstance, which resolves each provider and calls the presenter constructor.
 * newStockChannelPresenter offers the same construction for values already in hand. The factory
 * keeps no instance of its own, so any reuse of a presenter, such as under RefreshScope, must come
 * from whatever wraps this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StockChannelPresenter_Factory implements Factory<StockChannelPresenter> {
  /**
   * Providers are kept in the presenter's constructor-parameter order. Each one is read only when
   * a presenter is built, never when the factory is constructed.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;

  private final Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * Stores the providers without calling them, so building the factory neither creates any
   * dependency nor checks any provider for null.
   */
  public StockChannelPresenter_Factory(Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelDataProvider = channelDataProvider;
    this.bookStateChangeUseCaseProvider = bookStateChangeUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.reportViewedIdsInNewsListUseCaseProvider = reportViewedIdsInNewsListUseCaseProvider;
    this.notifyRepositorySomeDataChangeUseCaseProvider = notifyRepositorySomeDataChangeUseCaseProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  /**
   * Static entry point equivalent to the constructor; each call returns a new factory over the
   * given providers.
   */
  public static StockChannelPresenter_Factory create(Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new StockChannelPresenter_Factory(channelDataProvider, bookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, reportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, refreshPresenterProvider);
  }

  /**
   * Builds a presenter directly from already resolved values, passed to the constructor unchanged
   * and in the same order.
   */
  public static StockChannelPresenter newStockChannelPresenter(ChannelData channelData,
      ChannelBookStateChangeUseCase bookStateChangeUseCase, IncreaseRefCountUseCase icrUseCase,
      DecreaseRefCountUseCase dcrUseCase, ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsList,
      NotifyRepositorySomeDataChangeUseCase notifyRepoSomeDataChangeUseCase,
      NormalRefreshPresenter refreshPresenter) {
    return new StockChannelPresenter(channelData, bookStateChangeUseCase, icrUseCase, dcrUseCase, reportViewedIdsInNewsList, notifyRepoSomeDataChangeUseCase, refreshPresenter);
  }

  /**
   * Calls get() on all seven providers in parameter order, from channel data to refresh presenter,
   * and builds a new presenter on every call. If a provider returns a fresh object each time, two
   * calls give presenters that share none of those dependencies.
   */
  public static StockChannelPresenter provideInstance(Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new StockChannelPresenter(channelDataProvider.get(), bookStateChangeUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), reportViewedIdsInNewsListUseCaseProvider.get(), notifyRepositorySomeDataChangeUseCaseProvider.get(), refreshPresenterProvider.get());
  }

  @Override
  public StockChannelPresenter get() {
    // Delegates to provideInstance with the stored providers, so each get() returns a newly
    // constructed StockChannelPresenter, not a cached one.
    return provideInstance(channelDataProvider, bookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, reportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, refreshPresenterProvider);
  }
}
