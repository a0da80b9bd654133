package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;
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
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryFragment;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryModule;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryAdapter;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestComponent;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListFragment;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCListRepository;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCComponent;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCModule;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCModule_ProvideLifecycleOwnerFactory;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCAdapter;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter_Factory;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import unnamed.AdCardListResponse;
import unnamed.CachedNewsList;
import unnamed.CardUpdateRequest;
import unnamed.IoSchedulerFactory;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;
import unnamed.a34;
import unnamed.d34;
import unnamed.n44;

/**
 * Holds the repository providers that the nested component implementations share. Each nested
 * implementation reads them through DaggerUserComponent.this while it initialises, so they must be
 * set before any nested component is constructed.
 */
public final class DaggerUserComponent implements UserComponent {

    /**
     * Read by every UGC use case built in UGCComponentImpl, so the ref-count, refresh, load-more
     * and update use cases all draw on this one provider.
     */
    private n44<UGCListRepository> uGCListRepositoryProvider;

    /**
     * Read by every like-history use case built in LikeHistoryComponentImpl, in the same way as
     * the UGC repository provider above.
     */
    private n44<LikeHistoryRepository> likeHistoryRepositoryProvider;

    /**
     * Builds the UGC screen graph. Each instance creates its own scheduler and transformer
     * modules, so nothing in this graph is shared with other component implementations.
     */
    public final class UGCComponentImpl implements UGCComponent {

        private SchedulerModule schedulerModule;

        private UGCTransformerModule uGCTransformerModule;

        private UGCModule uGCModule;

        private n44<Scheduler> provideIoSchedulerProvider;

        private n44<Scheduler> provideUiSchedulerProvider;

        private n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        /**
         * Same element type as the load-more transformer set but a separate provider; swapping
         * them would compile and silently apply the wrong transformers.
         */
        private n44<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
                provideRefreshUseCaseTransformerProvider;

        private n44<UGCRefreshUseCase> uGCRefreshUseCaseProvider;

        private n44<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
                provideLoadMoreUseCaseTransformerProvider;

        private n44<UGCLoadMoreUseCase> uGCLoadMoreUseCaseProvider;

        private n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
                provideUpdateUseCaseTransformerProvider;

        private n44<UGCUpdateUseCase> uGCUpdateUseCaseProvider;

        private n44<LifecycleOwner> provideLifecycleOwnerProvider;

        private n44<UGCPresenter> uGCPresenterProvider;

        private n44<Context> provideContextProvider;

        private n44<RefreshData> provideRefreshDataProvider;

        private n44<UGCAdapter> uGCAdapterProvider;

        /**
         * Each step only passes providers created earlier in this method. A provider used before
         * its field is assigned would be passed as null, so new entries must come after everything
         * they consume.
         */
        private void initialize(final UGCModule uGCModule) {
            // A fresh scheduler module per component, so IO and UI scheduler providers are not
            // shared with the like-history graph.
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(schedulerModule));
            // Increase and decrease use cases share the outer UGC repository provider and this
            // component's schedulers, so both act on the same repository.
            this.increaseRefCountUseCaseProvider =
                    a34.a(IncreaseRefCountUseCase_Factory.create
                            (DaggerUserComponent.this.uGCListRepositoryProvider,
                                    provideIoSchedulerProvider, provideUiSchedulerProvider)
                    );
            this.decreaseRefCountUseCaseProvider =
                    a34.a(DecreaseRefCountUseCase_Factory.create
                            (DaggerUserComponent.this.uGCListRepositoryProvider,
                                    provideIoSchedulerProvider, provideUiSchedulerProvider)
                    );

            this.uGCTransformerModule = new UGCTransformerModule();
            // Every transformer provider here comes from the single transformer module created
            // above.
            this.provideRefreshUseCaseTransformerProvider =
                    a34.a(UGCTransformerModule_ProvideRefreshUseCaseTransformerFactory.create
                            (uGCTransformerModule));
            this.uGCRefreshUseCaseProvider = a34.a(UGCRefreshUseCase_Factory.create
                    (DaggerUserComponent.this.uGCListRepositoryProvider, provideIoSchedulerProvider,
                            provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider)
            );

