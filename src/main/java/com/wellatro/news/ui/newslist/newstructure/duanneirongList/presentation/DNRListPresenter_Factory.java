/*
 * Builds DNRListPresenter objects for dependency injection from seven providers, one per
 * constructor argument. get() delegates to provideInstance, which resolves each provider and calls
 * the constructor. create() wraps the providers in a factory, and newDNRListPresenter builds a
 * presenter from values already resolved, with no providers involved. No instance is cached here,
 * so each get() returns a newly constructed presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DNRListPresenter_Factory implements Factory<DNRListPresenter> {
    /**
     * Providers stay unresolved until get(), so nothing is built when the factory is made and each
     * get() pulls the values current at that time.
     */
    private final Provider<ChannelData> channelDataProvider;
    private final Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider;
    private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
    private final Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;
    private final Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;
    /**
     * Supplies the refresh presenter passed last to the constructor. It is the only one of the
     * seven whose type belongs to this list's own package.
     */
    private final Provider<DNRListRefreshPresenter> refreshPresenterProvider;

    /**
     * Only stores the providers without calling them. A provider that cannot yet supply a value
     * does not fail here, and any failure shows up on the first get().
     */
    public DNRListPresenter_Factory(Provider<ChannelData> channelDataProvider, Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider, Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider, Provider<DNRListRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.bookStateChangeUseCaseProvider = bookStateChangeUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
        this.reportViewedIdsInNewsListUseCaseProvider = reportViewedIdsInNewsListUseCaseProvider;
        this.notifyRepositorySomeDataChangeUseCaseProvider = notifyRepositorySomeDataChangeUseCaseProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    /**
     * All seven arguments are positional and have distinct Provider types, so swapping two of them
     * fails to compile rather than wiring the wrong dependency.
     */
    public static DNRListPresenter_Factory create(Provider<ChannelData> channelDataProvider, Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider, Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider, Provider<DNRListRefreshPresenter> refreshPresenterProvider) {
        return new DNRListPresenter_Factory(channelDataProvider, bookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, reportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, refreshPresenterProvider);
    }

    /**
     * Skips providers entirely. The result is the same presenter get() would build from providers
     * that return these same objects.
     */
    public static DNRListPresenter newDNRListPresenter(ChannelData channelData, ChannelBookStateChangeUseCase channelBookStateChangeUseCase, IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase, ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase, NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase, DNRListRefreshPresenter refreshPresenter) {
        return new DNRListPresenter(channelData, channelBookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase, notifyRepositorySomeDataChangeUseCase, refreshPresenter);
    }

    public static DNRListPresenter provideInstance(Provider<ChannelData> channelDataProvider, Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider, Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider, Provider<DNRListRefreshPresenter> refreshPresenterProvider) {
        // Java evaluates arguments left to right, so providers are resolved in constructor order,
        // channel data first and refresh presenter last. If one throws, the later providers are
        // not called and no presenter is created.
        return new DNRListPresenter(channelDataProvider.get(), bookStateChangeUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), reportViewedIdsInNewsListUseCaseProvider.get(), notifyRepositorySomeDataChangeUseCaseProvider.get(), refreshPresenterProvider.get());
    }

    @Override
    public DNRListPresenter get() {
        // Uses the stored providers and constructs anew, so two calls produce two distinct
        // presenter objects.
        return provideInstance(this.channelDataProvider, this.bookStateChangeUseCaseProvider, this.increaseRefCountUseCaseProvider, this.decreaseRefCountUseCaseProvider, this.reportViewedIdsInNewsListUseCaseProvider, this.notifyRepositorySomeDataChangeUseCaseProvider, this.refreshPresenterProvider);
    }
}
