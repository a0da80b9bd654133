package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.domain.ReadCardCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.common.domain.ReadCardCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdComponent;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListFragment;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule_ProvideLoadMoreUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule_ProvideRefreshPresenterFactory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule_ProvideRefreshUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestingAdListRepository;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestComponent;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule_ProvideLoadMoreUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule_ProvideRefreshPresenterFactory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule_ProvideRefreshUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestingNewsListRepository;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoComponent;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule_ProvideLoadMoreUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule_ProvideRefreshPresenterFactory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule_ProvideRefreshUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestingOppoListFragment;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestingOppoListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestingOppoListRepository_Factory;
import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.BaseUseCase;
import unnamed.CachedNewsList;
import unnamed.IoSchedulerFactory;
import unnamed.NonNullChecker;
import unnamed.PresenterInjector;
import unnamed.RefreshUseCase;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;
import unnamed.VideoImmerseComponent;
import unnamed.VideoImmerseModule;
import unnamed.a34;
import unnamed.n44;

/**
 * Root component. The nested components build their own bindings, but the Ad and news-list ones
 * read the repository provider fields declared here.
 */
public final class DaggerUserComponent implements UserComponent {
    /**
     * The Ad component reads this field inside its own initialize. It must be assigned before that
     * component is built, or the use cases get a null provider.
     */
    private n44<TestingAdListRepository> testingAdListRepositoryProvider;
    /**
     * The news-list component reads this field in the same way, so the same ordering rule applies.
     */
    private n44<TestingNewsListRepository> testingNewsListRepositoryProvider;

    /**
     * Component for TestingOppoListFragment. Unlike the other two list components, it builds its
     * repository bindings from TestingOppoListRepository_Factory and never touches the root's
     * repository fields.
     */
    public final class TestOppoComponentImpl implements TestOppoComponent {
        /**
         * This field keeps the bare factory type because it is the one presenter binding that is
         * not passed through a34.a.
         */
        private TestOppoListPresenter_Factory testOppoListPresenterProvider;
        private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private n44<ReadCardCacheUseCase> readCardCacheUseCaseProvider;
        private n44<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> provideLoadMoreUseCaseProvider;
        private n44<Scheduler> provideUiSchedulerProvider;
        private n44<Scheduler> provideIoSchedulerProvider;
        private n44<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private n44<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;
        private n44<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> provideRefreshPresenterProvider;
        private n44<Context> provideContextProvider;
        private n44<RefreshData> provideRefreshDataProvider;
        private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private n44<AdvertisementReport> advertisementReportProvider;
        private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private SchedulerModule schedulerModule;
        private TestOppoModule testOppoModule;

        /**
         * Builds a new TestOppoListPresenter with `new` on every call. The fragment's presenter is
         * therefore a different object from whatever the adapter and feedback listener obtain
         * through testOppoListPresenterProvider, although all of them share the same
         * RefreshPresenter binding.
         */
        private TestOppoListPresenter getTestOppoListPresenter() {
            return new TestOppoListPresenter(provideRefreshPresenterProvider.get());
        }

        /**
         * Each provider is handed to the next factory as the field's value at that moment. The
         * assignments must stay in dependency order, since moving one below its first use passes
         * null into that factory.
         */
        private void initialize(final TestOppoModule testOppoModuleParam) {
            // A null module fails here, when the component is constructed, instead of later at the
            // first provider lookup.
            this.testOppoModule = NonNullChecker.checkNotNull(testOppoModuleParam);

            // Each component creates its own SchedulerModule, so scheduler bindings are not shared
            // between components.
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(schedulerModule));

            this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(schedulerModule));

            this.provideReadCacheUseCaseTransformerProvider = a34.a(TestOppoModule_ProvideReadCacheUseCaseTransformerFactory.create(testOppoModule));

            // The repository factory is created inline and cast to the raw n44 type to fit the
            // parameter. The refresh and load-more use cases below each call create() separately,
            // so these three do not hold a single shared provider object.
            this.readCardCacheUseCaseProvider = a34.a(ReadCardCacheUseCase_Factory.create((n44) TestingOppoListRepository_Factory.create(), provideIoSchedulerProvider,
                    provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));

