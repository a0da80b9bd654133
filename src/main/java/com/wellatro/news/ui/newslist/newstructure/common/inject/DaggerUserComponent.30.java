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
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule_ProvideNormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic.OlympicChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic.OlympicListDeclarations_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic.OlympicListDeclarations_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic.OlympicListDeclarations_ProvideLayoutManagerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic.OlympicTokyoListFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic.OlympicTokyoPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic.OlympicTokyoPresenter_Factory;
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
import unnamed.a34;
import unnamed.d34;
import unnamed.n44;
import unnamed.SchedulerModule;
import unnamed.IoSchedulerFactory;
import unnamed.UiSchedulerFactory;

public final class DaggerUserComponent implements UserComponent {
    private n44<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;
    private n44<NormalChannelLocalDataSource>
            normalChannelLocalDataSourceProvider;
    private n44<NormalChannelOfflineDataSource>
            normalChannelOfflineDataSourceProvider;
    private n44<NormalChannelRemoteDataSource>
            normalChannelRemoteDataSourceProvider;

    private n44<NormalChannelRepositoryFactory>
            normalChannelRepositoryFactoryProvider;

    public final class OlympicChannelComponentImpl implements OlympicChannelComponent {
        private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private n44<AdvertisementReport> advertisementReportProvider;
        private n44<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
        private ChannelModule channelModule;
        private n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
        private n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private n44<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;
        private n44<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;
        private n44<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;
        private NormalChannelTransformerModule normalChannelTransformerModule;
        private n44<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;
        private n44<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;
        private n44<NormalRefreshPresenter> normalRefreshPresenterProvider;
        private n44<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;
        private n44<OlympicTokyoPresenter> olympicTokyoPresenterProvider;
        private n44<ChannelData> provideChannelDataProvider;
        private n44<Context> provideContextProvider;
        private n44<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;
        private n44<Scheduler> provideIoSchedulerProvider;
        private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private n44<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
        private n44<NormalChannelRepository> provideNormalChannelRepositoryProvider;
        private n44<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private n44<RefreshData> provideRefreshDataProvider;
        private n44<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
        private n44<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
        private n44<Scheduler> provideUiSchedulerProvider;
        private n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
        private SchedulerModule schedulerModule;

