/*
 * Builds SingleNormalChannelPresenter instances for Dagger from seven providers, one for each
 * constructor argument. get resolves all seven through provideInstance and calls the presenter
 * constructor. The static create wraps a set of providers in a new factory.
 * newSingleNormalChannelPresenter takes values that are already resolved, for callers holding
 * dependencies rather than providers. The factory keeps no built presenter, so each get call
 * constructs a new one, whatever the presenter's scope annotation.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SingleNormalChannelPresenter_Factory
    implements Factory<SingleNormalChannelPresenter> {
  /**
   * Providers are stored unresolved. Creating the factory queries none of them; that happens only
   * on get.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;

  private final Provider<NotifyRepositorySomeDataChangeUseCase>
      notifyRepositorySomeDataChangeUseCaseProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * Stores each provider as given. No provider is called here, so a failing dependency shows up
   * only when a presenter is built.
   */
  public SingleNormalChannelPresenter_Factory(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<NotifyRepositorySomeDataChangeUseCase>
          notifyRepositorySomeDataChangeUseCaseProvider,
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
   * Static equivalent of the constructor. It returns the concrete factory type, so callers can use
   * provideInstance-style access through it.
   */
  public static SingleNormalChannelPresenter_Factory create(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<NotifyRepositorySomeDataChangeUseCase>
          notifyRepositorySomeDataChangeUseCaseProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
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
   * Bypasses providers entirely. Each call builds one presenter from the values passed in, with no
   * lookup and no caching.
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
   * Delegates to provideInstance with this factory's stored providers, so the instance path and
   * the static path build presenters the same way.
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
   * Calls get on each provider exactly once per presenter, left to right as Java evaluates
   * arguments, starting with ChannelData and ending with NormalRefreshPresenter. If a provider
   * throws, the providers after it are not called and the constructor never runs.
   */
  public static SingleNormalChannelPresenter provideInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<NotifyRepositorySomeDataChangeUseCase>
          notifyRepositorySomeDataChangeUseCaseProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    // Resolved values go straight into the constructor, which passes them on to
    // BaseNormalChannelPresenter unchanged.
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