            this.provideRefreshUseCaseProvider = a34.a(TestOppoModule_ProvideRefreshUseCaseFactory.create(testOppoModule, TestingOppoListRepository_Factory.create(),
                    provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.provideLoadMoreUseCaseProvider = a34.a(TestOppoModule_ProvideLoadMoreUseCaseFactory.create(testOppoModule, TestingOppoListRepository_Factory.create(),
                    provideIoSchedulerProvider, provideUiSchedulerProvider));

            // Needs the cache, refresh and load-more bindings, so it must come after all three.
            this.provideRefreshPresenterProvider = a34.a(TestOppoModule_ProvideRefreshPresenterFactory.create(testOppoModule, readCardCacheUseCaseProvider,
                    provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider));

            // This is the only presenter binding left unwrapped by a34.a, unlike the Ad and
            // news-list components.
            this.testOppoListPresenterProvider = TestOppoListPresenter_Factory.create(provideRefreshPresenterProvider);

            this.provideContextProvider = a34.a(TestOppoModule_ProvideContextFactory.create(testOppoModule));

            this.provideRefreshDataProvider = a34.a(TestOppoModule_ProvideRefreshDataFactory.create(testOppoModule));

            // The raw cast lets the concrete presenter factory stand in where the listener factory
            // expects its own provider type.
            this.adFeedBackListenerImplProvider = a34.a(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (n44) testOppoListPresenterProvider));

            // Depends on the context, refresh data and feedback listener, which are all assigned
            // above.
            this.actionHelperRelatedDataProvider = a34.a(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
                    provideContextProvider, adFeedBackListenerImplProvider));

            this.advertisementReportProvider = a34.a(AdvertisementReport_Factory.create());