            this.provideLoadMoreUseCaseTransformerProvider =
                    a34.a(UGCTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create
                            (uGCTransformerModule));
            this.uGCLoadMoreUseCaseProvider = a34.a(UGCLoadMoreUseCase_Factory.create
                    (DaggerUserComponent.this.uGCListRepositoryProvider, provideIoSchedulerProvider,
                            provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider)
            );

            this.provideUpdateUseCaseTransformerProvider =
                    a34.a(UGCTransformerModule_ProvideUpdateUseCaseTransformerFactory.create
                            (uGCTransformerModule));
            this.uGCUpdateUseCaseProvider = a34.a(UGCUpdateUseCase_Factory.create
                    (DaggerUserComponent.this.uGCListRepositoryProvider, provideIoSchedulerProvider,
                            provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider)
            );

            // The module field is assigned inside this argument, so it must stay ahead of the
            // context and refresh-data factories below, which read the field rather than the
            // parameter.
            this.provideLifecycleOwnerProvider = a34.a(UGCModule_ProvideLifecycleOwnerFactory.create
                    (UGCComponentImpl.this.uGCModule = d34.a(uGCModule))
            );

            // The presenter depends on all five use cases and the lifecycle owner, so it must be
            // built after every one of them.
            this.uGCPresenterProvider = a34.a(UGCPresenter_Factory.create
                    (increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, uGCRefreshUseCaseProvider,
                            uGCLoadMoreUseCaseProvider, uGCUpdateUseCaseProvider, provideLifecycleOwnerProvider)
            );

            // This reads the field set while building the lifecycle-owner provider; moved above
            // that step, it would pass a null module.
            this.provideContextProvider = a34.a(UGCModule_ProvideContextFactory.create(UGCComponentImpl.this.uGCModule));
            this.provideRefreshDataProvider = a34.a(UGCModule_ProvideRefreshDataFactory.create(UGCComponentImpl.this.uGCModule));
            // The adapter takes the presenter provider, so it must follow the presenter step.
            this.uGCAdapterProvider = a34.a(UGCAdapter_Factory.create
                    (provideContextProvider, provideRefreshDataProvider, uGCPresenterProvider)
            );
        }

        @Override
        public void inject(UGCActivity activity) {
            injectUGCActivity(activity);
        }

        /**
         * The presenter is fetched and injected before the adapter, matching the order in which
         * their providers were built.
         */
        private UGCActivity injectUGCActivity(UGCActivity instance) {
            UGCActivity_MembersInjector.injectMUGCPresenter(instance, uGCPresenterProvider.get());
            UGCActivity_MembersInjector.injectUgcAdapter(instance, uGCAdapterProvider.get());
            return instance;
        }


