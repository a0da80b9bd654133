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
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme.KuaiShouThemeChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme.KuaishouThemeChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data.WinterOlympicRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data.WinterOlympicRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject.WinterOlympicChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject.WinterOlympicListDeclarations_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject.WinterOlympicListDeclarations_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject.WinterOlympicListDeclarations_ProvideLayoutManagerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicRefreshPresenter_Factory;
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
 * Dagger容器
 */
public final class DaggerUserComponent implements UserComponent {
    private Provider<BoilPointListRepository> boilPointListRepositoryProvider;
    private Provider<NormalChannelRemoteDataSource> normalChannelRemoteDataSourceProvider;
    private Provider<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;
    private Provider<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;
    private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

    /**
     * {@link WinterOlympicChannelComponent} 冬奥频道 Dagger 实现
     */
    public final class WinterOlympicChannelComponentImpl implements WinterOlympicChannelComponent {
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private Provider<AdvertisementReport> advertisementReportProvider;
        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
        private ChannelModule channelModule;
        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private NormalChannelTransformerModule normalChannelTransformerModule;
        private Provider<ChannelData> provideChannelDataProvider;
        private Provider<Context> provideContextProvider;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private Provider<RefreshData> provideRefreshDataProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
        private SchedulerModule schedulerModule;
        private Provider<WinterOlympicChannelPresenter> winterOlympicChannelPresenterProvider;
        private Provider<WinterOlympicLoadMoreUseCase> winterOlympicLoadMoreUseCaseProvider;
        private Provider<WinterOlympicReadCacheUseCase> winterOlympicReadCacheUseCaseProvider;
        private Provider<WinterOlympicRefreshPresenter> winterOlympicRefreshPresenterProvider;
        private Provider<WinterOlympicRefreshUseCase> winterOlympicRefreshUseCaseProvider;
        private Provider<WinterOlympicRepository> winterOlympicRepositoryProvider;
        private Provider<WinterOlympicUpdateUseCase> winterOlympicUpdateUseCaseProvider;

