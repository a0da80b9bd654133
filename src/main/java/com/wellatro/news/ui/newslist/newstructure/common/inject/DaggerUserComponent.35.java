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
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyThemeRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyThemeRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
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
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyListDeclarations_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyListDeclarations_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyListDeclarations_ProvideLayoutManagerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyThemeComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyThemeModule_ProvideNormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyThemeFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyThemePresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyThemePresenter_Factory;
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
 * Root component that supplies the shared channel data sources, repository factory and repository
 * helper to the daily-theme and daily-channel subcomponents nested inside it.
 */
public final class DaggerUserComponent implements UserComponent {
    /**
     * The four providers below belong to the outer instance and are read by the inner components
     * while they build their graphs. Whatever value a field holds when a subcomponent initializes
     * is the value that gets captured, so these must be assigned before any subcomponent is
     * created.
     */
    private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

    private Provider<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;

    private Provider<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;

    private Provider<NormalChannelRepositoryFactory> normalChannelRepositoryFactoryProvider;

    /**
     * Builds the object graph for a DailyThemeFragment: repository, use cases, presenters and list
     * widgets, all tied to the ChannelModule given at construction. Each instance keeps its own
     * providers, so two fragments injected through two instances do not share the objects created
     * here.
     */
    public final class DailyThemeComponentImpl implements DailyThemeComponent {
        private ChannelModule channelModule;

        private NormalChannelTransformerModule normalChannelTransformerModule;

        private SchedulerModule schedulerModule;

        private Provider<ChannelData> provideChannelDataProvider;

        private Provider<DailyThemeRemoteDataSource> dailyThemeRemoteDataSourceProvider;

        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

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

