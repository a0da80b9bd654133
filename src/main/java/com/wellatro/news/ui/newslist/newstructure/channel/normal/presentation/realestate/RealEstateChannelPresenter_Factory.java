/*
 * Builds RealEstateChannelPresenter instances for the injection graph. It stores one provider for
 * each constructor argument. get() delegates to the static provideInstance, which calls get() on
 * each provider and passes the results to the constructor in its declared order. create wraps a
 * set of providers in a new factory, and newRealEstateChannelPresenter builds a presenter directly
 * from values that are already resolved. Every argument has a distinct type, so a wrong parameter
 * order in any of these builders fails to compile instead of silently swapping values.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchRealEstateLocationUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RealEstateChannelPresenter_Factory implements Factory<RealEstateChannelPresenter> {
    /**
     * Providers are stored rather than their values, so no dependency is resolved until get() is
     * called.
     */
    private final Provider<ChannelData> channelDataProvider;

    private final Provider<SwitchRealEstateLocationUseCase> switchRealEstateLocationUseCaseProvider;

    private final Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider;

    private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private final Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;

    private final Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    /**
     * Matches the constructor's last parameter. The presenter sends every refresh request,
     * including the search-ranked pull-refresh, through this refresh presenter.
     */
    private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

    /**
     * Only stores the eight providers and resolves none of them.
     */
    public RealEstateChannelPresenter_Factory(
            Provider<ChannelData> channelDataProvider,
            Provider<SwitchRealEstateLocationUseCase> switchRealEstateLocationUseCaseProvider,
            Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
            Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
            Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
            Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
            Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider,
            Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.switchRealEstateLocationUseCaseProvider = switchRealEstateLocationUseCaseProvider;
        this.bookStateChangeUseCaseProvider = bookStateChangeUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
        this.reportViewedIdsInNewsListUseCaseProvider = reportViewedIdsInNewsListUseCaseProvider;
        this.notifyRepositorySomeDataChangeUseCaseProvider = notifyRepositorySomeDataChangeUseCaseProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    /**
     * Every call builds a new presenter. Sharing one presenter per refresh scope is decided
     * outside this factory.
     */
    @Override
    public RealEstateChannelPresenter get() {
        return provideInstance(
                channelDataProvider,
                switchRealEstateLocationUseCaseProvider,
                bookStateChangeUseCaseProvider,
                increaseRefCountUseCaseProvider,
                decreaseRefCountUseCaseProvider,
                reportViewedIdsInNewsListUseCaseProvider,
                notifyRepositorySomeDataChangeUseCaseProvider,
                refreshPresenterProvider);
    }

    /**
     * Resolves the providers in constructor order, from channel data to refresh presenter. If any
     * provider throws, no presenter is built and later providers are not asked.
     */
    public static RealEstateChannelPresenter provideInstance(
            Provider<ChannelData> channelDataProvider,
            Provider<SwitchRealEstateLocationUseCase> switchRealEstateLocationUseCaseProvider,
            Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
            Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
            Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
            Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
            Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider,
            Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        return new RealEstateChannelPresenter(
                channelDataProvider.get(),
                switchRealEstateLocationUseCaseProvider.get(),
                bookStateChangeUseCaseProvider.get(),
                increaseRefCountUseCaseProvider.get(),
                decreaseRefCountUseCaseProvider.get(),
                reportViewedIdsInNewsListUseCaseProvider.get(),
                notifyRepositorySomeDataChangeUseCaseProvider.get(),
                refreshPresenterProvider.get());
    }

    /**
     * Static entry point for building the factory. It takes the same eight providers in the same
     * order as the constructor and resolves none of them.
     */
    public static RealEstateChannelPresenter_Factory create(
            Provider<ChannelData> channelDataProvider,
            Provider<SwitchRealEstateLocationUseCase> switchRealEstateLocationUseCaseProvider,
            Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
            Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
            Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
            Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
            Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider,
            Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        return new RealEstateChannelPresenter_Factory(
                channelDataProvider,
                switchRealEstateLocationUseCaseProvider,
                bookStateChangeUseCaseProvider,
                increaseRefCountUseCaseProvider,
                decreaseRefCountUseCaseProvider,
                reportViewedIdsInNewsListUseCaseProvider,
                notifyRepositorySomeDataChangeUseCaseProvider,
                refreshPresenterProvider);
    }

    /**
     * Uses no providers. The caller passes values that are already resolved, so no get() calls
     * happen, and passing the same instances again gives two presenters that share those
     * dependencies.
     */
    public static RealEstateChannelPresenter newRealEstateChannelPresenter(
            ChannelData channelData,
            SwitchRealEstateLocationUseCase switchRealEstateLocationUseCase,
            ChannelBookStateChangeUseCase bookStateChangeUseCase,
            IncreaseRefCountUseCase increaseRefCountUseCase,
            DecreaseRefCountUseCase decreaseRefCountUseCase,
            ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
            NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase,
            NormalRefreshPresenter refreshPresenter) {
        return new RealEstateChannelPresenter(
                channelData,
                switchRealEstateLocationUseCase,
                bookStateChangeUseCase,
                increaseRefCountUseCase,
                decreaseRefCountUseCase,
                reportViewedIdsInNewsListUseCase,
                notifyRepositorySomeDataChangeUseCase,
                refreshPresenter);
    }
}
