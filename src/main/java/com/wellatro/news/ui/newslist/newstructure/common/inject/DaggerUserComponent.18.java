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
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.video.VideoChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryModule;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryFragment;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.data.ReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.domain.ReadingHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.domain.ReadingHistoryLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.domain.ReadingHistoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.domain.ReadingHistoryRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryModule;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryAdapter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryFragment;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.ReadingHistoryCardActionHelper_Factory;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import unnamed.AdCardListResponse;
import unnamed.CachedNewsList;
import unnamed.CardUpdateRequest;
import unnamed.DoubleCheck;
import unnamed.IoSchedulerFactory;
import unnamed.NonNullChecker;
import unnamed.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

/**
 * Holds the repository providers that both the reading-history and the push-history subcomponents
 * read when they wire their use cases. Being fields of the outer class, they are shared by every
 * subcomponent instance created from this component.
 */
public final class DaggerUserComponent implements UserComponent {
    private Provider<PushHistoryRepository> pushHistoryRepositoryProvider;
    private Provider<ReadingHistoryRepository> readingHistoryRepositoryProvider;

    /**
     * Wires the reading-history screen: schedulers, refresh and load-more use cases, the
     * presenters, and a linear list built around ReadingHistoryAdapter. It has one entry point,
     * inject(ReadingHistoryFragment).
     */
    public final class ReadingHistoryComponentImpl implements ReadingHistoryComponent {