        private Provider<DailyThemePresenter> dailyThemePresenterProvider;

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
         * Each factory receives the provider fields as they stand at the moment of the call. A
         * provider therefore has to be assigned before any later line passes it on. If a step is
         * moved below one of its users, that user is handed null.
         */
        private void initialize(final ChannelModule channelModuleParam) {
            // Passing a null module is rejected here, before any provider is built from it.
            this.channelModule = NonNullChecker.checkNonNull(channelModuleParam);
            // Channel data is built first because the repository and all five transformer sets
            // read it.
            this.provideChannelDataProvider = DoubleCheck.wrap(ChannelModule_ProvideChannelDataFactory
                    .create(channelModule));
            this.dailyThemeRemoteDataSourceProvider = DoubleCheck.wrap(DailyThemeRemoteDataSource_Factory.create());
            // The repository combines this component's channel data and daily-theme remote source
            // with the local source, offline source, repository factory and helper held by the
            // enclosing component.
            this.provideNormalChannelRepositoryProvider =
                    DoubleCheck
                            .wrap(DailyThemeModule_ProvideNormalChannelRepositoryFactory
                                    .create(provideChannelDataProvider,
                                            normalChannelRepositoryFactoryProvider, normalChannelLocalDataSourceProvider,
                                            dailyThemeRemoteDataSourceProvider, normalChannelOfflineDataSourceProvider,
                                            genericCardRepositoryHelperProvider));
            // A new scheduler module is created per component. The UI and IO scheduler providers
            // below are both built from this one instance.
            this.schedulerModule = new SchedulerModule();
            this.provideUiSchedulerProvider = DoubleCheck.wrap(UiSchedulerFactory.create(schedulerModule));
            // The raw Provider cast hands the repository provider to a factory declared with
            // another type argument. The types are not checked at compile time, so changing what
            // the repository provider yields can break this only at run time.
            this.channelBookStateChangeUseCaseProvider = DoubleCheck
                    .wrap(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                            provideUiSchedulerProvider));
            this.provideIoSchedulerProvider = DoubleCheck.wrap(IoSchedulerFactory.create(schedulerModule));
            this.increaseRefCountUseCaseProvider = DoubleCheck.wrap(IncreaseRefCountUseCase_Factory.create(
                    (Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider = DoubleCheck.wrap(DecreaseRefCountUseCase_Factory.create(
                    (Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            // Unlike the other use cases, this one comes from the channel module and takes only
            // the UI scheduler, with no repository.
            this.provideReportViewedIdsInNewsListUseCaseProvider =
                    DoubleCheck
                            .wrap(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule,
                                    provideUiSchedulerProvider));
            this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck
                    .wrap(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                            provideUiSchedulerProvider));
            // One transformer module serves all five use cases. Each transformer set is derived
            // from the same channel data provider.
            this.normalChannelTransformerModule = new NormalChannelTransformerModule();
            this.provideReadCacheUseCaseTransformerProvider =
                    DoubleCheck
                            .wrap(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory
                                    .create(normalChannelTransformerModule, provideChannelDataProvider));
            // Read-cache, refresh, load-more, update and get-list all follow the same pattern.
            // Each takes the repository, the IO scheduler, the UI scheduler and its own
            // transformer set, in that order. The transformer set must be assigned on the line
            // just before each one.
            this.normalReadCacheUseCaseProvider = DoubleCheck
                    .wrap(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                            provideIoSchedulerProvider, provideUiSchedulerProvider,
                            provideReadCacheUseCaseTransformerProvider));
            this.provideRefreshUseCaseTransformerProvider =
                    DoubleCheck
                            .wrap(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory
                                    .create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelRefreshUseCaseProvider = DoubleCheck
                    .wrap(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                            provideIoSchedulerProvider, provideUiSchedulerProvider,
                            provideRefreshUseCaseTransformerProvider));
            this.provideLoadMoreUseCaseTransformerProvider =
                    DoubleCheck
                            .wrap(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory
                                    .create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelLoadMoreUseCaseProvider = DoubleCheck
                    .wrap(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                            provideIoSchedulerProvider, provideUiSchedulerProvider,
                            provideLoadMoreUseCaseTransformerProvider));
            this.provideUpdateUseCaseTransformerProvider =
                    DoubleCheck
                            .wrap(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory
                                    .create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelUpdateUseCaseProvider = DoubleCheck
                    .wrap(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                            provideIoSchedulerProvider, provideUiSchedulerProvider,
                            provideUpdateUseCaseTransformerProvider));
            this.provideGetListUseCaseTransformerProvider =
                    DoubleCheck
                            .wrap(NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory
                                    .create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelGetListUseCaseProvider = DoubleCheck
                    .wrap(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                            provideIoSchedulerProvider, provideUiSchedulerProvider,
                            provideGetListUseCaseTransformerProvider));
            // The refresh presenter takes the five use cases in a fixed order: read cache,
            // refresh, load more, update, get list. It has to be built after all five exist.
            this.normalRefreshPresenterProvider = DoubleCheck.wrap(NormalRefreshPresenter_Factory.create(
                    normalReadCacheUseCaseProvider, normalChannelRefreshUseCaseProvider,
                    normalChannelLoadMoreUseCaseProvider, normalChannelUpdateUseCaseProvider,
                    normalChannelGetListUseCaseProvider));
            // The theme presenter is the last of the presenter-side objects. The ad-feedback
            // listener, the adapter and the fragment all depend on it.
            this.dailyThemePresenterProvider = DoubleCheck.wrap(DailyThemePresenter_Factory.create(
                    provideChannelDataProvider, channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider,
                    decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider,
                    notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));
            // Context and refresh data are only needed by the list-side objects, so they are built
            // after the presenter.
            this.provideContextProvider = DoubleCheck.wrap(ChannelModule_ProvideContextFactory.create(channelModule));
            this.provideRefreshDataProvider = DoubleCheck
                    .wrap(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
            // The raw cast lets the theme presenter be passed where the listener factory expects a
            // different presenter type.
            this.adFeedBackListenerImplProvider = DoubleCheck
                    .wrap(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) dailyThemePresenterProvider));
            this.actionHelperRelatedDataProvider =
                    DoubleCheck.wrap(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
                            provideContextProvider, adFeedBackListenerImplProvider));
            this.advertisementReportProvider = DoubleCheck.wrap(AdvertisementReport_Factory.create());
            // The adapter gets the same theme presenter provider, again through an unchecked raw
            // cast.
            this.newRecyclerViewAdapterProvider =
                    DoubleCheck.wrap(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
                            advertisementReportProvider, (Provider) dailyThemePresenterProvider));
            // Layout manager, animator and decoration come from the daily list declarations. The
            // animator needs no context. The other two do.
            this.provideLayoutManagerProvider =
                    DoubleCheck.wrap(DailyListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
            this.provideItemAnimatorProvider =
                    DoubleCheck.wrap(DailyListDeclarations_ProvideItemAnimatorFactory.create());
            this.provideItemDecorationProvider =
                    DoubleCheck.wrap(DailyListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            // The list view is built last because it needs the adapter and all three layout
            // pieces.
            this.newsRecyclerViewV2Provider = DoubleCheck.wrap(NewsRecyclerViewV2_Factory
                    .create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider,
                            provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        /**
         * Members are filled in place on the fragment that is passed in. No new fragment is
         * created, and the returned value is discarded.
         */
        @Override
        public void inject(DailyThemeFragment fragment) {
            injectDailyThemeFragment(fragment);
        }

        /**
         * The presenter is set first, then the list view, then the adapter. The list view and the
         * adapter are fetched from separate provider calls. The fragment receives the same adapter
         * the list view was built with only if the adapter provider returns one instance on each
         * call.
         */
        private DailyThemeFragment injectDailyThemeFragment(DailyThemeFragment instance) {
            BaseChannelFragment_MembersInjector.injectPresenter(instance, dailyThemePresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
            BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        /**
         * The whole graph is built in the constructor, so every provider is set before inject can
         * be called from outside.
         */
        private DailyThemeComponentImpl(ChannelModule module) {
            initialize(module);
        }
    }

    /**
     * Same graph layout as the daily-theme component, but for the daily channel. It uses a
     * DailyChannelRemoteDataSource and exposes a DailyChannelPresenter in place of the theme
     * source and presenter.
     */
    public final class DailyChannelComponentImpl implements DailyChannelComponent {
        private ChannelModule channelModule;

        private NormalChannelTransformerModule normalChannelTransformerModule;

        private SchedulerModule schedulerModule;

        private Provider<ChannelData> provideChannelDataProvider;

        private Provider<DailyChannelRemoteDataSource> dailyChannelRemoteDataSourceProvider;

        /**
         * As in the theme component, this repository would read the outer component's data
         * sources, factory and helper. Those have to be set before this component builds its
         * providers.
         */
        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

        /**
         * The five transformer-set providers mirror the theme component. Each use case is paired
         * with the transformer set of matching element type: CachedNewsList for read cache,
         * CardUpdateRequest for update, and ChannelResponse for the other three.
         */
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

        /**
         * The channel presenter takes the place of the theme presenter. The ad-feedback listener
         * and the adapter would receive it in the same way.
         */
        private Provider<DailyChannelPresenter> dailyChannelPresenterProvider;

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
