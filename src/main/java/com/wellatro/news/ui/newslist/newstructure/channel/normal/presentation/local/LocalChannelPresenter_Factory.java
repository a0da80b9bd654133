/*
 * Builds LocalChannelPresenter instances from eight providers, one for each constructor argument.
 * get() goes through provideInstance, which resolves every provider once and passes the results in
 * constructor order. create builds the factory from providers, and newLocalChannelPresenter builds
 * a presenter directly from ready objects. The factory keeps no presenter instance, so each get()
 * produces a new one.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchLocationUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalChannelPresenter_Factory implements Factory<LocalChannelPresenter> {

    /**
     * All eight provider fields stay unresolved until provideInstance calls get() on them.
     */
    private final Provider<ChannelData> channelDataProvider;

    private final Provider<SwitchLocationUseCase> switchLocationUseCaseProvider;

    /**
     * Feeds the constructor parameter named channelBookStateChangeUseCase, even though the field
     * has a shorter name.
     */
    private final Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider;

    private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private final Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;

    private final Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

    /**
     * Stores the providers exactly as given; each one is first dereferenced in provideInstance.
     */
    public LocalChannelPresenter_Factory(Provider<ChannelData> channelDataProvider, Provider<SwitchLocationUseCase> switchLocationUseCaseProvider, Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider, Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider, Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.switchLocationUseCaseProvider = switchLocationUseCaseProvider;
        this.bookStateChangeUseCaseProvider = bookStateChangeUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
        this.reportViewedIdsInNewsListUseCaseProvider = reportViewedIdsInNewsListUseCaseProvider;
        this.notifyRepositorySomeDataChangeUseCaseProvider = notifyRepositorySomeDataChangeUseCaseProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    /**
     * Static counterpart of the constructor, taking the same parameters in the same order.
     */
    public static LocalChannelPresenter_Factory create(Provider<ChannelData> channelDataProvider, Provider<SwitchLocationUseCase> switchLocationUseCaseProvider, Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider, Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider, Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        return new LocalChannelPresenter_Factory(channelDataProvider, switchLocationUseCaseProvider, bookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, reportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, refreshPresenterProvider);
    }

    /**
     * Builds a presenter from already resolved objects without going through providers. Every
     * parameter has a distinct type, so a call with arguments out of order fails to compile.
     */
    public static LocalChannelPresenter newLocalChannelPresenter(ChannelData channelData, SwitchLocationUseCase switchLocationUseCase, ChannelBookStateChangeUseCase channelBookStateChangeUseCase, IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase, ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase, NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase, NormalRefreshPresenter refreshPresenter) {
        return new LocalChannelPresenter(channelData, switchLocationUseCase, channelBookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase, notifyRepositorySomeDataChangeUseCase, refreshPresenter);
    }

    /**
     * Calls get() on each provider exactly once, left to right, so a presenter shares objects with
     * another only if the providers themselves return shared instances.
     */
    public static LocalChannelPresenter provideInstance(Provider<ChannelData> channelDataProvider, Provider<SwitchLocationUseCase> switchLocationUseCaseProvider, Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider, Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider, Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        return new LocalChannelPresenter(channelDataProvider.get(), switchLocationUseCaseProvider.get(), bookStateChangeUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), reportViewedIdsInNewsListUseCaseProvider.get(), notifyRepositorySomeDataChangeUseCaseProvider.get(), refreshPresenterProvider.get());
    }

    /**
     * Delegates to provideInstance with the stored providers, so every call constructs a fresh
     * LocalChannelPresenter.
     */
    @Override
    public LocalChannelPresenter get() {
        return provideInstance(channelDataProvider, switchLocationUseCaseProvider, bookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, reportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, refreshPresenterProvider);
    }
}