        private SchedulerModule schedulerModule;
        private ReadingHistoryTransformerModule readingHistoryTransformerModule;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideRefreshUseCaseTransformerProvider;
        private Provider<ReadingHistoryRefreshUseCase> readingHistoryRefreshUseCaseProvider;
        private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideLoadMoreUseCaseTransformerProvider;
        private Provider<ReadingHistoryLoadMoreUseCase> readingHistoryLoadMoreUseCaseProvider;
        private Provider<ReadingHistoryRefreshPresenter> readingHistoryRefreshPresenterProvider;
        private Provider<ReadingHistoryPresenter> readingHistoryPresenterProvider;
        private ReadingHistoryModule readingHistoryModule;
        private Provider<Context> provideContextProvider;
        private ReadingHistoryCardActionHelper_Factory readingHistoryCardActionHelperProvider;
        private Provider<ReadingHistoryAdapter> readingHistoryAdapterProvider;
        private CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations;
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        /**
         * Order matters here: each provider must be assigned before any later factory takes it as
         * an argument. A factory handed a provider that is still null would fail on its first
         * get(). Every provider except readingHistoryCardActionHelperProvider goes through
         * DoubleCheck.wrap, so each of those yields a single instance per component instance.
         */
        private void initialize(ReadingHistoryModule readingHistoryModuleParam) {
            this.schedulerModule = new SchedulerModule();
            // Both the IO and the UI schedulers come from this component's own SchedulerModule.
            // Schedulers are therefore cached per component, not shared across components.
            this.provideIoSchedulerProvider = DoubleCheck.wrap(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider = DoubleCheck.wrap(UiSchedulerFactory.create(schedulerModule));
            this.readingHistoryTransformerModule = new ReadingHistoryTransformerModule();
            this.provideRefreshUseCaseTransformerProvider = DoubleCheck.wrap(ReadingHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(readingHistoryTransformerModule));
            // The refresh use case gets its own transformer set, separate from the one used for
            // load-more, so the two request paths can be decorated independently.
            this.readingHistoryRefreshUseCaseProvider = DoubleCheck.wrap(ReadingHistoryRefreshUseCase_Factory.create(readingHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
            this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.wrap(ReadingHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(readingHistoryTransformerModule));
            this.readingHistoryLoadMoreUseCaseProvider = DoubleCheck.wrap(ReadingHistoryLoadMoreUseCase_Factory.create(readingHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
            // The refresh presenter receives the refresh and load-more providers rather than
            // instances. Those use cases are only created when the presenter factory calls get().
            this.readingHistoryRefreshPresenterProvider = DoubleCheck.wrap(ReadingHistoryRefreshPresenter_Factory.create(readingHistoryRefreshUseCaseProvider, readingHistoryLoadMoreUseCaseProvider));
            this.readingHistoryPresenterProvider = DoubleCheck.wrap(ReadingHistoryPresenter_Factory.create(readingHistoryRefreshPresenterProvider));
            // The module is the only caller-supplied input. A null module is rejected here, so the
            // Context provider below can rely on it.
            this.readingHistoryModule = NonNullChecker.checkNotNull(readingHistoryModuleParam);
            this.provideContextProvider = DoubleCheck.wrap(ReadingHistoryModule_ProvideContextFactory.create(readingHistoryModule));
            // This factory is left unwrapped, so each get() builds a new action helper. Because
            // the adapter provider is wrapped, the adapter itself still asks for only one helper.
            this.readingHistoryCardActionHelperProvider = ReadingHistoryCardActionHelper_Factory.create(provideContextProvider);
            this.readingHistoryAdapterProvider = DoubleCheck.wrap(ReadingHistoryAdapter_Factory.create(readingHistoryCardActionHelperProvider));
            this.commonLinearRecyclerViewDeclarations = new CommonLinearRecyclerViewDeclarations();
            this.provideLayoutManagerProvider = DoubleCheck.wrap(CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory.create(commonLinearRecyclerViewDeclarations, provideContextProvider));
            this.provideItemAnimatorProvider = DoubleCheck.wrap(CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory.create(commonLinearRecyclerViewDeclarations));
            this.provideItemDecorationProvider = DoubleCheck.wrap(CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            // The raw Provider cast hands the adapter provider to a factory typed for a more
            // general adapter. Because the adapter provider is wrapped, the fragment and the
            // recycler view receive the same adapter instance.
            this.newsRecyclerViewV2Provider = DoubleCheck.wrap(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) readingHistoryAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }


        /**
         * Sets the presenter, the adapter and the recycler view on the fragment, in that order.
         * The adapter handed over here is the same cached one wired into
         * newsRecyclerViewV2Provider.
         */
        private ReadingHistoryFragment injectReadingHistoryFragment(ReadingHistoryFragment instance) {
            ReadingHistoryFragment_MembersInjector.injectReadingHistoryPresenter(instance, readingHistoryPresenterProvider.get());
            ReadingHistoryFragment_MembersInjector.injectReadingHistoryAdapter(instance, readingHistoryAdapterProvider.get());
            ReadingHistoryFragment_MembersInjector.injectRecyclerView(instance, newsRecyclerViewV2Provider.get());
            return instance;
        }

        @Override
        public void inject(ReadingHistoryFragment readingHistoryFragment) {
            injectReadingHistoryFragment(readingHistoryFragment);
        }

        /**
         * Building the component wires every provider at once, but no object is created until the
         * first inject call asks for it.
         */
        private ReadingHistoryComponentImpl(ReadingHistoryModule readingHistoryModuleParam) {

            initialize(readingHistoryModuleParam);

        }

    }

    /**
     * Wires the push-history screen. Compared with reading history, it adds cache reading,
     * updating and the ref-count use cases, and it uses the shared NewRecyclerViewAdapter with ad
     * feedback and ad reporting.
     */
    public final class PushHistoryComponentImpl implements PushHistoryComponent {

        private SchedulerModule schedulerModule;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
        private PushHistoryTransformerModule pushHistoryTransformerModule;
        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private Provider<PushHistoryReadCacheUseCase> pushHistoryReadCacheUseCaseProvider;
        private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideRefreshUseCaseTransformerProvider;
        private Provider<PushHistoryRefreshUseCase> pushHistoryRefreshUseCaseProvider;
        private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideLoadMoreUseCaseTransformerProvider;
        private Provider<PushHistoryLoadMoreUseCase> pushHistoryLoadMoreUseCaseProvider;
        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
        private Provider<PushHistoryUpdateUseCase> pushHistoryUpdateUseCaseProvider;
        private Provider<PushHistoryRefreshPresenter> pushHistoryRefreshPresenterProvider;
        private Provider<PushHistoryPresenter> pushHistoryPresenterProvider;
        private PushHistoryModule pushHistoryModule;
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
         * As with reading history, providers are assigned in dependency order. The presenter is
         * wired before the adapter and the feedback listener that depend on it. Every provider is
         * wrapped by DoubleCheck, so one presenter instance is shared by the fragment, the ad
         * feedback listener and the adapter.
         */
        private void initialize(PushHistoryModule pushHistoryModuleParam) {
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.wrap(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider = DoubleCheck.wrap(UiSchedulerFactory.create(schedulerModule));
            // The increase and decrease ref-count use cases both take the push-history repository.
            // Each is cached separately for this component.
            this.increaseRefCountUseCaseProvider = DoubleCheck.wrap(IncreaseRefCountUseCase_Factory.create(pushHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider = DoubleCheck.wrap(DecreaseRefCountUseCase_Factory.create(pushHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.pushHistoryTransformerModule = new PushHistoryTransformerModule();
            this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.wrap(PushHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(pushHistoryTransformerModule));
            this.pushHistoryReadCacheUseCaseProvider = DoubleCheck.wrap(PushHistoryReadCacheUseCase_Factory.create(pushHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
            this.provideRefreshUseCaseTransformerProvider = DoubleCheck.wrap(PushHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(pushHistoryTransformerModule));
            this.pushHistoryRefreshUseCaseProvider = DoubleCheck.wrap(PushHistoryRefreshUseCase_Factory.create(pushHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
            this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.wrap(PushHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(pushHistoryTransformerModule));
            this.pushHistoryLoadMoreUseCaseProvider = DoubleCheck.wrap(PushHistoryLoadMoreUseCase_Factory.create(pushHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
            this.provideUpdateUseCaseTransformerProvider = DoubleCheck.wrap(PushHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(pushHistoryTransformerModule));
            this.pushHistoryUpdateUseCaseProvider = DoubleCheck.wrap(PushHistoryUpdateUseCase_Factory.create(pushHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
            // The refresh presenter takes four use cases in a fixed order: read cache, refresh,
            // load more, update. The order must match the factory's parameter order, because all
            // four arrive as Provider and the compiler cannot tell them apart by type.
            this.pushHistoryRefreshPresenterProvider = DoubleCheck.wrap(PushHistoryRefreshPresenter_Factory.create(pushHistoryReadCacheUseCaseProvider, pushHistoryRefreshUseCaseProvider, pushHistoryLoadMoreUseCaseProvider, pushHistoryUpdateUseCaseProvider));
            this.pushHistoryPresenterProvider = DoubleCheck.wrap(PushHistoryPresenter_Factory.create(increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, pushHistoryRefreshPresenterProvider));
            this.pushHistoryModule = NonNullChecker.checkNotNull(pushHistoryModuleParam);
            this.provideContextProvider = DoubleCheck.wrap(PushHistoryModule_ProvideContextFactory.create(pushHistoryModule));
            this.provideRefreshDataProvider = DoubleCheck.wrap(PushHistoryModule_ProvideRefreshDataFactory.create(pushHistoryModule));
            // The raw cast lets the cached presenter be passed where the listener factory expects
            // a provider of a different declared type.
            this.adFeedBackListenerImplProvider = DoubleCheck.wrap(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) pushHistoryPresenterProvider));
            this.actionHelperRelatedDataProvider = DoubleCheck.wrap(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
            this.advertisementReportProvider = DoubleCheck.wrap(AdvertisementReport_Factory.create());
            // The same cached presenter is passed to the adapter. The adapter and the ad feedback
            // listener therefore talk to the very presenter that is injected into the fragment.
            this.newRecyclerViewAdapterProvider = DoubleCheck.wrap(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) pushHistoryPresenterProvider));
            // The list setup here comes from NewsListDeclarations, not
            // CommonLinearRecyclerViewDeclarations. This screen's layout manager, item animator
            // and item decoration can therefore differ from the reading-history ones.
            this.provideLayoutManagerProvider = DoubleCheck.wrap(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
            this.provideItemAnimatorProvider = DoubleCheck.wrap(NewsListDeclarations_ProvideItemAnimatorFactory.create());
            this.provideItemDecorationProvider = DoubleCheck.wrap(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            this.newsRecyclerViewV2Provider = DoubleCheck.wrap(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }


        /**
         * The fragment receives the cached presenter, list view and adapter. The adapter is the
         * same instance that was passed into newsRecyclerViewV2Provider.
         */
        private PushHistoryFragment injectPushHistoryFragment(PushHistoryFragment instance) {
            PushHistoryFragment_MembersInjector.injectPresenter(instance, pushHistoryPresenterProvider.get());
            PushHistoryFragment_MembersInjector.injectListView(instance, newsRecyclerViewV2Provider.get());
            PushHistoryFragment_MembersInjector.injectAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        @Override
        public void inject(PushHistoryFragment pushHistoryFragment) {
            injectPushHistoryFragment(pushHistoryFragment);
        }

        private PushHistoryComponentImpl(PushHistoryModule pushHistoryModuleParam) {

            initialize(pushHistoryModuleParam);

        }

    }

    /**
     * Declares the provider fields for the video channel screen. As shown, the class has no
     * initializer and no inject method, so every one of these fields stays null.
     */
    public final class VideoChannelComponentImpl implements VideoChannelComponent {

        private ChannelModule channelModule;
        private NormalChannelTransformerModule normalChannelTransformerModule;
        private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;
        private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;
        private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;
        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
        private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;
        private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;
        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private Provider<AdvertisementReport> advertisementReportProvider;
        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;


    }
}
