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
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.singlenormal.SingleNormalChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter_Factory;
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
 * Root component. Holds the user-scoped data-source and repository-factory providers that every
 * nested channel component reads through DaggerUserComponent.this, so one set of them is shared
 * across all channel screens built from this instance.
 */
public final class DaggerUserComponent implements UserComponent {
    private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;
    private Provider<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;
    private Provider<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;
    private Provider<NormalChannelRemoteDataSource> normalChannelRemoteDataSourceProvider;

    private Provider<NormalChannelRepositoryFactory> normalChannelRepositoryFactoryProvider;

    public final class SingleNormalChannelComponentImpl implements SingleNormalChannelComponent {
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private Provider<AdvertisementReport> advertisementReportProvider;
        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
        private ChannelModule channelModule;
        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;
        private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;
        private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;
        private NormalChannelTransformerModule normalChannelTransformerModule;
        private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;
        private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;
        private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;
        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;
        private Provider<ChannelData> provideChannelDataProvider;
        private Provider<Context> provideContextProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;
        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private Provider<RefreshData> provideRefreshDataProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
        private SchedulerModule schedulerModule;
        private Provider<SingleNormalChannelPresenter> singleNormalChannelPresenterProvider;

    }


    /**
     * Per-fragment graph for the theme channel. It reuses the normal-channel use cases and
     * repository, and swaps in ThemeChannelTransformerModule so that only the transformer sets
     * differ from the single-normal channel.
     */
    public final class ThemeChannelComponentImpl implements ThemeChannelComponent {
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private Provider<AdvertisementReport> advertisementReportProvider;
        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
        private ChannelModule channelModule;
        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;
        private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;
        private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;
        private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;
        private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;
        private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;
        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;
        private Provider<ChannelData> provideChannelDataProvider;
        private Provider<Context> provideContextProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;
        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private Provider<RefreshData> provideRefreshDataProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
        private SchedulerModule schedulerModule;
        private Provider<ThemeChannelPresenter> themeChannelPresenterProvider;
        private ThemeChannelTransformerModule themeChannelTransformerModule;

        /**
         * Private, so only the outer component creates it. All wiring happens once, here, and an
         * instance must not be reused for a second ChannelModule.
         */
        private ThemeChannelComponentImpl(ChannelModule module) {
            initialize(module);
        }