        /**
         * Every provider field is assigned here, in dependency order. Each factory call receives
         * the provider objects as they stand at the moment of the call, so a field read before its
         * assignment would hand a null provider to that factory. Move a block only if every field
         * it reads is still assigned above it.
         */
        private void initialize(final ChannelModule channelModuleParam) {
            // The assignment to provideChannelDataProvider, and the channelModule assignment
            // inside it, are nested in this first call. That way both fields are set before
            // anything else runs. Later blocks read this.channelModule and
            // this.provideChannelDataProvider directly and depend on this.
            this.provideNormalChannelRepositoryProvider =
                    a34.a(
                            CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(
                                    this.provideChannelDataProvider =
                                            a34.a(
                                                    ChannelModule_ProvideChannelDataFactory.create(
                                                            this.channelModule = d34.a(channelModuleParam))),
                                    DaggerUserComponent.this.normalChannelRepositoryFactoryProvider,
                                    DaggerUserComponent.this.normalChannelLocalDataSourceProvider,
                                    DaggerUserComponent.this.normalChannelRemoteDataSourceProvider,
                                    DaggerUserComponent.this.normalChannelOfflineDataSourceProvider,
                                    DaggerUserComponent.this.genericCardRepositoryHelperProvider));
            // A new SchedulerModule is created here and kept in schedulerModule. The IO scheduler
            // provider below reuses the same module instance, so both schedulers come from one
            // module object.
            this.provideUiSchedulerProvider =
                    a34.a(
                            UiSchedulerFactory.provide(
                                    this.schedulerModule =
                                            new SchedulerModule()));
            // The cast to raw n44 passes the repository provider where the factory expects a
            // differently typed provider. If the factory's parameter type changes, the cast hides
            // the mismatch from the compiler.
            this.channelBookStateChangeUseCaseProvider =
                    a34.a(
                            ChannelBookStateChangeUseCase_Factory.create(
                                    (n44) this.provideNormalChannelRepositoryProvider,
                                    this.provideUiSchedulerProvider));
            // This must stay after the schedulerModule assignment above. Otherwise
            // IoSchedulerFactory.provide would receive a null module.
            this.provideIoSchedulerProvider =
                    a34.a(
                            IoSchedulerFactory.provide(
                                    this.schedulerModule));
            // IncreaseRefCountUseCase and DecreaseRefCountUseCase take the same three providers in
            // the same order. They are meant as a pair, so keep their wiring in step.
            this.increaseRefCountUseCaseProvider =
                    a34.a(
                            IncreaseRefCountUseCase_Factory.create(
                                    (n44) this.provideNormalChannelRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider =
                    a34.a(
                            DecreaseRefCountUseCase_Factory.create(
                                    (n44) this.provideNormalChannelRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider));
            // This reads this.channelModule, which was assigned inside the first block. It relies
            // on that block having run first.
            this.provideReportViewedIdsInNewsListUseCaseProvider =
                    a34.a(
                            ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory
                                    .create(
                                            this.channelModule, this.provideUiSchedulerProvider));
            this.notifyRepositorySomeDataChangeUseCaseProvider =
                    a34.a(
                            NotifyRepositorySomeDataChangeUseCase_Factory.create(
                                    (n44) this.provideNormalChannelRepositoryProvider,
                                    this.provideUiSchedulerProvider));
            // The transformer module is created inline, in the first transformer block. Refresh,
            // load more, update and get list reuse the same instance. Moving this block below any
            // of them would give those a null module.
            this.provideReadCacheUseCaseTransformerProvider =
                    a34.a(
                            NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory
                                    .create(
                                            this.normalChannelTransformerModule =
                                                    new NormalChannelTransformerModule(),
                                            this.provideChannelDataProvider));
            // Read cache, refresh, load more, update and get list each take the repository, IO
            // scheduler, UI scheduler and their own transformer set, in that order. The
            // transformer provider must be assigned just before its use case.
            this.normalReadCacheUseCaseProvider =
                    a34.a(
                            NormalReadCacheUseCase_Factory.create(
                                    this.provideNormalChannelRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider,
                                    this.provideReadCacheUseCaseTransformerProvider));
            // Like every transformer set here, this one is built from the shared transformer
            // module and the channel data provider. The set can differ per channel.
            this.provideRefreshUseCaseTransformerProvider =
                    a34.a(
                            NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory
                                    .create(
                                            this.normalChannelTransformerModule,
                                            this.provideChannelDataProvider));
            this.normalChannelRefreshUseCaseProvider =
                    a34.a(
                            NormalChannelRefreshUseCase_Factory.create(
                                    this.provideNormalChannelRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider,
                                    this.provideRefreshUseCaseTransformerProvider));
            this.provideLoadMoreUseCaseTransformerProvider =
                    a34.a(
                            NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory
                                    .create(
                                            this.normalChannelTransformerModule,
                                            this.provideChannelDataProvider));
            this.normalChannelLoadMoreUseCaseProvider =
                    a34.a(
                            NormalChannelLoadMoreUseCase_Factory.create(
                                    this.provideNormalChannelRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider,
                                    this.provideLoadMoreUseCaseTransformerProvider));
            this.provideUpdateUseCaseTransformerProvider =
                    a34.a(
                            NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory
                                    .create(
                                            this.normalChannelTransformerModule,
                                            this.provideChannelDataProvider));
            this.normalChannelUpdateUseCaseProvider =
                    a34.a(
                            NormalChannelUpdateUseCase_Factory.create(
                                    this.provideNormalChannelRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider,
                                    this.provideUpdateUseCaseTransformerProvider));
            this.provideGetListUseCaseTransformerProvider =
                    a34.a(
                            NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory
                                    .create(
                                            this.normalChannelTransformerModule,
                                            this.provideChannelDataProvider));
            this.normalChannelGetListUseCaseProvider =
                    a34.a(
                            NormalChannelGetListUseCase_Factory.create(
                                    this.provideNormalChannelRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider,
                                    this.provideGetListUseCaseTransformerProvider));
            // The refresh presenter needs all five list use cases. It has to come after the last
            // of them, get list, is assigned.
            this.normalRefreshPresenterProvider =
                    a34.a(
                            NormalRefreshPresenter_Factory.create(
                                    this.normalReadCacheUseCaseProvider,
                                    this.normalChannelRefreshUseCaseProvider,
                                    this.normalChannelLoadMoreUseCaseProvider,
                                    this.normalChannelUpdateUseCaseProvider,
                                    this.normalChannelGetListUseCaseProvider));
            // The Olympic presenter gathers the channel data, the channel-level use cases and the
            // refresh presenter. It must follow every one of them. The adapter and the ad feedback
            // listener below depend on it in turn.
            this.olympicTokyoPresenterProvider =
                    a34.a(
                            OlympicTokyoPresenter_Factory.create(
                                    this.provideChannelDataProvider,
                                    this.channelBookStateChangeUseCaseProvider,
                                    this.increaseRefCountUseCaseProvider,
                                    this.decreaseRefCountUseCaseProvider,
                                    this.provideReportViewedIdsInNewsListUseCaseProvider,
                                    this.notifyRepositorySomeDataChangeUseCaseProvider,
                                    this.normalRefreshPresenterProvider));
            // The context and refresh data providers are set up only here, after the presenter.
            // Nothing above reads them.
            this.provideContextProvider =
                    a34.a(ChannelModule_ProvideContextFactory.create(this.channelModule));
            this.provideRefreshDataProvider =
                    a34.a(
                            ChannelModule_ProvideRefreshDataFactory.create(this.channelModule));
            // The presenter provider is passed as raw n44 so it can fill a parameter typed for
            // another presenter interface. The listener receives the same presenter the fragment
            // gets.
            this.adFeedBackListenerImplProvider =
                    a34.a(
                            AdFeedBackListenerImpl_Factory.create(
                                    this.provideContextProvider, (n44) this.olympicTokyoPresenterProvider));
            // This needs refresh data, context and the ad feedback listener, which are all
            // assigned just above.
            this.actionHelperRelatedDataProvider =
                    a34.a(
                            ActionHelperRelatedData_Factory.create(
                                    this.provideRefreshDataProvider,
                                    this.provideContextProvider,
                                    this.adFeedBackListenerImplProvider));
            this.advertisementReportProvider =
                    a34.a(AdvertisementReport_Factory.create());
            // The adapter takes the presenter through a raw cast as well. Because the same
            // provider field is used, adapter and fragment are handed one presenter provider.
            this.newRecyclerViewAdapterProvider =
                    a34.a(
                            NewRecyclerViewAdapter_Factory.create(
                                    this.actionHelperRelatedDataProvider,
                                    this.advertisementReportProvider,
                                    (n44) this.olympicTokyoPresenterProvider));
            // Layout manager, item animator and item decoration come from the Olympic list
            // declarations. This list's look is set by those factories, not by the normal channel
            // ones.
            this.provideLayoutManagerProvider =
                    a34.a(
                            OlympicListDeclarations_ProvideLayoutManagerFactory.create(
                                    this.provideContextProvider));
            this.provideItemAnimatorProvider =
                    a34.a(OlympicListDeclarations_ProvideItemAnimatorFactory.create());
            this.provideItemDecorationProvider =
                    a34.a(
                            OlympicListDeclarations_ProvideItemDecorationFactory.create(
                                    this.provideContextProvider));
            // The recycler view needs the adapter and all three list parts. It must be the last
            // assignment. The adapter provider is cast to raw n44 to fit the factory's parameter.
            this.newsRecyclerViewV2Provider =
                    a34.a(
                            NewsRecyclerViewV2_Factory.create(
                                    this.provideContextProvider,
                                    (n44) this.newRecyclerViewAdapterProvider,
                                    this.provideLayoutManagerProvider,
                                    this.provideItemAnimatorProvider,
                                    this.provideItemDecorationProvider));
        }

        /**
         * Members are set in this order: presenter, then list view, then adapter. Each value comes
         * from a provider built in initialize, so initialize must have run before any injection.
         */
        private OlympicTokyoListFragment injectOlympicTokyoListFragment(
                final OlympicTokyoListFragment olympicTokyoListFragment) {
            // The presenter given to the fragment comes from the same provider that the adapter
            // and ad feedback listener were built with.
            BaseChannelFragment_MembersInjector.injectPresenter(
                    olympicTokyoListFragment, this.olympicTokyoPresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(
                    olympicTokyoListFragment, this.newsRecyclerViewV2Provider.get());
            BaseChannelFragment_MembersInjector.injectNewsAdapter(
                    olympicTokyoListFragment, this.newRecyclerViewAdapterProvider.get());
            return olympicTokyoListFragment;
        }

        /**
         * The only entry point for this component. It fills the fragment's fields and discards the
         * returned reference.
         */
        @Override
        public void inject(final OlympicTokyoListFragment object) {
            injectOlympicTokyoListFragment(object);
        }

        /**
         * The constructor is private, so instances are created only from within
         * DaggerUserComponent. As an inner class, each instance holds the outer component, whose
         * shared providers initialize reads.
         */
        private OlympicChannelComponentImpl(final ChannelModule channelModuleParam) {
            initialize(channelModuleParam);
        }
    }

    /**
     * This has the same set of per-channel provider fields as the Olympic component, but with boil
     * point use cases and presenters. It has no initialize or inject method, so none of these
     * fields is ever assigned here.
     */
    public final class BoilPointListComponentImpl implements BoilPointListComponent {
        private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private n44<AdvertisementReport> advertisementReportProvider;
        /**
         * The boil point list has its own read cache, refresh, load more and update use cases.
         * There is no get list use case, unlike the normal channel wiring.
         */
        private n44<BoilPointListLoadMoreUseCase> boilPointListLoadMoreUseCaseProvider;
        private n44<BoilPointListPresenter> boilPointListPresenterProvider;
        private n44<BoilPointListReadCacheUseCase> boilPointListReadCacheUseCaseProvider;
        private n44<BoilPointListRefreshPresenter> boilPointListRefreshPresenterProvider;
        private n44<BoilPointListRefreshUseCase> boilPointListRefreshUseCaseProvider;
        /**
         * A separate transformer module type from the normal channel one. The transformer set
         * providers below would be built from it.
         */
        private BoilPointListTransformerModule boilPointListTransformerModule;
        private n44<BoilPointListUpdateUseCase> boilPointListUpdateUseCaseProvider;
        private n44<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
        private ChannelModule channelModule;
        private n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
        private n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private n44<ChannelData> provideChannelDataProvider;
        private n44<Context> provideContextProvider;
        private n44<Scheduler> provideIoSchedulerProvider;
        private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private n44<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
        private n44<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private n44<RefreshData> provideRefreshDataProvider;
        private n44<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
        private n44<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
        private n44<Scheduler> provideUiSchedulerProvider;
        private n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
        private SchedulerModule schedulerModule;
    }
}
