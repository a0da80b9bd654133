package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule_ProvideChannelDataFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.inject.InsightChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.inject.InsightNormalModule_ProvideNormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.presenter.InsightChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.presenter.InsightChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.presenter.InsightChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic.OlympicChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic.OlympicTokyoPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import unnamed.CachedNewsList;
import unnamed.CardUpdateRequest;
import unnamed.DoubleCheck;
import unnamed.IoSchedulerFactory;
import unnamed.NonNullChecker;
import unnamed.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

/**
 * Dagger-style component for the news-list feature. The outer class holds the providers for the
 * data sources and the repository helper. Each nested component receives these providers when it
 * builds its channel repository, so they must be assigned before any nested component is
 * initialized.
 */
public final class DaggerUserComponent implements UserComponent {
    private Provider<InsightChannelLocalDataSource> insightChannelLocalDataSourceProvider;

    private Provider<InsightChannelOfflineDataSource> insightChannelOfflineDataSourceProvider;

    private Provider<InsightChannelRemoteDataSource> insightChannelRemoteDataSourceProvider;

    private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;
    /**
     * Used only by the Insight repository binding below. It is passed together with the local,
     * remote and offline sources and the repository helper.
     */
    private Provider<InsightChannelRepositoryFactory> insightChannelRepositoryFactoryProvider;

    /**
     * Object graph for one Insight channel screen. Every binding is wrapped in DoubleCheck, so
     * each object is built once per component instance and then shared. The presenter, adapter and
     * list view given to a fragment are therefore the same instances that the other bindings in
     * this component received.
     */
    public final class InsightChannelComponentImpl implements InsightChannelComponent {
        private ChannelModule channelModule;

        private InsightChannelTransformerModule insightChannelTransformerModule;

        private SchedulerModule schedulerModule;

        private Provider<InsightChannelRepository> provideNormalChannelRepositoryProvider;

        private Provider<ChannelData> provideChannelDataProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

        private Provider<InsightReadCacheUseCase> insightReadCacheUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

        private Provider<InsightChannelRefreshUseCase> insightChannelRefreshUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

        private Provider<InsightChannelLoadMoreUseCase> insightChannelLoadMoreUseCaseProvider;

        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

        private Provider<InsightChannelUpdateUseCase> insightChannelUpdateUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

        private Provider<InsightChannelGetListUseCase> insightChannelGetListUseCaseProvider;

        private Provider<InsightRefreshPresenter> insightRefreshPresenterProvider;

        private Provider<InsightChannelPresenter> insightChannelPresenterProvider;

        private Provider<Context> provideContextProvider;

        private Provider<RefreshData> provideRefreshDataProvider;

        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private Provider<AdvertisementReport> advertisementReportProvider;

        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        /**
         * Construction is private, so instances only come from code inside the outer component.
         */
        private InsightChannelComponentImpl(ChannelModule module) {
            initialize(module);
        }

        /**
         * The order matters. A DoubleCheck provider captures the provider references that exist
         * when it is created, not later reassignments. Each binding must therefore be assigned
         * before anything that takes it as a dependency. For example, the repository must exist
         * before the four repository-backed use cases, and the presenter must exist before the ad
         * listener and the adapter.
         */
        private void initialize(final ChannelModule channelModule) {
            // A null module fails here, before any factory captures it.
            this.channelModule = NonNullChecker.checkNotNull(channelModule);
            // This single ChannelData is shared by the repository, all five transformer sets and
            // the channel presenter. They all see the same instance.
            this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));