            // The adapter takes the presenter binding directly. A change to how the presenter is
            // provided therefore also reaches the adapter, not only the fragment.
            this.newRecyclerViewAdapterProvider = a34.a(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
                    advertisementReportProvider, (n44) testOppoListPresenterProvider));

            // The layout manager and item decoration both need the context provider, so they must
            // stay after it.
            this.provideLayoutManagerProvider = a34.a(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));

            this.provideItemAnimatorProvider = a34.a(NewsListDeclarations_ProvideItemAnimatorFactory.create());

            this.provideItemDecorationProvider = a34.a(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));

            // The list view is built last because it needs the adapter and all three RecyclerView
            // parts.
            this.newsRecyclerViewV2Provider = a34.a(NewsRecyclerViewV2_Factory.create(provideContextProvider, (n44) newRecyclerViewAdapterProvider,
                    provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        /**
         * Injects the presenter first, then the list view, then the adapter. The list view and the
         * adapter come from the same adapter binding.
         */
        private TestingOppoListFragment injectTestingOppoListFragment(TestingOppoListFragment instance) {
            TestingOppoListFragment_MembersInjector.injectPresenter(instance, getTestOppoListPresenter());
            TestingOppoListFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
            TestingOppoListFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        @Override
        public void inject(TestingOppoListFragment testingOppoListFragment) {
            injectTestingOppoListFragment(testingOppoListFragment);
        }

        private TestOppoComponentImpl(TestOppoModule testOppoModuleParam) {
            initialize(testOppoModuleParam);
        }
    }

    /**
     * Component for TestAdListFragment. Its wiring mirrors the Oppo component, except that the
     * repository comes from the root field and the presenter binding is wrapped.
     */
    public final class TestAdComponentImpl implements TestAdComponent {
        private n44<TestAdListPresenter> testAdListPresenterProvider;
        private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private n44<ReadCardCacheUseCase> readCardCacheUseCaseProvider;
        private n44<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> provideLoadMoreUseCaseProvider;
        private n44<Scheduler> provideUiSchedulerProvider;
        private n44<Scheduler> provideIoSchedulerProvider;
        private n44<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private n44<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;
        private n44<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> provideRefreshPresenterProvider;
        private n44<Context> provideContextProvider;
        private n44<RefreshData> provideRefreshDataProvider;
        private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private n44<AdvertisementReport> advertisementReportProvider;
        private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private SchedulerModule schedulerModule;
        private TestAdModule testAdModule;

        /**
         * Same ordering rule as in the Oppo component: every provider must be assigned before the
         * line that passes it on.
         */
        private void initialize(final TestAdModule testAdModuleParam) {
            this.testAdModule = NonNullChecker.checkNotNull(testAdModuleParam);

            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(schedulerModule));

            this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(schedulerModule));

            this.provideReadCacheUseCaseTransformerProvider = a34.a(TestAdModule_ProvideReadCacheUseCaseTransformerFactory.create(testAdModule));

            // Reads testingAdListRepositoryProvider from the enclosing DaggerUserComponent. Its
            // current value is captured here, so a later reassignment on the root does not reach
            // this component.
            this.readCardCacheUseCaseProvider = a34.a(ReadCardCacheUseCase_Factory.create(testingAdListRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));

            this.provideRefreshUseCaseProvider = a34.a(TestAdModule_ProvideRefreshUseCaseFactory.create(testAdModule, testingAdListRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.provideLoadMoreUseCaseProvider = a34.a(TestAdModule_ProvideLoadMoreUseCaseFactory.create(testAdModule, testingAdListRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.provideRefreshPresenterProvider = a34.a(TestAdModule_ProvideRefreshPresenterFactory.create(testAdModule, readCardCacheUseCaseProvider,
                    provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider));

            // Wrapped by a34.a, and the fragment obtains its presenter through this same provider
            // at injection time. This differs from the Oppo component, which builds the presenter
            // with `new`.
            this.testAdListPresenterProvider = a34.a(TestAdListPresenter_Factory.create(provideRefreshPresenterProvider));

            this.provideContextProvider = a34.a(TestAdModule_ProvideContextFactory.create(testAdModule));

            this.provideRefreshDataProvider = a34.a(TestAdModule_ProvideRefreshDataFactory.create(testAdModule));

            // The feedback listener and the adapter both receive this same presenter provider.
            this.adFeedBackListenerImplProvider = a34.a(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (n44) testAdListPresenterProvider));

            this.actionHelperRelatedDataProvider = a34.a(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
                    provideContextProvider, adFeedBackListenerImplProvider));

            this.advertisementReportProvider = a34.a(AdvertisementReport_Factory.create());

            this.newRecyclerViewAdapterProvider = a34.a(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
                    advertisementReportProvider, (n44) testAdListPresenterProvider));

            this.provideLayoutManagerProvider = a34.a(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));

            this.provideItemAnimatorProvider = a34.a(NewsListDeclarations_ProvideItemAnimatorFactory.create());

            this.provideItemDecorationProvider = a34.a(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));

            this.newsRecyclerViewV2Provider = a34.a(NewsRecyclerViewV2_Factory.create(provideContextProvider, (n44) newRecyclerViewAdapterProvider,
                    provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        /**
         * The presenter is fetched from testAdListPresenterProvider, not built directly.
         */
        private TestAdListFragment injectTestAdListFragment(TestAdListFragment instance) {
            TestAdListFragment_MembersInjector.injectPresenter(instance, testAdListPresenterProvider.get());
            TestAdListFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
            TestAdListFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        @Override
        public void inject(TestAdListFragment testAdListFragment) {
            injectTestAdListFragment(testAdListFragment);
        }

        private TestAdComponentImpl(TestAdModule testAdModuleParam) {
            initialize(testAdModuleParam);
        }
    }

    /**
     * Only the presenter binding is declared here. Its assignment does not happen in this class.
     */
    public final class VideoImmerseComponentImpl implements VideoImmerseComponent {
        private n44<VideoImmerseContract.Presenter> createPresenterProvider;

        /**
         * Calls createPresenterProvider.get(). The field has to be set before inject runs, or this
         * line throws a NullPointerException.
         */
        private VideoImmerseActivity injectVideoImmerseActivity(VideoImmerseActivity instance) {
            PresenterInjector.injectPresenter(instance, createPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(VideoImmerseActivity videoImmerseActivity) {
            injectVideoImmerseActivity(videoImmerseActivity);
        }

        // This class declares no initialize of its own; the call goes to the enclosing component's.
        private VideoImmerseComponentImpl(VideoImmerseModule videoImmerseModuleParam) {
            initialize(videoImmerseModuleParam);
        }
    }

    /**
     * Component wiring for the news-list presenter. Unlike the Ad and Oppo presenters, it takes
     * both the refresh presenter and the refresh data.
     */
    public final class TestComponentImpl implements TestComponent {
        private n44<TestNewsListPresenter> testNewsListPresenterProvider;
        private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private n44<ReadCardCacheUseCase> readCardCacheUseCaseProvider;
        private n44<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> provideLoadMoreUseCaseProvider;
        private n44<Scheduler> provideUiSchedulerProvider;
        private n44<Scheduler> provideIoSchedulerProvider;
        private n44<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private n44<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;
        private n44<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> provideRefreshPresenterProvider;
        private n44<Context> provideContextProvider;
        private n44<RefreshData> provideRefreshDataProvider;
        private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private n44<AdvertisementReport> advertisementReportProvider;
        private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private SchedulerModule schedulerModule;
        private TestModule testModule;

        /**
         * Same ordering rule as the other components. Here RefreshData is moved ahead of the
         * presenter because the presenter consumes it.
         */
        private void initialize(final TestModule testModuleParam) {
            this.testModule = NonNullChecker.checkNotNull(testModuleParam);

            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(schedulerModule));

            this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(schedulerModule));

            this.provideReadCacheUseCaseTransformerProvider = a34.a(TestModule_ProvideReadCacheUseCaseTransformerFactory.create(testModule));

            // Uses testingNewsListRepositoryProvider from the root component, captured at this
            // point in the same way as the Ad component's repository.
            this.readCardCacheUseCaseProvider = a34.a(ReadCardCacheUseCase_Factory.create(testingNewsListRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));

            this.provideRefreshUseCaseProvider = a34.a(TestModule_ProvideRefreshUseCaseFactory.create(testModule, testingNewsListRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.provideLoadMoreUseCaseProvider = a34.a(TestModule_ProvideLoadMoreUseCaseFactory.create(testModule, testingNewsListRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.provideRefreshPresenterProvider = a34.a(TestModule_ProvideRefreshPresenterFactory.create(testModule, readCardCacheUseCaseProvider,
                    provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider));

            // Must stay above the presenter line, which reads this field. Here it comes before the
            // context provider, the reverse of the order in the other two components.
            this.provideRefreshDataProvider = a34.a(TestModule_ProvideRefreshDataFactory.create(testModule));

            // Built from both the refresh presenter and the refresh data.
            this.testNewsListPresenterProvider = a34.a(TestNewsListPresenter_Factory.create(provideRefreshPresenterProvider, provideRefreshDataProvider));

            this.provideContextProvider = a34.a(TestModule_ProvideContextFactory.create(testModule));

            // The feedback listener and the adapter both receive the presenter provider through a
            // raw n44 cast.
            this.adFeedBackListenerImplProvider = a34.a(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (n44) testNewsListPresenterProvider));

            this.actionHelperRelatedDataProvider = a34.a(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
                    provideContextProvider, adFeedBackListenerImplProvider));

            this.advertisementReportProvider = a34.a(AdvertisementReport_Factory.create());

            this.newRecyclerViewAdapterProvider = a34.a(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider,
                    (n44) testNewsListPresenterProvider));

            this.provideLayoutManagerProvider = a34.a(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));

            this.provideItemAnimatorProvider = a34.a(NewsListDeclarations_ProvideItemAnimatorFactory.create());

            this.provideItemDecorationProvider = a34.a(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));

            // The list view is assigned last. Nothing else in this method reads it.
            this.newsRecyclerViewV2Provider = a34.a(NewsRecyclerViewV2_Factory.create(provideContextProvider, (n44) newRecyclerViewAdapterProvider,
                    provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }
    }
}
