package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository;
import com.wellatro.news.lockscreen.feed.domain.LockScreenLoadMoreUseCase;
import com.wellatro.news.lockscreen.feed.domain.LockScreenLoadMoreUseCase_Factory;
import com.wellatro.news.lockscreen.feed.domain.LockScreenRefreshUseCase;
import com.wellatro.news.lockscreen.feed.domain.LockScreenRefreshUseCase_Factory;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedComponent;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule_ProvideChannelDataFactory;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule_ProvideContextFactory;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedAdapter;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedAdapter_Factory;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedFragment;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedFragment_MembersInjector;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedPresenter;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedPresenter_Factory;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedRefreshListView;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedRefreshListView_Factory;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedRefreshPresenter;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedRefreshPresenter_Factory;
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
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListListRepository;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRListComponent;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRListListModule_ProvideNormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListFragment;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListPresenter;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListRefreshPresenter_Factory;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CachedNewsList;
import unnamed.CardUpdateRequest;
import unnamed.CityAdapter;
import unnamed.CityComponent;
import unnamed.CityGetListUseCase;
import unnamed.CityModule;
import unnamed.CityRefreshUseCase;
import unnamed.DoubleCheck;
import unnamed.NonNullChecker;
import unnamed.Provider;
import unnamed.SchedulerModule;
import unnamed.IoSchedulerFactory;
import unnamed.UiSchedulerFactory;

/**
 * The user-level component. Its six providers are shared by every subcomponent instance it
 * creates, so scoping here outlives any single screen.
 */
public final class DaggerUserComponent implements UserComponent {
   private Provider<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;
   private Provider<NormalChannelRemoteDataSource> normalChannelRemoteDataSourceProvider;
   private Provider<DNRListRemoteDataSource> dNRListRemoteDataSourceProvider;
   private Provider<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;
   private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;
   private Provider<LockScreenChannelRepository> lockScreenChannelRepositoryProvider;

   /**
    * A subcomponent scoped to one DNR list screen. Data sources and the card repository helper
    * come from the enclosing user component. Everything else is cached once per instance of this
    * class.
    */
   public final class DNRListComponentImpl implements DNRListComponent {
      private SchedulerModule schedulerModule;
      private ChannelModule channelModule;
      private DNRTransformerModule dNRTransformerModule;
      private Provider<Scheduler> provideIoSchedulerProvider;
      private Provider<Scheduler> provideUiSchedulerProvider;
      private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
      private Provider<DNRListListRepository> provideNormalChannelRepositoryProvider;
      private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
      private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
      private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
      private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;
      private Provider<ChannelData> provideChannelDataProvider;
      private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
      private Provider<DNRListCacheUseCase> dNRListCacheUseCaseProvider;
      private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
      private Provider<DNRListRefreshUseCase> dNRListRefreshUseCaseProvider;
      private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
      private Provider<DNRListLoadMoreUseCase> dNRListLoadMoreUseCaseProvider;
      private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
      private Provider<DNRListUpdateUseCase> dNRListUpdateUseCaseProvider;
      private Provider<DNRListGetListUseCase> dNRListGetListUseCaseProvider;
      private Provider<DNRListRefreshPresenter> dNRListRefreshPresenterProvider;
      private Provider<DNRListPresenter> dNRListPresenterProvider;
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

