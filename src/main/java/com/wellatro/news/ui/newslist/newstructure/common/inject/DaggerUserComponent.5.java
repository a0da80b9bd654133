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
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.RealEstateLocationRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.RealEstateLocationRepository_Factory;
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
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchRealEstateLocationUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchRealEstateLocationUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule_ProvideNormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.realestate.RealEstateChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate.RealEstateChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate.RealEstateChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate.RealEstateChannelPresenter_Factory;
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
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramComponent;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramModule;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramRefreshPresenter_Factory;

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
 * Outer component holding the data-source, helper and repository-factory providers that each
 * channel subcomponent passes into its own repository binding. These fields must be assigned
 * before a subcomponent is constructed, because initialize() reads their current values once.
 */
public final class DaggerUserComponent implements UserComponent {
    private Provider<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;
    private Provider<NormalChannelRemoteDataSource> normalChannelRemoteDataSourceProvider;
    private Provider<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;
    private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;
    private Provider<NormalChannelRepositoryFactory> normalChannelRepositoryFactoryProvider;

    /**
     * Object graph for a single real-estate channel screen, built from one ChannelModule. Every
     * binding is wrapped in DoubleCheck.provider, so within one instance of this class each type
     * resolves to one shared object.
     */
    public final class RealEstateChannelComponentImpl implements RealEstateChannelComponent {
        private ChannelModule channelModule;

        private Provider<ChannelData> provideChannelDataProvider;

        private Provider<RealEstateLocationRepository> realEstateLocationRepositoryProvider;

        private SchedulerModule schedulerModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<SwitchRealEstateLocationUseCase> switchRealEstateLocationUseCaseProvider;

        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

        private NormalChannelTransformerModule normalChannelTransformerModule;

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