        /**
         * Assignment order matters. Every factory captures the provider objects it is handed at
         * this moment, so a provider must be assigned before any line that passes it. Moving a
         * line above its dependency would pass null into the factory.
         */
        private void initialize(ChannelModule module) {
            // Fails fast on a null module. Everything below reads channelModule, so a null here
            // would otherwise surface later as a failure inside a provider's get().
            channelModule = NonNullChecker.checkNotNull(module);
            // Wrapped in DoubleCheck, so the first get() creates the value and every later get()
            // returns that same instance. This holds for each DoubleCheck provider in this method,
            // which makes every binding here a single instance per component.
            provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
            // There is one repository per component, keyed by this channel's ChannelData. Every
            // use case below receives this same provider, so they all share one repository
            // instance and its state.
            provideNormalChannelRepositoryProvider = DoubleCheck.provider(CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider,
                    DaggerUserComponent.this.normalChannelRepositoryFactoryProvider,
                    DaggerUserComponent.this.normalChannelLocalDataSourceProvider,
                    DaggerUserComponent.this.normalChannelRemoteDataSourceProvider,
                    DaggerUserComponent.this.normalChannelOfflineDataSourceProvider,
                    DaggerUserComponent.this.genericCardRepositoryHelperProvider));
            // A fresh SchedulerModule per component. The UI and IO scheduler providers below both
            // read from it.
            schedulerModule = new SchedulerModule();
            provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            // The raw (Provider) casts satisfy factory parameters declared with a different
            // generic type. Those types are not checked at compile time, so the repository passed
            // here must match whatever type the factory expects.
            channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideUiSchedulerProvider));
            provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            // The increase and decrease ref-count use cases get identical inputs and the same
            // repository instance, so a count moved by one is the count seen by the other.
            increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule,
                    provideUiSchedulerProvider));
            notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideUiSchedulerProvider));
            // This is the only module that makes this component differ from
            // SingleNormalChannelComponentImpl. The four transformer sets built below all come
            // from it and all depend on the channel data.
            themeChannelTransformerModule = new ThemeChannelTransformerModule();
            provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(ThemeChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(themeChannelTransformerModule,
                    provideChannelDataProvider));
            // Each use case below follows the same pattern: the shared repository, the IO and UI
            // schedulers, and its own transformer set, which is built on the line just before it.
            normalReadCacheUseCaseProvider = DoubleCheck.provider(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
            provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(ThemeChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(themeChannelTransformerModule,
                    provideChannelDataProvider));
            normalChannelRefreshUseCaseProvider = DoubleCheck.provider(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
            provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(ThemeChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(themeChannelTransformerModule,
                    provideChannelDataProvider));
            normalChannelLoadMoreUseCaseProvider = DoubleCheck.provider(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
            provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(ThemeChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(themeChannelTransformerModule,
                    provideChannelDataProvider));
            normalChannelUpdateUseCaseProvider = DoubleCheck.provider(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
            provideGetListUseCaseTransformerProvider = DoubleCheck.provider(ThemeChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(themeChannelTransformerModule,
                    provideChannelDataProvider));
            normalChannelGetListUseCaseProvider = DoubleCheck.provider(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));
            // The presenter gets the five use cases in a fixed positional order: read-cache,
            // refresh, load-more, update, get-list. Swapping two providers of the same shape would
            // compile but wire the wrong use case into the wrong slot.
            normalRefreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenter_Factory.create(normalReadCacheUseCaseProvider,
                    normalChannelRefreshUseCaseProvider, normalChannelLoadMoreUseCaseProvider,
                    normalChannelUpdateUseCaseProvider, normalChannelGetListUseCaseProvider));
            // The top of the presenter graph. Because the provider is DoubleCheck, the fragment,
            // the ad feedback listener and the adapter all receive this same presenter instance.
            themeChannelPresenterProvider = DoubleCheck.provider(ThemeChannelPresenter_Factory.create(provideChannelDataProvider,
                    channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider,
                    decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider,
                    notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));
            // The context and refresh data come from the module only after the presenter chain is
            // built. Nothing above uses them, so this placement is safe. Anything new that needs
            // them must be added below these lines.
            provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
            provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
            // The ad feedback listener is handed the theme presenter through a raw cast, so it and
            // the fragment talk to one presenter.
            adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider,
                    (Provider) themeChannelPresenterProvider));
            actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
                    provideContextProvider, adFeedBackListenerImplProvider));
            advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
            // The adapter gets the same presenter instance as the fragment. The fragment later
            // receives this exact adapter via newRecyclerViewAdapterProvider.get().
            newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
                    advertisementReportProvider, (Provider) themeChannelPresenterProvider));
            provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
            provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
            provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            // The list view takes the adapter provider, not a new adapter. Since that provider is
            // DoubleCheck, the view and the fragment's injected adapter are one object.
            newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider,
                    (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider,
                    provideItemDecorationProvider));
        }

        /**
         * Field injection order is presenter, then list view, then adapter. Each get() either
         * creates its singleton here or returns the one already created, so calling inject twice
         * on fragments from this component hands both the same instances.
         */
        private ThemeChannelFragment injectThemeChannelFragment(ThemeChannelFragment fragment) {
            BaseChannelFragment_MembersInjector.injectPresenter(fragment, themeChannelPresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(fragment, newsRecyclerViewV2Provider.get());
            BaseChannelFragment_MembersInjector.injectNewsAdapter(fragment, newRecyclerViewAdapterProvider.get());
            return fragment;
        }

        @Override
        public void inject(ThemeChannelFragment fragment) {
            injectThemeChannelFragment(fragment);
        }

    }
}
