/*
 * Creates OlympicTokyoPresenter instances for the dependency graph. It holds seven providers, one
 * per constructor parameter. Each get() resolves every provider once, in constructor order, and
 * returns a new presenter. The factory caches nothing, so any reuse must come from scoping around
 * it. create wraps the providers, newOlympicTokyoPresenter builds from values that are already
 * resolved, and provideInstance resolves providers and builds.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OlympicTokyoPresenter_Factory
        implements Factory<OlympicTokyoPresenter> {
    /**
     * One provider per constructor parameter, kept in the same order as the presenter's
     * constructor.
     */
    private final Provider<ChannelData> channelDataProvider;

    private final Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider;

    private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private final Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;

    private final Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called, so construction has no
     * side effects on the dependencies.
     */
    public OlympicTokyoPresenter_Factory(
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
     * Static equivalent of the constructor, taking the same seven providers in the same order.
     */
    public static OlympicTokyoPresenter_Factory create(
            Provider<ChannelData> channelDataProvider,
            Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
            Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
            Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
            Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
            Provider<NotifyRepositorySomeDataChangeUseCase>
                    notifyRepositorySomeDataChangeUseCaseProvider,
            Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        return new OlympicTokyoPresenter_Factory(
                channelDataProvider,
                bookStateChangeUseCaseProvider,
                increaseRefCountUseCaseProvider,
                decreaseRefCountUseCaseProvider,
                reportViewedIdsInNewsListUseCaseProvider,
                notifyRepositorySomeDataChangeUseCaseProvider,
                refreshPresenterProvider);
    }

    /**
     * Builds directly from resolved values and consults no provider; useful where the caller
     * already holds every dependency.
     */
    public static OlympicTokyoPresenter newOlympicTokyoPresenter(
            ChannelData channelData,
            ChannelBookStateChangeUseCase bookStateChangeUseCase,
            IncreaseRefCountUseCase increaseRefCountUseCase,
            DecreaseRefCountUseCase decreaseRefCountUseCase,
            ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
            NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase,
            NormalRefreshPresenter refreshPresenter) {
        return new OlympicTokyoPresenter(
                channelData,
                bookStateChangeUseCase,
                increaseRefCountUseCase,
                decreaseRefCountUseCase,
                reportViewedIdsInNewsListUseCase,
                notifyRepositorySomeDataChangeUseCase,
                refreshPresenter);
    }

    /**
     * Resolves each provider exactly once, in argument order; this order matters only if a
     * provider has side effects or depends on another being resolved first.
     */
    public static OlympicTokyoPresenter provideInstance(
            Provider<ChannelData> channelDataProvider,
            Provider<ChannelBookStateChangeUseCase> bookStateChangeUseCaseProvider,
            Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
            Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
            Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider,
            Provider<NotifyRepositorySomeDataChangeUseCase>
                    notifyRepositorySomeDataChangeUseCaseProvider,
            Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        // The seven parameter types are all distinct, so passing the values in the wrong order
        // would fail to compile rather than wire the wrong dependency.
        return new OlympicTokyoPresenter(
                channelDataProvider.get(),
                bookStateChangeUseCaseProvider.get(),
                increaseRefCountUseCaseProvider.get(),
                decreaseRefCountUseCaseProvider.get(),
                reportViewedIdsInNewsListUseCaseProvider.get(),
                notifyRepositorySomeDataChangeUseCaseProvider.get(),
                refreshPresenterProvider.get());
    }

    /**
     * Each call yields a fresh presenter; two calls give two instances unless the provider
     * wrapping this factory is scoped.
     */
    @Override
    public OlympicTokyoPresenter get() {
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