        /**
         * Private, so only the enclosing component can create it. All wiring happens in initialize
         * before the constructor returns.
         */
        private UGCComponentImpl(UGCModule uGCModule) {
            initialize(uGCModule);
        }

    }

    /**
     * Injects a presenter, a list view and an adapter into the test fragment, in that order.
     */
    public final class TestComponentImpl implements TestComponent {

        private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private n44<TestNewsListPresenter> testNewsListPresenterProvider;

        @Override
        public void inject(TestNewsListFragment instance) {
            injectTestNewsListFragment(instance);
        }

        private TestNewsListFragment injectTestNewsListFragment(TestNewsListFragment instance) {
            TestNewsListFragment_MembersInjector.injectPresenter(instance, testNewsListPresenterProvider.get());
            TestNewsListFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
            TestNewsListFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        private TestComponentImpl(TestModule testModule) {
            initialize(testModule);
        }

    }

    /**
     * Builds the like-history screen graph. It repeats the UGC wiring over the like-history
     * repository and adds a read-cache use case plus list-view pieces.
     */
    public final class LikeHistoryComponentImpl implements LikeHistoryComponent {

        private SchedulerModule schedulerModule;

        private LikeHistoryModule likeHistoryModule;

        private n44<Scheduler> provideIoSchedulerProvider;

        private n44<Scheduler> provideUiSchedulerProvider;

        private n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private LikeHistoryTransformerModule likeHistoryTransformerModule;

        private n44<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
                provideReadCacheUseCaseTransformerProvider;

        private n44<LikeHistoryReadCacheUseCase> likeHistoryReadCacheUseCaseProvider;

        /**
         * Shares its element type with the load-more set below. The two stay distinct providers
         * from distinct factory methods.
         */
        private n44<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
                provideRefreshUseCaseTransformerProvider;

        private n44<LikeHistoryRefreshUseCase> likeHistoryRefreshUseCaseProvider;

        private n44<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
                provideLoadMoreUseCaseTransformerProvider;

        private n44<LikeHistoryLoadMoreUseCase> likeHistoryLoadMoreUseCaseProvider;

        private n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
                provideUpdateUseCaseTransformerProvider;

        private n44<LikeHistoryUpdateUseCase> likeHistoryUpdateUseCaseProvider;

        private n44<LikeHistoryRefreshPresenter> likeHistoryRefreshPresenterProvider;

        private n44<LikeHistoryPresenter> likeHistoryPresenterProvider;

        private n44<Context> provideContextProvider;

        private n44<RefreshData> provideRefreshDataProvider;

        private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

        private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private n44<AdvertisementReport> advertisementReportProvider;

        private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        /**
         * As in the UGC graph, every step uses only providers assigned above it. The list-view
         * providers at the end depend on the context and adapter, so they must come last.
         */
        private void initialize(final LikeHistoryModule likeHistoryModule) {
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(schedulerModule));
            this.increaseRefCountUseCaseProvider = a34.a(IncreaseRefCountUseCase_Factory.create(
                    DaggerUserComponent.this.likeHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider = a34.a(DecreaseRefCountUseCase_Factory.create(
                    DaggerUserComponent.this.likeHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.likeHistoryTransformerModule = new LikeHistoryTransformerModule();
            this.provideReadCacheUseCaseTransformerProvider = a34.a
                    (LikeHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create
                            (likeHistoryTransformerModule));
            // The read-cache use case uses the CachedNewsList transformer set, not the
            // AdCardListResponse ones used for refresh and load-more.
            this.likeHistoryReadCacheUseCaseProvider = a34.a(LikeHistoryReadCacheUseCase_Factory.create
                    (DaggerUserComponent.this.likeHistoryRepositoryProvider, provideIoSchedulerProvider,
                            provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider)
            );

            this.provideRefreshUseCaseTransformerProvider =
                    a34.a(LikeHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory.create
                            (likeHistoryTransformerModule));
            this.likeHistoryRefreshUseCaseProvider = a34.a(LikeHistoryRefreshUseCase_Factory.create
                    (DaggerUserComponent.this.likeHistoryRepositoryProvider, provideIoSchedulerProvider,
                            provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider)
            );

            this.provideLoadMoreUseCaseTransformerProvider =
                    a34.a(LikeHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create
                            (likeHistoryTransformerModule));
            this.likeHistoryLoadMoreUseCaseProvider = a34.a(LikeHistoryLoadMoreUseCase_Factory.create
                    (DaggerUserComponent.this.likeHistoryRepositoryProvider, provideIoSchedulerProvider,
                            provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider)
            );

            this.provideUpdateUseCaseTransformerProvider =
                    a34.a(LikeHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory.create
                            (likeHistoryTransformerModule));
            this.likeHistoryUpdateUseCaseProvider = a34.a(LikeHistoryUpdateUseCase_Factory.create
                    (DaggerUserComponent.this.likeHistoryRepositoryProvider, provideIoSchedulerProvider,
                            provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider)
            );

            // The refresh presenter bundles the four data use cases. The outer presenter then
            // wraps it together with the ref-count use cases.
            this.likeHistoryRefreshPresenterProvider = a34.a(LikeHistoryRefreshPresenter_Factory.create
                    (likeHistoryReadCacheUseCaseProvider, likeHistoryRefreshUseCaseProvider,
                            likeHistoryLoadMoreUseCaseProvider, likeHistoryUpdateUseCaseProvider)
            );
            this.likeHistoryPresenterProvider = a34.a(LikeHistoryPresenter_Factory.create
                    (increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, likeHistoryRefreshPresenterProvider)
            );

            // The module field is assigned here, inside the argument, and the refresh-data factory
            // on the next statement reads that field, so these two statements must keep their
            // order.
            this.provideContextProvider = a34.a(LikeHistoryModule_ProvideContextFactory.create(
                    LikeHistoryComponentImpl.this.likeHistoryModule = d34.a(likeHistoryModule)));
            this.provideRefreshDataProvider = a34.a(LikeHistoryModule_ProvideRefreshDataFactory.create(
                    LikeHistoryComponentImpl.this.likeHistoryModule));
            // The raw cast drops the type parameter, so the compiler does not check that a
            // presenter provider fits here. A mismatch would surface only at run time.
            this.adFeedBackListenerImplProvider = a34.a(AdFeedBackListenerImpl_Factory.create
                    (provideContextProvider, (n44) likeHistoryPresenterProvider));
            this.actionHelperRelatedDataProvider = a34.a(ActionHelperRelatedData_Factory.create(
                    provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));

            // Takes no dependencies, so its position only matters relative to the adapter that
            // consumes it.
            this.advertisementReportProvider = a34.a(AdvertisementReport_Factory.create());

            // Needs both the action helper data and the advertisement report, and reuses the
            // presenter provider through the same unchecked raw cast.
            this.newRecyclerViewAdapterProvider = a34.a(NewRecyclerViewAdapter_Factory.create
                    (actionHelperRelatedDataProvider, advertisementReportProvider, (n44) likeHistoryPresenterProvider));

            // The layout manager and item decoration are built from this component's context
            // provider, so they follow the context step.
            this.provideLayoutManagerProvider = a34.a(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
            this.provideItemAnimatorProvider = a34.a(NewsListDeclarations_ProvideItemAnimatorFactory.create());
            this.provideItemDecorationProvider = a34.a(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            // The list view is wired last because it takes the adapter and all three RecyclerView
            // pieces built above.
            this.newsRecyclerViewV2Provider = a34.a(NewsRecyclerViewV2_Factory.create(provideContextProvider,
                    (n44) newRecyclerViewAdapterProvider, provideLayoutManagerProvider,
                    provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        @Override
        public void inject(LikeHistoryFragment likeHistoryFragment) {
            injectLikeHistoryFragment(likeHistoryFragment);
        }

        /**
         * The presenter is injected first, then the list view, then the adapter. The list view and
         * adapter come from the providers wired in initialize.
         */
        private LikeHistoryFragment injectLikeHistoryFragment(LikeHistoryFragment instance) {
            LikeHistoryFragment_MembersInjector.injectPresenter(instance, likeHistoryPresenterProvider.get());
            LikeHistoryFragment_MembersInjector.injectListView(instance, newsRecyclerViewV2Provider.get());
            LikeHistoryFragment_MembersInjector.injectAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        /**
         * Private, so only the enclosing component creates it. The module parameter is stored
         * during initialize, not here.
         */
        private LikeHistoryComponentImpl(LikeHistoryModule likeHistoryModule) {
            initialize(likeHistoryModule);
        }

    }

    /**
     * Holds IO and UI scheduler providers plus list-view providers for reading history. Its
     * refresh and load-more transformer sets share one element type and must not be swapped.
     */
    public final class ReadingHistoryComponentImpl implements ReadingHistoryComponent {

        private CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations;

        private n44<Scheduler> provideIoSchedulerProvider;

        private n44<Scheduler> provideUiSchedulerProvider;

        private n44<ReadingHistoryAdapter> readingHistoryAdapterProvider;

        private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        private n44<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
                provideRefreshUseCaseTransformerProvider;

        private n44<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
                provideLoadMoreUseCaseTransformerProvider;

        private n44<Context> provideContextProvider;

        private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;
    }
}
