package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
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
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;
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
import com.wellatro.news.ui.stock.OptionalStockAdapter;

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
import unnamed.StockAdapterFactory;
import unnamed.UiSchedulerFactory;

/**
 * Component scoped to a user; it holds the data-source, helper and repository-factory providers
 * that every channel subcomponent below passes into its own repository provider, so each channel
 * repository is built from the same sources.
 */
public final class DaggerUserComponent implements UserComponent {
    private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

    private Provider<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;

    private Provider<NormalChannelRemoteDataSource> normalChannelRemoteDataSourceProvider;

    private Provider<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;

    private Provider<NormalChannelRepositoryFactory> normalChannelRepositoryFactoryProvider;

    public final class StockChannelComponentImpl implements StockChannelComponent {
        private SchedulerModule schedulerModule;

        private CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations;

        private StockChannelTransformerModule stockChannelTransformerModule;

        private Provider<Context> provideContextProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private ChannelModule channelModule;

        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

        private Provider<ChannelData> provideChannelDataProvider;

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

        private Provider<StockChannelPresenter> stockChannelPresenterProvider;

        private Provider<RefreshData> provideRefreshDataProvider;

        private Provider<OptionalStockAdapter> optionalStockAdapterProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        private void initialize(
                final ChannelModule channelModuleParam) {
            // Order matters in this method: every provider is built from providers assigned on
            // earlier lines, so moving an assignment below its first use passes null into a
            // factory. The channel module is null-checked and stored before the channel-data
            // provider is created from it.
            this.provideNormalChannelRepositoryProvider = DoubleCheck
                    .provider(CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(
                            provideChannelDataProvider = DoubleCheck
                                    .provider(
                                            ChannelModule_ProvideChannelDataFactory
                                                    .create(
                                                            this.channelModule =
                                                                    NonNullChecker.checkNotNull(channelModuleParam))),
                            normalChannelRepositoryFactoryProvider,
                            normalChannelLocalDataSourceProvider,
                            normalChannelRemoteDataSourceProvider,
                            normalChannelOfflineDataSourceProvider,
                            genericCardRepositoryHelperProvider));
            // The scheduler module is created here and not passed in, so its only source is this
            // line; the IO scheduler provider below reuses the same module field and must stay
            // after this assignment.
            this.provideUiSchedulerProvider = DoubleCheck
                    .provider(
                            UiSchedulerFactory
                                    .provideUiScheduler(
                                            this.schedulerModule = new SchedulerModule()));
            // Book-state changes get only the UI scheduler, unlike the ref-count and list use
            // cases, which also take the IO scheduler.
            this.channelBookStateChangeUseCaseProvider = DoubleCheck
                    .provider(
                            ChannelBookStateChangeUseCase_Factory
                                    .create(
                                            provideNormalChannelRepositoryProvider,
                                            provideUiSchedulerProvider));
            this.provideIoSchedulerProvider = DoubleCheck
                    .provider(IoSchedulerFactory.provideIoScheduler(schedulerModule));
            this.increaseRefCountUseCaseProvider = DoubleCheck
                    .provider(
                            IncreaseRefCountUseCase_Factory
                                    .create(
                                            provideNormalChannelRepositoryProvider,
                                            provideIoSchedulerProvider,
                                            provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider = DoubleCheck
                    .provider(
                            DecreaseRefCountUseCase_Factory
                                    .create(
                                            provideNormalChannelRepositoryProvider,
                                            provideIoSchedulerProvider,
                                            provideUiSchedulerProvider));
            // Built from the stored channel module, not the parameter, so it depends on the
            // assignment inside the repository step above.
            this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck
                    .provider(
                            ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory
                                    .create(
                                            channelModule,
                                            provideUiSchedulerProvider));
            this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck
                    .provider(
                            NotifyRepositorySomeDataChangeUseCase_Factory
                                    .create(
                                            provideNormalChannelRepositoryProvider,
                                            provideUiSchedulerProvider));
            // The transformer module is created inline here; the refresh, load-more, update and
            // get-list transformer providers below read the same field, so this step must stay
            // first among them.
            this.provideReadCacheUseCaseTransformerProvider = DoubleCheck
                    .provider(
                            StockChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory
                                    .create(stockChannelTransformerModule = new StockChannelTransformerModule
                                            ()));
            this.normalReadCacheUseCaseProvider = DoubleCheck
                    .provider(
                            NormalReadCacheUseCase_Factory
                                    .create(
                                            provideNormalChannelRepositoryProvider,
                                            provideIoSchedulerProvider,
                                            provideUiSchedulerProvider,
                                            provideReadCacheUseCaseTransformerProvider));
            // Refresh and load-more transformers also take channel data, so they can act on the
            // current channel; the read-cache, update and get-list transformers depend on the
            // module alone.
            this.provideRefreshUseCaseTransformerProvider = DoubleCheck
                    .provider(
                            StockChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory
                                    .create(
                                            stockChannelTransformerModule,
                                            provideChannelDataProvider));
            this.normalChannelRefreshUseCaseProvider = DoubleCheck
                    .provider(
                            NormalChannelRefreshUseCase_Factory
                                    .create(
                                            provideNormalChannelRepositoryProvider,
                                            provideIoSchedulerProvider,
                                            provideUiSchedulerProvider,
                                            provideRefreshUseCaseTransformerProvider));
            this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck
                    .provider(
                            StockChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory
                                    .create(
                                            stockChannelTransformerModule,
                                            provideChannelDataProvider));
            this.normalChannelLoadMoreUseCaseProvider = DoubleCheck
                    .provider(
                            NormalChannelLoadMoreUseCase_Factory
                                    .create(
                                            provideNormalChannelRepositoryProvider,
                                            provideIoSchedulerProvider,
                                            provideUiSchedulerProvider,
                                            provideLoadMoreUseCaseTransformerProvider));
            this.provideUpdateUseCaseTransformerProvider = DoubleCheck
                    .provider(
                            StockChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory
                                    .create(stockChannelTransformerModule));
            this.normalChannelUpdateUseCaseProvider = DoubleCheck
                    .provider(
                            NormalChannelUpdateUseCase_Factory
                                    .create(
                                            provideNormalChannelRepositoryProvider,
                                            provideIoSchedulerProvider,
                                            provideUiSchedulerProvider,
                                            provideUpdateUseCaseTransformerProvider));
            this.provideGetListUseCaseTransformerProvider = DoubleCheck
                    .provider(
                            StockChannelTransformerModule_ProvideGetListUseCaseTransformerFactory
                                    .create(stockChannelTransformerModule));
            this.normalChannelGetListUseCaseProvider = DoubleCheck
                    .provider(
                            NormalChannelGetListUseCase_Factory
                                    .create(
                                            provideNormalChannelRepositoryProvider,
                                            provideIoSchedulerProvider,
                                            provideUiSchedulerProvider,
                                            provideGetListUseCaseTransformerProvider));
            // Every use case and the presenter are DoubleCheck-wrapped, so the refresh presenter
            // and the stock presenter that takes it share one instance of each use case for the
            // lifetime of this component.
            this.normalRefreshPresenterProvider = DoubleCheck
                    .provider(
                            NormalRefreshPresenter_Factory
                                    .create(
                                            normalReadCacheUseCaseProvider,
                                            normalChannelRefreshUseCaseProvider,
                                            normalChannelLoadMoreUseCaseProvider,
                                            normalChannelUpdateUseCaseProvider,
                                            normalChannelGetListUseCaseProvider));
            // Channel data is the same provider used for the repository, so the presenter and
            // repository see one ChannelData object.
            this.stockChannelPresenterProvider = DoubleCheck
                    .provider(
                            StockChannelPresenter_Factory
                                    .create(
                                            provideChannelDataProvider,
                                            channelBookStateChangeUseCaseProvider,
                                            increaseRefCountUseCaseProvider,
                                            decreaseRefCountUseCaseProvider,
                                            provideReportViewedIdsInNewsListUseCaseProvider,
                                            notifyRepositorySomeDataChangeUseCaseProvider,
                                            normalRefreshPresenterProvider));
            // The context provider is assigned only here, after the presenters; everything from
            // here on that needs a context (adapter, layout manager, item decoration, list view)
            // must stay below this line.
            this.provideContextProvider = DoubleCheck
                    .provider(ChannelModule_ProvideContextFactory.create(channelModule));
            this.provideRefreshDataProvider = DoubleCheck
                    .provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
            // One adapter instance is handed to both the list view and the fragment, because the
            // provider is DoubleCheck-wrapped; this keeps the view and the fragment pointing at
            // the same adapter.
            this.optionalStockAdapterProvider = DoubleCheck
                    .provider(
                            StockAdapterFactory
                                    .create(
                                            provideContextProvider,
                                            provideRefreshDataProvider));
            // The layout declarations object is created inline here and reused by the
            // item-animator provider, so the animator step must stay after this one.
            this.provideLayoutManagerProvider = DoubleCheck
                    .provider(
                            CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory
                                    .create(
                                            commonLinearRecyclerViewDeclarations = new CommonLinearRecyclerViewDeclarations
                                                    (),
                                            provideContextProvider));
            this.provideItemAnimatorProvider = DoubleCheck
                    .provider(
                            CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory
                                    .create(commonLinearRecyclerViewDeclarations));
            // Item decoration depends only on the context, not on the declarations object.
            this.provideItemDecorationProvider = DoubleCheck
                    .provider(
                            CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory
                                    .create(provideContextProvider));
            // The list view takes the same context and adapter providers as the rest of the
            // component, so its adapter is the one injected into the fragment.
            this.newsRecyclerViewV2Provider = DoubleCheck
                    .provider(
                            NewsRecyclerViewV2_Factory
                                    .create(
                                            provideContextProvider,
                                            optionalStockAdapterProvider,
                                            provideLayoutManagerProvider,
                                            provideItemAnimatorProvider,
                                            provideItemDecorationProvider));
        }

        /**
         * Injection order: presenter first, then list view, then adapter. Each get() on a
         * DoubleCheck provider returns the cached instance after the first call, so injecting a
         * second fragment into the same component shares the presenter, view and adapter with the
         * first.
         */
        private StockChannelFragment injectStockChannelFragment(StockChannelFragment instance) {
            BaseChannelFragment_MembersInjector.injectPresenter(instance, stockChannelPresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
            BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, optionalStockAdapterProvider.get());
            return instance;
        }

        /**
         * Only entry point of this subcomponent; all work happens in the member injector.
         */
        @Override
        public void inject(StockChannelFragment fragment) {
            injectStockChannelFragment(fragment);
        }

        /**
         * Private: instances come from the enclosing component, and every provider is wired once
         * at construction, so a new module requires a new component.
         */
        private StockChannelComponentImpl(ChannelModule module) {
            initialize(module);
        }
    }

    /**
     * Theme channel counterpart of the stock component, with the same use-case and presenter
     * graph, but it adds providers for action-helper data, ad feedback, ad reporting and a general
     * recycler adapter, where the stock channel uses the stock adapter.
     */
    public final class ThemeChannelComponentImpl implements ThemeChannelComponent {
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

        private Provider<AdvertisementReport> advertisementReportProvider;

        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private SchedulerModule schedulerModule;

        private ThemeChannelTransformerModule themeChannelTransformerModule;

        private Provider<Context> provideContextProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private ChannelModule channelModule;

        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

        private Provider<ChannelData> provideChannelDataProvider;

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

        private Provider<ThemeChannelPresenter> themeChannelPresenterProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private Provider<RefreshData> provideRefreshDataProvider;

        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
    }
}