            // The Insight repository is built from the outer component's providers. If those are
            // still null at this point, the factory captures null. The binding is named "Normal",
            // but its type here is InsightChannelRepository.
            this.provideNormalChannelRepositoryProvider = DoubleCheck.provider(InsightNormalModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider, insightChannelRepositoryFactoryProvider, insightChannelLocalDataSourceProvider, insightChannelRemoteDataSourceProvider, insightChannelOfflineDataSourceProvider, genericCardRepositoryHelperProvider));

            // The scheduler module is created here rather than passed in. Each component instance
            // gets its own module.
            this.schedulerModule = new SchedulerModule();
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));

            // The raw Provider cast passes the Insight repository provider where the use-case
            // factory expects a different generic type. This compiles only because raw types skip
            // generic checks. A repository that does not fit the expected type fails at runtime,
            // not at compile time.
            this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));

            // The IO scheduler is declared after the first UI-only use case. It must still come
            // before the ref-count use cases that take it.
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));

            // The increase and decrease ref-count use cases share the one repository instance.
            // This lets them act on the same state.
            this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

            // Unlike its neighbours, this binding comes from the channel module and does not use
            // the repository.
            this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule, provideUiSchedulerProvider));

            this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));

            // The transformer sets below are the only way each use case receives per-channel
            // transformation steps. Each set is built from the shared ChannelData.
            this.insightChannelTransformerModule = new InsightChannelTransformerModule();
            this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(InsightChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(insightChannelTransformerModule, provideChannelDataProvider));

            // This is the first of five Insight use cases that follow one pattern: repository, IO
            // scheduler, UI scheduler, then that use case's own transformer set. The argument
            // order follows the factory's parameters. The two Scheduler arguments have the same
            // type, so swapping them would still compile.
            this.insightReadCacheUseCaseProvider = DoubleCheck.provider(InsightReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));

            this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(InsightChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(insightChannelTransformerModule, provideChannelDataProvider));

            this.insightChannelRefreshUseCaseProvider = DoubleCheck.provider(InsightChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));

            this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(InsightChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(insightChannelTransformerModule, provideChannelDataProvider));

            this.insightChannelLoadMoreUseCaseProvider = DoubleCheck.provider(InsightChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));

            this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(InsightChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(insightChannelTransformerModule, provideChannelDataProvider));

            this.insightChannelUpdateUseCaseProvider = DoubleCheck.provider(InsightChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));

            this.provideGetListUseCaseTransformerProvider = DoubleCheck.provider(InsightChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(insightChannelTransformerModule, provideChannelDataProvider));

            this.insightChannelGetListUseCaseProvider = DoubleCheck.provider(InsightChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));

            // This presenter receives all five Insight use cases. It is then handed to the channel
            // presenter as one dependency.
            this.insightRefreshPresenterProvider = DoubleCheck.provider(InsightRefreshPresenter_Factory.create(insightReadCacheUseCaseProvider, insightChannelRefreshUseCaseProvider, insightChannelLoadMoreUseCaseProvider, insightChannelUpdateUseCaseProvider, insightChannelGetListUseCaseProvider));

            // The channel presenter is shared. The ad feedback listener, the adapter and the
            // fragment all use the one instance.
            this.insightChannelPresenterProvider = DoubleCheck.provider(InsightChannelPresenter_Factory.create(provideChannelDataProvider, channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, insightRefreshPresenterProvider));

            this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));

            this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));

            // The raw cast lets the Insight presenter fill a parameter typed for a more general
            // presenter. Type mismatches here surface only at runtime.
            this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) insightChannelPresenterProvider));

            // Needs the ad feedback listener, so that listener must be assigned first.
            this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));

            // Has no dependencies, but is still scoped once per component.
            this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());

            // The adapter takes the same presenter instance as the listener above.
            this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) insightChannelPresenterProvider));

            // The layout manager and the item decoration are both built from this component's
            // Context provider.
            this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));

            this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());

            this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));

            // The list view receives the same adapter instance that is later injected into the
            // fragment, so the view and the fragment share one adapter.
            this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        @Override
        public void inject(InsightChannelFragment insightChannelFragment) {
            injectInsightChannelFragment(insightChannelFragment);
        }

        private InsightChannelFragment injectInsightChannelFragment(InsightChannelFragment instance) {
            // Any of these get() calls on first use builds that object and everything it depends
            // on. The results are then cached.
            BaseChannelFragment_MembersInjector.injectPresenter(instance, insightChannelPresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
            // The adapter was already built as a dependency of the list view on the line above, so
            // this returns the cached instance.
            BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }
    }

    /**
     * Object graph for the Olympic channel. It declares the same kinds of bindings as the Insight
     * component, but with Normal-channel types: a NormalChannelRepository, Normal use cases, a
     * NormalRefreshPresenter and an OlympicTokyoPresenter. This class shows only field
     * declarations, with no constructor, initialization or inject method, so every provider here
     * remains null.
     */
    public final class OlympicChannelComponentImpl implements OlympicChannelComponent {
        private ChannelModule channelModule;

        private NormalChannelTransformerModule normalChannelTransformerModule;

        private SchedulerModule schedulerModule;

        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

        private Provider<ChannelData> provideChannelDataProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

        private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

        private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

        private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

        private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

        private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

        private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

        private Provider<OlympicTokyoPresenter> olympicTokyoPresenterProvider;

        private Provider<Context> provideContextProvider;

        private Provider<RefreshData> provideRefreshDataProvider;

        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private Provider<AdvertisementReport> advertisementReportProvider;

        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
    }
}
