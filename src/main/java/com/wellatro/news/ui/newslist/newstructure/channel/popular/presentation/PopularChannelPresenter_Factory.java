/*
 * Builds PopularChannelPresenter instances for dependency injection, holding one Provider per
 * constructor argument. get() delegates to provideInstance(), which asks each of the seven
 * providers for a value and passes them in constructor order, so each call creates a new
 * presenter. Whether the dependencies themselves are shared depends only on what the providers
 * return. create() just wraps the providers, and newPopularChannelPresenter() takes ready objects
 * with no providers involved.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PopularChannelPresenter_Factory implements Factory<PopularChannelPresenter> {
  /**
   * Providers are stored as given and only queried inside get(), so dependencies are resolved when
   * a presenter is built, not when the factory is.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;

  private final Provider<PopularRefreshPresenter> refreshPresenterProvider;

  private final Provider<PopularChannelRefreshHeaderManager> refreshHeaderProvider;

  /**
   * Parameter order matches the presenter constructor and must stay aligned with provideInstance()
   * and create().
   */
  public PopularChannelPresenter_Factory(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<PopularRefreshPresenter> refreshPresenterProvider,
      Provider<PopularChannelRefreshHeaderManager> refreshHeaderProvider) {
    this.channelDataProvider = channelDataProvider;
    this.bookStateChangeUseCaseProvider = bookStateChangeUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.reportViewedIdsInNewsListUseCaseProvider = reportViewedIdsInNewsListUseCaseProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.refreshHeaderProvider = refreshHeaderProvider;
  }

  @Override
  public PopularChannelPresenter get() {
    return provideInstance(channelDataProvider, bookStateChangeUseCaseProvider,
        increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider,
        reportViewedIdsInNewsListUseCaseProvider, refreshPresenterProvider,
        refreshHeaderProvider);
  }

  /**
   * Static, so a presenter can be built from providers without a factory object; the
   * Provider.get() calls run in argument order.
   */
  public static PopularChannelPresenter provideInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<PopularRefreshPresenter> refreshPresenterProvider,
      Provider<PopularChannelRefreshHeaderManager> refreshHeaderProvider) {
    return new PopularChannelPresenter(channelDataProvider.get(),
        bookStateChangeUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(),
        decreaseRefCountUseCaseProvider.get(), reportViewedIdsInNewsListUseCaseProvider.get(),
        refreshPresenterProvider.get(), refreshHeaderProvider.get());
  }

  /**
   * Performs no lookups; each provider is first asked for a value when get() runs.
   */
  public static PopularChannelPresenter_Factory create(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<PopularRefreshPresenter> refreshPresenterProvider,
      Provider<PopularChannelRefreshHeaderManager> refreshHeaderProvider) {
    return new PopularChannelPresenter_Factory(channelDataProvider, bookStateChangeUseCaseProvider,
        increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider,
        reportViewedIdsInNewsListUseCaseProvider, refreshPresenterProvider, refreshHeaderProvider);
  }

  /**
   * Direct construction from supplied objects. The header manager is the last argument, received
   * by the presenter as headerProvider.
   */
  public static PopularChannelPresenter newPopularChannelPresenter(ChannelData channelData,
      ChannelBookStateChangeUseCase channelBookStateChangeUseCase,
      IncreaseRefCountUseCase increaseRefCountUseCase,
      DecreaseRefCountUseCase decreaseRefCountUseCase,
      ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
      PopularRefreshPresenter refreshPresenter,
      PopularChannelRefreshHeaderManager headerProvider) {
    return new PopularChannelPresenter(channelData, channelBookStateChangeUseCase,
        increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase,
        refreshPresenter, headerProvider);
  }
}
