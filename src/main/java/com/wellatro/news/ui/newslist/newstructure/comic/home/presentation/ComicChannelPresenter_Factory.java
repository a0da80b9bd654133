/*
 * Dagger factory for ComicChannelPresenter. It holds seven providers that match the constructor's
 * parameters one for one. get delegates to provideInstance, which pulls one value from each
 * provider and calls the constructor. create is a static alternative to the constructor, and
 * newComicChannelPresenter builds a presenter from values the caller has already resolved. The
 * factory itself keeps no instance between calls.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicChannelPresenter_Factory implements Factory<ComicChannelPresenter> {
  /**
   * The provider fields are declared in the same order as the constructor parameters of
   * ComicChannelPresenter. Every method below passes them in that order.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;

  private final Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * Only stores the providers. No dependency is resolved until get or provideInstance runs.
   */
  public ComicChannelPresenter_Factory(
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
    this.notifyRepositorySomeDataChangeUseCaseProvider = notifyRepositorySomeDataChangeUseCaseProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public ComicChannelPresenter get() {
    return provideInstance(channelDataProvider, bookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, reportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, refreshPresenterProvider);
  }

  /**
   * Static equivalent of the constructor. It takes the same seven providers in the same order.
   */
  public static ComicChannelPresenter_Factory create(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new ComicChannelPresenter_Factory(channelDataProvider, bookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, reportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, refreshPresenterProvider);
  }

  /**
   * Builds a presenter from dependencies that are already resolved. No provider is involved here.
   */
  public static ComicChannelPresenter newComicChannelPresenter(ChannelData channelData,
      ChannelBookStateChangeUseCase bookStateChangeUseCase,
      IncreaseRefCountUseCase increaseRefCountUseCase,
      DecreaseRefCountUseCase decreaseRefCountUseCase,
      ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
      NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase,
      NormalRefreshPresenter refreshPresenter) {
    return new ComicChannelPresenter(channelData, bookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase, notifyRepositorySomeDataChangeUseCase, refreshPresenter);
  }

  /**
   * Resolves each provider exactly once and constructs the presenter. The argument positions must
   * stay in step with the ComicChannelPresenter constructor, because several parameters could be
   * swapped only if their types matched.
   */
  public static ComicChannelPresenter provideInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
      Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    // Java evaluates the arguments from left to right, so the providers are queried in the order
    // listed. If any get throws, no presenter is built and the exception propagates to the caller.
    return new ComicChannelPresenter(channelDataProvider.get(), bookStateChangeUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), reportViewedIdsInNewsListUseCaseProvider.get(), notifyRepositorySomeDataChangeUseCaseProvider.get(), refreshPresenterProvider.get());
  }
}
