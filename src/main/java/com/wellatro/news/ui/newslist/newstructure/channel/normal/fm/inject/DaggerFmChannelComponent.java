/*
 * Assembles the object graph for one FM channel fragment and hands the fragment its presenter,
 * list view and adapter. A Builder collects the module instances, the private constructor runs
 * initialize once, and inject then pulls finished objects from the providers. Every binding is
 * wrapped in DoubleCheck.provider, so one component instance creates each object at most once and
 * returns that same object on later gets. Data flows from three data sources into a single
 * FmChannelRepository, then through the use cases into FmRefreshPresenter and FmChannelPresenter,
 * and from the presenter into the ad feedback listener, the adapter and finally
 * NewsRecyclerViewV2.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.inject;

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
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data.FmChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data.FmChannelLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data.FmChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data.FmChannelRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideLayoutManagerFactory;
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
import dagger.internal.DoubleCheck;
import unnamed.IoSchedulerFactory;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

/**
 * Each component caches its own instances, so objects cached by one component are never reused by
 * another, while every fragment injected from the same component shares them.
 */
public final class DaggerFmChannelComponent
implements FmChannelComponent {
    /**
     * Each field is assigned once, in initialize, and never reassigned; together the fields are
     * the only state the component keeps.
     */
    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
    private Provider<AdvertisementReport> advertisementReportProvider;
    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
    private Provider<FmChannelGetListUseCase> fmChannelGetListUseCaseProvider;
    private Provider<FmChannelLoadMoreUseCase> fmChannelLoadMoreUseCaseProvider;
    private Provider<FmChannelLocalDataSource> fmChannelLocalDataSourceProvider;
    private Provider<FmChannelPresenter> fmChannelPresenterProvider;
    private Provider<FmChannelRefreshUseCase> fmChannelRefreshUseCaseProvider;
    private Provider<FmChannelRepository> fmChannelRepositoryProvider;
    private Provider<FmChannelUpdateUseCase> fmChannelUpdateUseCaseProvider;
    private Provider<FmReadCacheUseCase> fmReadCacheUseCaseProvider;
    private Provider<FmRefreshPresenter> fmRefreshPresenterProvider;
    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
    private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;
    private Provider<ChannelData> provideChannelDataProvider;
    private Provider<Context> provideContextProvider;
    private Provider<GenericCardRepositoryHelper> provideGenericCardRepositoryHelperProvider;
    /**
     * Both Scheduler providers have the same type and differ only by field: this one comes from
     * IoSchedulerFactory and provideUiSchedulerProvider from UiSchedulerFactory, so swapping them
     * would pass the wrong scheduler without any type error.
     */
    private Provider<Scheduler> provideIoSchedulerProvider;
    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
    /**
     * The load-more and refresh transformer sets share one type, so which set reaches which use
     * case depends only on the field passed in initialize.
     */
    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
    private Provider<NormalChannelOfflineDataSource> provideNormalChannelOfflineDataSourceProvider;
    private Provider<NormalChannelRemoteDataSource> provideNormalChannelRemoteDataSourceProvider;
    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
    private Provider<RefreshData> provideRefreshDataProvider;
    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
    private Provider<Scheduler> provideUiSchedulerProvider;
    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    /**
     * Private so that instances come only through Builder.build, which ensures a ChannelModule is
     * present before initialize reads builder.channelModule.
     */
    private DaggerFmChannelComponent(Builder builder) {
        this.initialize(builder);
    }

    /**
     * Returns a new Builder on each call, so separate builders share no module fields.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wires providers in dependency order: each factory receives the Provider object a field holds
     * at that moment, so a field must be assigned before any later line passes it on, or the
     * factory would capture null. The DoubleCheck wrappers defer each get on their wrapped factory
     * until it is first requested, which happens during inject.
     */
    private void initialize(Builder builder) {
        // Raw Provider casts pass the concrete repository, presenter and adapter where their bound interfaces are expected
        this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(builder.channelModule));
        // The local source and the three FmModule-backed objects below feed only the repository;
        // the FmModule factories build a new object on every get, and DoubleCheck narrows that to
        // one per component.
        this.fmChannelLocalDataSourceProvider = DoubleCheck.provider(FmChannelLocalDataSource_Factory.create());
        this.provideNormalChannelRemoteDataSourceProvider = DoubleCheck.provider(FmModule_ProvideNormalChannelRemoteDataSourceFactory.create());
        this.provideNormalChannelOfflineDataSourceProvider = DoubleCheck.provider(FmModule_ProvideNormalChannelOfflineDataSourceFactory.create());
        this.provideGenericCardRepositoryHelperProvider = DoubleCheck.provider(FmModule_ProvideGenericCardRepositoryHelperFactory.create());
        // One repository instance is handed to every use case below, so all of them act on the
        // same object.
        this.fmChannelRepositoryProvider = DoubleCheck.provider(FmChannelRepository_Factory.create(this.fmChannelLocalDataSourceProvider, this.provideNormalChannelRemoteDataSourceProvider, this.provideNormalChannelOfflineDataSourceProvider, this.provideGenericCardRepositoryHelperProvider));
        this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));
        this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) this.fmChannelRepositoryProvider, this.provideUiSchedulerProvider));
        this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));
        // The increase and decrease reference count use cases receive identical arguments: the
        // shared repository plus the IO and UI schedulers.
        this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) this.fmChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
        this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) this.fmChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
        this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(builder.channelModule, this.provideUiSchedulerProvider));
        this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) this.fmChannelRepositoryProvider, this.provideUiSchedulerProvider));
        // All four transformer sets are built from the same cached ChannelData provider, so each
        // set receives the same ChannelData object.
        this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(builder.normalChannelTransformerModule, this.provideChannelDataProvider));
        // Each of the read-cache, refresh, load-more, update and get-list use cases takes the
        // repository, the IO scheduler, the UI scheduler and one transformer set, in that argument
        // order.
        this.fmReadCacheUseCaseProvider = DoubleCheck.provider(FmReadCacheUseCase_Factory.create(this.fmChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideReadCacheUseCaseTransformerProvider));
        this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(builder.normalChannelTransformerModule, this.provideChannelDataProvider));
        this.fmChannelRefreshUseCaseProvider = DoubleCheck.provider(FmChannelRefreshUseCase_Factory.create(this.fmChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideRefreshUseCaseTransformerProvider));
        this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(builder.normalChannelTransformerModule, this.provideChannelDataProvider));
        this.fmChannelLoadMoreUseCaseProvider = DoubleCheck.provider(FmChannelLoadMoreUseCase_Factory.create(this.fmChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideLoadMoreUseCaseTransformerProvider));
        this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(builder.normalChannelTransformerModule, this.provideChannelDataProvider));
        this.fmChannelUpdateUseCaseProvider = DoubleCheck.provider(FmChannelUpdateUseCase_Factory.create(this.fmChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideUpdateUseCaseTransformerProvider));
        // Reuses the refresh transformer set instead of a set of its own, so the get-list and
        // refresh use cases receive the same Set object and any change to that set affects both.
        this.fmChannelGetListUseCaseProvider = DoubleCheck.provider(FmChannelGetListUseCase_Factory.create(this.fmChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideRefreshUseCaseTransformerProvider));
        // FmRefreshPresenter needs all five feature use cases, so it must follow them and come
        // before FmChannelPresenter, which receives it.
        this.fmRefreshPresenterProvider = DoubleCheck.provider(FmRefreshPresenter_Factory.create(this.fmReadCacheUseCaseProvider, this.fmChannelRefreshUseCaseProvider, this.fmChannelLoadMoreUseCaseProvider, this.fmChannelUpdateUseCaseProvider, this.fmChannelGetListUseCaseProvider));
        // The single FmChannelPresenter later reaches the ad feedback listener, the adapter and
        // the fragment, so all three talk to one presenter.
        this.fmChannelPresenterProvider = DoubleCheck.provider(FmChannelPresenter_Factory.create(this.provideChannelDataProvider, this.channelBookStateChangeUseCaseProvider, this.increaseRefCountUseCaseProvider, this.decreaseRefCountUseCaseProvider, this.provideReportViewedIdsInNewsListUseCaseProvider, this.notifyRepositorySomeDataChangeUseCaseProvider, this.fmRefreshPresenterProvider));
        // Context and RefreshData come straight from the ChannelModule instance given to the
        // builder.
        this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(builder.channelModule));
        this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(builder.channelModule));
        // The listener receives the same cached FmChannelPresenter that the fragment later
        // receives, not a separate one.
        this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(this.provideContextProvider, (Provider) this.fmChannelPresenterProvider));
        this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(this.provideRefreshDataProvider, this.provideContextProvider, this.adFeedBackListenerImplProvider));
        this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
        // Because this provider is memoized, the adapter captured by the list view below and the
        // one placed in the fragment's adapter field are the same object.
        this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(this.actionHelperRelatedDataProvider, this.advertisementReportProvider, (Provider) this.fmChannelPresenterProvider));
        this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(this.provideContextProvider));
        this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
        this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(this.provideContextProvider));
        // Comes last because the list view depends on the adapter and the three layout objects
        // above, all built from the one provided Context.
        this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(this.provideContextProvider, (Provider) this.newRecyclerViewAdapterProvider, this.provideLayoutManagerProvider, this.provideItemAnimatorProvider, this.provideItemDecorationProvider));
    }

    /**
     * Sets three fields through BaseChannelFragment_MembersInjector and returns the same fragment.
     * The first get on a provider creates its object and, through the factories, the objects it
     * depends on, so the presenter call here builds the repository, use cases and schedulers
     * before the list view call builds the adapter.
     */
    private FmChannelFragment injectFmChannelFragment(FmChannelFragment fmChannelFragment) {
        BaseChannelFragment_MembersInjector.injectPresenter(fmChannelFragment, this.fmChannelPresenterProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsListView(fmChannelFragment, this.newsRecyclerViewV2Provider.get());
        // The adapter was already created while the list view was built, so this get returns that
        // cached object and no second adapter is made.
        BaseChannelFragment_MembersInjector.injectNewsAdapter(fmChannelFragment, this.newRecyclerViewAdapterProvider.get());
        return fmChannelFragment;
    }

    /**
     * Entry point required by FmChannelComponent; it discards the returned fragment. Calling it
     * for several fragments on one component gives every one of them the same presenter, list view
     * and adapter.
     */
    @Override
    public void inject(FmChannelFragment fmChannelFragment) {
        this.injectFmChannelFragment(fmChannelFragment);
    }

    /**
     * Collects the three module instances; only ChannelModule has no default, because build
     * creates the other two when they were not set.
     */
    public static final class Builder {
        private ChannelModule channelModule;
        private NormalChannelTransformerModule normalChannelTransformerModule;
        private SchedulerModule schedulerModule;

        private Builder() {
        }

        /**
         * Checks and fills the module fields before constructing, so initialize can read every
         * builder field without a null case. Example: builder().channelModule(m).build() yields a
         * component with a new SchedulerModule and a new NormalChannelTransformerModule.
         */
        public FmChannelComponent build() {
            if (this.channelModule == null) {
                throw new IllegalStateException(ChannelModule.class.getCanonicalName() + " must be set");
            }
            // A SchedulerModule passed through schedulerModule(...) is kept; the default is
            // created only when none was set.
            if (this.schedulerModule == null) {
                this.schedulerModule = new SchedulerModule();
            }
            if (this.normalChannelTransformerModule == null) {
                this.normalChannelTransformerModule = new NormalChannelTransformerModule();
            }
            return new DaggerFmChannelComponent(this);
        }

        /**
         * Each setter returns this for chaining, and a later call for the same module replaces the
         * earlier value.
         */
        public Builder channelModule(ChannelModule channelModule) {
            this.channelModule = NonNullChecker.checkNotNull(channelModule);
            return this;
        }

        public Builder normalChannelTransformerModule(NormalChannelTransformerModule normalChannelTransformerModule) {
            this.normalChannelTransformerModule = NonNullChecker.checkNotNull(normalChannelTransformerModule);
            return this;
        }

        public Builder schedulerModule(SchedulerModule schedulerModule) {
            this.schedulerModule = NonNullChecker.checkNotNull(schedulerModule);
            return this;
        }
    }

}
