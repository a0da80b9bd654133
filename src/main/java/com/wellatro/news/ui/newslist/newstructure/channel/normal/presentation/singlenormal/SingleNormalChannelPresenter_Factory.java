package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import unnamed.b34;
import unnamed.n44;

/**
 * Factory that builds a new SingleNormalChannelPresenter from its seven providers.
 */
public final class SingleNormalChannelPresenter_Factory
    implements b34<SingleNormalChannelPresenter> {
  private final n44<ChannelData> channelDataProvider;

  private final n44<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider;

  private final n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final n44<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;

  private final n44<NotifyRepositorySomeDataChangeUseCase>
      notifyRepositorySomeDataChangeUseCaseProvider;

  private final n44<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * Keeps the providers unchanged; none of them is called until get() runs.
   */
  public SingleNormalChannelPresenter_Factory(
      n44<ChannelData> channelDataProvider,
      n44<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      n44<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      n44<NotifyRepositorySomeDataChangeUseCase>
          notifyRepositorySomeDataChangeUseCaseProvider,
      n44<NormalRefreshPresenter> refreshPresenterProvider) {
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
   * Static entry point that takes the same seven providers, in the same order, as the constructor.
   */
  public static SingleNormalChannelPresenter_Factory create(
      n44<ChannelData> channelDataProvider,
      n44<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      n44<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      n44<NotifyRepositorySomeDataChangeUseCase>
          notifyRepositorySomeDataChangeUseCaseProvider,
      n44<NormalRefreshPresenter> refreshPresenterProvider) {
    return new SingleNormalChannelPresenter_Factory(
        channelDataProvider,
        bookStateChangeUseCaseProvider,
        increaseRefCountUseCaseProvider,
        decreaseRefCountUseCaseProvider,
        reportViewedIdsInNewsListUseCaseProvider,
        notifyRepositorySomeDataChangeUseCaseProvider,
        refreshPresenterProvider);
  }

  /**
   * Builds a presenter straight from already-resolved dependencies, with no providers involved.
   */
  public static SingleNormalChannelPresenter newSingleNormalChannelPresenter(
      ChannelData channelData,
      ChannelBookStateChangeUseCase bookStateChangeUseCase,
      IncreaseRefCountUseCase increaseRefCountUseCase,
      DecreaseRefCountUseCase decreaseRefCountUseCase,
      ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
      NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase,
      NormalRefreshPresenter refreshPresenter) {
    return new SingleNormalChannelPresenter(
        channelData,
        bookStateChangeUseCase,
        increaseRefCountUseCase,
        decreaseRefCountUseCase,
        reportViewedIdsInNewsListUseCase,
        notifyRepositorySomeDataChangeUseCase,
        refreshPresenter);
  }

  /**
   * Each call resolves every provider again and constructs a new presenter; any reuse of instances
   * has to come from the providers or the enclosing scope.
   */
  @Override
  public SingleNormalChannelPresenter get() {
    return provideInstance(
        channelDataProvider,
        bookStateChangeUseCaseProvider,
        increaseRefCountUseCaseProvider,
        decreaseRefCountUseCaseProvider,
        reportViewedIdsInNewsListUseCaseProvider,
        notifyRepositorySomeDataChangeUseCaseProvider,
        refreshPresenterProvider);
  }

  /**
   * Providers are resolved in argument order, channel data first and refresh presenter last, which
   * matters if any of them has side effects when resolved.
   */
  public static SingleNormalChannelPresenter provideInstance(
      n44<ChannelData> channelDataProvider,
      n44<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      n44<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      n44<NotifyRepositorySomeDataChangeUseCase>
          notifyRepositorySomeDataChangeUseCaseProvider,
      n44<NormalRefreshPresenter> refreshPresenterProvider) {
    return new SingleNormalChannelPresenter(
        channelDataProvider.get(),
        bookStateChangeUseCaseProvider.get(),
        increaseRefCountUseCaseProvider.get(),
        decreaseRefCountUseCaseProvider.get(),
        reportViewedIdsInNewsListUseCaseProvider.get(),
        notifyRepositorySomeDataChangeUseCaseProvider.get(),
        refreshPresenterProvider.get());
  }
}
