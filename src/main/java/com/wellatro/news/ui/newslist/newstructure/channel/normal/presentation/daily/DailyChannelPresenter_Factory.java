/*
 * Builds DailyChannelPresenter instances from seven dependencies: the channel's data, five use
 * cases (book-state change, ref-count increase and decrease, viewed-id reporting, repository
 * change notice) and a refresh presenter. The providers are stored once at construction, and each
 * get() resolves all seven through provideInstance and constructs a fresh presenter.
 * newDailyChannelPresenter covers callers that already hold the resolved objects. No instance is
 * cached here, so any sharing of presenters is decided by whatever holds this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Purpose : 自动生成
 */

public final class DailyChannelPresenter_Factory implements Factory<DailyChannelPresenter> {
  /**
   * Source of the ChannelData handed to the presenter; the six providers below follow the
   * presenter constructor's argument order.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<ReportViewedIdsInNewsListUseCase>
      reportViewedIdsInNewsListUseCaseProvider;

  private final Provider<NotifyRepositorySomeDataChangeUseCase>
      notifyRepositorySomeDataChangeUseCaseProvider;

  /**
   * Supplies the refresh presenter passed as the presenter's last constructor argument.
   */
  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * Only stores the providers; none is called until get(), so building the factory builds no
   * dependency.
   */
  public DailyChannelPresenter_Factory(
      Provider<ChannelData> channelDataProvider,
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
    this.notifyRepositorySomeDataChangeUseCaseProvider =
        notifyRepositorySomeDataChangeUseCaseProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  /**
   * Returns a new factory on every call, with the same parameter order as the constructor.
   */
  public static DailyChannelPresenter_Factory create(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new DailyChannelPresenter_Factory(
        channelDataProvider,
        bookStateChangeUseCaseProvider,
        increaseRefCountUseCaseProvider,
        decreaseRefCountUseCaseProvider,
        reportViewedIdsInNewsListUseCaseProvider,
        notifyRepositorySomeDataChangeUseCaseProvider,
        refreshPresenterProvider);
  }

  /**
   * Skips the providers entirely and passes the given objects to the constructor in the same order
   * as the fields.
   */
  public static DailyChannelPresenter newDailyChannelPresenter(
      ChannelData channelData,
      ChannelBookStateChangeUseCase bookStateChangeUseCase,
      IncreaseRefCountUseCase increaseRefCountUseCase,
      DecreaseRefCountUseCase decreaseRefCountUseCase,
      ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
      NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase,
      NormalRefreshPresenter refreshPresenter) {
    return new DailyChannelPresenter(
        channelData,
        bookStateChangeUseCase,
        increaseRefCountUseCase,
        decreaseRefCountUseCase,
        reportViewedIdsInNewsListUseCase,
        notifyRepositorySomeDataChangeUseCase,
        refreshPresenter);
  }

  /**
   * Calls get() on each provider exactly once, from channel data to refresh presenter, so any side
   * effects of those providers happen in that order; a provider that throws stops construction
   * before a presenter exists.
   */
  public static DailyChannelPresenter provideInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new DailyChannelPresenter(
        channelDataProvider.get(),
        bookStateChangeUseCaseProvider.get(),
        increaseRefCountUseCaseProvider.get(),
        decreaseRefCountUseCaseProvider.get(),
        reportViewedIdsInNewsListUseCaseProvider.get(),
        notifyRepositorySomeDataChangeUseCaseProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Every call yields a new DailyChannelPresenter because provideInstance constructs one
   * unconditionally; for example, two get() calls give two presenters even when the providers
   * return the same ChannelData.
   */
  @Override
  public DailyChannelPresenter get() {
    return provideInstance(
        channelDataProvider,
        bookStateChangeUseCaseProvider,
        increaseRefCountUseCaseProvider,
        decreaseRefCountUseCaseProvider,
        reportViewedIdsInNewsListUseCaseProvider,
        notifyRepositorySomeDataChangeUseCaseProvider,
        refreshPresenterProvider);
  }
}
