/*
 * Builds FmChannelPresenter objects for Dagger from seven Provider handles, one for each
 * constructor argument. The constructor, or create, only stores the providers. Each get call goes
 * through provideInstance, which asks every provider for a value and passes the results to the
 * FmChannelPresenter constructor in the same order. newFmChannelPresenter skips the providers and
 * takes values that are already resolved. The only state is the final provider fields, which are
 * set once and never changed.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger calls get whenever an FmChannelPresenter is needed. The factory holds no instance of its
 * own, so any sharing of the presenter must come from the scoping around it.
 */
public final class FmChannelPresenter_Factory implements Factory<FmChannelPresenter> {
    /**
     * Each provider field holds one constructor dependency. The fields are listed in the
     * FmChannelPresenter parameter order: channel data, the book-state use case, increase and
     * decrease ref count, report viewed ids, notify data change, and the FM refresh presenter.
     */
    private final Provider<ChannelData> channelDataProvider;
    private final Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider;
    private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
    private final Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;
    private final Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;
    private final Provider<FmRefreshPresenter> refreshPresenterProvider;

    /**
     * Only stores the providers. Nothing is resolved here, so building the factory never triggers
     * creation of any dependency.
     */
    public FmChannelPresenter_Factory(Provider<ChannelData> channelDataProvider, Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider, Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider, Provider<FmRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.bookStateChangeUseCaseProvider = bookStateChangeUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
        this.reportViewedIdsInNewsListUseCaseProvider = reportViewedIdsInNewsListUseCaseProvider;
        this.notifyRepositorySomeDataChangeUseCaseProvider = notifyRepositorySomeDataChangeUseCaseProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    /**
     * Every call creates a new FmChannelPresenter. Whether its seven dependencies are new or
     * shared depends on each Provider's own scope, not on this class.
     */
    @Override
    public FmChannelPresenter get() {
        // Passes the stored fields in exactly the order provideInstance declares its parameters.
        // Swapping two providers of different types would not compile, so the order is checked by
        // type.
        return provideInstance(channelDataProvider, bookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, reportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, refreshPresenterProvider);
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static FmChannelPresenter_Factory create(Provider<ChannelData> channelDataProvider, Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider, Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider, Provider<FmRefreshPresenter> refreshPresenterProvider) {
        return new FmChannelPresenter_Factory(channelDataProvider, bookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, reportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, refreshPresenterProvider);
    }

    /**
     * Java evaluates arguments left to right, so the providers are resolved in order from
     * channelDataProvider to refreshPresenterProvider. Any creation side effects follow that
     * order. If one provider throws, the ones after it are never called.
     */
    public static FmChannelPresenter provideInstance(Provider<ChannelData> channelDataProvider, Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider, Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider, Provider<FmRefreshPresenter> refreshPresenterProvider) {
        return new FmChannelPresenter(channelDataProvider.get(), bookStateChangeUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), reportViewedIdsInNewsListUseCaseProvider.get(), notifyRepositorySomeDataChangeUseCaseProvider.get(), refreshPresenterProvider.get());
    }

    /**
     * For callers that already hold all seven dependencies. No Provider is touched, and the values
     * go straight to the constructor in the given order.
     */
    public static FmChannelPresenter newFmChannelPresenter(ChannelData channelData, ChannelBookStateChangeUseCase bookStateChangeUseCase, IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase, ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase, NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase, FmRefreshPresenter refreshPresenter) {
        return new FmChannelPresenter(channelData, bookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase, notifyRepositorySomeDataChangeUseCase, refreshPresenter);
    }
}