      // Builds the scoped providers of this subcomponent's graph in dependency order.
      private void initialize(final ChannelModule channelModuleParam) {
         // Runs first because the module is null-checked here, so a null ChannelModule fails at
         // construction rather than on the first get(). Every later ChannelModule-based provider
         // reads this.channelModule, so moving a use above this line would pass null.
         this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(this.channelModule = NonNullChecker.checkNotNull(channelModuleParam)));
         this.provideNormalChannelRepositoryProvider = DoubleCheck.provider(DNRListListModule_ProvideNormalChannelRepositoryFactory.create(DaggerUserComponent.this.normalChannelLocalDataSourceProvider, DaggerUserComponent.this.normalChannelRemoteDataSourceProvider, DaggerUserComponent.this.dNRListRemoteDataSourceProvider, DaggerUserComponent.this.normalChannelOfflineDataSourceProvider, DaggerUserComponent.this.genericCardRepositoryHelperProvider));
         // SchedulerModule is created inline and kept in a field. Moving the I/O scheduler line
         // above this one would hand IoSchedulerFactory a null module.
         this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
         // The raw Provider cast lets the DNR repository provider be passed where the factory
         // expects a different repository type. It relies on DNRListListRepository being usable as
         // that type at runtime, or get() fails with a ClassCastException.
         this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) this.provideNormalChannelRepositoryProvider, this.provideUiSchedulerProvider));
         this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(this.schedulerModule));
         this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) this.provideNormalChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
         this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) this.provideNormalChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
         this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(this.channelModule, this.provideUiSchedulerProvider));
         this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) this.provideNormalChannelRepositoryProvider, this.provideUiSchedulerProvider));
         // The transformer module is constructed in the first transformer call and reused by the
         // next three. These four lines must stay in this order, or a later call sees a null
         // dNRTransformerModule.
         this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(DNRTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(this.dNRTransformerModule = new DNRTransformerModule(), this.provideChannelDataProvider));
         this.dNRListCacheUseCaseProvider = DoubleCheck.provider(DNRListCacheUseCase_Factory.create(this.provideNormalChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideReadCacheUseCaseTransformerProvider));
         this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(DNRTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(this.dNRTransformerModule, this.provideChannelDataProvider));
         this.dNRListRefreshUseCaseProvider = DoubleCheck.provider(DNRListRefreshUseCase_Factory.create(this.provideNormalChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideRefreshUseCaseTransformerProvider));
         this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(DNRTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(this.dNRTransformerModule, this.provideChannelDataProvider));
         this.dNRListLoadMoreUseCaseProvider = DoubleCheck.provider(DNRListLoadMoreUseCase_Factory.create(this.provideNormalChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideLoadMoreUseCaseTransformerProvider));
         this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(DNRTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(this.dNRTransformerModule, this.provideChannelDataProvider));
         this.dNRListUpdateUseCaseProvider = DoubleCheck.provider(DNRListUpdateUseCase_Factory.create(this.provideNormalChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideUpdateUseCaseTransformerProvider));
         // The get-list use case reuses the refresh transformer set, not a set of its own.
         // Changing the refresh transformers also changes what get-list applies.
         this.dNRListGetListUseCaseProvider = DoubleCheck.provider(DNRListGetListUseCase_Factory.create(this.provideNormalChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideRefreshUseCaseTransformerProvider));
         // Each use case is wrapped in DoubleCheck, so the refresh presenter and any other
         // consumer in this component share one instance of each use case.
         this.dNRListRefreshPresenterProvider = DoubleCheck.provider(DNRListRefreshPresenter_Factory.create(this.dNRListCacheUseCaseProvider, this.dNRListRefreshUseCaseProvider, this.dNRListLoadMoreUseCaseProvider, this.dNRListUpdateUseCaseProvider, this.dNRListGetListUseCaseProvider));
         // This must come after every provider it takes. The ad feedback listener, the adapter and
         // the fragment all receive this same scoped presenter.
         this.dNRListPresenterProvider = DoubleCheck.provider(DNRListPresenter_Factory.create(this.provideChannelDataProvider, this.channelBookStateChangeUseCaseProvider, this.increaseRefCountUseCaseProvider, this.decreaseRefCountUseCaseProvider, this.provideReportViewedIdsInNewsListUseCaseProvider, this.notifyRepositorySomeDataChangeUseCaseProvider, this.dNRListRefreshPresenterProvider));
         this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(this.channelModule));
         this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(this.channelModule));
         // The presenter provider is passed raw-cast, so the listener gets the DNR presenter under
         // whatever presenter type its factory declares.
         this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(this.provideContextProvider, (Provider) this.dNRListPresenterProvider));
         this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(this.provideRefreshDataProvider, this.provideContextProvider, this.adFeedBackListenerImplProvider));
         this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
         // The adapter holds the same presenter instance as the fragment, because
         // dNRListPresenterProvider is double-checked.
         this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(this.actionHelperRelatedDataProvider, this.advertisementReportProvider, (Provider) this.dNRListPresenterProvider));
         this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(this.provideContextProvider));
         this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
         this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(this.provideContextProvider));
         // The list view gets the scoped adapter. So the adapter injected into the fragment is the
         // same object the list view uses, and replacing either binding breaks that pairing.
         this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(this.provideContextProvider, (Provider) this.newRecyclerViewAdapterProvider, this.provideLayoutManagerProvider, this.provideItemAnimatorProvider, this.provideItemDecorationProvider));
      }

      /**
       * Injection order matters. Presenter, list view and adapter are fetched in that order, and
       * the first get() on each provider builds its whole dependency chain.
       */
      private DNRListFragment injectDNRListFragment(final DNRListFragment instance) {
         // The first get() here creates the presenter and, through it, the repository, schedulers
         // and use cases. Later calls within this component return cached instances.
         BaseChannelFragment_MembersInjector.injectPresenter(instance, this.dNRListPresenterProvider.get());
         BaseChannelFragment_MembersInjector.injectNewsListView(instance, this.newsRecyclerViewV2Provider.get());
         BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, this.newRecyclerViewAdapterProvider.get());
         return instance;
      }

      @Override
      public void inject(final DNRListFragment fragment) {
         // Calling inject twice on the same component gives the fragment the same presenter, list
         // view and adapter again, not new ones.
         this.injectDNRListFragment(fragment);
      }

      /**
       * Private, so only the enclosing component can create this subcomponent. It also means each
       * instance is bound to one DaggerUserComponent's user-level providers.
       */
      private DNRListComponentImpl(final ChannelModule channelModuleParam) {
         this.initialize(channelModuleParam);
      }
   }

   /**
    * A subcomponent for the lock-screen feed. Its use cases share the user-level
    * lockScreenChannelRepositoryProvider, while presenters, adapter and view are cached per
    * instance.
    */
   public final class LockScreenFeedComponentImpl implements LockScreenFeedComponent {
      private SchedulerModule schedulerModule;
      private LockScreenFeedModule lockScreenFeedModule;
      private Provider<ChannelData> provideChannelDataProvider;
      private Provider<Scheduler> provideIoSchedulerProvider;
      private Provider<Scheduler> provideUiSchedulerProvider;
      private Provider<LockScreenRefreshUseCase> lockScreenRefreshUseCaseProvider;
      private Provider<LockScreenLoadMoreUseCase> lockScreenLoadMoreUseCaseProvider;
      private Provider<LockScreenFeedRefreshPresenter> lockScreenFeedRefreshPresenterProvider;
      private Provider<LockScreenFeedPresenter> lockScreenFeedPresenterProvider;
      private Provider<LockScreenFeedAdapter> lockScreenFeedAdapterProvider;
      private Provider<Context> provideContextProvider;
      private Provider<LockScreenFeedRefreshListView> lockScreenFeedRefreshListViewProvider;

      // Builds the scoped providers of this subcomponent's graph in dependency order.
      private void initialize(final LockScreenFeedModule lockScreenFeedModuleParam) {
         // The scheduler module is created inline and stored. The UI scheduler line after it reads
         // the field, so these two lines must keep their order.
         this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
         this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(this.schedulerModule));
         // Refresh and load-more draw the repository from the outer user-level provider, so all
         // lock-screen feed components built by one DaggerUserComponent reach the same repository
         // provider.
         this.lockScreenRefreshUseCaseProvider = DoubleCheck.provider(LockScreenRefreshUseCase_Factory.create(DaggerUserComponent.this.lockScreenChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
         this.lockScreenLoadMoreUseCaseProvider = DoubleCheck.provider(LockScreenLoadMoreUseCase_Factory.create(DaggerUserComponent.this.lockScreenChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
         this.lockScreenFeedRefreshPresenterProvider = DoubleCheck.provider(LockScreenFeedRefreshPresenter_Factory.create(this.lockScreenRefreshUseCaseProvider, this.lockScreenLoadMoreUseCaseProvider));
         // The null check runs only here, after the presenters' factories are created. A null
         // module still fails inside construction, before any get().
         this.provideChannelDataProvider = DoubleCheck.provider(LockScreenFeedModule_ProvideChannelDataFactory.create(this.lockScreenFeedModule = NonNullChecker.checkNotNull(lockScreenFeedModuleParam)));
         this.lockScreenFeedPresenterProvider = DoubleCheck.provider(LockScreenFeedPresenter_Factory.create(this.lockScreenFeedRefreshPresenterProvider, this.provideChannelDataProvider));
         // The adapter is scoped. The fragment and the refresh list view therefore hold one shared
         // adapter instance.
         this.lockScreenFeedAdapterProvider = DoubleCheck.provider(LockScreenFeedAdapter_Factory.create());
         // This reads lockScreenFeedModule, so it must stay below the line that assigns that
         // field.
         this.provideContextProvider = DoubleCheck.provider(LockScreenFeedModule_ProvideContextFactory.create(this.lockScreenFeedModule));
         this.lockScreenFeedRefreshListViewProvider = DoubleCheck.provider(LockScreenFeedRefreshListView_Factory.create(this.provideContextProvider, this.lockScreenFeedAdapterProvider));
      }

      private LockScreenFeedFragment injectLockScreenFeedFragment(final LockScreenFeedFragment instance) {
         // Presenter first, then adapter, then list view. The list view's get() reuses the adapter
         // that was already injected.
         LockScreenFeedFragment_MembersInjector.injectPresenter(instance, this.lockScreenFeedPresenterProvider.get());
         LockScreenFeedFragment_MembersInjector.injectAdapter(instance, this.lockScreenFeedAdapterProvider.get());
         LockScreenFeedFragment_MembersInjector.injectNewsListView(instance, this.lockScreenFeedRefreshListViewProvider.get());
         return instance;
      }

      @Override
      public void inject(final LockScreenFeedFragment fragment) {
         this.injectLockScreenFeedFragment(fragment);
      }

      /**
       * Private, so only the enclosing component can create this subcomponent. It also means each
       * instance is bound to one DaggerUserComponent's user-level providers.
       */
      private LockScreenFeedComponentImpl(final LockScreenFeedModule lockScreenFeedModuleParam) {
         this.initialize(lockScreenFeedModuleParam);
      }
   }

   /**
    * Declares the fields of the city subcomponent's graph. No constructor or initialize method is
    * present, so every provider field stays null and calling get() on one throws a
    * NullPointerException.
    */
   public final class CityComponentImpl implements CityComponent {
      private CityModule cityModule;
      private Provider<CityGetListUseCase> cityGetListUseCaseProvider;
      private Provider<CityRefreshUseCase> cityRefreshUseCaseProvider;
      private Provider<CityRefreshPresenter> cityRefreshPresenterProvider;
      private Provider<CityPresenter> cityPresenterProvider;
      private Provider<CityAdapter> cityAdapterProvider;
   }
}
