package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed;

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
 * Dagger-style factory that builds a new WellatroHaoFeedPresenter for each call to get(). Any
 * sharing across the RefreshScope comes from the component that uses it, not from this class.
 */
public final class WellatroHaoFeedPresenter_Factory implements b34<WellatroHaoFeedPresenter> {
    private final n44<ChannelData> channelDataProvider;

    private final n44<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider;

    private final n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private final n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private final n44<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;

    private final n44<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    private final n44<NormalRefreshPresenter> refreshPresenterProvider;

    public WellatroHaoFeedPresenter_Factory(n44<ChannelData> channelDataProvider, n44<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider, n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, n44<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider, n44<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider, n44<NormalRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.bookStateChangeUseCaseProvider = bookStateChangeUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
        this.reportViewedIdsInNewsListUseCaseProvider = reportViewedIdsInNewsListUseCaseProvider;
        this.notifyRepositorySomeDataChangeUseCaseProvider = notifyRepositorySomeDataChangeUseCaseProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    @Override
    public WellatroHaoFeedPresenter get() {
        // All seven providers are resolved on every call, so each one is queried again for each
        // presenter built.
        return provideInstance(channelDataProvider, bookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, reportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, refreshPresenterProvider);
    }

    public static WellatroHaoFeedPresenter provideInstance(n44<ChannelData> channelDataProvider, n44<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider, n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, n44<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider, n44<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider, n44<NormalRefreshPresenter> refreshPresenterProvider) {
        // The argument order must match the presenter constructor exactly; several parameters are
        // use cases, and swapping two of the same type would still compile.
        return new WellatroHaoFeedPresenter(channelDataProvider.get(), bookStateChangeUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), reportViewedIdsInNewsListUseCaseProvider.get(), notifyRepositorySomeDataChangeUseCaseProvider.get(), refreshPresenterProvider.get());
    }

    public static WellatroHaoFeedPresenter_Factory create(n44<ChannelData> channelDataProvider, n44<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider, n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, n44<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider, n44<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider, n44<NormalRefreshPresenter> refreshPresenterProvider) {
        return new WellatroHaoFeedPresenter_Factory(channelDataProvider, bookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, reportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, refreshPresenterProvider);
    }

    /**
     * Builds the presenter directly from ready instances without going through providers, for
     * callers that already hold the dependencies.
     */
    public static WellatroHaoFeedPresenter newWellatroHaoFeedPresenter(ChannelData channelData, ChannelBookStateChangeUseCase channelBookStateChangeUseCase, IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase, ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase, NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase, NormalRefreshPresenter refreshPresenter) {
        return new WellatroHaoFeedPresenter(channelData, channelBookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase, notifyRepositorySomeDataChangeUseCase, refreshPresenter);
    }
}