        /**
         * Order matters here: every provider must be assigned before any later factory receives
         * it, because factories capture the provider reference at create time. Moving a line below
         * its first use would pass null into that factory.
         */
        private void initialize(ChannelModule module) {
            // The module is checked once here; every ChannelModule-backed provider below (channel
            // data, context, refresh data, viewed-id reporting) depends on this non-null instance.
            channelModule = NonNullChecker.checkNotNull(module);
            // Wrapped in DoubleCheck so the channel data is created once per component and the
            // same instance is shared by all four transformer sets and the channel presenter.
            provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
            // The repository is built from the enclosing component's shared data-source providers,
            // so every presenter and use case in this subcomponent reads and writes through one
            // cached WinterOlympicRepository instance per component.
            winterOlympicRepositoryProvider = DoubleCheck.provider(WinterOlympicRepository_Factory.create(DaggerUserComponent.this.normalChannelLocalDataSourceProvider,
                    DaggerUserComponent.this.normalChannelRemoteDataSourceProvider,
                    DaggerUserComponent.this.normalChannelOfflineDataSourceProvider,
                    DaggerUserComponent.this.genericCardRepositoryHelperProvider));
            // A fresh SchedulerModule per subcomponent instance; both scheduler providers below
            // come from it, and each is cached so all use cases share one UI and one IO scheduler.
            schedulerModule = new SchedulerModule();
            provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            // The raw Provider cast widens winterOlympicRepositoryProvider to the parameter type
            // the factory expects; the same cached repository instance is still what gets
            // injected.
            channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) winterOlympicRepositoryProvider,
                    provideUiSchedulerProvider));
            provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) winterOlympicRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) winterOlympicRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule,
                    provideUiSchedulerProvider));
            // The transformer module is created here rather than passed in, so each component gets
            // its own transformer sets, each built from the same cached channel data.
            normalChannelTransformerModule = new NormalChannelTransformerModule();
            provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            winterOlympicReadCacheUseCaseProvider = DoubleCheck.provider(WinterOlympicReadCacheUseCase_Factory.create(winterOlympicRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
            provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            winterOlympicRefreshUseCaseProvider = DoubleCheck.provider(WinterOlympicRefreshUseCase_Factory.create(winterOlympicRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
            provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            winterOlympicLoadMoreUseCaseProvider = DoubleCheck.provider(WinterOlympicLoadMoreUseCase_Factory.create(winterOlympicRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
            provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            // Unlike the read-cache, refresh and load-more use cases, the update use case takes
            // the enclosing component's BoilPointListRepository rather than
            // winterOlympicRepositoryProvider, so card updates go through a different repository
            // than the one the list is loaded from.
            winterOlympicUpdateUseCaseProvider = DoubleCheck.provider(WinterOlympicUpdateUseCase_Factory.create(DaggerUserComponent.this.boilPointListRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
            // The refresh presenter combines the four list use cases: read cache, refresh, load
            // more and update.
            winterOlympicRefreshPresenterProvider = DoubleCheck.provider(WinterOlympicRefreshPresenter_Factory.create(winterOlympicReadCacheUseCaseProvider,
                    winterOlympicRefreshUseCaseProvider, winterOlympicLoadMoreUseCaseProvider, winterOlympicUpdateUseCaseProvider));
            // The channel presenter receives the refresh presenter provider, so both presenters
            // are the single cached instances of this component.
            winterOlympicChannelPresenterProvider = DoubleCheck.provider(WinterOlympicChannelPresenter_Factory.create(provideChannelDataProvider,
                    channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider,
                    decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, winterOlympicRefreshPresenterProvider));
            provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
            provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
            // The ad-feedback listener holds the same cached channel presenter that is injected
            // into the fragment, so feedback actions reach the presenter that owns the list.
            adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider,
                    (Provider) winterOlympicChannelPresenterProvider));
            actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
                    provideContextProvider, adFeedBackListenerImplProvider));
            advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
            // The adapter also receives the cached channel presenter; since it is cached, the
            // adapter injected into the fragment is the same instance passed to NewsRecyclerViewV2
            // below.
            newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
                    advertisementReportProvider, (Provider) winterOlympicChannelPresenterProvider));
            provideLayoutManagerProvider = DoubleCheck.provider(WinterOlympicListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
            provideItemAnimatorProvider = DoubleCheck.provider(WinterOlympicListDeclarations_ProvideItemAnimatorFactory.create());
            provideItemDecorationProvider = DoubleCheck.provider(WinterOlympicListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            // The list view is wired with the cached adapter and the layout manager, item animator
            // and decoration from the WinterOlympicListDeclarations factories; the layout manager
            // and decoration are built from the module's context.
            newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider,
                    (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        /**
         * Fills the fragment's presenter, list view and adapter fields in that order and returns
         * the same fragment. Each get() returns the component's cached instance, so injecting
         * twice hands out the same objects rather than new ones.
         */
        private WinterOlympicChannelFragment injectWinterOlympicChannelFragment(WinterOlympicChannelFragment fragment) {
            BaseChannelFragment_MembersInjector.injectPresenter(fragment, winterOlympicChannelPresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(fragment, newsRecyclerViewV2Provider.get());
            BaseChannelFragment_MembersInjector.injectNewsAdapter(fragment, newRecyclerViewAdapterProvider.get());
            return fragment;
        }

        @Override
        public void inject(WinterOlympicChannelFragment fragment) {
            injectWinterOlympicChannelFragment(fragment);
        }

        /**
         * The constructor is private, so instances come only from inside DaggerUserComponent;
         * initialize runs immediately, so all providers are ready before inject can be called.
         */
        private WinterOlympicChannelComponentImpl(ChannelModule module) {
            initialize(module);
        }
    }

    /**
     * {@link KuaishouThemeChannelComponent} 快手频道 Dagger 实现
     */
    public final class KuaishouThemeChannelComponentImpl implements KuaishouThemeChannelComponent {
        /* 单例对象 */
        private Provider<Scheduler> provideUiSchedulerProvider;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
        /**
         * This subcomponent uses NormalChannelRepository and the Normal* use cases instead of a
         * channel-specific repository, plus an extra get-list use case and its own transformer
         * set.
         */
        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;
        private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;
        private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;
        private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;
        private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;
        private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;
        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
        private Provider<Context> provideContextProvider;
        private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;
        private Provider<KuaishouThemeChannelPresenter> kuaishouThemeChannelPresenterProvider;
        private Provider<RefreshData> provideRefreshDataProvider;
        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private Provider<AdvertisementReport> advertisementReportProvider;
        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private Provider<RecyclerView.ItemDecoration> provideDecorationProvider;
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;
        /* Module */
        private SchedulerModule schedulerModule;
        private ChannelModule channelModule;
        /**
         * Transformer sets here come from KuaiShouThemeChannelTransformerModule rather than
         * NormalChannelTransformerModule, so changes to the normal channel's transformers do not
         * apply to this channel.
         */
        private KuaiShouThemeChannelTransformerModule kuaiShouThemeChannelTransformerModule;
    }
}
