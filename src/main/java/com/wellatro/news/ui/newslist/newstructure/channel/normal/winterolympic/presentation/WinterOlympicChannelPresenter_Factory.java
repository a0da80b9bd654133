/*
 * Builds WinterOlympicChannelPresenter objects from six Provider objects, one for each constructor
 * argument. The get method hands the stored providers to the static provideInstance, which calls
 * get on each one and passes the results to the presenter constructor. create wraps a set of
 * providers in a new factory, and newWinterOlympicChannelPresenter builds a presenter from values
 * that are already resolved. The providers are fixed when the factory is built, so each get call
 * asks all six again for values. Whether presenters share dependencies depends only on what those
 * providers return.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WinterOlympicChannelPresenter_Factory implements Factory<WinterOlympicChannelPresenter> {
  /**
   * Each provider field is final and is set only in the constructor, so a factory keeps the same
   * wiring for its whole lifetime and can be called from any number of places.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;

  /**
   * WinterOlympicRefreshPresenter is annotated RefreshScope, so whether repeated get calls here
   * return one shared refresh presenter or new ones depends on how the provider bound for that
   * scope behaves.
   */
  private final Provider<WinterOlympicRefreshPresenter> refreshPresenterProvider;

  public WinterOlympicChannelPresenter_Factory(Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<WinterOlympicRefreshPresenter> refreshPresenterProvider) {
    this.channelDataProvider = channelDataProvider;
    this.bookStateChangeUseCaseProvider = bookStateChangeUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.reportViewedIdsInNewsListUseCaseProvider = reportViewedIdsInNewsListUseCaseProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public WinterOlympicChannelPresenter get() {
    // Delegating to the static provideInstance keeps the provider-to-constructor mapping in one
    // place, which callers holding only providers can also use.
    return provideInstance(
        channelDataProvider,
        bookStateChangeUseCaseProvider,
        increaseRefCountUseCaseProvider,
        decreaseRefCountUseCaseProvider,
        reportViewedIdsInNewsListUseCaseProvider,
        refreshPresenterProvider);
  }

  /**
   * No provider is checked here. A null provider fails only later, with a NullPointerException,
   * when get or provideInstance calls it.
   */
  public static WinterOlympicChannelPresenter_Factory create(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<WinterOlympicRefreshPresenter> refreshPresenterProvider) {
    return new WinterOlympicChannelPresenter_Factory(
        channelDataProvider,
        bookStateChangeUseCaseProvider,
        increaseRefCountUseCaseProvider,
        decreaseRefCountUseCaseProvider,
        reportViewedIdsInNewsListUseCaseProvider,
        refreshPresenterProvider);
  }

  /**
   * Proxies {@link WinterOlympicChannelPresenter#WinterOlympicChannelPresenter(ChannelData,
   * ChannelBookStateChangeUseCase, IncreaseRefCountUseCase, DecreaseRefCountUseCase,
   * ReportViewedIdsInNewsListUseCase, WinterOlympicRefreshPresenter)}
   */
  public static WinterOlympicChannelPresenter newWinterOlympicChannelPresenter(
      ChannelData channelData,
      ChannelBookStateChangeUseCase bookStateChangeUseCase,
      IncreaseRefCountUseCase increaseRefCountUseCase,
      DecreaseRefCountUseCase decreaseRefCountUseCase,
      ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
      WinterOlympicRefreshPresenter refreshPresenter) {
    // Unlike provideInstance, this consults no provider: the caller's values, including any nulls,
    // go straight to the presenter constructor in the order given.
    return new WinterOlympicChannelPresenter(
        channelData,
        bookStateChangeUseCase,
        increaseRefCountUseCase,
        decreaseRefCountUseCase,
        reportViewedIdsInNewsListUseCase,
        refreshPresenter);
  }

  public static WinterOlympicChannelPresenter provideInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<WinterOlympicRefreshPresenter> refreshPresenterProvider) {
    // Each provider is called exactly once per presenter, left to right in constructor order. A
    // provider that throws stops construction before any later provider is asked.
    return new WinterOlympicChannelPresenter(
        channelDataProvider.get(),
        bookStateChangeUseCaseProvider.get(),
        increaseRefCountUseCaseProvider.get(),
        decreaseRefCountUseCaseProvider.get(),
        reportViewedIdsInNewsListUseCaseProvider.get(),
        refreshPresenterProvider.get());
  }
}