        private Provider<RealEstateChannelPresenter> realEstateChannelPresenterProvider;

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
         * Assignment order matters here. Each factory's create() receives the current value of the
         * provider fields passed to it. A field passed before it has been assigned would hand the
         * factory null, so a dependency must always be set up above the lines that use it.
         */
        private void initialize(final ChannelModule channelModuleParam) {
            // Rejects a null module up front. Otherwise the failure would surface later, at the
            // first get() on a provider that reads the module.
            this.channelModule = NonNullChecker.checkNotNull(channelModuleParam);
            this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
            this.realEstateLocationRepositoryProvider = DoubleCheck.provider(RealEstateLocationRepository_Factory.create());
            // Each component builds its own SchedulerModule. The io and ui scheduler providers are
            // therefore cached per component, not shared with other channel components.
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            this.switchRealEstateLocationUseCaseProvider = DoubleCheck.provider(SwitchRealEstateLocationUseCase_Factory.create(realEstateLocationRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            // The repository combines this channel's ChannelData with the outer component's data
            // sources and repository factory. Those outer providers must already be non-null when
            // this line runs.
            this.provideNormalChannelRepositoryProvider = DoubleCheck.provider(CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider, normalChannelRepositoryFactoryProvider, normalChannelLocalDataSourceProvider, normalChannelRemoteDataSourceProvider, normalChannelOfflineDataSourceProvider, genericCardRepositoryHelperProvider));
            // The book-state, ref-count and notify use cases all take
            // provideNormalChannelRepositoryProvider. They therefore act on the same repository
            // instance that the list use cases below read from.
            this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
            this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule, provideUiSchedulerProvider));
            this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
            // One NormalChannelTransformerModule serves all five transformer sets below. Each set
            // is built from the channel data, so it depends on provideChannelDataProvider having
            // been assigned first.
            this.normalChannelTransformerModule = new NormalChannelTransformerModule();
            // The transformer set for read-cache results is passed to the read-cache use case on
            // the next line. Each use case receives only the set typed for its own stream.
            this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalReadCacheUseCaseProvider = DoubleCheck.provider(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
            this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelRefreshUseCaseProvider = DoubleCheck.provider(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
            this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelLoadMoreUseCaseProvider = DoubleCheck.provider(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
            this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelUpdateUseCaseProvider = DoubleCheck.provider(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
            this.provideGetListUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelGetListUseCaseProvider = DoubleCheck.provider(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));
            // The refresh presenter needs all five list use cases: read cache, refresh, load more,
            // update and get list. It must be wired after every one of them.
            this.normalRefreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenter_Factory.create(normalReadCacheUseCaseProvider, normalChannelRefreshUseCaseProvider, normalChannelLoadMoreUseCaseProvider, normalChannelUpdateUseCaseProvider, normalChannelGetListUseCaseProvider));
            // The channel presenter takes the refresh presenter as well as the channel-level use
            // cases. The adapter and ad-feedback listener below also receive this provider, so it
            // has to be assigned before them.
            this.realEstateChannelPresenterProvider = DoubleCheck.provider(RealEstateChannelPresenter_Factory.create(provideChannelDataProvider, switchRealEstateLocationUseCaseProvider, channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));
            this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
            this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
            // The raw Provider cast passes the real-estate presenter provider where a differently
            // typed provider is expected. Because of the caching, the listener gets the same
            // presenter instance the fragment receives.
            this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) realEstateChannelPresenterProvider));
            // This depends on the ad-feedback listener, so it must follow line 203.
            this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
            this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
            // The adapter shares the presenter instance through the same raw-type cast as the
            // feedback listener.
            this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) realEstateChannelPresenterProvider));
            // The layout manager and item decoration are built from the channel's Context. The
            // item animator needs no inputs.
            this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
            this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
            this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            // The list view is handed the cached adapter provider. The view and the fragment's
            // injected adapter are therefore the same object.
            this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        /**
         * Public entry point. It fills the fragment's presenter, list view and adapter fields from
         * this component's cached providers.
         */
        @Override
        public void inject(RealEstateChannelFragment channelFragment) {
            injectRealEstateChannelFragment(channelFragment);
        }

        /**
         * Fields are set in the order presenter, list view, adapter. Calling inject twice on one
         * component gives a second fragment the same presenter, view and adapter objects, because
         * the providers cache their results.
         */
        private RealEstateChannelFragment injectRealEstateChannelFragment(RealEstateChannelFragment instance) {
            BaseChannelFragment_MembersInjector.injectPresenter(instance, realEstateChannelPresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
            BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        /**
         * A private constructor means instances come only from within DaggerUserComponent. Being
         * an inner class, it can read the outer provider fields during initialize().
         */
        private RealEstateChannelComponentImpl(final ChannelModule channelModuleParam) {
            initialize(channelModuleParam);
        }
    }

    /**
     * Graph for the full-program screen, declared with the same kinds of providers as the
     * real-estate component. It also has its own SchedulerModule and its own copies of the
     * scheduler, adapter and list-view providers.
     */
    public final class MiguFullProgramComponentImpl implements MiguFullProgramComponent {
        private MiguFullProgramModule miguFullProgramModule;

        private Provider<MiguFullProgramRemoteDataSource> miguFullProgramRemoteDataSourceProvider;

        private Provider<MiguFullProgramRepository> miguFullProgramRepositoryProvider;

        private SchedulerModule schedulerModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private MiguFullProgramTransformerModule miguFullProgramTransformerModule;

        private Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>> provideRefreshUseCaseTransformerProvider;

        private Provider<MiguFullProgramRefreshUseCase> miguFullProgramRefreshUseCaseProvider;

        private Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>> provideGetListUseCaseTransformerProvider;

        private Provider<MiguFullProgramGetListUseCase> miguFullProgramGetListUseCaseProvider;

        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

        private Provider<MiguFullProgramUpdateUseCase> miguFullProgramUpdateUseCaseProvider;

        /**
         * Unlike its neighbours, this field holds the presenter factory type directly rather than
         * a Provider.
         */
        private MiguFullProgramRefreshPresenter_Factory miguFullProgramRefreshPresenterProvider;

        private Provider<MiguFullProgramPresenter> miguFullProgramPresenterProvider;

        private Provider<MiguFullProgramData> provideMiguFullProgramDataProvider;

        /**
         * This component declares ChannelData, RefreshData and Context providers separately from
         * MiguFullProgramData. Channel-level objects such as the adapter can therefore be built
         * here as well.
         */
        private Provider<ChannelData> provideChannelDataProvider;

        private Provider<RefreshData> provideRefreshDataProvider;

        private Provider<Context> provideContextProvider;

        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private Provider<AdvertisementReport> advertisementReportProvider;

        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        /**
         * A separate declarations object holds the linear list setup for this component. It stands
         * apart from the provider fields above.
         */
        private CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations;
    }
}
